package com.ixnevex.tvlive2.data;

import com.google.gson.annotations.SerializedName;

/**
 * The site's app configuration, as far as the TV module reads it.
 */
public class AppConfig {
    @SerializedName("config")
    public Config config;

    public static class Config {
        @SerializedName("area")
        public String area;
    }
}
