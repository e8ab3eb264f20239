package com.ixnevex.fc.android.sdk.navi.view.navigation

import com.ixnevex.fc.android.sdk.navi.pojo.Param

/**
 * 一个底部菜单：isNative 时 androidSrc 为类名，否则为网址
 */
class BottomMenu(
    val isNative: Boolean,
    val androidSrc: String,
    val title: String,
    normalIcon: String?,
    selectedIcon: String?,
    val normalTxtColor: Int,
    val selectedTxtColor: Int,
    val isButton: Boolean,
    val needLogin: Boolean,
    val androidParam: List<Param>?,
    val needNativeHead: Boolean,
    val iconStyle: Int,
    val isShowStatus: Boolean,
    val statusColor: Int
) {
    /**
     * 图标地址，未配置时为空串（加载失败显示默认图标）
     */
    val normalIcon: String = normalIcon ?: ""

    val selectedIcon: String = selectedIcon ?: ""
}
