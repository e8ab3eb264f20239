package com.ixnevex.fc.android.sdk.navi.ui

/**
 * 启动页广告图点击
 */
interface ViewPagerItemListener {
    fun OnItemListener(position: Int)
}
