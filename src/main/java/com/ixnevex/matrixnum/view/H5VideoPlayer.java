/*
 * Replaces the standard GSY player's layout with its own and drives a custom loading view
 * alongside the library's UI states. init() looks up the loading view and a close icon once the
 * base class has inflated the layout from getLayoutId(). Each changeUiTo… override usually calls
 * super first and then shows or hides the loading view. The preparing and buffering states start
 * the loading animation, and the normal, playing, paused, complete, clear and error states stop
 * it. The start button's icon comes from HostDrawable instead of the library's defaults.
 */
package com.ixnevex.matrixnum.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.ixnevex.matrixnum.R;
import com.ixnevex.matrixnum.utils.HostDrawable;

import moe.codeest.enviews.ENDownloadView;

public class H5VideoPlayer extends StandardGSYVideoPlayer {

    private ImageView imvClose;
    /**
     * Looked up in init() and can be null if the layout lacks the id, so showLoading() and
     * hideLoading() both check for null first.
     */
    private PlayerLoadingView loadingView;
    private boolean network_request=false;

    private int videoId=0;

    public H5VideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public H5VideoPlayer(Context context) {
        super(context);
    }

    public H5VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        // super.init() inflates the layout from getLayoutId(), so the findViewById lookups below
        // must come after it.
        super.init(context);

        loadingView=findViewById(R.id.loading_constom);
        // Handed out by getImvClose(); this class attaches no listener to it.
        imvClose=findViewById(R.id.imv_close);

    }

    public ImageView getImvClose() {
        return imvClose;
    }

    @Override
    public int getLayoutId() {
        return R.layout.matrrix_h5_player_layout;
    }

    /**
     * 设置返回键显示
     */
    public void showBackIcon(){
        ImageView backButton = getBackButton();
        // The base class keeps this flag, so the back button is visible only in fullscreen and
        // gone otherwise.
        boolean isFull=mIfCurrentIsFullscreen;
        if(backButton!=null){
            if(isFull){
                backButton.setVisibility(VISIBLE);
            }else{
                backButton.setVisibility(GONE);
            }
        }


    }

    private void showLoading(){
        // Stopping first means every call stops the animation and then starts it again, even when
        // it is already running.
        hideLoading();
        if(loadingView!=null) {
            loadingView.setVisibility(VISIBLE);
            loadingView.start();
        }
    }

    private void hideLoading(){
        if(loadingView!=null) {
            loadingView.setVisibility(INVISIBLE);
            loadingView.stop();
        }
    }

    /**
     * 更新播放按钮状态
     */
    @Override
    protected void updateStartImage() {
        if (mStartButton != null) {
            // The cast assumes the layout's start button is an ImageView and would throw
            // ClassCastException if it were not.
            ImageView imageView = (ImageView) mStartButton;
            // The pause icon shows only while playing; every other state, the error state
            // included, gets the play icon.
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                imageView.setImageResource(HostDrawable.getPauseIcon());
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                imageView.setImageResource(HostDrawable.getPlayIcon());
            } else {
                imageView.setImageResource(HostDrawable.getPlayIcon());
            }
        }
    }

    /**
     * 开始播放
     */
    public void startAuto() {
        // Runs the same base-class logic as tapping the start button.
        super.startButtonLogic();
    }

    @Override
    protected void changeUiToPreparingShow() {
        // super is not called here, so this method sets every container itself: the loading view
        // is shown and the start button is hidden.
        showLoading();
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mLoadingProgressBar, VISIBLE);
        setViewShowState(mThumbImageViewLayout, VISIBLE);
        setViewShowState(mBottomProgressBar, VISIBLE);
        setViewShowState(mLockScreen, GONE);
        // The library's progress view is started only when it is an ENDownloadView that reports
        // state 0; in any other state it is left alone.
        if (mLoadingProgressBar instanceof ENDownloadView) {
            if (((ENDownloadView) mLoadingProgressBar).getCurrentState() == 0) {
                ((ENDownloadView) mLoadingProgressBar).start();
            }
        }

    }

    @Override
    protected void changeUiToNormal() {
        super.changeUiToNormal();
        hideLoading();
        setViewShowState(mBottomProgressBar, VISIBLE);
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

    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        hideLoading();
        setViewShowState(mBottomProgressBar, VISIBLE);
    }

    @Override
    protected void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        hideLoading();
        setViewShowState(mBottomProgressBar, VISIBLE);
    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
        showLoading();
        setViewShowState(mBottomProgressBar, VISIBLE);
    }

    @Override
    protected void changeUiToCompleteShow() {
        super.changeUiToCompleteShow();
        hideLoading();
        setViewShowState(mBottomProgressBar, VISIBLE);
    }

    @Override
    protected void changeUiToError() {
        super.changeUiToError();
        hideLoading();
        // Unlike the other shown states, the bottom progress bar is hidden on error.
        setViewShowState(mBottomProgressBar, INVISIBLE);
    }
}
