/*
 * Builds BottomMenu entries from an app config loaded on demand for a given init URL and config
 * file, and sets the footer color and a light-mode flag as it goes. loadBottomMenu is a suspend
 * call: it returns the list directly, keeps no copy of it and returns null when no config is
 * loaded. saveMainUser copies a user record from a content provider into UserManager and does not
 * compare base URLs. Each SecondStart method forwards to the one SecondStartImpl.
 */
package com.ixnevex.fc.android.sdk.navi.vm

import android.app.Application
import android.content.Context
import android.graphics.Color
import com.google.gson.Gson
import com.ixnevex.fc.android.sdk.core.base.BaseViewModel
import com.ixnevex.fc.android.sdk.core.user.User
import com.ixnevex.fc.android.sdk.core.user.UserManager
import com.ixnevex.fc.android.sdk.navi.pojo.AppConfigPojo
import com.ixnevex.fc.android.sdk.navi.pojo.Configs
import com.ixnevex.fc.android.sdk.navi.usecase.SecondStart
import com.ixnevex.fc.android.sdk.navi.usecase.SecondStartImpl
import com.ixnevex.fc.android.sdk.navi.utils.database.JsonContract
import com.ixnevex.fc.android.sdk.navi.view.navigation.BottomMenu

class SecondMainViewModel(application: Application) : BaseViewModel(application),SecondStart {

    private val secondStartImpl = SecondStartImpl(application.applicationContext)

    /**
     * Stays null until loadBottomMenu runs with a config that carries footerNavColor.
     */
    var navColor: Int? = null

    var isLightModel: Boolean = true

    suspend fun loadBottomMenu(initUrl: String,configFile: String): List<BottomMenu>? {
        // When no config loads, the method returns null before navColor or isLightModel are
        // touched, so both keep their previous values.
        val appConfig = loadAppConfig(initUrl,configFile) ?: return null
        navColor = appConfig.config?.footerNavColor?.let { getColor(it) }
        val topColor = appConfig.config?.topStatusColor?.let { getColor(it) } ?: Color.WHITE
        // True only when red, green and blue of the top color are all 255. A missing
        // topStatusColor falls back to white and gives true.
        isLightModel = Color.blue(topColor) == 255 && Color.red(topColor) == 255 && Color.green(topColor) == 255
        // A null config returns null, but a config without content throws.
        val tabList = appConfig.content ?: throw IllegalArgumentException("底部菜单异常")
        val menus = mutableListOf<BottomMenu>()
        for (tab in tabList) {
            // selectedType 0 reads androidSrc, and any other value, including null, reads
            // externalLinkUrl.
            val isH5 = tab.selectedType == 0
            menus.add(
                BottomMenu(
                    isH5,
                    (if (isH5) tab.androidSrc else tab.externalLinkUrl) ?: "", tab.title ?: "",
                    tab.normalImage,
                    tab.selectedImage,
                    getColor(tab.normalTxtColor),
                    getColor(tab.selectedTxtColor),
                    tab.isButton ?: false,
                    tab.needLogin ?: false,
                    tab.androidParam,
                    tab.needHead ?: false,
                    try {
                        // A null iconStyle gives 1, and a value whose conversion throws also gives
                        // 1.
                        tab.iconStyle?.toInt() ?: 1
                    } catch (e: Exception) {
                        1
                    },
                    tab.isShowStatus ?: false,
                    tab.statusColor?.let { getColor(it, Color.TRANSPARENT) } ?: Color.TRANSPARENT
                )
            )
        }
        return menus
    }


    /**
     * 如果该应用进行了多开处理 且该应用不是主进程（主进程才可以进行登录操作）
     * 则需要获取多开主程序的用户信息
     */
    fun saveMainUser(context: Context){
        try {
            val cr = context.contentResolver
            val cursor = cr.query(JsonContract.JsonEntry.CONTENT_URI, null, null, null, null)

            if (cursor != null) cursor.use {
                // Only the first row is read, and the stored base URL is not checked, so any
                // stored user is applied.
                if (cursor.moveToFirst()) {
                    val baseUrlIndex = cursor.getColumnIndex("json_baseUrl")
                    val dataIndex = cursor.getColumnIndex("json_data")
                    cursor.getString(baseUrlIndex)
                    val data = cursor.getString(dataIndex)
                    if (!data.isNullOrEmpty()) {
                        // Malformed JSON throws into the catch below, which also skips the delete.
                        val user = Gson().fromJson(data, User::class.java)
                        if (user != null) {
                            UserManager.getInstance().saveUser(user)
                            UserManager.getInstance().notifyLogin()
                        }
                    }
                    // Runs whenever a first row exists, even when data is empty, so a row with no
                    // user data is still discarded.
                    cr.delete(JsonContract.JsonEntry.CONTENT_URI, null, null)
                }
                cursor.close()
            }
        } catch (e: Exception) {
            // Errors are only printed, and the caller gets no result.
            e.printStackTrace()
        }
    }

    override fun clearAppConfig() {
        secondStartImpl.clearAppConfig()
    }

    override suspend fun clearUser(context: Context) {
        secondStartImpl.clearUser(context)
    }

    override suspend fun loadAppConfig(initUrl: String, configFile: String): AppConfigPojo? {
        return secondStartImpl.loadAppConfig(initUrl,configFile)
    }

    override suspend fun loadSystemConfig(): Configs? {
        return secondStartImpl.loadSystemConfig()
    }

    override suspend fun multipleLogin() {
        secondStartImpl.multipleLogin()
    }
}
