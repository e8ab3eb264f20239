package com.pelbelio.news.mobile.live_xm.common;

import com.ixnevex.fc.android.sdk.core.config.Config;
import com.pelbelio.news.mobile.live_xm.pojo.ServiceConfigResp;

/**
 * The video module's switches in the site's config: "video_float_play" and "video_full_screen"
 * ("1" turns the floating and the full-screen list player on).
 */
public class Constance {

    public static ServiceConfigResp getServerConfig() {
        ServiceConfigResp resp = new ServiceConfigResp();
        resp.video_float_play = Config.getInstance().getString("video_float_play");
        resp.video_full_screen = Config.getInstance().getString("video_full_screen");
        return resp;
    }
}
