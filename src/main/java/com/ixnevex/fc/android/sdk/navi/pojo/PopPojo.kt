/*
 * Holds the home-screen pop-ups, and a missing list defaults to empty.
 */
package com.ixnevex.fc.android.sdk.navi.pojo

/**
 * 首页弹窗列表
 */
class PopPojo {
    var popDataList: List<PopData> = emptyList()

    /**
     * Each field has a default, so an object with missing keys still parses.
     */
    class PopData {
        var id: Int = 0

        /**
         * 1 限制次数，2 每日限制，3 每次都展示
         */
        var showType: Int = 0

        var showNumber: Int = 0

        /**
         * 展示秒数，0 不自动关闭
         */
        var showTime: Int = 0

        var imageUrl: String? = null

        /**
         * 1 需要登录
         */
        var isLogin: Int = 0

        /**
         * 点击跳转地址
         */
        var target: String? = null
    }
}
