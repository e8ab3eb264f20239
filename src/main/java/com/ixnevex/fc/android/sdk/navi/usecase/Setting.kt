package com.ixnevex.fc.android.sdk.navi.usecase

import com.ixnevex.fc.android.sdk.navi.pojo.Configs
import kotlinx.coroutines.flow.Flow

/**
 * 系统配置
 */
interface Setting {
    /**
     * 从服务器拉取并保存
     */
    fun downloadSystemConfig(): Flow<Configs>

    /**
     * 上次保存的配置
     */
    fun loadSystemConfig(): Configs?
}
