/*
 * Converts dp to px with the system density, rounding to the nearest pixel: 10 dp at density 2.75
 * gives 28.
 */
package com.zenbefen.android.util;

import android.content.res.Resources;

public class SizeUtils {

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
