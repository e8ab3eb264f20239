/*
 * Sends a statistics report to a URL: each value is turned into a string, and the result is posted
 * through DataRequestUtil with the given headers and callbacks.
 */
package com.zenbefen.android.statistics.util;

import android.content.Context;

import com.zenbefen.android.factory.util.DataRequestUtil;
import com.zenbefen.android.util.HGLNet;

import java.util.HashMap;
import java.util.Map;

public class RequestUtil {

    /** Posts the report's values as a form. */
    public static void postRequestWithParams(Context context, String url, Map<String, String> headers,
                                             HGLNet.SuccessResponseListener ok, HGLNet.ErrorResponseListener err,
                                             Map<String, Object> data) {
        Map<String, String> form = new HashMap<>();
        for (Map.Entry<String, Object> e : data.entrySet()) {
            // Null values are sent as empty strings; other values go through String.valueOf, so 12
            // becomes "12".
            form.put(e.getKey(), e.getValue() == null ? "" : String.valueOf(e.getValue()));
        }
        DataRequestUtil.getInstance(context).post(url, 0, headers, ok, err, form);
    }
}
