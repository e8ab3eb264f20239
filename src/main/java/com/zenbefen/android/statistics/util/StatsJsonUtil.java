/*
 * Null-tolerant JSON reads: a missing object gives null, and a missing or null string gives an
 * empty string.
 */
package com.zenbefen.android.statistics.util;

import org.json.JSONObject;

public class StatsJsonUtil {

    public static JSONObject getObjByKey(JSONObject obj, String key) {
        return obj == null ? null : obj.optJSONObject(key);
    }

    public static String parseJsonBykey(JSONObject obj, String key) {
        // isNull is checked first because optString returns the text "null" for a JSON null.
        return obj == null || obj.isNull(key) ? "" : obj.optString(key);
    }
}
