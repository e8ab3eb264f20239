/*
 * Gives every caller one Retrofit-built ApiService for the community server. getInstance reads the
 * base URL from Config on each call and builds a new client only when that URL differs from the
 * one last used. It is synchronized, so concurrent callers never build two instances for one URL
 * change.
 */
package com.ixnevex.community.network;

import android.text.TextUtils;

import com.ixnevex.fc.android.sdk.core.config.Config;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the Retrofit service of the community server at the app's base URL. The service is built
 * again when the base URL changes.
 */
public class Api {
    /**
     * Both fields are read and written only inside the synchronized getInstance.
     */
    private static Api instance;
    private static String mUrl;

    public final ApiService service;

    private Api(String url) {
        // A fresh OkHttpClient with 30-second connect and read timeouts is built whenever the URL
        // changes.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        service = new Retrofit.Builder()
                .client(client)
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    public static synchronized Api getInstance() {
        String url = Config.getInstance().getBaseUrl();
        // TextUtils.equals also treats two nulls as equal, so a first call with a null URL still
        // builds, because instance is null.
        if (instance == null || !TextUtils.equals(mUrl, url)) {
            mUrl = url;
            instance = new Api(url);
        }
        return instance;
    }
}
