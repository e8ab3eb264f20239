package com.ixnevex.fc.android.sdk.core;

import android.content.Context;
import android.util.Log;

/**
 * Process-wide singleton that holds the context passed to initialize. Kotlin callers reach it as
 * FcSdk.instance, Java callers as FcSdk.getInstance().
 */
public final class FcSdk {

    public static boolean isDebug = false;

    public static final FcSdk instance = new FcSdk();

    private volatile Context appContext;

    private FcSdk() {
    }

    public static FcSdk getInstance() {
        return instance;
    }

    public void initialize(Context context) {
        // Keeping the application context rather than the caller's avoids holding an Activity
        // after it is destroyed.
        appContext = context.getApplicationContext();
    }

    public Context getContext() {
        // Stays null until initialize runs; callers must handle null.
        if (appContext == null) {
            Log.e("FcSdk", "context is null");
        }
        return appContext;
    }
}
