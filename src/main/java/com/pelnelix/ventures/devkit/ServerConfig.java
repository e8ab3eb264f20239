/*
 * Fetches the app configuration from fcinformation/AppConfig/getConf with config_id 1 and unwraps
 * it from its TResp envelope. On each subscription, a Retrofit service is built against the base
 * URL that Config holds at that moment. It uses the TmOkClient internal client, Gson parsing and
 * RxJava 2 calls.
 */
package com.pelnelix.ventures.devkit;

import com.ixnevex.fc.android.sdk.core.config.Config;
import com.pelnelix.ventures.devkit.network.TmOkClient;
import com.pelnelix.ventures.devkit.pojo.AppConfig;
import com.pelnelix.ventures.devkit.pojo.TResp;

import io.reactivex.Observable;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The site's app configuration ({@link AppConfig}) from the content server at
 * {@link Config#getBaseUrl()}.
 */
public class ServerConfig {

    /** The configuration the app reads: the site's own. */
    private static final int CONFIG_ID = 1;

    interface Service {
        @GET("fcinformation/AppConfig/getConf")
        Observable<TResp<AppConfig>> getAppConfig(@Query("config_id") int configId);
    }

    private ServerConfig() {
    }

    /**
     * The configuration, on subscription; errors when the server gives none.
     */
    public static Observable<AppConfig> getAppConfig() {
        // Because of defer, reading the base URL and building the service wait until subscription,
        // so each subscriber or retry makes a fresh request against the current base URL.
        return Observable.defer(() -> service().getAppConfig(CONFIG_ID))
                .map(resp -> {
                    if (resp.data == null) {
                        // An envelope without data becomes an error that carries the server's
                        // message, or a fixed text when there is no message.
                        throw new IllegalStateException(resp.msg == null ? "no app config" : resp.msg);
                    }
                    return resp.data;
                });
    }

    private static Service service() {
        String baseUrl = Config.getInstance().getBaseUrl();
        // Retrofit needs a base URL that ends in a slash, so one is added; a base ending in /api
        // becomes /api/.
        if (baseUrl != null && !baseUrl.endsWith("/")) {
            baseUrl = baseUrl + "/";
        }
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(TmOkClient.getInstance().internalEngine())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(Service.class);
    }
}
