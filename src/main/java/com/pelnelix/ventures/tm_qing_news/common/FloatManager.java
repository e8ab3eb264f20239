package com.pelnelix.ventures.tm_qing_news.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelnelix.ventures.tm_qing_news.pojo.FloatShow;

/**
 * Remembers when and how often the home screen's floating icon was shown.
 */
public class FloatManager {
    private static final String SP_NAME = "tm_qing_news_float";
    private static final FloatManager INSTANCE = new FloatManager();

    public static FloatManager getInstance() {
        return INSTANCE;
    }

    /**
     * The saved record, or null when the icon was never shown.
     */
    public FloatShow getFloatConfig(Context context) {
        String json = sp(context).getString("float", null);
        return JsonUtils.fromJson(json, FloatShow.class);
    }

    public void saveFloatConfig(Context context, FloatShow floatShow) {
        sp(context).edit().putString("float", JsonUtils.toJson(floatShow)).apply();
    }

    private SharedPreferences sp(Context context) {
        return context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }
}
