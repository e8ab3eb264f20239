/*
 * Center-crops a bitmap, then rounds only the corners selected by a CornerType, using the radius
 * as given, in pixels. The radius and the corner type both take part in equality, hash and the
 * disk-cache key, so each combination is cached on its own.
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
 * Crops an image to fill its view and rounds the chosen corners by radius pixels.
 */
public class RoundedCornersTransform2 extends BitmapTransformation {
    private static final String ID = "com.pelbelio.news.mobile.live_xm.util.RoundedCornersTransform2";

    public enum CornerType {
        ALL, TOP, BOTTOM, LEFT, RIGHT
    }

    private final float radius;
    private final CornerType cornerType;

    public RoundedCornersTransform2(Context context, int radius, CornerType cornerType) {
        this.radius = radius;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        // Each side flag turns on the two corners on that side, and ALL turns on every flag. Glide
        // takes the radii as top-left, top-right, bottom-right, bottom-left, so TOP with radius 8
        // gives 8, 8, 0, 0 and LEFT gives 8, 0, 0, 8.
        boolean top = cornerType == CornerType.ALL || cornerType == CornerType.TOP;
        boolean bottom = cornerType == CornerType.ALL || cornerType == CornerType.BOTTOM;
        boolean left = cornerType == CornerType.ALL || cornerType == CornerType.LEFT;
        boolean right = cornerType == CornerType.ALL || cornerType == CornerType.RIGHT;
        return TransformationUtils.roundedCorners(pool, cropped,
                (top || left) ? radius : 0, (top || right) ? radius : 0,
                (bottom || right) ? radius : 0, (bottom || left) ? radius : 0);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornersTransform2 && ((RoundedCornersTransform2) o).radius == radius
                && ((RoundedCornersTransform2) o).cornerType == cornerType;
    }

    @Override
    public int hashCode() {
        // Equal objects have equal radius and type, so they get equal hashes; e.g. radius 8 with
        // TOP adds 80 + 1 to the ID's hash.
        return ID.hashCode() + (int) radius * 10 + cornerType.ordinal();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + radius + cornerType).getBytes(CHARSET));
    }
}
