package com.ixnevex.fc.usercenter.entity

import com.google.gson.annotations.SerializedName

/**
 * A page of a paged list whose rows are under "datas".
 */
class PageData<T> {
    @SerializedName("datas")
    var datas: List<T>? = null

    @SerializedName("total")
    var total: Int? = null
}
