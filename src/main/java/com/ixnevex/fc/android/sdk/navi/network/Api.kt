/*
 * Declares the navigation module's server calls as a Retrofit interface and builds one shared
 * implementation of it. The service is created on first access to Api.service, so Config's baseUrl
 * must be set before that moment. Later changes to baseUrl do not reach the service already built.
 * Every call is a suspend function that returns the server's TResp envelope, and callers unwrap it
 * themselves.
 */
package com.ixnevex.fc.android.sdk.navi.network

import com.ixnevex.fc.android.sdk.core.config.Config
import com.ixnevex.fc.android.sdk.core.network.TResp
import com.ixnevex.fc.android.sdk.core.network.getOkHttpClient
import com.ixnevex.fc.android.sdk.navi.pojo.Configs
import com.ixnevex.fc.android.sdk.navi.pojo.MultipleUserData
import com.ixnevex.fc.android.sdk.navi.pojo.PopPojo
import com.ixnevex.fc.android.sdk.navi.pojo.RepCheckUpdate
import com.ixnevex.fc.android.sdk.navi.pojo.SplashConfig
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

object Api {

    /**
     * 第一次使用时按 Config.baseUrl 创建
     */
    val service: ApiService by lazy {
        // Paths below resolve against this base URL, and Retrofit refuses a base URL that does not
        // end in a slash. The app's shared OkHttp client supplies the timeouts, the certificate
        // and the logging.
        Retrofit.Builder()
            .client(getOkHttpClient())
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(Config.getInstance().baseUrl)
            .build()
            .create(ApiService::class.java)
    }

    interface ApiService {

        /**
         * The version and client type go in a form-encoded request body, not in the query string.
         */
        @FormUrlEncoded
        @POST("api/system/checkUpdateClient")
        suspend fun checkUpdate(
            @Field("version") version: String, @Field("client_type") clientType: String
        ): TResp<RepCheckUpdate>

        /**
         * code 501 为登录信息失效
         */
        @GET("member/login/checkToken")
        suspend fun checkTokenInvalid(
            @Query("member_code") memberCode: String, @QueryMap map: Map<String, String>
        ): TResp<Any>

        /**
         * The call takes a full address instead of a path, so the pop-up list can come from a
         * server other than baseUrl, with headers the caller chooses.
         */
        @GET
        suspend fun popList(
            @Url url: String, @HeaderMap headers: Map<String, String>
        ): TResp<PopPojo>

        @GET("api/Configs/getConfigs")
        suspend fun getAppConfigs(): TResp<Configs>

        /**
         * The call takes no arguments of its own, and the answer carries the member data as
         * MultipleUserData.
         */
        @POST("member/login/autoLogin")
        suspend fun autoLogin(): TResp<MultipleUserData>

        @GET("api/Startpage/getStartpage")
        suspend fun getSplashConfig(): TResp<SplashConfig>
    }
}
