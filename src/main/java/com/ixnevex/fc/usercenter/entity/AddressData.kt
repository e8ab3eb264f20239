package com.ixnevex.fc.usercenter.entity

import com.google.gson.annotations.SerializedName

/**
 * One region of public/jsonData/region.json: a province holds its cities, a city its districts.
 */
class AddressData {
    @SerializedName("code")
    var code: String? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("children")
    var children: List<AddressData>? = null

    /** The option picker shows an item through toString. */
    override fun toString(): String = name ?: ""
}
