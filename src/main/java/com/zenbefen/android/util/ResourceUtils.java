/*
 * Looks up string resources from a given context, or from BaseApplication.getInstance() when no
 * context is passed.
 */
package com.zenbefen.android.util;

import android.content.Context;

import com.zenbefen.android.factory.base.BaseApplication;

public class ResourceUtils {

    public static String getString(Context context, int res) {
        return context.getString(res);
    }

    public static String getString(int res) {
        return getString(BaseApplication.getInstance(), res);
    }
}
