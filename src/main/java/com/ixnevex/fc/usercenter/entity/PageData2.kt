package com.ixnevex.fc.usercenter.entity

import com.google.gson.annotations.SerializedName

/**
 * A page of a paged list whose rows are under "list".
 */
class PageData2<T> {
    @SerializedName("list")
    var list: List<T>? = null

    @SerializedName("count")
    var count: Int? = null
}
