package com.ixnevex.fc.usercenter.repo

import com.google.gson.annotations.SerializedName

/**
 * A WeChat mini program to open: its user name, the page path and the program type.
 */
class WXAppResp {
    @SerializedName("userName")
    var userName: String? = null

    @SerializedName("path")
    var path: String? = null

    @SerializedName("type")
    var type: Int? = null
}
