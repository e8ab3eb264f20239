/*
 * A Glide transformation that rounds a bitmap's corners with a fixed pixel radius. equals,
 * hashCode and the disk cache key are all built from the class and the radius, so Glide treats two
 * instances with the same radius as the same transformation and caches results separately for
 * different radii.
 */
package com.ixnevex.tvlive2.view;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation: the picture with its corners rounded by radius px.
 */
public class RoundTransformation extends BitmapTransformation {
    private final int radius;

    public RoundTransformation(int radius) {
        // A zero or negative radius is clamped to 1; for example, -3 becomes 1.
        this.radius = Math.max(1, radius);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are not used; the corners are rounded at the bitmap's own size.
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key must change whenever equals would, or cached pictures with another radius could
        // be reused.
        messageDigest.update((getClass().getName() + radius).getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        // Exact class comparison means a subclass instance never equals this one.
        return o != null && o.getClass() == getClass() && ((RoundTransformation) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return (getClass().getName() + radius).hashCode();
    }
}
