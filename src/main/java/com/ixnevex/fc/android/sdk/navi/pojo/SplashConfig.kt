/*
 * Holds the splash-screen settings; every field is nullable, so readers must handle each missing
 * one.
 */
package com.ixnevex.fc.android.sdk.navi.pojo

/**
 * 启动页广告配置，时间为秒
 */
class SplashConfig {
    var startTime: Long? = null

    var endTime: Long? = null

    var duration: Int? = null

    var changeTime: Int? = null

    var fileArr: List<String>? = null

    var urlArr: List<String>? = null

    var urlImgArr: List<UrlImg>? = null
}
