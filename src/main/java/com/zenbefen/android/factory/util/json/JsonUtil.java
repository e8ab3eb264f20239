package com.zenbefen.android.factory.util.json;

import com.google.gson.Gson;

import org.json.JSONObject;

import java.util.Map;

public class JsonUtil {
    private static final Gson gson = new Gson();

    public static String getJsonString(Object object) {
        return gson.toJson(object);
    }

    /** The value under the key of a JSON object, "" when absent or unreadable. */
    public static String parseJsonBykey(JSONObject obj, String key) {
        if (obj == null || obj.isNull(key)) {
            return "";
        }
        return obj.optString(key);
    }

    public static String map2json(Map<String, ?> map) {
        return gson.toJson(map);
    }
}
