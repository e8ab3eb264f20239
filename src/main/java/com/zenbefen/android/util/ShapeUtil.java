/*
 * Builds a GradientDrawable in code, so a view can get a rounded, outlined background without a
 * drawable resource.
 */
package com.zenbefen.android.util;

import android.graphics.drawable.GradientDrawable;

public class ShapeUtil {

    /** A rounded rectangle with a fill and an outline. */
    public static GradientDrawable getDrawable(int radius, int fillColor, int strokeWidth, int strokeColor) {
        GradientDrawable drawable = new GradientDrawable();
        // Radius and stroke width are in px.
        drawable.setCornerRadius(radius);
        drawable.setColor(fillColor);
        drawable.setStroke(strokeWidth, strokeColor);
        return drawable;
    }
}
