/*
 * Passes messages to the platform log at debug, info or error level, and logs a null message as
 * the text "null".
 */
package com.pelnelix.ventures.devkit.utils;

import android.util.Log;

/**
 * Logging of the shared libraries.
 */
public class LogUtils {

    private LogUtils() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
