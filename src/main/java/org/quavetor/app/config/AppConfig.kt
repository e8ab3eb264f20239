package org.quavetor.app.config

import android.content.Context
import org.quavetor.app.context.UserManager

/**
 * Values of the points server: who awards the points, and the member's headers.
 */
object AppConfig {
    const val FROM_COMPONENT = "disclose"
    const val EXTEND = "disclose"

    @JvmStatic
    fun getHeadersStr(context: Context?): HashMap<String, Any?> =
        hashMapOf("uid" to UserManager.getUserId())
}
