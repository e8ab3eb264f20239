/*
 * Gives a Retrofit service for live search, built at the first getService() call on Config's saas
 * URL with the shared OkHttp engine, the Gson converter and the RxJava2 call adapter, and then
 * reused.
 */
package com.pelbelio.news.mobile.live_xm.network;

import com.ixnevex.fc.android.sdk.core.config.Config;
import com.pelbelio.news.mobile.live_xm.pojo.LiveSearchRes;
import com.pelnelix.ventures.devkit.network.TmOkClient;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Query;

/**
 * The search service (on the saas server); the site the search is for goes in the "domain" header.
 */
public class Api2 {
    private static Service service;

    public interface Service {
        /**
         * key carries the search words, page and per_page the paging; every entry of the header
         * map is sent as a request header.
         */
        @GET("fcpublic/search/liveList")
        Observable<LiveSearchRes> searchlive(@HeaderMap Map<String, String> header, @Query("key") String keywords,
                                             @Query("page") int page, @Query("per_page") int perPage);
    }

    /**
     * Synchronized so that two first calls at once still build only one service; the saas URL is
     * read only on that first call, and later changes to it are not seen.
     */
    public static synchronized Service getService() {
        if (service == null) {
            service = new Retrofit.Builder()
                    .client(TmOkClient.getInstance().internalEngine())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .baseUrl(Config.getInstance().getSaasUrl())
                    .build()
                    .create(Service.class);
        }
        return service;
    }
}
