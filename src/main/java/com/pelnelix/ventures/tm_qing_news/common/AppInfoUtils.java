/*
 * Reads the app's own label and icon from the package manager; getAppName yields an empty string
 * when there is no label, and getBitmap yields null on any failure.
 */
package com.pelnelix.ventures.tm_qing_news.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * The app's own name and icon, shown as the source of items that have no source logo.
 */
public class AppInfoUtils {

    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        CharSequence label = context.getPackageManager().getApplicationLabel(info);
        return label == null ? "" : label.toString();
    }

    public static Bitmap getBitmap(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            Drawable d = pm.getApplicationIcon(context.getApplicationInfo());
            if (d instanceof BitmapDrawable) {
                // An icon that already is a bitmap is returned as it is; any other drawable, such
                // as an adaptive icon, is drawn onto a new ARGB_8888 bitmap.
                return ((BitmapDrawable) d).getBitmap();
            }
            // Drawables without a size report -1, and createBitmap rejects zero or less, so each
            // side is at least 1.
            int w = Math.max(1, d.getIntrinsicWidth());
            int h = Math.max(1, d.getIntrinsicHeight());
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            d.setBounds(0, 0, w, h);
            d.draw(canvas);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
