package com.ixnevex.community.utils;

import com.ixnevex.community.R;

/**
 * Play and pause icons of the community video players.
 */
public class HostDrawable {

    public static int getPlayIcon() {
        return R.drawable.fc_community_video_play;
    }

    public static int getPauseIcon() {
        return R.drawable.fc_community_video_pause;
    }
}
