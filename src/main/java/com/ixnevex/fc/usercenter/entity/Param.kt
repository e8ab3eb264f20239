package com.ixnevex.fc.usercenter.entity

import com.google.gson.annotations.SerializedName

/**
 * A named argument handed to the screen a jump opens.
 */
class Param(
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("value")
    var value: String? = null
)
