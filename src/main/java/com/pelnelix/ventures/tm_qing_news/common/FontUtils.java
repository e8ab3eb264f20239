package com.pelnelix.ventures.tm_qing_news.common;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;

/**
 * Colour and typeface helpers of the tab strips.
 */
public class FontUtils {

    /**
     * The colour with its alpha set to alpha (0-255).
     */
    public static int intToArgb(int color, int alpha) {
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * The title font of the tab strips (assets/TitleFont.ttc), or the bold default.
     */
    public static Typeface getIndicatorTypeFace(Context context) {
        try {
            return Typeface.createFromAsset(context.getAssets(), "TitleFont.ttc");
        } catch (Exception e) {
            return Typeface.DEFAULT_BOLD;
        }
    }
}
