package com.pelbelio.news.mobile.live_xm.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.pelbelio.news.mobile.live_xm.R;
import com.shuyu.gsyvideoplayer.GSYVideoADManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

/**
 * The player of the video adverts shown before and after a video, on its own manager so that the
 * video's player keeps its place.
 */
public class FcADVideoPlayer extends StandardGSYVideoPlayer {

    public FcADVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public FcADVideoPlayer(Context context) {
        super(context);
    }

    public FcADVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fc_video_layout_ad;
    }

    @Override
    public GSYVideoViewBridge getGSYVideoManager() {
        GSYVideoADManager.instance().initContext(getContext().getApplicationContext());
        return GSYVideoADManager.instance();
    }

    @Override
    protected boolean backFromFull(Context context) {
        return GSYVideoADManager.backFromWindowFull(context);
    }

    @Override
    protected void releaseVideos() {
        GSYVideoADManager.releaseAllVideos();
    }

    @Override
    public int getFullId() {
        return GSYVideoADManager.FULLSCREEN_ID;
    }

    /**
     * Whether the advert is on the full screen.
     */
    public boolean getScreenState() {
        return getFullWindowPlayer() != null;
    }

    /**
     * Takes the full-screen copy away without handing the advert back to this player (the
     * advert has ended).
     */
    public void removeFullWindowViewOnly() {
        ViewGroup vp = getViewGroup();
        View full = vp == null ? null : vp.findViewById(getFullId());
        if (full != null && full.getParent() instanceof View) {
            vp.removeView((View) full.getParent());
        }
    }
}
