/*
 * Holds one ApiService, built on the first call to getInstance. Its OkHttpClient has 30-second
 * read and connect timeouts, adds AuthorizationInterceptor to each request and is passed through
 * NetworkKt.buildWrap. Retrofit then parses responses with SGsonConverterFactory and returns each
 * call as an RxJava2 Observable.
 */
package com.ixnevex.matrixnum.network;

import com.ixnevex.fc.android.sdk.core.network.NetworkKt;
import com.ixnevex.matrixnum.config.ServerConfig;
import com.ixnevex.matrixnum.vm.AuthorizationInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * The media-account server: one Retrofit service on ServerConfig.VERSION_URL, built on first use.
 */
public class Api {

    public final ApiService service;

    private Api() {
        OkHttpClient client = NetworkKt.buildWrap(new OkHttpClient.Builder()
                .readTimeout(30, TimeUnit.SECONDS)
                .connectTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new AuthorizationInterceptor()));
        // Relative endpoint paths resolve against VERSION_URL, and Retrofit rejects a base URL
        // that does not end in '/'.
        service = new Retrofit.Builder()
                .client(client)
                .addConverterFactory(SGsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(ServerConfig.VERSION_URL)
                .build()
                .create(ApiService.class);
    }

    public static Api getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The JVM builds INSTANCE when getInstance first touches this class, so creation is lazy and
     * runs once, even across threads.
     */
    private static class SingletonHolder {
        private static final Api INSTANCE = new Api();
    }
}
