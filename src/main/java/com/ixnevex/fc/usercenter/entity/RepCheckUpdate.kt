package com.ixnevex.fc.usercenter.entity

import com.google.gson.annotations.SerializedName

/**
 * Result of api/system/checkUpdateClient: the newest version and where to get it.
 */
class RepCheckUpdate {
    @SerializedName("version")
    var version: String? = null

    @SerializedName("remarks")
    var remarks: String? = null

    @SerializedName("updateUrl")
    var updateUrl: String? = null
}
