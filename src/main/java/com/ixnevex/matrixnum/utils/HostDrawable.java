package com.ixnevex.matrixnum.utils;

import com.ixnevex.matrixnum.R;

/**
 * Play and pause icons of the media-account video players.
 */
public class HostDrawable {

    public static int getPlayIcon() {
        return R.drawable.matrix_video_play;
    }

    public static int getPauseIcon() {
        return R.drawable.matrix_video_pause;
    }
}
