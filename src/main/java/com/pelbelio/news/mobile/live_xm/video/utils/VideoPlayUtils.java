/*
 * Sets the visibility of a video row's comment, praise, view-count and source widgets from the
 * site config's switches, with each icon-and-count pair following one flag.
 */
package com.pelbelio.news.mobile.live_xm.video.utils;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnelix.ventures.devkit.pojo.AppConfig;

/**
 * Shows or hides a video row's counters and source as the site config says.
 */
public class VideoPlayUtils {

    /**
     * Every view must be non-null once config is given; a false flag sets GONE, so the hidden view
     * gives up its space in the row.
     */
    public static void setMenuView(AppConfig.Config config, ImageView ivComment, TextView tvCommentCount,
                                   TextView tvPraiseCount, CheckBox cbPraise, TextView tvWatchCount,
                                   ImageView imvScan, ImageView imvSource, TextView tvSourceName) {
        // With no config yet, every view keeps the visibility it already had.
        if (config == null) {
            return;
        }
        int comment = config.isEnableCommentNum ? View.VISIBLE : View.GONE;
        ivComment.setVisibility(comment);
        tvCommentCount.setVisibility(comment);
        int like = config.isEnableLikeNum ? View.VISIBLE : View.GONE;
        tvPraiseCount.setVisibility(like);
        cbPraise.setVisibility(like);
        int scan = config.isEnableScanNum ? View.VISIBLE : View.GONE;
        tvWatchCount.setVisibility(scan);
        imvScan.setVisibility(scan);
        imvSource.setVisibility(config.detailShowLogo ? View.VISIBLE : View.GONE);
        tvSourceName.setVisibility(config.detailShowSourceName ? View.VISIBLE : View.GONE);
    }
}
