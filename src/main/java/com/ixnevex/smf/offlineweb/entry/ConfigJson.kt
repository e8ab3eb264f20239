package com.ixnevex.smf.offlineweb.entry

import com.google.gson.annotations.SerializedName

/**
 * One offline H5 package of a business id: its version, its zip, the zip's md5 and when it stops
 * being used ([expired], epoch seconds; 0 never).
 */
class ConfigJson {
    @SerializedName("bid")
    var bid: String? = null

    @SerializedName("version")
    var version: String? = null

    @SerializedName("url")
    var url: String? = null

    @SerializedName("md5")
    var md5: String? = null

    @SerializedName("expired")
    var expired: Long = 0

    override fun toString(): String {
        return "ConfigJson(bid=$bid, version=$version, url=$url, md5=$md5, expired=$expired)"
    }
}
