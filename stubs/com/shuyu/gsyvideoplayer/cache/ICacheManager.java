// Stand-in of GSYVideoPlayer (com.shuyu.gsyvideoplayer): a cache that an implementation puts between a URL and the ijk player.
package com.shuyu.gsyvideoplayer.cache;

import android.content.Context;

import java.io.File;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public interface ICacheManager {
    /** hands the player its data source, through the cache where there is one */
    void doCacheLogic(Context context, IMediaPlayer mediaPlayer, String url, Map<String, String> header, File cachePath);

    void clearCache(Context context, File cachePath, String url);

    void release();

    boolean hadCached();

    boolean cachePreview(Context context, File cacheDir, String url);

    void setCacheAvailableListener(ICacheAvailableListener cacheAvailableListener);

    interface ICacheAvailableListener {
        void onCacheAvailable(File cacheFile, String url, int percentsAvailable);
    }
}
