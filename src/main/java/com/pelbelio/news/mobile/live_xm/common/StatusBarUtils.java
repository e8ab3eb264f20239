/*
 * Makes the status bar transparent and lays the activity's content out beneath it, and asks for
 * dark status-bar icons unless lightIcons is true.
 */
package com.pelbelio.news.mobile.live_xm.common;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Lets a screen draw under a transparent status bar; lightIcons false asks for dark icons.
 */
public class StatusBarUtils {

    public static void translucentStatusBar(Activity activity, boolean lightIcons) {
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        // Without clearing the translucent flag, the system would draw its own tint over the
        // transparent colour set below.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // setStatusBarColor only takes effect while the window draws its system bar backgrounds.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // LAYOUT_FULLSCREEN lets content extend under the status bar, and LAYOUT_STABLE keeps the
        // insets steady when the bars change.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (!lightIcons) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        // Replaces every flag the decor view had before, so any other system UI flags set earlier
        // are dropped.
        window.getDecorView().setSystemUiVisibility(flags);
    }
}
