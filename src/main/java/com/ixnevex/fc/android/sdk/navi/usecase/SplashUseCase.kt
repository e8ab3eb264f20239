package com.ixnevex.fc.android.sdk.navi.usecase

import com.ixnevex.fc.android.sdk.navi.pojo.Ad
import com.ixnevex.fc.android.sdk.navi.pojo.AppConfigPojo
import com.ixnevex.fc.android.sdk.navi.pojo.InitPojo
import com.ixnevex.fc.android.sdk.navi.pojo.SplashConfig
import kotlinx.coroutines.flow.Flow

/**
 * 启动流程：init.json、应用配置、启动页广告、下载统计
 */
interface SplashUseCase {
    fun loadAppConfig(): Flow<AppConfigPojo>

    fun getSplashConfig(): Flow<SplashConfig?>

    fun configToAd(config: SplashConfig?): Ad?

    fun loadInitFiles(): Flow<InitPojo?>

    fun addDownloadPlus(): Flow<Any?>
}
