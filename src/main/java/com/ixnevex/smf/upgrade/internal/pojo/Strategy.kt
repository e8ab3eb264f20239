package com.ixnevex.smf.upgrade.internal.pojo

import com.google.gson.annotations.SerializedName

/**
 * An upgrade the platform offers: its id, the file to fetch, and which app versions it is for
 * ([versionPolicy] compares the app's build code with [versionPolicyBuild]).
 */
open class Strategy {
    @SerializedName("id")
    var id: String? = null

    @SerializedName("url")
    var url: String? = null

    @SerializedName("version_policy")
    var versionPolicy: Int? = null

    @SerializedName("version_policy_build")
    var versionPolicyBuild: String? = null

    override fun toString(): String {
        return "Strategy(id=$id, url=$url, versionPolicy=$versionPolicy, versionPolicyBuild=$versionPolicyBuild)"
    }
}
