package com.ixnevex.fc.android.sdk.navi.vm

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import com.ixnevex.fc.android.sdk.core.config.Config
import com.ixnevex.fc.android.sdk.navi.pojo.AppConfigPojo
import com.ixnevex.fc.android.sdk.navi.pojo.SecondConfig
import com.ixnevex.fc.android.sdk.navi.usecase.SecondStart
import com.ixnevex.fc.android.sdk.navi.usecase.SecondStartImpl

/**
 * 多开子站启动：加载子站配置并切换当前进程的 Config
 */
class SecondStartViewModel(application: Application) : AndroidViewModel(application) {

    private val secondStart: SecondStart = SecondStartImpl(application.applicationContext)

    private var secondConfig: SecondConfig? = null

    suspend fun clearUser(context: Context) {
        secondStart.clearUser(context)
    }

    fun clearAppConfig() {
        secondStart.clearAppConfig()
    }

    fun setSecondConfig(config: SecondConfig) {
        secondConfig = config
    }

    /**
     * 子站配置加载失败时返回 null
     */
    suspend fun applyAppConfig(): AppConfigPojo? {
        val second = secondConfig ?: return null
        val appConfig = secondStart.loadAppConfig(second.url, second.configFile) ?: return null
        val config = Config.getInstance()
        config.baseUrl = second.url
        config.siteCode = second.siteCode ?: appConfig.siteCode ?: config.siteCode
        config.siteId = appConfig.siteId ?: 0
        second.saasUrl?.let { config.saasUrl = it }
        config.secondConfig = true
        return appConfig
    }
}
