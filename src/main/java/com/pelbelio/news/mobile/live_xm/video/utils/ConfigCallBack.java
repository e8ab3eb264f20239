package com.pelbelio.news.mobile.live_xm.video.utils;

import com.pelnelix.ventures.devkit.pojo.AppConfig;

/**
 * The site's app config has loaded, or could not be loaded.
 */
public interface ConfigCallBack {
    void onSuccess(AppConfig.Config config);

    void onFailder();
}
