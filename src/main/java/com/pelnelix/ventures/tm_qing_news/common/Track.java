package com.pelnelix.ventures.tm_qing_news.common;

import android.content.Context;
import android.util.Log;

import com.ixnevex.fc.android.sdk.core.user.User;
import com.ixnevex.fc.android.sdk.core.user.UserManager;

/**
 * Stand-in for the behaviour-tracking service: the events are only written to the log.
 */
public class Track {
    private static final String TAG = "Track";
    private static String userId;

    public static void setUser(Context context) {
        User user = UserManager.getInstance().getUser();
        userId = user == null ? null : user.getId();
    }

    public static void showItem(int id) {
        Log.d(TAG, "showItem " + id);
    }

    public static void showDetail(int id, String uuid) {
        Log.d(TAG, "showDetail " + id + " " + uuid + " user " + userId);
    }

    public static void disDetail(int id, String uuid) {
        Log.d(TAG, "disDetail " + id + " " + uuid);
    }

    public static void share(int id) {
        Log.d(TAG, "share " + id);
    }

    public static void collect(int id) {
        Log.d(TAG, "collect " + id);
    }

    public static void disCollect(int id) {
        Log.d(TAG, "disCollect " + id);
    }

    public static void senComment(int id) {
        Log.d(TAG, "comment " + id);
    }
}
