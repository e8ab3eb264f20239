/*
 * Login or user response holding a member profile, a token string and a raw other_info element.
 * The token sits beside MemberInfo rather than inside it, which is why toSdkUser takes it as a
 * separate argument when building the SDK user.
 */
package com.ixnevex.fc.android.sdk.navi.pojo

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

class MultipleUserData {

    /**
     * member_info
     */
    @SerializedName("member_info")
    var memberInfo: MemberInfo? = null

    /**
     * token
     */
    @SerializedName("token")
    var token: String? = null

    /**
     * Kept as an untyped JsonElement, unlike MemberInfo.otherInfo, so any JSON shape is accepted
     * and left for the caller to read.
     */
    @SerializedName("other_info")
    var otherInfo: JsonElement? = null

    /**
     * Member profile fields; every field is nullable, so a missing key leaves it at its initial
     * value.
     */
    class MemberInfo {
        /**
         * Read as a Long; toSdkUser turns it into a string id, or null when absent.
         */
        @SerializedName("member_id")
        var memberId: Long? = null

        @SerializedName("member_code")
        var memberCode: String? = null

        @SerializedName("member_name")
        var memberName: String? = null

        @SerializedName("member_nickname")
        var memberNickname: String? = null

        @SerializedName("site_access_key")
        var siteAccessKey: String? = null

        @SerializedName("site_code")
        var siteCode: String? = null

        /**
         * A string here, whereas AppConfigPojo reads site_id as an Int.
         */
        @SerializedName("site_id")
        var siteId: String? = null

        @SerializedName("email")
        var email: String? = null

        @SerializedName("mobile")
        var mobile: String? = null

        @SerializedName("member_real_name")
        var memberRealName: String? = null

        @SerializedName("birthday")
        var birthday: String? = null

        @SerializedName("head_pic")
        var headPic: String? = null

        @SerializedName("sex")
        var sex: String? = null

        @SerializedName("point")
        var point: Int? = null

        /**
         * Parsed into per-platform account details, unlike the top-level other_info.
         */
        @SerializedName("other_info")
        var otherInfo: MultipleThridUser? = null

        @SerializedName("qq")
        var qq: String? = null

        @SerializedName("wx")
        var wx: String? = null

        @SerializedName("wb")
        var wb: String? = null

        /**
         * 账户状态：默认1是正常，0是注销账户
         */
        @SerializedName("status")
        var status: Int? = null

        /**
         * 是不是首次登陆
         */
        @SerializedName("is_first_login")
        var isFirstLogin: Boolean? = null

        @SerializedName("desc")
        var desc: String? = null

        /**
         * 赠送积分
         */
        @SerializedName("add_point")
        var addPoint: Int? = 0

        /**
         * vip 结束时间
         */
        @SerializedName("vip_end_time")
        var vipEndTime: String? = null

        /**
         * 是否是VIP用户
         */
        @SerializedName("is_vip")
        var isVip: Int? = 0

        /**
         * 是否拥有obs存储空间权限
         */
        @SerializedName("is_obs_instruct")
        var isObsInstruct: Int? = 0
    }
}
