/*
 * Static pass-throughs with arguments unchanged: incNum goes to the UIUtils class of the
 * tm_qing_news common package, and both footprint methods go to its FootprintUtils.
 */
package com.ixnevex.matrixnum.utils;

import android.app.Activity;
import android.content.Context;

import com.pelnelix.ventures.tm_qing_news.common.FootprintUtils;
import com.pelnelix.ventures.tm_qing_news.pojo.Star;

import io.reactivex.disposables.Disposable;

/**
 * The counters and footprints of a detail page, kept by the news server.
 */
public class UIUtils {

    /**
     * The Disposable comes straight back from the delegate, so the caller decides when to dispose
     * it, for example when the activity finishes.
     */
    public static Disposable incNum(Activity activity, int informationId, String words, int type, int from) {
        return com.pelnelix.ventures.tm_qing_news.common.UIUtils.incNum(activity, informationId, words, type, from);
    }

    public static void addNewsFootprint(Star star, int type, Context context, int informationId, String title, String intro) {
        FootprintUtils.addNewsFootprint(star, type, context, informationId, title, intro);
    }

    public static void addExtUrlFootprint(Context context, int informationId, String appId, String url) {
        FootprintUtils.addExtUrlFootprint(context, informationId, appId, url);
    }
}
