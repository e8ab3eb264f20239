package com.ixnevex.fc.usercenter.entity

import com.google.gson.annotations.SerializedName

/**
 * Publishing menu of the creation centre (fcmatrix/client/getPublishMenu). identity 1: the member
 * runs a media account; effect 0: that account is frozen.
 */
class MenuResp {
    @SerializedName("identity")
    var identity: Int? = null

    @SerializedName("effect")
    var effect: Int? = null

    @SerializedName("matrix_id")
    var matrix_id: Int? = null

    @SerializedName("menu")
    var menuDataList: List<MenuData>? = null

    /** type 1 article, 2 atlas, 4 video, 6 live, 10 short video, 11 questions, 99 manuscript. */
    class MenuData {
        @SerializedName("type")
        var type: Int = 0

        @SerializedName("title")
        var title: String? = null
    }
}
