package com.ixnevex.matrixnum.bean;

import android.graphics.Bitmap;

/**
 * A frame taken from a video, used as its cover.
 */
public class VideoInfo {
    private final Bitmap bitmap;

    public VideoInfo(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
