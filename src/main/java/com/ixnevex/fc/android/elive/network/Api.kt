/*
 * Builds one Retrofit client for the content server on first use, reading the configured base
 * address, parsing bodies with Gson and returning RxJava 2 observables. Its single call fetches
 * the app config of a given type, whose answer carries the SaaS domain and access key.
 */
package com.ixnevex.fc.android.elive.network

import com.ixnevex.fc.android.elive.pojo.AppConfig
import com.ixnevex.fc.android.elive.pojo.SaasResp
import com.ixnevex.fc.android.sdk.core.config.Config
import com.pelnelix.ventures.devkit.network.TmOkClient
import io.reactivex.Observable
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The content server's service of the live room: the app config that gives the SaaS address.
 */
object Api {
    interface Service {
        @GET("fcpublic/app/config")
        fun getAppConfig(@Query("type") type: Int): Observable<SaasResp<AppConfig>>
    }

    /**
     * Built once on first access; the base address is read only then, so later changes to it are
     * not seen here.
     */
    val service: Service by lazy {
        Retrofit.Builder()
            .client(TmOkClient.getInstance().internalEngine())
            .baseUrl(Config.getInstance().baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(Service::class.java)
    }
}
