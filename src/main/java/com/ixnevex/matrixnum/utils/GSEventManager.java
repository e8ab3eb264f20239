package com.ixnevex.matrixnum.utils;

import android.util.Log;

/**
 * Stand-in for the channel analytics service of the account pages: it keeps the current account
 * and channel and logs the events.
 */
public class GSEventManager {
    private static final String TAG = "GSEventManager";
    private static GSEventManager instance;
    private int matrixId;
    private String matrixName;
    private int channelId;
    private String channelName;
    private boolean paused;

    public static synchronized GSEventManager getInstance() {
        if (instance == null) {
            instance = new GSEventManager();
        }
        return instance;
    }

    public void setMatrix(int id, String name) {
        matrixId = id;
        matrixName = name;
    }

    public void setChannle(int id, String name) {
        channelId = id;
        channelName = name;
        Log.d(TAG, "channel " + matrixId + "/" + channelId + " " + channelName);
    }

    /** true pauses the stay timer of the current channel, false resumes it. */
    public void channelStay(boolean pause) {
        paused = pause;
    }

    public void itemClickEvent(int id, String title, String url) {
        Log.d(TAG, "click " + id + " " + title);
    }

    public void addCommentEvent(int id, String title, String url) {
        Log.d(TAG, "comment " + id + " " + title);
    }

    public void like(int id, String title, String url) {
        Log.d(TAG, "like " + id + " " + title);
    }
}
