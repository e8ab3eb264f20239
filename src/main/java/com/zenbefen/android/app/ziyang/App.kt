/*
 * Runs once per process at start-up. Values from the init file and the manifest meta-data feed the
 * SDK and hotfix config objects, then callbacks and tools are registered and the hotfix is
 * installed. Everything runs in sequence on the main thread except the update check, which is
 * launched and not awaited.
 */
package com.zenbefen.android.app.ziyang

import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.SystemClock
import android.webkit.WebView
import com.ixnevex.android.easysocial.qq.QQConfig
import com.ixnevex.android.easysocial.wechat.WxConfig
import com.ixnevex.android.easysocial.weibo.WbConfig
import com.ixnevex.fc.android.sdk.core.FcSdk
import com.ixnevex.fc.android.sdk.core.config.Config
import com.ixnevex.fc.android.sdk.internal.FcServerConfig
import com.ixnevex.fc.android.sdk.navi.NavActivityLifecycleCallbacks
import com.ixnevex.fc.android.sdk.navi.repository.SplashRepository
import com.ixnevex.fc.android.sdk.navi.ui.SplashActivity
import com.ixnevex.fc.android.sdk.navi.utils.database.JsonContract
import com.ixnevex.multipleapp.library.ProcessUtils
import com.ixnevex.smf.monitor.FcMatrixManager
import com.ixnevex.smf.monitor.MatrixCreator
import com.ixnevex.smf.platform.base.SMFBase
import com.ixnevex.smf.platform.base.SMFConfig
import com.pelnelix.ventures.devkit.TmDevkit
import com.tencent.tinker.entry.DefaultApplicationLike
import com.tencent.tinker.loader.shareutil.ShareConstants
import com.tencent.tinker.loader.shareutil.ShareIntentUtil
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import me.bravanex.android.devkit.act.ActivityStack
import smf.hotfix.HotfixActivityLifecycleCallbacks
import smf.hotfix.HotfixInstaller
import smf.hotfix.HotfixUpgrade

/**
 * 应用入口：SDK 上下文、服务器地址（assets/init.json）、第三方登录与分享的平台（manifest meta-data）、多开共享的内容提供者、
 * 界面生命周期回调、TmDevkit、高德定位的隐私答复、SMF 热修复（安装、启动时检查一次）与性能监控
 */
class App : Application() {

    override fun onCreate() {
        super.onCreate()
        FcSdk.getInstance().initialize(this)
        FcServerConfig.context = this
        val init = SplashRepository(this).loadInitFile()
        val config = Config.getInstance()
        // The base URL always comes from the init file; the SaaS URL and site code keep their
        // earlier values when the file lacks them.
        config.baseUrl = init.initUrl
        init.saasUrl?.let { config.saasUrl = it }
        init.siteCode?.let { config.siteCode = it }
        val meta = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData
        // Each social platform is configured only when its id or key is present; the Weibo
        // redirect and scope fall back to empty strings.
        meta.getString("WX_APP_ID")?.let { FcServerConfig.WX_CONFIG = WxConfig(it) }
        meta.getString("QQ_APP_ID")?.let { FcServerConfig.QQ_CONFIG = QQConfig(it) }
        meta.getString("WEIBO_APP_KEY")?.let {
            FcServerConfig.WEIBO_CONFIG = WbConfig(it, meta.getString("WEIBO_REDIRECT_URL", ""), meta.getString("WEIBO_SCOPE", ""))
        }
        // Missing hotfix keys become empty strings, and the server address is the same init URL
        // the SDK uses.
        SMFBase.config = SMFConfig(init.initUrl, meta.getString("SMF_APP_KEY", ""), meta.getString("SMF_APP_ID", ""),
            meta.getString("SMF_SECRET_KEY", ""))
        // The authority is built from the package name: a package a.b gives a.b.multiple.provider.
        JsonContract.JsonEntry.init("$packageName.multiple.provider")
        registerActivityLifecycleCallbacks(NavActivityLifecycleCallbacks())
        registerActivityLifecycleCallbacks(ActivityStack.getInstance())
        TmDevkit.init(this)
        SplashActivity.applyPrivacy(this)
        // Tinker 的加载器只在 TinkerApplication 中运行：App 启动时没有已加载的补丁
        val loaded = Intent().also { ShareIntentUtil.setIntentReturnCode(it, ShareConstants.ERROR_LOAD_PATCH_INFO_NOT_EXIST) }
        // The flag enables every patch type; the two times are this start's uptime and wall-clock
        // time.
        HotfixInstaller.install(DefaultApplicationLike(this, ShareConstants.TINKER_ENABLE_ALL, false,
            SystemClock.elapsedRealtime(), System.currentTimeMillis(), loaded))
        registerActivityLifecycleCallbacks(HotfixActivityLifecycleCallbacks())
        // onCreate returns before the check finishes; MainScope runs it later on the main thread.
        MainScope().launch { HotfixUpgrade.check(this@App) }
        MatrixCreator(FcMatrixManager(this), true).isDebug(true).isUploadLogs(false).openMemoryCanary(true)
            .openResourcePlugin(true).openFps(true).openSignalAnrTrace(true).openBatteryMonitorPlugin(false).start()
        // 多开进程的 WebView 需要自己的数据目录
        val process = ProcessUtils.getProcessName(this)
        // setDataDirectorySuffix exists from API 28 and must be called before the process creates
        // its first WebView; the name check picks the multi-instance processes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && process != null && process.contains("multipleApp")) {
            WebView.setDataDirectorySuffix("multipleApp")
        }
    }
}
