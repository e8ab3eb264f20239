package com.pelbelio.news.mobile.live_xm.util;

import android.content.Context;
import android.text.TextUtils;

import com.pelbelio.news.mobile.live_xm.network.Api;

import io.reactivex.schedulers.Schedulers;

/**
 * Adds a watched video to the signed-in member's browsing history (footprints); nothing when
 * nobody is signed in.
 */
public class FootprintUtils {

    public static void addFcvideoFootprint(Context context, int videoId, String title, String intro, String pic) {
        String memberId = ServerConfig.getUserId(context);
        if (TextUtils.isEmpty(memberId)) {
            return;
        }
        String paramStr = "{\"videoId\":" + videoId + "}";
        Api.getInstance().service.addFootprint(videoId, memberId, title, intro, pic, "fcvideo", 1, paramStr)
                .subscribeOn(Schedulers.io())
                .subscribe(result -> {
                }, Throwable::printStackTrace);
    }
}
