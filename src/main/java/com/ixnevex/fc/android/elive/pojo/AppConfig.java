package com.ixnevex.fc.android.elive.pojo;

/**
 * The app config answer: the SaaS server's domain and access key.
 */
public class AppConfig {
    public Config config;

    public static class Config {
        public String saasDomain;
        public String accessKey;
    }
}
