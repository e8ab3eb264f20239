package com.ixnevex.fc.usercenter.entity

import com.google.gson.annotations.SerializedName

/**
 * One collected item (member/Memberstar/getStarList); HistoryData has the same shape. extend says
 * where a tap leads, in the androidUrl/androidArg form of a menu item.
 */
open class CollectionData {
    @SerializedName("id")
    var id: String? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("image")
    var image: String? = null

    @SerializedName("create_time")
    var createTime: String? = null

    @SerializedName("extend")
    var extend: ItemParams? = null

    /** Ticked in edit mode; never sent or received. */
    @Transient
    var checked: Boolean = false
}
