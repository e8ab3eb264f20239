package com.pelnelix.ventures.tm_discover.config;

import com.ixnevex.fc.android.sdk.core.config.Config;

/**
 * Settings of the discover module: the content server's address (read when the class loads, so
 * Config must hold it by then) and the theme colour.
 */
public class ServerConfig {

    public static final String VERSION_URL = Config.getInstance().getBaseUrl();

    /**
     * Zero stands for "not loaded", so a configured colour of 0 is fetched again on every call.
     */
    private static int themeColor;

    public static int getThemeColor() {
        if (themeColor == 0) {
            themeColor = Config.getInstance().getThemeColor();
        }
        return themeColor;
    }
}
