/*
 * Defines the configuration contract Config implements: mutable typed properties for site, URLs,
 * theme and title-bar settings, string-keyed typed getters, and operations to save a config string
 * and to read or set the Int member-async value.
 */
package com.ixnevex.fc.android.sdk.core.config

import android.graphics.Bitmap

interface IConfig {
    companion object {
        /**
         * Codes 1 and 2 for titleBarType, distinguishing a bitmap title bar from a colour one.
         */
        const val TITLE_BAR_TYPE_BITMAP: Int = 1
        const val TITLE_BAR_TYPE_COLOR: Int = 2
    }
    var accessKkey: String
    var aliUploadPolicy: String
    var baseUrl: String
    fun getBoolean(key: String): Boolean
    fun getDouble(key: String): Double
    var enableGray: Boolean
    fun getFloat(key: String): Float
    fun getInt(key: String): Int
    var listVideoAutoPlay: Boolean
    var onlyWiFiLoad: Boolean
    var receivePush: Boolean
    var saasUrl: String
    var secondConfig: Boolean
    var secondHeadBg: String
    var secondHeadColor: String
    var siteCode: String
    var siteId: Int
    var storeBackUrl: String
    var storeH5Url: String
    fun getString(key: String): String
    var themeColor: Int
    var titleBarBgBitmap: Bitmap?
    var titleBarBgUrl: String?
    var titleBarColor: Int
    var titleBarType: Int
    var titleTextColor: Int
    var topStatusColor: String

    fun isMemberAsyn(): Int
    fun saveConfig(config: String)
    fun setMemberAsyn(value: Int)
}
