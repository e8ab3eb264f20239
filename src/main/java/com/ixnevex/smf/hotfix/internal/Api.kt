/*
 * Holds one lazily built Retrofit service for the hotfix check endpoint, using the platform OkHttp
 * client and the host from SMFBase config.
 */
package com.ixnevex.smf.hotfix.internal

import com.ixnevex.smf.platform.base.SMFBase
import com.ixnevex.smf.platform.network.okHttpClient
import okhttp3.ResponseBody
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Path

object Api {

    interface HotfixApi {
        /**
         * The body comes back raw because it is hex text that the caller decodes and decrypts.
         */
        @GET("smf/api/{ak}/hotfix/{appid}/android/hotfix_checker")
        suspend fun checkHotfix(@Path("ak") appKey: String, @Path("appid") appId: String): ResponseBody

    }

    /**
     * Built on the first getService call, so hostUrl must be configured by then, and every later
     * call reuses this instance.
     */
    private val service: Lazy<HotfixApi> = lazy {
        val retrofit = Retrofit.Builder()
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(SMFBase.config.hostUrl)
            .build()
        return@lazy retrofit.create(HotfixApi::class.java)
    }

    fun getService(): HotfixApi {
        return service.value
    }
}
