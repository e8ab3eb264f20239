/*
 * Lazily builds one Retrofit client and exposes its generated ApiService, whose suspend GET calls
 * fetch an app config by file name and send a download-type query. initService must run before
 * service is read.
 */
package com.ixnevex.fc.android.sdk.navi.network

import com.ixnevex.fc.android.sdk.core.network.getOkHttpClient
import com.ixnevex.fc.android.sdk.navi.pojo.AppConfigPojo
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query

object InitApi {

    lateinit var service: ApiService

    fun initService(url: String) {
        // Only the first call builds the service, so a url passed on a later call is ignored.
        if (!this::service.isInitialized) {
            val retrofit = Retrofit.Builder()
                .client(getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(url)
                .build()
            service = retrofit.create(ApiService::class.java)
        }
    }

    interface ApiService {
        @GET("api/Appconf/getConfig")
        suspend fun getConfig(@Query("file_name") fileName: String): AppConfigPojo

        @GET("api/Downloads/plus")
        suspend fun downloadPlus(@Query("type") type: String): Any
    }

}
