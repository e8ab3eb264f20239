/*
 * One OkHttpClient, built on first use and then shared, with a 15 s connect timeout and 30 s read
 * and write timeouts.
 */
package com.ixnevex.smf.platform.network

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

/**
 * The SMF platform's HTTP client.
 */
val okHttpClient: OkHttpClient by lazy {
    OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.SECONDS)
        .build()
}
