package com.zenbefen.android.factory.util;

import android.graphics.Color;

public class ColorUtil {

    /** The colour of "#rrggbb" text, black when it does not parse. */
    public static int getColor(String color) {
        try {
            return Color.parseColor(color);
        } catch (Exception e) {
            return Color.BLACK;
        }
    }
}
