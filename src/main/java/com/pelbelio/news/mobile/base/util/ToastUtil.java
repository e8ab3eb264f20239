/*
 * Shows short toasts without needing a Context from the caller. currentApplication finds the
 * running Application by reflection, and showToast uses it as the toast's context, so no toast
 * appears when that lookup fails or the text is empty.
 */
package com.pelbelio.news.mobile.base.util;

import android.annotation.SuppressLint;
import android.app.Application;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Short toasts shown on the application's context, from any screen of the module.
 */
public class ToastUtil {

    public static void showToast(String text) {
        // Null or empty text shows nothing.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Application application = currentApplication();
        if (application != null) {
            Toast.makeText(application, text, Toast.LENGTH_SHORT).show();
        }
    }

    @SuppressLint("PrivateApi")
    private static Application currentApplication() {
        try {
            // Reflection on the hidden ActivityThread.currentApplication; any failure in the
            // lookup gives null, so no toast is shown.
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
