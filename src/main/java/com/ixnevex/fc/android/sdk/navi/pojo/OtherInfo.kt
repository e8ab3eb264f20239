/*
 * Alternate shape for linked qq, wb and wx account details, each with uid, nickname and type.
 */
package com.ixnevex.fc.android.sdk.navi.pojo

import com.google.gson.annotations.SerializedName

class OtherInfo {

    @SerializedName("qq")
    var qq: CommonIinfo? = null

    @SerializedName("wb")
    var wb: CommonIinfo? = null

    @SerializedName("wx")
    var wx: CommonIinfo? = null

    /**
     * Unlike MultipleThridUser.ThridInfo, type is a string here and there is no head_url field.
     */
    class CommonIinfo {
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
         * 1 qq，2 weixin,
         */
        @SerializedName("type")
        var type: String? = null

    }
}
