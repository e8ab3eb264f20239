/*
 * Holds one Retrofit service for the SaaS server that puts an access-key header on every request.
 * initialize builds or rebuilds it from a given address and key. If initialize has not run,
 * getService builds it from the app config's SaaS address and key on first use.
 */
package com.ixnevex.fc.android.elive.network

import com.ixnevex.fc.android.sdk.core.config.Config
import com.pelnelix.ventures.devkit.network.TmOkClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The SaaS server's service. initialize sets its address and access key; before that, the app's
 * SaaS address and access key settings are used.
 */
object SaasApi {
    private var mService: SaasService? = null

    fun isInitialize(): Boolean = mService != null

    @JvmStatic
    @Synchronized
    fun initialize(url: String, accessKey: String) {
        // The shared client's builder is copied, so the header interceptor is added only to this
        // service's client.
        val client = TmOkClient.getInstance().internalEngine().newBuilder()
            .addInterceptor { chain ->
                chain.proceed(chain.request().newBuilder().header("access-key", accessKey).build())
            }
            .build()
        // A trailing slash is added because Retrofit requires base URLs to end in /; for example,
        // "x/api" becomes "x/api/".
        mService = Retrofit.Builder()
            .client(client)
            .baseUrl(if (url.endsWith("/")) url else "$url/")
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(SaasService::class.java)
    }

    /**
     * Synchronized with initialize, so concurrent first calls build a single service.
     */
    @Synchronized
    fun getService(): SaasService {
        if (mService == null) {
            initialize(Config.getInstance().saasUrl, Config.getInstance().accessKkey ?: "")
        }
        // Not null here, because initialize has either assigned mService or thrown.
        return mService!!
    }
}
