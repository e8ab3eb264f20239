package com.ixnevex.fc.usercenter.entity

import com.google.gson.annotations.SerializedName

/**
 * Points given for binding a third-party account.
 */
class PointData {
    @SerializedName("point")
    var point: Int? = null
}
