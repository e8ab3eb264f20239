package com.ixnevex.fc.usercenter.entity

import com.google.gson.annotations.SerializedName

/**
 * An article of the site (privacy policy, user agreement, about us).
 */
class WebData {
    @SerializedName("title")
    var title: String? = null

    @SerializedName("content")
    var content: String? = null
}
