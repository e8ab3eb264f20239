/*
 * Sets an image view's picture from a resource, doing nothing when the view is null.
 */
package com.zenbefen.android.factory.util.ui;

import android.widget.ImageView;

public class ThemeUtil {

    public static void setImageResource(ImageView view, int res) {
        if (view != null) {
            view.setImageResource(res);
        }
    }
}
