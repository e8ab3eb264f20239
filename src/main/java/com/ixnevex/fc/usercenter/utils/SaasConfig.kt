package com.ixnevex.fc.usercenter.utils

import com.ixnevex.fc.usercenter.entity.Configs

/**
 * The operations-server settings of the user centre, filled from the system configuration.
 */
object SaasConfig {
    /** 1: the member may change the header background. */
    var isEditBackImg: Int? = null
    var backgroundImage: String? = null
    var saasDomain: String? = null
    var accessKey: String? = null

    fun update(configs: Configs) {
        isEditBackImg = configs.isEditBackImg
        backgroundImage = configs.backgroundImage
        saasDomain = configs.serverUrl?.trimEnd('/')
        accessKey = configs.accessKey
    }

    /** The header the operations server asks for. */
    fun headers(): Map<String, String> = mapOf("access-key" to (accessKey ?: ""))
}
