package com.pelbelio.news.mobile.live_xm.util;

import android.content.Context;

import com.pelbelio.news.mobile.live_xm.network.Api;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Raises a counter of a video on the server (words "scan_num": one more view).
 */
public class IncVideoUtils {

    public static Disposable incVideoScan(Context context, int videoId, String words) {
        return Api.getInstance().service.incVideoNum(ServerConfig.getUserId(context), videoId, words)
                .subscribeOn(Schedulers.io())
                .subscribe(result -> {
                }, Throwable::printStackTrace);
    }
}
