package com.ixnevex.fc.usercenter.entity

import com.google.gson.annotations.SerializedName

/**
 * Body of Member/login/anotherLoginV2: binds a phone number to a third-party login (type 1 QQ,
 * 2 WeChat, 3 Weibo).
 */
class OtherBindPhone(
    @SerializedName("mobile")
    var mobile: String?,
    @SerializedName("code")
    var code: String?,
    @SerializedName("openid")
    var openId: String?,
    @SerializedName("uid")
    var uid: String,
    @SerializedName("type")
    var type: Int
)
