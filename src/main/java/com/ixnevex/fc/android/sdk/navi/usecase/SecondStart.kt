/*
 * Declares the suspending startup operations: fetch and reset the remote app config, read system
 * configs, publish the current user to a content provider, and re-login.
 */
package com.ixnevex.fc.android.sdk.navi.usecase

import android.content.Context
import com.ixnevex.fc.android.sdk.navi.pojo.AppConfigPojo
import com.ixnevex.fc.android.sdk.navi.pojo.Configs

/**
 * 二开调主要方法
 */
interface SecondStart {
    suspend fun loadAppConfig(initUrl: String, configFile: String): AppConfigPojo?
    suspend fun loadSystemConfig(): Configs?
    fun clearAppConfig()

    /**
     * 把当前用户写入内容提供者
     */
    suspend fun clearUser(context: Context)

    /**
     * 自动登录，失败则登出
     */
    suspend fun multipleLogin()
}
