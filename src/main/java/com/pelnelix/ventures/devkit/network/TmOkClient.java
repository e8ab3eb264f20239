/*
 * Builds one shared OkHttpClient for the devkit's HTTP calls, with timeouts, optional custom TLS,
 * three request/response interceptors and, when enabled, body-level logging. The static setters
 * only store values, and the private constructor reads them once, so they must be called before
 * the first getInstance() to take effect. getInstance() creates the instance lazily with
 * double-checked locking, and internalEngine() hands out the built client.
 */
package com.pelnelix.ventures.devkit.network;

import android.util.Log;

import com.ixnevex.fc.android.sdk.core.ssl.SSLHelper;
import com.pelnelix.ventures.devkit.TmDevkit;

import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * 描述：基于okhttp3的client封装。使其支持https
 */

public class TmOkClient {

    public static String SAAS_V2 = "http://saas.platform.example";
    // 用来标识
    private static final String TAG = TmOkClient.class.getName();
    // 网络请求超时设置（单位:秒），默认是20秒
    private static int sConnectTimeout = 20;
    // 网络读取超时设置（单位:秒），默认是20秒
    private static int sReadTimeout = 20;

    // log 开关
    private static boolean sDebugEnable;

    private final OkHttpClient okHttpClient;

    /**
     * volatile so that a thread skipping the lock in getInstance() never sees a partly constructed
     * instance.
     */
    private static volatile TmOkClient sTmOkClient;


    public OkHttpClient internalEngine() {
        return okHttpClient;
    }


    private TmOkClient() {

        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .readTimeout(sReadTimeout, TimeUnit.SECONDS)
                .connectTimeout(sConnectTimeout, TimeUnit.SECONDS);

        // When the factory comes back null, only an error is logged and the client keeps OkHttp's
        // default TLS and hostname checks.
        if (SSLHelper.needSSL) {
            SSLSocketFactory factory = SSLHelper.getSSLSocketFactory(TmDevkit.getInstance().getApplicationContext());
            if (factory != null) {
                builder.sslSocketFactory(factory);
                builder.hostnameVerifier(new TmHostNameVerifier());
            } else {
                Log.e(TAG, "https证书错误");
            }
        }
        // Application interceptors run in the order added: TmTokenInterceptor sees the request
        // first, and TokenInterceptor sees the response before the two added ahead of it.
        builder.addInterceptor(new TmTokenInterceptor());
        builder.addInterceptor(new TmEncryptInterceptor());
        builder.addInterceptor(new TokenInterceptor());
        // Added last so it logs the request after the earlier interceptors have changed it.
        if (sDebugEnable) {
            // okhttp的日志拦截器。 不要自定义打印信息
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(loggingInterceptor);
        }
        okHttpClient = builder.build();
    }


    public static TmOkClient getInstance() {
        if (sTmOkClient == null) {
            synchronized (TmOkClient.class) {
                if (sTmOkClient == null) {
                    sTmOkClient = new TmOkClient();
                }
            }
        }

        return sTmOkClient;
    }

    /**
     * 打开 okhttp 设置请求打印日志
     *
     * @param enable
     */
    public static void debugEnable(boolean enable) {
        sDebugEnable = enable;
    }

    /**
     * 设置读取超时
     *
     * @param readTimeout
     */
    public static void setReadTimeout(int readTimeout) {
        sReadTimeout = readTimeout;
    }

    /**
     * 设置连接超时
     *
     * @param connectTimeout
     */
    public static void setConnectTimeout(int connectTimeout) {
        sConnectTimeout = connectTimeout;
    }

}
