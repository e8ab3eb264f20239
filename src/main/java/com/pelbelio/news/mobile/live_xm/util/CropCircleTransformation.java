/*
 * Crops a Glide-loaded bitmap to a circle sized to the requested output. It also gives Glide the
 * cache identity it needs: every instance is equal to every other, so all of them share one
 * memory-cache key and one disk-cache key.
 */
package com.pelbelio.news.mobile.live_xm.util;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Crops an image to a circle (avatars and logos).
 */
public class CropCircleTransformation extends BitmapTransformation {
    /**
     * Fixed identity string that feeds both hashCode and the disk-cache key; changing it means
     * images already cached with this crop no longer match.
     */
    private static final String ID = "com.pelbelio.news.mobile.live_xm.util.CropCircleTransformation";

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CropCircleTransformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(CHARSET));
    }
}
