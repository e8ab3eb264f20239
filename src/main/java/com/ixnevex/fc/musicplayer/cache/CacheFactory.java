package com.ixnevex.fc.musicplayer.cache;

import android.content.Context;

import com.shuyu.gsyvideoplayer.cache.ICacheManager;

import java.io.File;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Gives the cache manager through which FcIjkMediaPlayer sets its data source.
 */
public class CacheFactory {

    public static ICacheManager getCacheManager() {
        return new DirectCacheManager();
    }

    /**
     * Plays straight from the source address; nothing is kept on disk.
     */
    static class DirectCacheManager implements ICacheManager {

        @Override
        public boolean cachePreview(Context context, File file, String url) {
            return false;
        }

        @Override
        public void doCacheLogic(Context context, IMediaPlayer mediaPlayer, String originUrl, Map<String, String> headers, File file) {
            try {
                mediaPlayer.setDataSource(originUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public boolean hadCached() {
            return false;
        }

        @Override
        public void setCacheAvailableListener(ICacheAvailableListener cacheAvailableListener) {
        }

        @Override
        public void clearCache(Context context, File file, String url) {
        }

        @Override
        public void release() {
        }
    }
}
