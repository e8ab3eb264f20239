/*
 * A GSY standard player with its own layout. Each constructor makes an ImageView and sets it as
 * the thumbnail, and setUrl sets up the video and loads the cover into that view with Glide.
 */
package com.pelbelio.news.mobile.live_xm.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pelbelio.news.mobile.live_xm.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * A short-video page's player: the video with its cover until it plays.
 */
public class FcDyPlayer extends StandardGSYVideoPlayer {
    private ImageView mCover;

    public FcDyPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
        initCover(context);
    }

    public FcDyPlayer(Context context) {
        super(context);
        initCover(context);
    }

    public FcDyPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initCover(context);
    }

    /**
     * Each constructor calls this after super, so mCover exists before setUrl uses it. FIT_CENTER
     * shows the whole cover inside the view without cropping.
     */
    private void initCover(Context context) {
        mCover = new ImageView(context);
        mCover.setScaleType(ImageView.ScaleType.FIT_CENTER);
        setThumbImageView(mCover);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_fc_dy_view;
    }

    /**
     * Only sets the video up; playback starts through the player's own start calls.
     */
    public void setUrl(String videoUrl, String coverUrl) {
        // false turns off caching while playing, and null leaves the title empty.
        setUp(videoUrl, false, null);
        Glide.with(mCover).load(coverUrl).into(mCover);
    }
}
