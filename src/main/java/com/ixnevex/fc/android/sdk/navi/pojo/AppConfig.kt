/*
 * Holds two colour texts, either of which may stay null.
 */
package com.ixnevex.fc.android.sdk.navi.pojo

/**
 * 应用整体样式配置（底部导航背景色、顶部状态栏颜色）
 */
class AppConfig {
    var footerNavColor: String? = null

    var topStatusColor: String? = null
}
