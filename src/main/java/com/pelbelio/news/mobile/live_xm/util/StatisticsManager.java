package com.pelbelio.news.mobile.live_xm.util;

import android.util.Log;

/**
 * Content statistics of the video screens (detail views and stays, plays, plate visits,
 * comments), written to the log.
 */
public class StatisticsManager {
    private static final String TAG = "LiveXmStatistics";

    /**
     * A detail opened (stayTime 0) or closed after stayTime seconds.
     */
    public static void showDetails(String mobile, String id, String title, String source, String type, int stayTime,
                                   String share, String leaveTime, String page, String intro) {
        Log.i(TAG, "details " + id + " " + title + " stay=" + stayTime + " page=" + page + " mobile=" + mobile);
    }

    public static void newsVideoPlay(String mobile, String id, String title, int duration, boolean finished) {
        Log.i(TAG, "play " + id + " " + title + " mobile=" + mobile);
    }

    /**
     * A plate shown (state "0") or left ("1").
     */
    public static void pageInfoVisit(String mobile, String plateId, String plateName, int level, int type, int count,
                                     String state, String stay, String from, String pageId) {
        Log.i(TAG, "visit " + plateId + " " + plateName + " state=" + state + " mobile=" + mobile);
    }

    public static void commentAry(String mobile, String id, String title, String content, int type) {
        Log.i(TAG, "comment " + id + " " + title + " mobile=" + mobile);
    }
}
