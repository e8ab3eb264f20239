/*
 * Holds one Retrofit instance, built on the first getInstance call through the holder class, and
 * hands out API proxies from it. The OkHttp client, converter, call adapter and base URL are fixed
 * at that moment, so every interface made by createApi shares them.
 */
package com.pelnelix.ventures.tm_qing_news.network;

import com.ixnevex.fc.android.sdk.core.config.Config;
import com.pelnelix.ventures.devkit.network.TmOkClient;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class NetManager {
    private Retrofit mRetrofit;

    private NetManager() {
        OkHttpClient buildClient = TmOkClient.getInstance().internalEngine();

        mRetrofit = new Retrofit.Builder()
                .client(buildClient)
                .addConverterFactory(SGsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(Config.getInstance().getBaseUrl())
                .build();
    }

    public static NetManager getInstance() {
        return SingletonHolder.INSTANCE;
    }


    /**
     * Each call makes a new proxy, but all of them share the one Retrofit and its client.
     */
    public <T> T createApi(Class<T> clz) {
        return mRetrofit.create(clz);
    }

    private static class SingletonHolder {
        private static final NetManager INSTANCE = new NetManager();
    }
}
