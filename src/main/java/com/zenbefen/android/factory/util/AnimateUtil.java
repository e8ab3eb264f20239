/*
 * Fades a view in or out over 300 ms with an alpha animation and sets its visibility to match.
 */
package com.zenbefen.android.factory.util;

import android.view.View;
import android.view.animation.AlphaAnimation;

public class AnimateUtil {

    public static void animateExpand(View view) {
        // The view is made visible first so the fade-in has something to draw.
        view.setVisibility(View.VISIBLE);
        AlphaAnimation in = new AlphaAnimation(0f, 1f);
        in.setDuration(300);
        view.startAnimation(in);
    }

    public static void animateCollapse(View view) {
        AlphaAnimation out = new AlphaAnimation(1f, 0f);
        out.setDuration(300);
        view.startAnimation(out);
        view.setVisibility(View.GONE);
    }
}
