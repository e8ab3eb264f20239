package com.pelbelio.news.mobile.live_xm.player;

import java.util.HashMap;
import java.util.Map;

/**
 * The HTTP headers the players send with a video request.
 */
public class PlayerHeaderUtil {

    public static Map<String, String> getHeader() {
        Map<String, String> header = new HashMap<>();
        header.put("allowCrossProtocolRedirects", "true");
        header.put("User-Agent", "FcPlayer");
        return header;
    }
}
