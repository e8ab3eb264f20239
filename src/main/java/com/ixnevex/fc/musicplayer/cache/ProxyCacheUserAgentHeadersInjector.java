/*
 * Gives every proxy cache request one static header map, whatever the URL, after logging the map's
 * size.
 */
package com.ixnevex.fc.musicplayer.cache;

import android.util.Log;

import com.ixnevex.fc.musicplayer.cache.headers.HeaderInjector;

import java.util.HashMap;
import java.util.Map;

/**
 * Supplies the shared header map to proxy cache requests.
 */
public class ProxyCacheUserAgentHeadersInjector implements HeaderInjector {
    /**
     * Being public and static, any code can change it, and addHeaders returns this same object, so
     * changes reach later requests.
     */
    public static final Map<String, String> mMapHeadData = new HashMap<>();

    @Override
    public Map<String, String> addHeaders(String url) {
        Map<String, String> head = mMapHeadData;
        Log.d("info", "****** proxy addHeaders ****** " + head.size());
        return mMapHeadData;
    }
}
