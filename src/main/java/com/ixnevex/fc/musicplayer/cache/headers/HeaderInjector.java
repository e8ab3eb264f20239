package com.ixnevex.fc.musicplayer.cache.headers;

import java.util.Map;

/**
 * Gives the headers to send with a request of the proxy cache.
 */
public interface HeaderInjector {

    Map<String, String> addHeaders(String url);
}
