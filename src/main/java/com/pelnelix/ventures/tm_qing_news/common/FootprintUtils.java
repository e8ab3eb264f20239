/*
 * Each public entry point maps its item onto the one private sender, which fills the footprint
 * service's fields and sends the request on the io scheduler without waiting; results are dropped
 * and errors are only printed.
 */
package com.pelnelix.ventures.tm_qing_news.common;

import android.content.Context;

import com.ixnevex.fc.android.sdk.core.user.User;
import com.ixnevex.fc.android.sdk.core.user.UserManager;
import com.pelnelix.ventures.tm_qing_news.network.Api;
import com.pelnelix.ventures.tm_qing_news.pojo.Star;

import io.reactivex.schedulers.Schedulers;

/**
 * Records what a signed-in member viewed (the footprint list of the user centre): articles,
 * galleries and outside pages. Nothing is sent without a member.
 */
public class FootprintUtils {
    // article_type: 资讯 / 图集 / 外链
    private static final int NEWS = 1;
    private static final int PIC = 2;
    private static final int EXT_URL = 3;

    public static void addNewsFootprint(Star star, int type, Context context, int informationId, String title, String intro) {
        // NEWS is 1, so type passes through unchanged: type 2 is sent as article type 2.
        add(informationId, title, intro, null, null, 1, JsonUtils.toJson(star), type == 1 ? NEWS : type);
    }

    public static void addPicFootprint(Star star, int type, Context context, int informationId, String title, String intro) {
        add(informationId, title, intro, null, null, 1, JsonUtils.toJson(star), PIC);
    }

    public static void addExtUrlFootprint(Context context, int informationId, String appId, String url) {
        // Outside pages send the url as both title and paramStr, with isNative 0.
        add(informationId, url, null, null, appId, 0, url, EXT_URL);
    }

    private static void add(int id, String title, String intro, String pic, String appId, int isNative, String paramStr, int articleType) {
        User user = UserManager.getInstance().getUser();
        // An id of 0 counts as no item, so nothing is recorded for it.
        if (user == null || id == 0) {
            return;
        }
        // The returned Disposable is not kept, so the caller cannot cancel the request.
        Api.getInstance().service.addFootprint(id, user.getId(), title, intro, pic, appId, isNative, paramStr, articleType)
                .subscribeOn(Schedulers.io())
                .subscribe(result -> {
                }, Throwable::printStackTrace);
    }
}
