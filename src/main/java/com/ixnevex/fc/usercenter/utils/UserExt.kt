package com.ixnevex.fc.usercenter.utils

import com.ixnevex.fc.android.sdk.core.user.User

/**
 * The portrait to show; an empty one counts as none, so the default portrait appears.
 */
val User.portraitImg: String?
    get() = portrait?.takeIf { it.isNotEmpty() }
