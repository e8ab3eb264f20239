package com.pelnelix.ventures.qrcode.utils;

import android.content.Context;

public class CommonUtils {

    private CommonUtils() {
    }

    /**
     * The status bar's height in pixels (25dp when the system does not say).
     */
    public static float getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
            return context.getResources().getDimensionPixelSize(id);
        }
        return 25 * context.getResources().getDisplayMetrics().density;
    }
}
