// Stand-in of AgentWeb (com.just.agentweb): where the web cache lives.
package com.just.agentweb;

import android.content.Context;

import java.io.File;

public class AgentWebConfig {
    private static final String AGENTWEB_CACHE_PATCH = File.separator + "agentweb-cache";

    public static String getCachePath(Context context) {
        return context.getCacheDir().getAbsolutePath() + AGENTWEB_CACHE_PATCH;
    }

    public static String getExternalCachePath(Context context) {
        File external = context.getExternalCacheDir();
        return external == null ? getCachePath(context) : external.getAbsolutePath() + AGENTWEB_CACHE_PATCH;
    }
}
