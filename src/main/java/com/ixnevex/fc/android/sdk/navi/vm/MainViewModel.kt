/*
 * Turns the app config flow into BottomMenu entries and, as it goes, sets the footer color and a
 * light-mode flag in public fields that callers read after the flow emits. The same mapping
 * replaces the contents of menus. checkMultiple copies a user record from a content provider into
 * UserManager, but only when the stored base URL matches Config. Every interface method forwards
 * to one of three implementations built from the application context.
 */
package com.ixnevex.fc.android.sdk.navi.vm

import android.app.Application
import android.content.Context
import android.graphics.Color
import com.google.gson.Gson
import com.ixnevex.fc.android.sdk.core.base.BaseViewModel
import com.ixnevex.fc.android.sdk.core.config.Config
import com.ixnevex.fc.android.sdk.core.user.User
import com.ixnevex.fc.android.sdk.core.user.UserManager
import com.ixnevex.fc.android.sdk.navi.pojo.Ad
import com.ixnevex.fc.android.sdk.navi.pojo.AppConfigPojo
import com.ixnevex.fc.android.sdk.navi.pojo.Configs
import com.ixnevex.fc.android.sdk.navi.pojo.InitPojo
import com.ixnevex.fc.android.sdk.navi.pojo.PopPojo
import com.ixnevex.fc.android.sdk.navi.pojo.RepCheckUpdate
import com.ixnevex.fc.android.sdk.navi.pojo.SplashConfig
import com.ixnevex.fc.android.sdk.navi.usecase.MainUseCase
import com.ixnevex.fc.android.sdk.navi.usecase.MainUseCaseImpl
import com.ixnevex.fc.android.sdk.navi.usecase.Setting
import com.ixnevex.fc.android.sdk.navi.usecase.SettingImpl
import com.ixnevex.fc.android.sdk.navi.usecase.SplashUseCase
import com.ixnevex.fc.android.sdk.navi.usecase.SplashUseCaseImpl
import com.ixnevex.fc.android.sdk.navi.utils.database.JsonContract
import com.ixnevex.fc.android.sdk.navi.view.navigation.BottomMenu
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class MainViewModel(application: Application) : BaseViewModel(application), SplashUseCase,MainUseCase,Setting {

    /**
     * loadBottomMenu builds on this object's loadAppConfig, so bottom-menu data comes from the
     * splash implementation.
     */
    private val splashUseCaseImpl = SplashUseCaseImpl(application.applicationContext)

    private val mainUseCaseImpl = MainUseCaseImpl(application.applicationContext)

    private val settingImpl = SettingImpl(application.applicationContext)

    /**
     * Stays null until loadBottomMenu's flow emits, and becomes null again when a config has no
     * footerNavColor.
     */
    var navColor: Int? = null

    var isLightModel: Boolean = true

    /**
     * The flow is cold. Nothing loads, and navColor, isLightModel and menus stay unchanged, until
     * a collector subscribes. Each emission of loadAppConfig runs the mapping again.
     */
    fun loadBottomMenu(): Flow<List<BottomMenu>> = loadAppConfig().map { appConfig ->
        navColor = appConfig.config?.footerNavColor?.let { getColor(it) }
        val topColor = appConfig.config?.topStatusColor?.let { getColor(it) } ?: Color.WHITE
        // Alpha is ignored, so any color whose red, green and blue are all 255 counts as light. A
        // missing topStatusColor falls back to white and gives true. A top color with blue at 254
        // gives false.
        isLightModel = Color.blue(topColor) == 255 && Color.red(topColor) == 255 && Color.green(topColor) == 255
        // A config without content fails the flow at the collector with this exception. An empty
        // content list gives an empty menu instead.
        val tabList = appConfig.content ?: throw IllegalArgumentException("底部菜单异常")
        val menuList = mutableListOf<BottomMenu>()
        for (tab in tabList) {
            // selectedType 0 reads androidSrc, and any other value, including null, reads
            // externalLinkUrl. A missing URL or title becomes an empty string.
            val isH5 = tab.selectedType == 0
            menuList.add(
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
                        // A null iconStyle gives 1. A value whose conversion throws also gives 1
                        // through the catch below.
                        tab.iconStyle?.toInt() ?: 1
                    } catch (e: Exception) {
                        1
                    },
                    tab.isShowStatus ?: false,
                    tab.statusColor?.let { getColor(it, Color.TRANSPARENT) } ?: Color.TRANSPARENT
                )
            )
        }
        // Returns the freshly built list and copies its elements into menus after clearing it, so
        // menus holds only the latest config's entries.
        menuList.also { menus.clear(); menus.addAll(it) }
    }

    /**
     * Empty until loadBottomMenu's flow is collected. It is a separate list from the one emitted,
     * though it holds the same elements.
     */
    val menus = ArrayList<BottomMenu>()

    /**
     * 例如开启多开支持
     * 接收主程序user,解析json并进行存储(此流程用于多开时保持获取到的用户信息一致)
     */
    suspend fun checkMultiple(context: Context) {
        try {
            val cr = context.contentResolver
            val cursor = cr.query(JsonContract.JsonEntry.CONTENT_URI, null, null, null, null)

            if (cursor != null) cursor.use {
                if (cursor.moveToFirst()) {
                    val baseUrlIndex = cursor.getColumnIndex("json_baseUrl")
                    val dataIndex = cursor.getColumnIndex("json_data")
                    val baseUrlString = cursor.getString(baseUrlIndex)
                    val data = cursor.getString(dataIndex)

                    //仅在baseUrl一致时同步用户
                    if (baseUrlString == Config.getInstance().baseUrl) {
                        if (!data.isNullOrEmpty()) {
                            // Malformed JSON throws here into the catch below, so the user is not
                            // saved and the row is not deleted.
                            val user = Gson().fromJson(data, User::class.java)
                            if (user != null) {
                                UserManager.getInstance().saveUser(user)
                                UserManager.getInstance().notifyLogin()
                            }
                            // The row is removed after a non-empty payload is read, so a later
                            // call does not apply the same user again.
                            cr.delete(JsonContract.JsonEntry.CONTENT_URI, null, null)
                        }
                    }
                }
                cursor.close()
            }
        } catch (e: Exception) {
            // Any failure is only printed, and the caller cannot tell whether a user was synced.
            e.printStackTrace()
        }
    }

    override fun addDownloadPlus(): Flow<Any?> {
        return splashUseCaseImpl.addDownloadPlus()
    }

    override suspend fun checkTokenInvalid(): Boolean {
        return mainUseCaseImpl.checkTokenInvalid()
    }

    override fun checkUpdate(context: Context): Flow<RepCheckUpdate> {
        return mainUseCaseImpl.checkUpdate(context)
    }

    override fun configToAd(config: SplashConfig?): Ad? {
        return splashUseCaseImpl.configToAd(config)
    }

    override fun downloadSystemConfig(): Flow<Configs> {
        return settingImpl.downloadSystemConfig()
    }

    override suspend fun getPopList(): PopPojo {
        return mainUseCaseImpl.getPopList()
    }

    override fun getSplashConfig(): Flow<SplashConfig?> {
        return splashUseCaseImpl.getSplashConfig()
    }

    override fun loadAppConfig(): Flow<AppConfigPojo> {
        return splashUseCaseImpl.loadAppConfig()
    }

    override fun loadInitFiles(): Flow<InitPojo?> {
        return splashUseCaseImpl.loadInitFiles()
    }

    override fun loadSystemConfig(): Configs? {
        return settingImpl.loadSystemConfig()
    }
}
