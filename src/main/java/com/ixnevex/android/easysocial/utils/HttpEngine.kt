package com.ixnevex.android.easysocial.utils

import java.io.InputStream
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Downloads share thumbnails. Blocking: call it off the main thread.
 */
class HttpEngine private constructor() {

    private val client = OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(10, TimeUnit.SECONDS)
        .build()

    /**
     * The image's bytes as a stream, or null on any failure.
     */
    fun downloadImage(url: String): InputStream? {
        return try {
            val response = client.newCall(Request.Builder().url(url).build()).execute()
            if (response.isSuccessful) {
                response.body?.byteStream()
            } else {
                response.close()
                null
            }
        } catch (e: Exception) {
            Debugger.e("downloadImage failed: $url, ${e.message}")
            null
        }
    }

    companion object {
        private val INSTANCE = HttpEngine()

        @JvmStatic
        fun getInstance(): HttpEngine = INSTANCE
    }
}
