/*
 * Returns the installation id stored under device_uuid in the tm_devkit preferences, and makes and
 * saves a random UUID the first time.
 */
package com.pelnelix.ventures.devkit.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * A random id of this installation, made once and kept in the app's preferences.
 */
public class UUIDUtils {

    private static final String PREFS = "tm_devkit";
    private static final String KEY = "device_uuid";

    private UUIDUtils() {
    }

    /**
     * The method is synchronized so that two first calls cannot each create a different id; apply
     * saves in the background, but the in-memory preferences already hold the new id.
     */
    public static synchronized String getDeviceUUID(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String uuid = prefs.getString(KEY, null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            prefs.edit().putString(KEY, uuid).apply();
        }
        return uuid;
    }
}
