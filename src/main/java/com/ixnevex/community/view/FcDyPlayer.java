/*
 * Video player view built on StandardGSYVideoPlayer that swaps in its own layout, a cover
 * ImageView and a loading spinner. Each UI-state override calls the library first. It then shows
 * the spinner for preparing and buffering states and hides it for the rest, and it keeps the
 * bottom progress bar visible except on error. startVideo() marks a first play so the controls
 * hide once playback starts, and the cover stays up until a surface callback hides it. A static
 * flag means the mobile-network dialog appears at most once per process.
 */
package com.ixnevex.community.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.ixnevex.community.R;
import com.ixnevex.community.utils.HostDrawable;

public class FcDyPlayer extends StandardGSYVideoPlayer {
    ImageView mThumbImageView;
    /**
     * Static, so after the first showWifiDialog call every player instance skips the dialog.
     */
    private static boolean sShowWifi = true;

    private PlayerLoadingView loadingView;

    public FcDyPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
        // Runs after the library constructor has inflated getLayoutId(), so findViewById can find
        // the loading view.
        initViews(context);
    }

    public FcDyPlayer(Context context) {
        super(context);
        initViews(context);
    }

    public FcDyPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * Set by startVideo() and cleared by the first playing state, so only a play started through
     * startVideo hides the controls.
     */
    private boolean isFirstPlaying = false;

    @Override
    public int getLayoutId() {
        return R.layout.fc_community_layout_fc_dy_view;
    }

    /**
     * Registers the url with caching off and no title, then loads the cover into the thumbnail
     * with Glide.
     */
    public void setUrl(String videoUrl, String videoCoverUrl) {
        setUp(videoUrl, false, null);
        Glide.with(mThumbImageView).load(videoCoverUrl).into(mThumbImageView);
    }

    public boolean isEmptyUrl() {
        return TextUtils.isEmpty(mUrl);
    }

    public void startVideo() {
        isFirstPlaying = true;
        clickStartIcon();
    }


    @Override
    protected void init(Context context) {
        super.init(context);
        SeekBar seekBar = findViewById(R.id.bottom_progressbar);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    seekBar.setProgress(progress);
                    // Treats the bar as a 0 to 100 percentage of the duration. For example,
                    // progress 40 on a 120000 ms video seeks to 48000 ms.
                    int position = (int) (seekBar.getProgress() * getDuration() / 100);
                    seekTo(position);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Shows the pause icon while playing and the play icon for error and for every other state.
     */
    @Override
    protected void updateStartImage() {
        if (mStartButton != null) {
            ImageView imageView = (ImageView) mStartButton;
            if (mCurrentState == GSYVideoView.CURRENT_STATE_PLAYING) {
                imageView.setImageResource(HostDrawable.getPauseIcon());
            } else if (mCurrentState == GSYVideoView.CURRENT_STATE_ERROR) {
                imageView.setImageResource(HostDrawable.getPlayIcon());
            } else {
                imageView.setImageResource(HostDrawable.getPlayIcon());
            }
        }
    }

    /**
     * Creates the cover ImageView and gives it to the library as the thumbnail. loadingView is
     * null if the layout lacks that id, which is why showLoading and hideLoading check it.
     */
    private void initViews(Context context) {
        mThumbImageView = new ImageView(context);
        mThumbImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        setThumbImageView(mThumbImageView);
        loadingView = findViewById(R.id.loading_constom);
    }

    private void showLoading() {
        // Stops the spinner before starting it, so repeated preparing or buffering callbacks
        // restart it from a stopped state.
        hideLoading();
        if (loadingView != null) {
            loadingView.setVisibility(VISIBLE);
            loadingView.start();
        }
    }

    private void hideLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(INVISIBLE);
            loadingView.stop();
        }
    }

    @Override
    protected void changeUiToClear() {
        super.changeUiToClear();
        hideLoading();
    }

    @Override
    protected void changeUiToPrepareingClear() {
        super.changeUiToPrepareingClear();
        showLoading();
    }

    @Override
    protected void changeUiToPlayingBufferingClear() {
        super.changeUiToPlayingBufferingClear();
        showLoading();
    }

    @Override
    protected void changeUiToCompleteClear() {
        super.changeUiToCompleteClear();
        hideLoading();
    }

    /**
     * 正常
     */
    @Override
    protected void changeUiToNormal() {
        super.changeUiToNormal();
        setViewShowState(mStartButton, INVISIBLE);
        hideLoading();
        setViewShowState(mBottomProgressBar, VISIBLE);
    }

    /**
     * 准备播放中，
     */
    @Override
    protected void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        showLoading();
        setViewShowState(mBottomProgressBar, VISIBLE);
    }

    /**
     * 播放中
     */
    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        // Hides the start button and all controls only for the play begun by startVideo(); later
        // playing states keep the library's default control display.
        if (isFirstPlaying) {
            setViewShowState(mStartButton, INVISIBLE);
            hideAllWidget();
        }
        isFirstPlaying = false;
        hideLoading();
        setViewShowState(mBottomProgressBar, VISIBLE);
    }

    /**
     * 暂停播放
     */
    @Override
    protected void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        hideLoading();
        setViewShowState(mBottomProgressBar, VISIBLE);
    }

    /**
     * 缓冲中
     */
    @Override
    protected void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
        showLoading();
        setViewShowState(mBottomProgressBar, VISIBLE);
    }

    /**
     * 自动播放结束
     */
    @Override
    protected void changeUiToCompleteShow() {
        super.changeUiToCompleteShow();
        hideLoading();
        setViewShowState(mBottomProgressBar, VISIBLE);
    }

    /**
     * 错误状态
     */
    @Override
    protected void changeUiToError() {
        super.changeUiToError();
        hideLoading();
        setViewShowState(mBottomProgressBar, INVISIBLE);
    }


    @Override
    protected void setProgressAndTime(long progress, long secProgress, long currentTime, long totalTime, boolean forceChange) {
        super.setProgressAndTime(progress, secProgress, currentTime, totalTime, forceChange);
        if (mBottomProgressBar != null) {
            // A zero progress is skipped so the bottom bar keeps its last value; the buffered
            // (secondary) progress is applied regardless.
            if (progress != 0) mBottomProgressBar.setProgress((int) progress);
            setSecondaryProgress(secProgress);
        }
    }

    @Override
    protected void showWifiDialog() {
        // The first call shows the library's dialog; every later call starts playback directly.
        if (sShowWifi) {
            super.showWifiDialog();
        } else {
            startPlayLogic();
        }
        sShowWifi = false;
    }

    /**
     * Hides the cover once a frame has been drawn to the surface.
     */
    @Override
    public void onSurfaceUpdated(Surface surface) {
        super.onSurfaceUpdated(surface);
        if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == VISIBLE) {
            mThumbImageViewLayout.setVisibility(INVISIBLE);
        }
    }

    @Override
    protected void setViewShowState(View view, int visibility) {
        // Requests to hide the cover are ignored here, so only the surface callbacks can hide it.
        if (view == mThumbImageViewLayout && visibility != VISIBLE) {
            return;
        }
        super.setViewShowState(view, visibility);
    }

    @Override
    public void onSurfaceAvailable(Surface surface) {
        super.onSurfaceAvailable(surface);
        // For non-texture renderers the cover is hidden as soon as the surface exists; with
        // TEXTURE it waits for onSurfaceUpdated.
        if (GSYVideoType.getRenderType() != GSYVideoType.TEXTURE) {
            if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == VISIBLE) {
                mThumbImageViewLayout.setVisibility(INVISIBLE);
            }
        }
    }
}
