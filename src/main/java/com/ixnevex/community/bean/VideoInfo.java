package com.ixnevex.community.bean;

import android.graphics.Bitmap;

/**
 * What is read from a local video file: a frame for the cover, its size and its length in ms.
 */
public class VideoInfo {
    private Bitmap bitmap;
    private String width;
    private String height;
    private long videoTime;

    public VideoInfo(Bitmap bitmap, String width, String height, long videoTime) {
        this.bitmap = bitmap;
        this.width = width;
        this.height = height;
        this.videoTime = videoTime;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getWidth() {
        return width;
    }

    public String getHeight() {
        return height;
    }

    public long getVideoTime() {
        return videoTime;
    }
}
