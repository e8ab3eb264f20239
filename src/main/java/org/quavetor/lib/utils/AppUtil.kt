package org.quavetor.lib.utils

import com.ixnevex.fc.android.sdk.core.config.Config

/**
 * The app's theme colour (the config's, as Config gives it).
 */
object AppUtil {
    val themeColor: Int
        @JvmName("themeColor") get() = getThemeColor()

    fun getThemeColor(): Int = Config.getInstance().themeColor
}
