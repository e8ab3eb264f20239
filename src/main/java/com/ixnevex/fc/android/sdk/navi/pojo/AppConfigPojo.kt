/*
 * Site configuration returned by the server, mapped from JSON by Gson through the SerializedName
 * keys, with nested sync, app, tab and SaaS settings. host and saasUrl are Transient, so Gson
 * skips them and they stay null until set in code.
 */
package com.ixnevex.fc.android.sdk.navi.pojo

import com.google.gson.annotations.SerializedName
import com.ixnevex.fc.android.sdk.core.network.SaasConfig

/**
 * 返回的站点信息
 *
 */
class AppConfigPojo {

    @SerializedName("site_id")
    var siteId: Int? = 0

    @SerializedName("site_code")
    var siteCode: String? = null

    /**
     * 默认0
     */
    @SerializedName("is_member_asyn")
    var isMemberAsyn: Int? = 0

    /**
     * 浏览器的访问地址
     */
    @Transient
    var host: String? = null

    /**
     * 浏览器的访问地址
     */
    @Transient
    var saasUrl: String? = null

    @SerializedName("syn_config")
    var synConfig: SynConfig? = null

    @SerializedName("config")
    var config: AppConfig? = null

    @SerializedName("content")
    var content: List<Tab>? = null

    @SerializedName("saas_config")
    var saasConfig: SaasConfig? = null

}
