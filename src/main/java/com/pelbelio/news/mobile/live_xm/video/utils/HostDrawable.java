package com.pelbelio.news.mobile.live_xm.video.utils;

import com.pelbelio.news.mobile.live_xm.R;

/**
 * Icons the video module shares between its screens.
 */
public class HostDrawable {

    /**
     * The play mark over a video's cover.
     */
    public static int getPlayIcon() {
        return R.mipmap.biz_live_xm_item_play;
    }
}
