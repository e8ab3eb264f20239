/*
 * Loads startup configuration from three places: a bundled init.json asset, a remote config
 * fetched through InitApi, and a JSON copy of that remote config cached in the app's external
 * files directory. The init asset is parsed once and kept in a companion field for later calls.
 * saveRemoteConfig writes the cache that loadRemoteConfigByFile reads back, so the latter returns
 * null until a save succeeds.
 */
package com.ixnevex.fc.android.sdk.navi.repository

import android.content.Context

import com.google.gson.Gson
import com.ixnevex.fc.android.sdk.core.base.BaseRepository
import com.ixnevex.fc.android.sdk.navi.network.Api
import com.ixnevex.fc.android.sdk.navi.network.InitApi
import com.ixnevex.fc.android.sdk.navi.pojo.AppConfigPojo
import com.ixnevex.fc.android.sdk.navi.pojo.InitPojo
import com.ixnevex.fc.android.sdk.navi.pojo.SplashConfig

import java.io.BufferedWriter
import java.io.File
import java.io.FileInputStream
import java.io.FileWriter

class SplashRepository constructor(private val context: Context) : BaseRepository() {

    private val gson = Gson()


    fun loadInitFile(): InitPojo {
        // The parsed init file is reused by every instance after the first load, so edits to the
        // asset are not seen until the process restarts.
        cacheInitPojo?.let {
            return it
        }

        val inputStream = context.assets.open(INIT_FILE)

        val byteArray = ByteArray(inputStream.available())
        inputStream.read(byteArray)

        inputStream.close()
        val initDataJson = String(byteArray)

        return gson.fromJson(initDataJson, InitPojo::class.java).also {
            cacheInitPojo = it
        }
    }

    suspend fun loadRemoteConfig(url: String, fileName: String): AppConfigPojo {
        // InitApi.initService(url) is called before InitApi.service is read; keep this order.
        InitApi.initService(url)
        return InitApi.service.getConfig(fileName)
    }

    suspend fun appDownloadPlus(): Any {
        return InitApi.service.downloadPlus("androids")
    }

    fun loadRemoteConfigByFile(): AppConfigPojo? {
        // Null when external storage is unavailable or no config has been saved yet.
        val cacheConfig = getCacheConfig() ?: return null

        val inputStream = FileInputStream(cacheConfig)

        val byteArray = ByteArray(inputStream.available())
        inputStream.read(byteArray)

        inputStream.close()
        val initDataJson = String(byteArray)

        return gson.fromJson(initDataJson, AppConfigPojo::class.java)
    }

    fun saveRemoteConfig(pojo: AppConfigPojo) {
        val config = gson.toJson(pojo)
        if (config.isNullOrEmpty()) return

        try {
            val cacheConfig = getCacheConfigFile()
            if (null == cacheConfig) return

            // An existing cache is deleted and recreated, so the file holds only the newest
            // config; if creation fails, nothing is written.
            if (cacheConfig.exists()) cacheConfig.delete()
            if (!cacheConfig.createNewFile()) return

            val fw = FileWriter(cacheConfig)
            val bfw = BufferedWriter(fw)
            // use closes the BufferedWriter, which also closes the FileWriter beneath it.
            bfw.use {
                it.write(config)
                it.flush()
            }
        } catch (e: Exception) {
            // Failures are only printed; callers get no signal that the cache was not saved.
            e.printStackTrace()
        }
    }

    private fun getCacheConfigFile(): File? {
        val filePath = context.getExternalFilesDir(null)?.absolutePath ?: return null
        return File(filePath + File.separator + CONFIG_FILE)
    }

    private fun getCacheConfig(): File? {
        val cacheConfigFile = getCacheConfigFile() ?: return null

        if (!cacheConfigFile.exists()) return null

        return cacheConfigFile
    }


    fun loadAssetsConfig(fileName: String): AppConfigPojo {
        val inputStream = context.assets.open(fileName)

        val byteArray = ByteArray(inputStream.available())
        inputStream.read(byteArray)

        inputStream.close()
        val initDataJson = String(byteArray)

        return gson.fromJson(initDataJson, AppConfigPojo::class.java)
    }

    //获取启动页配置
    suspend fun getSplashConfig(): SplashConfig? {
        val resp = Api.service.getSplashConfig()
        return resp.asDataNullable()
    }

    companion object {
        const val INIT_FILE = "init.json"
        private const val CONFIG_FILE = "ixnevex_app_config.json"

        private var cacheInitPojo: InitPojo? = null
    }

}
