package com.zenbefen.android.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenbefen.android.factory.base.BaseApplication;

public class SPUtils {
    private static SPUtils instance;
    private final SharedPreferences sp;

    private SPUtils(Context context) {
        sp = context.getSharedPreferences("factory_sp", Context.MODE_PRIVATE);
    }

    public static synchronized SPUtils getInstance() {
        if (instance == null) {
            instance = new SPUtils(BaseApplication.getInstance());
        }
        return instance;
    }

    public long getLong(String key) {
        return sp.getLong(key, 0L);
    }

    public void put(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }
}
