package com.ixnevex.fc.usercenter.entity

import com.google.gson.annotations.SerializedName

/**
 * A message or notice; a tap opens androidInfo, or else url.
 */
class MsgItem {
    @SerializedName("id")
    var id: String? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("content")
    var content: String? = null

    @SerializedName("create_time")
    var createTime: String? = null

    @SerializedName("androidInfo")
    var androidInfo: ItemParams? = null

    @SerializedName("url")
    var url: String? = null
}
