/*
 * Holds two strings from the config answer, both nullable.
 */
package com.ixnevex.fc.android.sdk.navi.pojo

/**
 * 系统配置（api/Configs/getConfigs），弹窗等运营接口的地址和访问密钥
 */
class Configs {
    var serverUrl: String? = null

    var accessKey: String? = null
}
