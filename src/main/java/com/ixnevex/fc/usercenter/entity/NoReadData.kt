package com.ixnevex.fc.usercenter.entity

import com.google.gson.annotations.SerializedName

/**
 * Count of unread messages.
 */
class NoReadData {
    @SerializedName("allCount")
    var allCount: Int? = null
}
