package com.ixnevex.smf.platform.base

/**
 * The app's account on the SMF platform: the platform's address ([hostUrl], ending with "/"),
 * the app's key, id and secret, and whether to log.
 */
class SMFConfig(
    var hostUrl: String = "",
    var appKey: String = "",
    var appId: String = "",
    var secretKey: String = "",
    var debug: Boolean = false
)
