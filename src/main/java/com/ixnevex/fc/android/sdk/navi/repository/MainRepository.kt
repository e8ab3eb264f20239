/*
 * Runs network calls for the main screen: fetching update info, asking the server about the stored
 * login, and loading a popup list. The popup request first reads the server address and access key
 * from persisted settings and builds its URL from them, so those settings must be saved
 * beforehand.
 */
package com.ixnevex.fc.android.sdk.navi.repository

import android.content.Context

import com.ixnevex.fc.android.sdk.core.base.BaseRepository
import com.ixnevex.fc.android.sdk.core.user.UserManager
import com.ixnevex.fc.android.sdk.navi.network.Api
import com.ixnevex.fc.android.sdk.navi.pojo.PopPojo
import com.ixnevex.fc.android.sdk.navi.pojo.RepCheckUpdate
import com.ixnevex.fc.android.sdk.navi.usecase.SettingImpl

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainRepository constructor(private val context: Context) : BaseRepository() {

    suspend fun checkUpdate(version: String): RepCheckUpdate {
        val resp = Api.service.checkUpdate(version, "Android")
        return resp.asData()
    }

    //检测登录信息是否无效
    suspend fun checkTokenInvalid(memberCode: String): Boolean {
        val user = UserManager.getInstance().getUser()
        var token = user?.token

        val map = HashMap<String, String>()
        // A null or empty token is left out, so the map is sent empty.
        if (null !== token && token.isNotEmpty()) {
            map["token"] = token
        }

        val resp = Api.service.checkTokenInvalid(memberCode, map)
        // Returns false only for code 501; a null code or any other code, such as 200, yields
        // true.
        return if (null != resp.code) resp.code != 501 else true
    }

    //获取弹窗列表
    suspend fun popList(): PopPojo? {

        val setting = SettingImpl(context.applicationContext)

        val host = Ref.ObjectRef<String>()
        val accessKey = Ref.ObjectRef<String>()

        // withContext returns only after the launched child finishes, so both refs are filled
        // before the null check below.
        withContext(Dispatchers.IO) {
            launch {
                val config = setting.settingData.first()

                host.element = config?.serverUrl
                accessKey.element = config?.accessKey
            }
        }

        if (null == host.element || null == accessKey.element) return null

        val url = "${host.element}/operate/api/popup/index"
        val resp = Api.service.popList(url, mapOf("access-key" to accessKey.element!!))

        return resp.asDataNullable()
    }



}
