/*
 * Rotates each page about the centre of its bottom edge, in proportion to how far it sits from the
 * current page.
 */
package com.ixnevex.banner.transformer;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * Pages swing down around their bottom centre as they leave.
 */
public class RotateDownTransformer implements ViewPager.PageTransformer {

    private static final float ROT_MOD = -15f;

    @Override
    public void transformPage(@NonNull View page, float position) {
        float width = page.getWidth();
        float height = page.getHeight();
        page.setPivotX(width * 0.5f);
        page.setPivotY(height);
        // Position -0.5 gives 15 × -0.5 = -7.5 degrees and position 1 gives 15; pages more than
        // one page away stand upright.
        page.setRotation(position < -1 || position > 1 ? 0 : -ROT_MOD * position);
    }
}
