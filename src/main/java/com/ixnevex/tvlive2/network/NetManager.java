/*
 * Lazily created singleton holding one Retrofit instance. That instance is built over TmOkClient's
 * OkHttp client with a custom Gson converter, the RxJava 2 call adapter and the configured base
 * URL, and it turns API interfaces into callable proxies.
 */
package com.ixnevex.tvlive2.network;

import com.ixnevex.fc.android.sdk.core.config.Config;
import com.pelnelix.ventures.devkit.network.TmOkClient;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class NetManager {

    private Retrofit mRetrofit;

    private NetManager() {
        OkHttpClient client = TmOkClient.getInstance().internalEngine();
        mRetrofit = new Retrofit.Builder()
                .client(client)
                .addConverterFactory(SGsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(Config.getInstance().getBaseUrl())
                .build();
    }

    public static NetManager getInstance() {
        return RetrofitMediaHelper.INSTANCE;
    }


    public <T> T createApi(Class<T> tClass) {
        return mRetrofit.create(tClass);
    }


    /**
     * Holder class: INSTANCE is built on the first getInstance call, and JVM class initialization
     * runs once even when first calls happen concurrently.
     */
    private static class RetrofitMediaHelper {
        private static final NetManager INSTANCE = new NetManager();
    }


}
