package me.bravanex.android.devkit.utils;

import android.content.Context;

public class SizeUtils {

    /**
     * dp in pixels of this screen, rounded.
     */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
