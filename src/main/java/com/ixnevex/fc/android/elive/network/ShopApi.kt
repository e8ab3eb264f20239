/*
 * Builds one Retrofit service for the shop server on first use. It uses the configured store back
 * address, or the SaaS address when that is null or empty. Once built, the service does not see
 * later config changes.
 */
package com.ixnevex.fc.android.elive.network

import com.ixnevex.fc.android.sdk.core.config.Config
import com.pelnelix.ventures.devkit.network.TmOkClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The shop server's service, at the shop's back-end address, else at the SaaS address.
 */
object ShopApi {
    private var mService: ShopService? = null

    /**
     * Synchronized, so concurrent first calls build a single service.
     */
    @Synchronized
    fun getService(): ShopService {
        if (mService == null) {
            val back = Config.getInstance().storeBackUrl
            val url = if (back.isNullOrEmpty()) Config.getInstance().saasUrl else back
            // The trailing slash is added because Retrofit base URLs must end in /.
            mService = Retrofit.Builder()
                .client(TmOkClient.getInstance().internalEngine())
                .baseUrl(if (url.endsWith("/")) url else "$url/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ShopService::class.java)
        }
        return mService!!
    }
}
