/*
 * Defines the cache layer used with an ijk IMediaPlayer: preloading a response into a file, wiring
 * proxy caching and cache listening for a URL with its headers, reporting progress through
 * ICacheAvailableListener, clearing the cached file and releasing the proxy.
 */
package com.ixnevex.fc.musicplayer.cache;

import android.content.Context;

import java.io.File;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public interface ICacheManager {
    /**
     * response预加载
     */
    boolean cachePreview(Context context, File file, String url);

    /**
     * 增加缓存监听以及添加proxy缓存处理逻辑
     */
    void doCacheLogic(Context context, IMediaPlayer mediaPlayer, String originUrl, Map<String, String> headers, File file);

    boolean hadCached();

    void setCacheAvailableListener(ICacheAvailableListener cacheAvailableListener);

    /**
     * 缓存完成清理缓存
     */
    void clearCache(Context context, File file, String url);

    /**
     * 释放代理和监听
     */
    void release();

    /**
     * 缓存可用监听
     */
    interface ICacheAvailableListener {
        /**
         * 缓存进度
         */
        void onCacheAvailable(File cacheFile, String url, int percentsAvailable);
    }
}
