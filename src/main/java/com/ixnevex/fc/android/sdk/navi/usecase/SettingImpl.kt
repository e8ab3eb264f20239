package com.ixnevex.fc.android.sdk.navi.usecase

import android.content.Context
import com.google.gson.Gson
import com.ixnevex.fc.android.sdk.navi.pojo.Configs
import com.ixnevex.fc.android.sdk.navi.repository.getAppConfigs
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import me.bravanex.android.devkit.utils.SPEditor

class SettingImpl(private val context: Context) : Setting {

    /**
     * 优先取服务器最新配置，失败时取上次保存的
     */
    val settingData: Flow<Configs?> = flow<Configs?> {
        emit(downloadSystemConfig().catch { emit(loadSystemConfig() ?: throw it) }.first())
    }.catch {
        it.printStackTrace()
        emit(null)
    }

    override fun downloadSystemConfig(): Flow<Configs> = flow {
        emit(getAppConfigs() ?: throw IllegalArgumentException("system config is null"))
    }.onEach {
        SPEditor(context, SP_NAME).beginTransaction().put(KEY, Gson().toJson(it)).apply()
    }

    override fun loadSystemConfig(): Configs? {
        val json = SPEditor(context, SP_NAME).getString(KEY)
        if (json.isNullOrEmpty()) return null
        return try {
            Gson().fromJson(json, Configs::class.java)
        } catch (e: Exception) {
            null
        }
    }

    companion object {
        private const val SP_NAME = "fc_system_config"
        private const val KEY = "configs"
    }
}
