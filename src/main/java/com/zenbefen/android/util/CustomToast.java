package com.zenbefen.android.util;

import android.content.Context;
import android.widget.Toast;

public class CustomToast {

    public static void showToast(Context context, String text) {
        showToast(context, text, 0);
    }

    /** @param type kept for the callers' style codes; every style shows a short toast */
    public static void showToast(Context context, String text, int type) {
        if (context == null || text == null || text.isEmpty()) {
            return;
        }
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int res, int type) {
        showToast(context, context.getString(res), type);
    }
}
