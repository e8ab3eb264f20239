/*
 * Wraps one shared Gson for the app's JSON; reads fail soft to null.
 */
package com.pelnelix.ventures.tm_qing_news.common;

import android.text.TextUtils;

import com.google.gson.Gson;

public class JsonUtils {
    /**
     * Gson instances are thread-safe, so all callers share this one.
     */
    private static final Gson GSON = new Gson();

    /**
     * Returns null for empty or malformed JSON.
     */
    public static <T> T fromJson(String json, Class<T> clz) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json, clz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String toJson(Object obj) {
        // A null obj gives the text "null", which fromJson reads back as null.
        return GSON.toJson(obj);
    }
}
