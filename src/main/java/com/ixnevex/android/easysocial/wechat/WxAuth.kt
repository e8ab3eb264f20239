package com.ixnevex.android.easysocial.wechat

import com.ixnevex.android.easysocial.base.IAuth

/**
 * WeChat's sign-in answer: the authorization [code] that the app's server trades for the user's
 * token.
 */
class WxAuth(
    val code: String?,
    override val openId: String?,
    val state: String?,
    val lang: String?,
    val country: String?
) : IAuth
