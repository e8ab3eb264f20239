package com.ixnevex.fc.android.sdk.navi.pojo

/**
 * assets/init.json：配置文件从哪里取
 */
class InitPojo {
    /**
     * true 时读取 assets/configFile，否则从 initUrl 拉取
     */
    var useAssets: Boolean = false

    var configFile: String = ""

    var initUrl: String = ""

    var saasUrl: String? = null

    var siteCode: String? = null
}
