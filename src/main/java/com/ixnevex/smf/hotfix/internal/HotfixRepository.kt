/*
 * Fetches the hotfix strategy, uploads reports as JSON files and opens download streams.
 * getStrategy calls the check endpoint, hex-decodes and AES-decrypts the body with the configured
 * secret key, and parses a BaseData envelope. It returns the data only when the code is 200, and
 * any failure along the way yields null. report builds a storage path from the app, date, device
 * and a random id. openStream runs a blocking GET and returns the body stream.
 */
package com.ixnevex.smf.hotfix.internal

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixnevex.smf.platform.base.SMFBase
import com.ixnevex.smf.platform.network.okHttpClient
import com.ixnevex.smf.platform.security.AESSecurity
import com.ixnevex.smf.platform.storage.uploadJson
import com.ixnevex.smf.platform.utils.Hex
import com.ixnevex.smf.platform.utils.getDeviceUUID
import com.ixnevex.smf.upgrade.internal.pojo.BaseData
import com.ixnevex.smf.upgrade.internal.pojo.Report
import java.io.IOException
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import okhttp3.Request
import smf.hotfix.HotfixStrategy

class HotfixRepository {

    suspend fun getStrategy(): HotfixStrategy? {
        return try {
            val appKey = SMFBase.config.appKey
            val appId = SMFBase.config.appId
            val response = Api.getService().checkHotfix(appKey, appId)
            // The secret key string's bytes are used directly as the AES key.
            val secretKey = SMFBase.config.secretKey.toByteArray()

            //解密
            val decrypted = AESSecurity().decrypt(Hex.decode(response.string()), secretKey)
                ?: throw IOException("数据非法")
            val typeToken = object : TypeToken<BaseData<HotfixStrategy>>() {}.type
            // A parse error is rethrown as IOException, which the outer catch turns into null like
            // every other failure.
            var typeResult: BaseData<HotfixStrategy> = try {
                Gson().fromJson(String(decrypted), typeToken)
            } catch (e: Exception) {
                e.printStackTrace()
                throw IOException("数据异常")
            }

            val statusCode = typeResult.code
            // A missing or non-200 code gives null, the same result as a network or decryption
            // failure.
            when {
                statusCode == null -> null
                statusCode != 200 -> null
                else -> typeResult.data
            }
        } catch (e: Exception) {
            null
        }
    }

    suspend fun report(context: Context, data: BaseData<Report>): Boolean {
        val appKey = SMFBase.config.appKey
        val appId = SMFBase.config.appId
        // The date pattern uses slashes, so it adds three directory levels to the path.
        val dateTime = SimpleDateFormat("yyyy/MM/dd", Locale.CHINESE).format(Date(System.currentTimeMillis()))
        val deviceId = getDeviceUUID(context)
        // Uppercasing the UUID and dropping its dashes leaves a 32-character hex id that keeps
        // each report file name distinct.
        val fileId = UUID.randomUUID().toString().uppercase(Locale.getDefault()).replace("-", "")
        val filePath = "smf/data/$appKey/hotfix/$appId/android/hotfix_reporter/$dateTime/$deviceId/$fileId.json"
        val json = Gson().toJson(data)
        // Reports success whenever uploadJson returns anything non-null.
        return uploadJson(context, filePath, json) != null
    }

    fun openStream(url: String): InputStream? {
        val request = Request.Builder().url(url).build()
        val call = okHttpClient.newCall(request)
        try {
            // execute blocks the calling thread. On success the response stays open and the caller
            // must close the returned stream, while an unsuccessful response is closed here and
            // null is returned.
            val response = call.execute()
            if (response.isSuccessful) {
                return response.body?.byteStream()
            }
            response.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

}
