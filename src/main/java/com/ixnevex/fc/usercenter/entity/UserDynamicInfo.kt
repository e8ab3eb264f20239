/*
 * Gson fills the point, level and medal fields from the answer; any key the answer lacks stays
 * null, and each Medal carries only its icon address.
 */
package com.ixnevex.fc.usercenter.entity

import com.google.gson.annotations.SerializedName

/**
 * The member's points, level and medals.
 */
class UserDynamicInfo {
    @SerializedName("point")
    var point: Int? = null

    @SerializedName("level")
    var level: Int? = null

    @SerializedName("medalList")
    var medalList: List<Medal>? = null

    class Medal {
        @SerializedName("icon")
        var icon: String? = null
    }
}
