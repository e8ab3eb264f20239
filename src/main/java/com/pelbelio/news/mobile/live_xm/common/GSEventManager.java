package com.pelbelio.news.mobile.live_xm.common;

import android.content.Context;
import android.util.Log;

/**
 * Behaviour events of the video screens (stay on a detail, item clicks, comments), written to the
 * log.
 */
public class GSEventManager {
    private static final String TAG = "GSEvent";
    private static final GSEventManager INSTANCE = new GSEventManager();

    public static GSEventManager getInstance(Context context) {
        return INSTANCE;
    }

    /**
     * A stay on a detail begins (end false) or ends (end true).
     */
    public void detailsStay(int id, String title, String url, boolean end) {
        Log.i(TAG, (end ? "stay end " : "stay begin ") + id + " " + title + " " + url);
    }

    public void itemClickEvent(int id, String title) {
        Log.i(TAG, "click " + id + " " + title);
    }

    public void deleteComment() {
        Log.i(TAG, "delete comment");
    }

    public void addComment(int id, String title, String url, boolean reply) {
        Log.i(TAG, (reply ? "reply " : "comment ") + id + " " + title + " " + url);
    }
}
