/*
 * Gson maps the "qq", "wx" and "wb" keys onto three optional Info records; a missing key leaves
 * its field null, which AccountActivity shows as an unbound account.
 */
package com.ixnevex.fc.usercenter.entity

import com.google.gson.annotations.SerializedName

/**
 * The third-party accounts bound to a member.
 */
class ThridUserInfo {
    @SerializedName("qq")
    var qqInfo: Info? = null

    @SerializedName("wx")
    var wxInfo: Info? = null

    @SerializedName("wb")
    var wbInfo: Info? = null

    class Info {
        @SerializedName("uid")
        var uid: String? = null

        @SerializedName("nickname")
        var nickname: String? = null
    }
}
