/*
 * PUTs the JSON text as an octet-stream body, on the IO dispatcher, to the platform host followed
 * by path. It returns that URL on a successful status and null on any other status or exception,
 * logging each failure.
 */
package com.ixnevex.smf.platform.storage

import android.content.Context
import com.ixnevex.smf.platform.base.SMFBase
import com.ixnevex.smf.platform.log.SMFLog
import com.ixnevex.smf.platform.network.okHttpClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Stores [json] as the file [path] of the platform's storage (under [SMFBase]'s host); its address,
 * or null when the upload failed.
 */
suspend fun uploadJson(context: Context, path: String, json: String): String? = withContext(Dispatchers.IO) {
    // Leading slashes are trimmed so the path joins the host without doubling: a host ending in
    // '/' with path "/a/b.json" gives the host followed by "a/b.json".
    val url = SMFBase.config.hostUrl + path.trimStart('/')
    try {
        val request = Request.Builder()
            .url(url)
            .put(json.toByteArray().toRequestBody("application/octet-stream".toMediaType()))
            .build()
        // use closes the response whichever branch runs.
        okHttpClient.newCall(request).execute().use { response ->
            if (response.isSuccessful) url else {
                SMFLog.e("SMF.Storage", "upload ${response.code} $url")
                null
            }
        }
    } catch (e: Exception) {
        SMFLog.e("SMF.Storage", "upload failed $url ${e.message}")
        null
    }
}
