// Stand-in for the community's analytics events: the analytics service is not rebuilt, events are only logged.
package com.ixnevex.community.utils;

import android.util.Log;

/**
 * Analytics events of the community: list item shown, comment, like, share, detail shown and left.
 */
public class Track {
    private static final String TAG = "CommunityTrack";

    public static void showItem(int id) {
        Log.d(TAG, "showItem " + id);
    }

    public static void sendComment(int id) {
        Log.d(TAG, "sendComment " + id);
    }

    public static void like(int id) {
        Log.d(TAG, "like " + id);
    }

    public static void disLike(int id) {
        Log.d(TAG, "disLike " + id);
    }

    public static void share(int id) {
        Log.d(TAG, "share " + id);
    }

    public static void showDetail(int id, String uuid) {
        Log.d(TAG, "showDetail " + id + " " + uuid);
    }

    public static void disDetail(int id, String uuid) {
        Log.d(TAG, "disDetail " + id + " " + uuid);
    }
}
