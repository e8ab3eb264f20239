package com.ixnevex.fc.usercenter.entity

import com.google.gson.annotations.SerializedName

/**
 * Where a menu item leads: a route ("/..."), a class name, an H5 address or "wx:{json}", with the
 * arguments handed over.
 */
class ItemParams {
    @SerializedName("androidUrl")
    var androidUrl: String? = null

    @SerializedName("androidArg")
    var androidArg: List<Param>? = null
}
