package com.pelnelix.ventures.tm_qing_news.common;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the channel analytics service: it keeps the current channel and logs the events.
 */
public class GSEventManager {
    private static final String TAG = "GSEventManager";
    private static GSEventManager instance;
    private int channelId;
    private String channelName;
    private boolean paused;

    public static synchronized GSEventManager getInstance(Context context) {
        if (instance == null) {
            instance = new GSEventManager();
        }
        return instance;
    }

    public void setChannle(int id, String name) {
        channelId = id;
        channelName = name;
    }

    /**
     * true pauses the stay timer of the current channel, false resumes it.
     */
    public void channelStay(boolean pause) {
        paused = pause;
    }

    public void channelChangeEvent() {
        Log.d(TAG, "channel " + channelId + " " + channelName);
    }

    public void like(int id, String title, String url) {
        Log.d(TAG, "like " + id + " " + title);
    }

    public void collectionEvent(int id, String title, String url, boolean add) {
        Log.d(TAG, "collection " + id + " " + title + " " + add);
    }
}
