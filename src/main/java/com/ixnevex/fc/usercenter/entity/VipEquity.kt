/*
 * Gson maps the icon, name and desc of one privilege; each stays null when its key is missing.
 */
package com.ixnevex.fc.usercenter.entity

import com.google.gson.annotations.SerializedName

/**
 * A privilege of VIP members.
 */
class VipEquity {
    @SerializedName("icon")
    var icon: String? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("desc")
    var desc: String? = null
}
