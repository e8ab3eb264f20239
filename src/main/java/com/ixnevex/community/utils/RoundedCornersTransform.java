/*
 * Paints the source, at its own size, through a BitmapShader into a pooled ARGB_8888 bitmap as a
 * rounded rectangle. It then paints plain rectangles over the side whose corners should stay
 * square. Unlike GlideRoundTransform it does no crop and uses the radius in pixels as given.
 * radius and cornerType together make up its identity for equals, hashCode and the cache key.
 */
package com.ixnevex.community.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * Glide transformation that rounds the chosen corners by a radius in pixels.
 */
public class RoundedCornersTransform extends BitmapTransformation {
    private static final String ID = "com.ixnevex.community.utils.RoundedCornersTransform";

    public enum CornerType {
        ALL, TOP, BOTTOM, LEFT, RIGHT
    }

    private final int radius;
    private final CornerType cornerType;

    public RoundedCornersTransform(Context context, int radius, CornerType cornerType) {
        this.radius = radius;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap source, int outWidth, int outHeight) {
        int width = source.getWidth();
        int height = source.getHeight();
        // The output keeps the source size; outWidth and outHeight are not used here.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        float r = radius;
        canvas.drawRoundRect(new RectF(0, 0, width, height), r, r, paint);
        // Square off the corners that stay sharp.
        switch (cornerType) {
            // TOP squares the bottom corners with a strip r high along the bottom edge. For
            // example, height 100 and r 10 fill y from 90 to 100.
            case TOP:
                canvas.drawRect(new RectF(0, height - r, width, height), paint);
                break;
            case BOTTOM:
                canvas.drawRect(new RectF(0, 0, width, r), paint);
                break;
            // LEFT squares the right corners with a strip r wide at the right edge, leaving the
            // left corners round.
            case LEFT:
                canvas.drawRect(new RectF(width - r, 0, width, height), paint);
                break;
            case RIGHT:
                canvas.drawRect(new RectF(0, 0, r, height), paint);
                break;
            // ALL keeps all four rounded corners.
            default:
                break;
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornersTransform && ((RoundedCornersTransform) o).radius == radius
                && ((RoundedCornersTransform) o).cornerType == cornerType;
    }

    @Override
    public int hashCode() {
        // The ordinal separates corner types that share the same radius.
        return ID.hashCode() + radius * 10 + cornerType.ordinal();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The corner type's name is part of the key, so each type is cached separately.
        messageDigest.update((ID + radius + cornerType).getBytes(CHARSET));
    }
}
