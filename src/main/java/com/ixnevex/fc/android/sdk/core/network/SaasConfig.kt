package com.ixnevex.fc.android.sdk.core.network

import com.google.gson.annotations.SerializedName

/**
 * The "saas_config" part of the app config: the site's access key and the shop's addresses.
 */
class SaasConfig {
    @SerializedName("access_key")
    var accessKey: String? = null

    @SerializedName("base_config")
    var baseConfig: BaseConfig? = null

    class BaseConfig {
        @SerializedName("store_h5_url")
        var storeH5Url: String? = null

        @SerializedName("store_back_url")
        var storeBackUrl: String? = null
    }
}
