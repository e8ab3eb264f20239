package com.ixnevex.fc.android.sdk.core.network

import com.google.gson.annotations.SerializedName

/**
 * The server's answer envelope: code 200 means success, msg the server's message, data the body,
 * show_msg the message to show the user.
 */
class TResp<T> {
    @SerializedName("code")
    var code: Int? = null

    @SerializedName("msg")
    var msg: String? = null

    @SerializedName("data")
    var data: T? = null

    /** The message meant for the user (the user centre shows it). */
    @SerializedName("show_msg")
    var show_msg: String? = null
}
