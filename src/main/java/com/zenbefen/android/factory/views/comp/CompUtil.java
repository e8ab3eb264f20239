package com.zenbefen.android.factory.views.comp;

import android.app.Activity;

import com.zenbefen.android.factory.views.comp.web.CompWebBase;

public class CompUtil {

    /** The web view of the components. */
    public static CompWebBase getX5WebView(Activity activity) {
        return new CompWebBase(activity);
    }
}
