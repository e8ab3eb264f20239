@file:JvmName("NetworkKt")

package com.ixnevex.fc.android.sdk.core.network

import com.ixnevex.fc.android.sdk.core.FcSdk
import com.ixnevex.fc.android.sdk.core.ssl.SSLHelper
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import java.util.concurrent.TimeUnit

private val sharedClient: OkHttpClient by lazy {
    OkHttpClient.Builder()
        .connectTimeout(20, TimeUnit.SECONDS)
        .readTimeout(20, TimeUnit.SECONDS)
        .buildWrap()
}

/**
 * The app's shared client (built once, through buildWrap).
 */
fun getOkHttpClient(): OkHttpClient = sharedClient

/**
 * Finishes a client the app's way: the site certificate when SSLHelper.needSSL, and the request
 * log when FcSdk.isDebug.
 */
fun OkHttpClient.Builder.buildWrap(): OkHttpClient {
    if (SSLHelper.needSSL) {
        val context = FcSdk.getInstance().getContext()
        val factory = SSLHelper.getSSLSocketFactory(context)
        val trustManager = SSLHelper.getTrustManager(context)
        if (factory != null && trustManager != null) {
            sslSocketFactory(factory, trustManager)
        }
    }
    if (FcSdk.isDebug) {
        addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
    }
    return build()
}

@JvmName("buildWrapOf")
fun buildWrap(builder: OkHttpClient.Builder): OkHttpClient = builder.buildWrap()

/**
 * The text to show for an error: the server's message for a DataException, else the exception's
 * message.
 */
val Throwable.msg: String?
    get() = if (this is DataException) this.msg else (localizedMessage ?: toString())
