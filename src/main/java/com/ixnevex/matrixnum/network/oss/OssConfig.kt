/*
 * Gson-mapped object that holds temporary storage credentials, meaning a key id, a secret and a
 * security token with an expiration, together with the bucket, endpoint and region that uploads
 * target.
 */
package com.ixnevex.matrixnum.network.oss

import com.google.gson.annotations.SerializedName

class OssConfig {

    @SerializedName("AccessKeyId")
    var AccessKeyId: String? = null

    @SerializedName("AccessKeySecret")
    var AccessKeySecret: String? = null

    @SerializedName("Expiration")
    var Expiration: String? = null

    @SerializedName("SecurityToken")
    var SecurityToken: String? = null

    @SerializedName("StatusCode")
    var StatusCode: Int? = 0

    @SerializedName("bucket")
    var bucket: String? = null

    /**
     * This property reads the "customDomain" key, and stsUrl and regionId likewise take their
     * values from "sts_endpoint" and "region_id".
     */
    @SerializedName("customDomain")
    var doman: String? = null

    @SerializedName("endpoint")
    var endpoint: String? = null

    @SerializedName("region_id")
    var regionId: String? = null

    @SerializedName("sts_endpoint")
    var stsUrl: String? = null
}
