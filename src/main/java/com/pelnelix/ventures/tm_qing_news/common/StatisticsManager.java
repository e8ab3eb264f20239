package com.pelnelix.ventures.tm_qing_news.common;

import android.util.Log;

/**
 * Stand-in for the statistics upload service: the records are only written to the log.
 */
public class StatisticsManager {
    private static final String TAG = "StatisticsManager";

    public static void collect(String mobile, String id, String title, int type, boolean add) {
        Log.d(TAG, "collect " + id + " " + title + " " + type + " " + add);
    }

    public static void pageInfoVisit(String mobile, String plateId, String plateName, int a, int b, int c,
                                     String d, String e, String f, String g) {
        Log.d(TAG, "pageInfoVisit " + plateId + " " + plateName);
    }

    public static void shareInfo(String mobile, String id, String title, int channel, int type) {
        Log.d(TAG, "shareInfo " + id + " " + title + " " + channel + " " + type);
    }

    public static void showDetails(String mobile, String id, String title, String a, String b, int look,
                                   String c, String d, String page, String e) {
        Log.d(TAG, "showDetails " + id + " " + title + " " + page);
    }

    public static void commentAry(String mobile, String id, String title, String content, int type) {
        Log.d(TAG, "commentAry " + id + " " + title);
    }
}
