/*
 * Gson maps the server's snake_case profile keys onto camelCase properties; every field is an
 * optional string, so a key the answer lacks leaves null rather than an empty text.
 */
package com.ixnevex.fc.usercenter.entity

import com.google.gson.annotations.SerializedName

/**
 * The editable profile of a member (member/Member/getOtherMemberInfo). sex "1" male, "2" female.
 */
class UserOtherInfo {
    @SerializedName("head_pic")
    var headPic: String? = null

    @SerializedName("member_nickname")
    var memberNickname: String? = null

    /**
     * Kept as a string, so it is compared with "1" or "2", not with numbers.
     */
    @SerializedName("sex")
    var sex: String? = null

    @SerializedName("desc")
    var desc: String? = null

    @SerializedName("birthday")
    var birthday: String? = null

    @SerializedName("province_name")
    var provinceName: String? = null

    @SerializedName("city_name")
    var cityName: String? = null

    @SerializedName("district_name")
    var districtName: String? = null

    @SerializedName("idcard_number")
    var idcardNumber: String? = null
}
