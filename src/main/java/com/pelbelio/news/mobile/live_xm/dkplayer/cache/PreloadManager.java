package com.pelbelio.news.mobile.live_xm.dkplayer.cache;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The short-video pages' preload plan: the videos of the pages bound, by page position, and which
 * of them may load ahead of the page shown (the next two in the scroll's direction; none while
 * the user scrolls). This build has no local video cache, so a video plays from its own address.
 */
public class PreloadManager {
    /**
     * How many pages ahead may preload.
     */
    public static final int PRELOAD_AHEAD = 2;

    private static PreloadManager sInstance;

    private final Map<String, PreloadTask> tasks = new LinkedHashMap<>();
    private boolean paused;

    public static synchronized PreloadManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PreloadManager();
        }
        return sInstance;
    }

    /**
     * A video of a page.
     */
    public static class PreloadTask {
        public final String url;
        public final int position;
        public boolean allowed = true;

        PreloadTask(String url, int position) {
            this.url = url;
            this.position = position;
        }
    }

    public synchronized void addPreloadTask(String url, int position) {
        if (url == null || url.isEmpty()) {
            return;
        }
        tasks.put(url, new PreloadTask(url, position));
    }

    public synchronized void removePreloadTask(String url) {
        tasks.remove(url);
    }

    public synchronized void removeAllPreloadTask() {
        tasks.clear();
    }

    /**
     * A scroll began from position: nothing loads ahead until it settles.
     */
    public synchronized void pausePreload(int position, boolean isReverseScroll) {
        paused = true;
        for (PreloadTask task : tasks.values()) {
            task.allowed = false;
        }
    }

    /**
     * The pages settled on position: the next ones in the scroll's direction may load ahead.
     */
    public synchronized void resumePreload(int position, boolean isReverseScroll) {
        paused = false;
        for (PreloadTask task : tasks.values()) {
            int distance = isReverseScroll ? position - task.position : task.position - position;
            task.allowed = distance >= 1 && distance <= PRELOAD_AHEAD;
        }
    }

    public synchronized boolean isPreloadAllowed(String url) {
        PreloadTask task = tasks.get(url);
        return !paused && task != null && task.allowed;
    }

    /**
     * The address the player plays the video from.
     */
    public String getPlayUrl(String rawUrl) {
        return rawUrl;
    }
}
