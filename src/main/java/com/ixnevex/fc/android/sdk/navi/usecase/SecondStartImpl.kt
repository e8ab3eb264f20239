/*
 * Implements the startup operations on top of a SplashRepository and the UserManager singleton.
 * The loaded app config is cached in a companion field, so every instance shares it. Once it is
 * set, later loadAppConfig calls return it whatever their arguments, until clearAppConfig resets
 * it. System config loading and automatic login catch exceptions, turning failures into a null
 * result or a logout.
 */
package com.ixnevex.fc.android.sdk.navi.usecase

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import com.google.gson.Gson
import com.ixnevex.fc.android.sdk.core.user.User
import com.ixnevex.fc.android.sdk.core.user.UserManager
import com.ixnevex.fc.android.sdk.navi.pojo.AppConfigPojo
import com.ixnevex.fc.android.sdk.navi.pojo.Configs
import com.ixnevex.fc.android.sdk.navi.pojo.InitPojo
import com.ixnevex.fc.android.sdk.navi.pojo.MultipleUserData
import com.ixnevex.fc.android.sdk.navi.pojo.toSdkUser
import com.ixnevex.fc.android.sdk.navi.repository.SplashRepository
import com.ixnevex.fc.android.sdk.navi.repository.autoLogin
import com.ixnevex.fc.android.sdk.navi.repository.getAppConfigs
import com.ixnevex.fc.android.sdk.navi.utils.database.JsonContract
import kotlin.text.Charsets

/**
 * 二开调主要方法的实现
 */
class SecondStartImpl(val context: Context) : SecondStart {
    private val repo = SplashRepository(context)

    /**
     * 加载远程配置文件
     */
    override suspend fun loadAppConfig(initUrl: String, configFile: String): AppConfigPojo? {
        if (appConfigPojo != null) return appConfigPojo
        // A config is cached and returned only when its content is non-null, and it is first
        // stamped with initUrl as its host.
        repo.loadRemoteConfig(initUrl, configFile)?.let { config ->
            config.content?.let {
                config.host = initUrl
                appConfigPojo = config
                return config
            }
        }
        return null
    }

    override suspend fun loadSystemConfig(): Configs? {
        return try {
            // Any exception from getAppConfigs becomes null, so callers see a failure only as a
            // null result.
            getAppConfigs()
        } catch (e: Exception) {
            null
        }
    }

    override fun clearAppConfig() {
        appConfigPojo = null
    }

    override suspend fun clearUser(context: Context) {
        val user = UserManager.getInstance().getUser()
        val userMsg = Gson().toJson(user)
        val contentResolver: ContentResolver = context.contentResolver
        val contentValues = ContentValues()
        // The base URL comes from the bundled init.json asset; together with the user serialized
        // by Gson, it goes into one row under the json_baseUrl and json_data columns.
        val input = context.assets.open("init.json")
        val bytes = ByteArray(input.available())
        input.read(bytes)
        input.close()
        //返回的json字符串
        val json = String(bytes, Charsets.UTF_8)
        val pojo = Gson().fromJson(json, InitPojo::class.java)
        // Only the insert is guarded here; a missing asset or unparsable JSON above throws out of
        // this method.
        try {
            contentValues.put("json_baseUrl", pojo.initUrl)
            contentValues.put("json_data", userMsg)
            contentResolver.insert(JsonContract.JsonEntry.CONTENT_URI, contentValues)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override suspend fun multipleLogin() {
        try {
            val data: MultipleUserData? = autoLogin()
            // A non-null result saves the member info as the SDK user, with a missing token passed
            // as an empty string; a null result, or any exception, logs the user out instead.
            if (data != null) {
                val token: String = data.token ?: ""
                val user: User? = data.memberInfo?.toSdkUser(token)
                UserManager.getInstance().saveUser(user!!)
            }
            if (data == null) {
                UserManager.getInstance().logout()
            }
        } catch (e: Exception) {
            UserManager.getInstance().logout()
            e.printStackTrace()
        }
    }

    companion object {
        private var appConfigPojo: AppConfigPojo? = null
    }
}
