/*
 * Builds the Retrofit service lazily, with Gson and RxJava2 adapters, and reuses it until Config's
 * base URL changes.
 */
package org.quavetor.lib.network

import com.ixnevex.fc.android.sdk.core.config.Config
import java.lang.reflect.ParameterizedType
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Holds the Retrofit service S of the module at the app's base URL; it is built again when that
 * URL changes.
 */
abstract class BaseApi<S> {
    /**
     * The cached service and the URL it was built for.
     */
    private var mService: S? = null
    private var mUrl: String? = null

    /**
     * Synchronized so threads asking at once don't build the service twice or see it half-set.
     */
    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun getMService(): S {
        val url = Config.getInstance().baseUrl
        if (mService == null || mUrl != url) {
            // S is read from the subclass's generic supertype, so only a direct subclass naming a
            // concrete type (BaseApi<Svc>) works.
            val serviceClass = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<S>
            // Connecting and reading each time out after 30 seconds.
            val client = OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build()
            mService = Retrofit.Builder().client(client).baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(serviceClass)
            mUrl = url
        }
        return mService!!
    }
}
