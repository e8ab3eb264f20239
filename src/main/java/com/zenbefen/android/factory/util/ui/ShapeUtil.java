/*
 * Builds a plain background in code: one fill colour, with the same corner radius, in pixels, on
 * every corner.
 */
package com.zenbefen.android.factory.util.ui;

import android.graphics.drawable.GradientDrawable;

public class ShapeUtil {

    /** A rounded rectangle of one colour. */
    public static GradientDrawable getDrawable(int radius, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setColor(color);
        return drawable;
    }
}
