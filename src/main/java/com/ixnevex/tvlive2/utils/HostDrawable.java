package com.ixnevex.tvlive2.utils;

import com.xw.tvlive2.R;

/**
 * The play and pause marks of the TV players.
 */
public class HostDrawable {

    public static int getPlayIcon() {
        return R.mipmap.tvlive2_player_play;
    }

    public static int getPauseIcon() {
        return R.mipmap.tvlive2_player_pause;
    }
}
