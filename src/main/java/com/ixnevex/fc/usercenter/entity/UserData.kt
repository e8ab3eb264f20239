/*
 * A Gson model of a user response holding member profile fields under member_info, a token and an
 * outer other_info block. Every field is nullable, so readers must expect missing keys.
 */
package com.ixnevex.fc.usercenter.entity

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

class UserData {


    @SerializedName("member_info")
    var memberInfo: MemberInfo? = null

    /**
     * Kept as a raw JsonElement, so any JSON shape under other_info parses without a matching
     * class.
     */
    @SerializedName("other_info")
    var otherInfo: JsonElement? = null

    @SerializedName("token")
    var token: String? = null


    class MemberInfo {

        @SerializedName("birthday")
        var birthday: String? = null

        @SerializedName("desc")
        var desc: String? = null

        @SerializedName("email")
        var email: String? = null

        @SerializedName("head_pic")
        var headPic: String? = null

        @SerializedName("is_first_login")
        var isFirstLogin: Boolean? = null

        @SerializedName("member_code")
        var memberCode: String? = null

        /**
         * Numeric here; toSdkUser turns it into a string id.
         */
        @SerializedName("member_id")
        var memberId: Long? = null

        @SerializedName("member_name")
        var memberName: String? = null

        @SerializedName("member_nickname")
        var memberNickname: String? = null

        @SerializedName("member_real_name")
        var memberRealName: String? = null

        @SerializedName("mobile")
        var mobile: String? = null

        /**
         * The same other_info key, at this level, maps to a typed ThridUserInfo rather than raw
         * JSON.
         */
        @SerializedName("other_info")
        var otherInfo: ThridUserInfo? = null

        @SerializedName("point")
        var point: Int? = null

        @SerializedName("qq")
        var qq: String? = null

        @SerializedName("sex")
        var sex: String? = null

        @SerializedName("site_access_key")
        var siteAccessKey: String? = null

        @SerializedName("site_code")
        var siteCode: String? = null

        @SerializedName("site_id")
        var siteId: String? = null

        @SerializedName("status")
        var status: Int? = null

        @SerializedName("vip_end_time")
        var vipEndTime: String? = null

        @SerializedName("wb")
        var wb: String? = null

        @SerializedName("wx")
        var wx: String? = null

        /**
         * These 0 values are only initializers; the fields stay nullable, so toSdkUser still falls
         * back to 0.
         */
        @SerializedName("add_point")
        var addPoint: Int? = 0  // 注册送多少积分

        @SerializedName("is_vip")
        var isVip: Int? = 0  //是否是vip:0 不是 1是

        @SerializedName("is_obs_instruct")
        var isObsInstruct: Int? = 0  //是否禁用了上传指令:0：不是 1:是
    }
}
