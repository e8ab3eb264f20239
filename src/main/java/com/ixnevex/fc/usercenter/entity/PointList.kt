package com.ixnevex.fc.usercenter.entity

import com.google.gson.annotations.SerializedName

/**
 * The one-off point tasks of the member.
 */
class PointList {
    @SerializedName("list")
    var list: List<Task>? = null

    class Task {
        @SerializedName("name")
        var name: String? = null

        @SerializedName("point")
        var point: Int? = null
    }
}
