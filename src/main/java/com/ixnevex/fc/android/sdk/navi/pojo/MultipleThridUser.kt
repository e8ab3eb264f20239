/*
 * Holds a member's linked third-party account details, one ThridInfo per key qq, wx and wb, each
 * null when its key is missing.
 */
package com.ixnevex.fc.android.sdk.navi.pojo

import com.google.gson.annotations.SerializedName

class MultipleThridUser {
    @SerializedName("qq")
    var qqInfo: ThridInfo? = null

    @SerializedName("wx")
    var wxInfo: ThridInfo? = null

    @SerializedName("wb")
    var wbInfo: ThridInfo? = null

    /**
     * One linked account; type is numeric here, with 1 for QQ and 2 for WeChat per the field note.
     */
    class ThridInfo {
        /**
         * 用户编号
         */
        @SerializedName("uid")
        var uid: String? = null

        /**
         * 用户昵称
         */
        @SerializedName("nick_name")
        var nick_name: String? = null

        /**
         * 用户头像
         */
        @SerializedName("head_url")
        var head_url: String? = null

        /**
         * 1 qq 2 weixin
         */
        @SerializedName("type")
        var type: Int? = 0
    }
}
