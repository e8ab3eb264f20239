package com.pelbelio.news.mobile.live_xm.util;

import android.text.TextUtils;

import com.google.gson.Gson;

/**
 * Parses a JSON argument; null when it is empty or not valid.
 */
public class JsonUtils {

    public static <T> T fromJson(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new Gson().fromJson(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
