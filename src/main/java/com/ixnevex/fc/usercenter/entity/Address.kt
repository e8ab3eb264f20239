package com.ixnevex.fc.usercenter.entity

import com.google.gson.annotations.SerializedName

/**
 * Shipping address: one row of member/member/getShippingaddresslist, and the body of
 * member/member/addEditaddress (an id of 0 adds, any other id edits).
 */
class Address {
    @SerializedName("id")
    var id: Int = 0

    @SerializedName("member_id")
    var member_id: String? = null

    @SerializedName("real_name")
    var real_name: String? = null

    @SerializedName("mobile")
    var mobile: String? = null

    @SerializedName("province")
    var province: String? = null

    @SerializedName("city")
    var city: String? = null

    @SerializedName("district")
    var district: String? = null

    @SerializedName("details")
    var details: String? = null

    /** 1 marks the default address. */
    @SerializedName("is_default")
    var is_default: Int = 0
}
