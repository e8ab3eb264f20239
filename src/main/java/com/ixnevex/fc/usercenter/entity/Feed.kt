package com.ixnevex.fc.usercenter.entity

import com.google.gson.annotations.SerializedName

/**
 * One block of the "mine" page: a menu grid ("grid"), a banner ("banner") or a row of images
 * (any other type), with an optional title shown above it.
 */
class Feed {
    @SerializedName("type")
    var type: String? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("list")
    var list: List<Item>? = null

    /** Width to height ratio of the banner. */
    @SerializedName("bannerRatio")
    var bannerRatio: Float? = null

    @SerializedName("backgroundImage")
    var backgroundImage: String? = null
}
