package com.ixnevex.android.easysocial.qq

/**
 * A QQ user's profile.
 */
class QQUserInfo(
    val nickname: String?,
    val gender: String?,
    val figureUrl: String?
)
