/*
 * Provides the Retrofit service used for the app's server calls. getService builds a fresh OkHttp
 * client on every call, with 30 s timeouts and AuthorizationInterceptor. It rebuilds the Retrofit
 * service only when ServerConfig.VERSION_URL differs from the last URL used. Otherwise it returns
 * the cached service, which keeps the client it was first built with. The interface declares the
 * endpoints as suspend functions.
 */
package com.ixnevex.matrixnum.vm

import android.text.TextUtils

import com.ixnevex.fc.android.sdk.core.network.buildWrap
import com.ixnevex.fc.android.sdk.core.network.TResp
import com.ixnevex.matrixnum.bean.InfoDetailsPojo
import com.ixnevex.matrixnum.config.ServerConfig
import com.ixnevex.matrixnum.network.SGsonConverterFactory
import com.ixnevex.matrixnum.network.oss.OssConfig

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Query

object Api {

    private var mUrl: String? = null
    private lateinit var mService: ApiService

    internal fun getService(): ApiService {
        val host: String = if (!TextUtils.isEmpty(ServerConfig.mCachePrivatelySite)) {
            ServerConfig.mCachePrivatelySite!!
        } else {
            ServerConfig.mHost
        }
        val url: String = ServerConfig.VERSION_URL
        val client: OkHttpClient = buildWrap(
            OkHttpClient.Builder()
                .readTimeout(30, TimeUnit.SECONDS)
                .connectTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(AuthorizationInterceptor())
        )
        // On the first call mUrl is null, so the service is always built before the lateinit field
        // is read; a changed VERSION_URL triggers a rebuild.
        if (!TextUtils.equals(mUrl, url)) {
            mUrl = url
            mService = Retrofit.Builder()
                .client(client)
                .addConverterFactory(SGsonConverterFactory.create())
                .baseUrl(url)
                .build()
                .create(ApiService::class.java)
        }
        return mService
    }

    interface ApiService {

        /**
         * Returns OssConfig unwrapped, so the caller checks its StatusCode itself.
         */
        @GET("fcpublic/aliyun/getAppToken")
        suspend fun getAliyunCOnfig():OssConfig

        /**
         * Returns the TResp wrapper, which the repository unwraps.
         */
        @GET("fcinformation/information/read")//详情接口
        suspend fun getInfoDetails(@Query("id") id:String): TResp<InfoDetailsPojo>

    }
}
