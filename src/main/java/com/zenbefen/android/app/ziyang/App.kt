package com.zenbefen.android.app.ziyang

import android.app.Application
import android.os.Build
import android.webkit.WebView
import com.ixnevex.fc.android.sdk.core.FcSdk
import com.ixnevex.fc.android.sdk.core.config.Config
import com.ixnevex.fc.android.sdk.internal.FcServerConfig
import com.ixnevex.fc.android.sdk.navi.NavActivityLifecycleCallbacks
import com.ixnevex.fc.android.sdk.navi.repository.SplashRepository
import com.ixnevex.fc.android.sdk.navi.utils.database.JsonContract
import com.ixnevex.multipleapp.library.ProcessUtils
import com.pelnelix.ventures.devkit.TmDevkit
import me.bravanex.android.devkit.act.ActivityStack

/**
 * 应用入口：SDK 上下文、服务器地址（assets/init.json）、多开共享的内容提供者、界面生命周期回调、TmDevkit
 */
class App : Application() {

    override fun onCreate() {
        super.onCreate()
        FcSdk.getInstance().initialize(this)
        FcServerConfig.context = this
        val init = SplashRepository(this).loadInitFile()
        val config = Config.getInstance()
        config.baseUrl = init.initUrl
        init.saasUrl?.let { config.saasUrl = it }
        init.siteCode?.let { config.siteCode = it }
        JsonContract.JsonEntry.init("$packageName.multiple.provider")
        registerActivityLifecycleCallbacks(NavActivityLifecycleCallbacks())
        registerActivityLifecycleCallbacks(ActivityStack.getInstance())
        TmDevkit.init(this)
        // 多开进程的 WebView 需要自己的数据目录
        val process = ProcessUtils.getProcessName(this)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && process != null && process.contains("multipleApp")) {
            WebView.setDataDirectorySuffix("multipleApp")
        }
    }
}
