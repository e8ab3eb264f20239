/*
 * Reads the app's label and icon from the package manager, and the autoplay flag from the SDK's
 * Config singleton.
 */
package com.pelbelio.news.mobile.live_xm.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.ixnevex.fc.android.sdk.core.config.Config;

/**
 * The app's own name and icon (shown as a video's source when the site config has no logo) and
 * the member's autoplay setting for list videos.
 */
public class AppInfoUtils {

    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        CharSequence label = context.getPackageManager().getApplicationLabel(info);
        // A missing label yields an empty string instead of null.
        return label == null ? "" : label.toString();
    }

    public static Bitmap getAppBitmap(Context context) {
        PackageManager pm = context.getPackageManager();
        Drawable icon = pm.getApplicationIcon(context.getApplicationInfo());
        if (icon instanceof BitmapDrawable) {
            // Returns the drawable's own bitmap rather than a copy.
            return ((BitmapDrawable) icon).getBitmap();
        }
        // Drawables without a fixed size report -1 here, and createBitmap rejects sizes below 1,
        // so each side is at least 1 px.
        int w = Math.max(1, icon.getIntrinsicWidth());
        int h = Math.max(1, icon.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        icon.setBounds(0, 0, w, h);
        icon.draw(canvas);
        return bitmap;
    }

    public static boolean getVideoAutoPlay(Context context) {
        // The context is not used; the value comes only from Config.
        return Config.getInstance().getListVideoAutoPlay();
    }
}
