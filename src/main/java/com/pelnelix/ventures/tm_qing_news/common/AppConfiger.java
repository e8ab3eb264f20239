package com.pelnelix.ventures.tm_qing_news.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.pelnelix.ventures.devkit.pojo.AppConfig;

/**
 * Keeps the site config (AppConfig.Config) that the home screens load, in memory and in
 * SharedPreferences, for the list renderers that read it synchronously.
 */
public class AppConfiger {
    private static final String SP_NAME = "tm_qing_news_app_config";
    private static final String KEY = "config";
    private static final AppConfiger INSTANCE = new AppConfiger();
    private AppConfig.Config config;

    public static AppConfiger getInstance() {
        return INSTANCE;
    }

    /**
     * The saved config, or null when none was saved yet.
     */
    public synchronized AppConfig.Config getConfig(Context context) {
        if (config == null && context != null) {
            String json = sp(context).getString(KEY, null);
            if (!TextUtils.isEmpty(json)) {
                try {
                    config = new Gson().fromJson(json, AppConfig.Config.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return config;
    }

    public synchronized void saveConfig(Context context, AppConfig.Config config) {
        if (config == null) {
            return;
        }
        this.config = config;
        if (context != null) {
            sp(context).edit().putString(KEY, new Gson().toJson(config)).apply();
        }
    }

    private SharedPreferences sp(Context context) {
        return context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }
}
