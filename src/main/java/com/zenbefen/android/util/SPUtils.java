/*
 * One shared instance over the application's factory_sp preferences file. Each call fetches the
 * preferences again, and a key that was never written reads as 0.
 */
package com.zenbefen.android.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenbefen.android.factory.base.BaseApplication;

public class SPUtils {
    private static final SPUtils instance = new SPUtils();

    public static SPUtils getInstance() {
        return instance;
    }

    private SharedPreferences sp() {
        return BaseApplication.getInstance().getSharedPreferences("factory_sp", Context.MODE_PRIVATE);
    }

    public long getLong(String key) {
        return sp().getLong(key, 0L);
    }

    public void put(String key, long value) {
        // apply writes the change to disk in the background.
        sp().edit().putLong(key, value).apply();
    }
}
