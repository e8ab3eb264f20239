/*
 * A StandardGSYVideoPlayer whose three constructors pass straight to the library's own; fullFlag
 * is handed on unchanged.
 */
package com.ixnevex.matrixnum.view;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Video player of the media-account detail pages.
 */
public class VideoPlayer extends StandardGSYVideoPlayer {

    public VideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public VideoPlayer(Context context) {
        super(context);
    }

    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
