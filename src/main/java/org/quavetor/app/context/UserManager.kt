package org.quavetor.app.context

import com.ixnevex.fc.android.sdk.core.config.Config
import com.ixnevex.fc.android.sdk.core.user.UserManager as CoreUserManager

/**
 * The signed-in member, as the app's user store holds it.
 */
object UserManager {
    val isLogined: Boolean
        @JvmName("logined") get() = CoreUserManager.getInstance().user != null

    fun isLogined(): Boolean = isLogined

    fun getPhoto(): String? = CoreUserManager.getInstance().user?.portrait

    fun getNickname(): String? = CoreUserManager.getInstance().user?.name

    fun getUserId(): String = CoreUserManager.getInstance().user?.id ?: ""

    fun getChannelId(): String = Config.getInstance().siteCode ?: ""
}
