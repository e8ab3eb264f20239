/*
 * Center-crops a bitmap to the output size, then rounds all four corners with one radius fixed at
 * construction. Equality, hash and disk key all include that radius, so each radius is cached
 * separately.
 */
package com.pelbelio.news.mobile.live_xm.util;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Crops an image to fill its view and rounds its corners by dp.
 */
public class GlideRoundTransform extends BitmapTransformation {
    private static final String ID = "com.pelbelio.news.mobile.live_xm.util.GlideRoundTransform";
    private final int radius;

    public GlideRoundTransform(Context context, int dp) {
        // Stored as the value returned by CommonUtils.dip2px, so equality and cache keys compare
        // that converted number; two dp values that convert to the same number share cache
        // entries.
        radius = CommonUtils.dip2px(context, dp);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, cropped, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // e.g. radius 12 gives the ID followed by "12".
        messageDigest.update((ID + radius).getBytes(CHARSET));
    }
}
