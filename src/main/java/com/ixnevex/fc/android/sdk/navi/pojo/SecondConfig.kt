package com.ixnevex.fc.android.sdk.navi.pojo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 多开子站的启动参数
 */
class SecondConfig(
    @SerializedName("url")
    val url: String,
    @SerializedName("config_file")
    val configFile: String,
    @SerializedName("site_code")
    val siteCode: String?,
    @SerializedName("saas_url")
    val saasUrl: String?
) : Serializable
