/*
 * Shrinks ViewPager pages vertically as they move away from the centre, down to a floor of 0.944
 * of their height.
 */
package com.zenbefen.android.factory.adapter;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class Style3ZoomOutPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.944F;

    @Override
    public void transformPage(View view, float position) {
        // At position 0.03, 1 - 0.03 = 0.97 is used; at 0.5 the value 0.5 falls below the floor,
        // so 0.944 is used. Every branch below therefore applies the same clamped value.
        float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));

        if (position <= -1) {
            view.setScaleY(MIN_SCALE);
        } else if (position < 0) {
            view.setScaleY(scaleFactor);
        } else if (position >= 0 && position < 1) {
            view.setScaleY(scaleFactor);
        } else if (position >= 1) {
            view.setScaleY(scaleFactor);
        }
    }
}
