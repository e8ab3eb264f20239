package com.ixnevex.fc.android.sdk.navi.usecase

import android.content.Context
import com.ixnevex.fc.android.sdk.navi.pojo.PopPojo
import com.ixnevex.fc.android.sdk.navi.pojo.RepCheckUpdate
import kotlinx.coroutines.flow.Flow

/**
 * 首页：登录信息校验、版本检查、弹窗
 */
interface MainUseCase {
    /**
     * false 表示登录信息已失效
     */
    suspend fun checkTokenInvalid(): Boolean

    fun checkUpdate(context: Context): Flow<RepCheckUpdate>

    suspend fun getPopList(): PopPojo
}
