package com.ixnevex.tvlive2.ui;

import java.util.HashMap;
import java.util.Map;

/**
 * The HTTP headers the TV players send with a stream request.
 */
public class PlayerHeaderUtil {

    public static Map<String, String> getHeader() {
        Map<String, String> header = new HashMap<>();
        header.put("allowCrossProtocolRedirects", "true");
        header.put("User-Agent", "SuperTvPlayer");
        return header;
    }
}
