package com.ixnevex.community.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.ixnevex.community.pojo.VideoPojo;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;

/**
 * Player of the video post detail: tells when playback starts, knows whether its full-screen copy
 * is shown, and shows a back button only in full screen.
 */
public class VideoPlayer extends StandardGSYVideoPlayer {

    public interface OnPlayListener {
        void onPlay();
    }

    private OnPlayListener onPlayListener;

    public VideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public VideoPlayer(Context context) {
        super(context);
    }

    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPlayListener(OnPlayListener onPlayListener) {
        this.onPlayListener = onPlayListener;
    }

    /**
     * The video's title, and for a portrait video full screen keeps the portrait orientation.
     */
    public void setParams(VideoPojo pojo) {
        if (pojo == null) {
            return;
        }
        mTitle = pojo.title == null ? "" : pojo.title;
        if (mTitleTextView != null) {
            mTitleTextView.setText(mTitle);
        }
        setAutoFullWithSize(parse(pojo.video_height) > parse(pojo.video_width));
    }

    private static int parse(String value) {
        try {
            return TextUtils.isEmpty(value) ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The back button shows on the full-screen copy and leaves full screen; the small player has
     * none.
     */
    public void showBackIcon() {
        if (mBackButton != null) {
            mBackButton.setVisibility(GONE);
        }
        GSYBaseVideoPlayer full = getFullWindowPlayer();
        if (full != null && full.getBackButton() != null) {
            full.getBackButton().setVisibility(View.VISIBLE);
            full.getBackButton().setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);
                onBackFullscreen();
            });
        }
    }

    /**
     * True while the full-screen copy is shown.
     */
    public boolean getScreenState() {
        return getFullWindowPlayer() != null;
    }

    @Override
    protected void setStateAndUi(int state) {
        super.setStateAndUi(state);
        if (state == CURRENT_STATE_PLAYING && onPlayListener != null) {
            onPlayListener.onPlay();
        }
    }
}
