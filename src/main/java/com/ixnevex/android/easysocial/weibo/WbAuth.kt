package com.ixnevex.android.easysocial.weibo

import com.ixnevex.android.easysocial.base.IAuth

/**
 * Weibo's sign-in answer; the user's uid is the [openId].
 */
class WbAuth(
    override val openId: String?,
    val accessToken: String?,
    val refreshToken: String?,
    val expiresTime: Long,
    val screenName: String?
) : IAuth
