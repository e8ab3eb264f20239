package com.ixnevex.community.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.pelnelix.ventures.devkit.pojo.AppConfig;

import me.bravanex.android.devkit.utils.SPEditor;

/**
 * The app config (config_json of the site's app config), kept as JSON in shared preferences.
 */
public class AppConfiger {
    private static final String SP_NAME = "fc_app_config";
    private static final String KEY_CONFIG = "app_config";
    private static final AppConfiger instance = new AppConfiger();

    private AppConfig.Config config;

    public static AppConfiger getInstance() {
        return instance;
    }

    public void saveConfig(Context context, AppConfig.Config config) {
        this.config = config;
        new SPEditor(context, SP_NAME).beginTransaction().put(KEY_CONFIG, new Gson().toJson(config)).apply();
    }

    /**
     * The last saved config, or null when none was saved.
     */
    public AppConfig.Config getConfig(Context context) {
        if (config == null) {
            String json = new SPEditor(context, SP_NAME).getString(KEY_CONFIG);
            if (!TextUtils.isEmpty(json)) {
                config = new Gson().fromJson(json, AppConfig.Config.class);
            }
        }
        return config;
    }
}
