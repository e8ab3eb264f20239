/*
 * Keeps its own instance, apart from BaseApplication's, and makes a new one when there is none or
 * the one held no longer wraps the running Application.
 */
package com.zenbefen.android.factory.application;

import com.zenbefen.android.factory.base.BaseApplication;

public class MainApplication extends BaseApplication {
    private static MainApplication instance;

    public static synchronized MainApplication getInstance() {
        if (instance == null || !instance.isCurrent()) {
            instance = new MainApplication();
        }
        return instance;
    }
}
