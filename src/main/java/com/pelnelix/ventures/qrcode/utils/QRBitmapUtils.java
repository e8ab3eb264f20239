package com.pelnelix.ventures.qrcode.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class QRBitmapUtils {

    /** Longest side a picture is decoded at; enough for a code, small enough for memory. */
    private static final int MAX_SIDE = 1024;

    private QRBitmapUtils() {
    }

    /**
     * The picture at {@code path}, scaled down by a power of two to at most 1024 pixels a side;
     * null when it cannot be read.
     */
    public static Bitmap getQABitmap(String path) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / sample > MAX_SIDE || options.outHeight / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
