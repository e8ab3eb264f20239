/*
 * Gson model for the JSON extra info attached to messages that WeChat opens in the app.
 */
package com.zenbefen.android.app.ziyang.wxapi

import com.google.gson.annotations.SerializedName

class ExtInfo{
    @SerializedName("pageName")
    var pageName: String? = null

    @SerializedName("paramStr")
    var paramStr: String? = null

    @SerializedName("isNative")
    var isNative: Boolean? = false
}
