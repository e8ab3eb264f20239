/*
 * Builds a GradientDrawable rectangle with one fill colour and one corner radius. Each setter
 * returns this so the calls can chain.
 */
package me.bravanex.android.devkit;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * A plain filled shape: new QuickDrawable().corner(px).color(argb).build().
 */
public class QuickDrawable {

    /**
     * Both fields start at 0: square corners and a fully transparent colour, until they are set.
     */
    private float corner;
    private int color;

    public QuickDrawable corner(float px) {
        this.corner = px;
        return this;
    }

    public QuickDrawable color(int color) {
        this.color = color;
        return this;
    }

    public Drawable build() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(corner);
        drawable.setColor(color);
        return drawable;
    }
}
