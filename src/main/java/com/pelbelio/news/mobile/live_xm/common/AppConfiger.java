package com.pelbelio.news.mobile.live_xm.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.pelnelix.ventures.devkit.pojo.AppConfig;

/**
 * The site's app config as the video module last loaded it (VideoUtils.initConfig), kept in
 * memory and in the preferences "live_xm_config" so that later screens have it at once.
 */
public class AppConfiger {
    private static final String PREFS = "live_xm_config";
    private static final String KEY = "config";
    private static final AppConfiger INSTANCE = new AppConfiger();
    private AppConfig.Config config;

    public static AppConfiger getInstance() {
        return INSTANCE;
    }

    /**
     * The config, or null when it was never loaded.
     */
    public AppConfig.Config getConfig(Context context) {
        if (config == null && context != null) {
            String json = prefs(context).getString(KEY, null);
            if (!TextUtils.isEmpty(json)) {
                config = new Gson().fromJson(json, AppConfig.Config.class);
            }
        }
        return config;
    }

    public void setConfig(Context context, AppConfig.Config config) {
        this.config = config;
        if (context != null) {
            prefs(context).edit().putString(KEY, config == null ? null : new Gson().toJson(config)).apply();
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
