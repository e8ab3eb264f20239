package com.ixnevex.fc.android.sdk.navi.pojo

/**
 * scheme / 推送带来的跳转：native 为 "true" 时打开 src 类名，paramStr 为参数
 */
class SchemaPojo {
    var native: String? = null

    var src: String? = null

    var paramStr: String? = null
}
