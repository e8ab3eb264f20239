package com.ixnevex.android.easysocial.wechat

/**
 * A WeChat user's profile.
 */
class WxUserInfo(
    val openId: String?,
    val unionId: String?,
    val nickname: String?,
    val headImgUrl: String?,
    val sex: Int
)
