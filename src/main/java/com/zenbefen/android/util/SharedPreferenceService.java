/*
 * Keeps one instance over the factory_settings preferences, built from the application context so
 * that no activity is held.
 */
package com.zenbefen.android.util;

import android.content.Context;
import android.content.SharedPreferences;

/** The factory's saved settings. */
public class SharedPreferenceService {
    private static SharedPreferenceService instance;
    private final Context context;
    private final SharedPreferences sp;

    private SharedPreferenceService(Context context) {
        this.context = context.getApplicationContext();
        sp = this.context.getSharedPreferences("factory_settings", Context.MODE_PRIVATE);
    }

    public static synchronized SharedPreferenceService getInstance(Context context) {
        // A new instance is made only when the application context differs from the stored one, so
        // callers passing any context of the same app share one instance.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new SharedPreferenceService(context);
        }
        return instance;
    }

    public String get(String key, String def) {
        return sp.getString(key, def);
    }

    public void put(String key, String value) {
        // apply saves asynchronously.
        sp.edit().putString(key, value).apply();
    }
}
