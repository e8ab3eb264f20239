/*
 * The JSON "key" is read into name, and both fields stay null when absent.
 */
package com.ixnevex.fc.android.sdk.navi.pojo

import com.google.gson.annotations.SerializedName

/**
 * 底部菜单的后台配置参数 {"key":..,"value":..}
 */
class Param {
    @SerializedName("key")
    val name: String? = null

    @SerializedName("value")
    val value: String? = null
}
