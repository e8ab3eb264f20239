/*
 * Builds the discover Retrofit service once, through a holder class. Holder is initialised on the
 * first getInstance call, so the base URL is read from Config at that moment and never again.
 * Requests go through the devkit's shared OkHttp client, bodies are parsed with Gson, and calls
 * return RxJava 2 types.
 */
package com.pelnelix.ventures.tm_discover.network;

import com.ixnevex.fc.android.sdk.core.config.Config;
import com.pelnelix.ventures.devkit.network.TmOkClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the discover ApiService, built once on the content server of Config (read when first
 * used).
 */
public class Api {
    public final ApiService service;

    private Api() {
        service = new Retrofit.Builder()
                .client(TmOkClient.getInstance().internalEngine())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(Config.getInstance().getBaseUrl())
                .build()
                .create(ApiService.class);
    }

    public static Api getInstance() {
        return Holder.INSTANCE;
    }

    private static class Holder {
        private static final Api INSTANCE = new Api();
    }
}
