package com.ixnevex.smf.platform.base

/**
 * The SMF platform settings of the process; the Application sets [config] before the first hot-fix
 * or offline check.
 */
object SMFBase {

    @JvmStatic
    var config: SMFConfig = SMFConfig()

    @JvmStatic
    fun isDebug(): Boolean = config.debug
}
