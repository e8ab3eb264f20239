package org.quavetor.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoADManager;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;

import org.quavetor.app.R;

/**
 * Ad player built on GSYVideoADManager instead of the shared player manager. After the first
 * prepare it shows a countdown and hides the time, the progress and the seek controls.
 */
public class DiscloseADPlayer extends StandardGSYVideoPlayer {
    protected TextView mADTime;

    protected boolean isFirstPrepared;//开始已经准备就绪播放第一个

    private Context context;

    private PlayerLoadingView loadingView;

    public DiscloseADPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public DiscloseADPlayer(Context context) {
        super(context);
    }

    public DiscloseADPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        this.context = context;

        mADTime = (TextView)findViewById(R.id.ad_time);

        loadingView = (PlayerLoadingView)findViewById(R.id.loading_constom);
    }

    private void showLoading() {
        // Hiding first stops any running animation, so every show restarts it from a stopped
        // state.
        hideLoading();
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
            loadingView.start();
        }
    }

    private void hideLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.INVISIBLE);
            loadingView.stop();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.disclose_video_layout_ad;
    }

    @Override
    public GSYVideoViewBridge getGSYVideoManager() {
        // The application context is passed in, so the singleton manager does not hold an
        // Activity.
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
    /**
     * 准备播放回调
     */
    @Override
    public void onPrepared() {
        super.onPrepared();
        // This flag is never reset in this class. Once set, changeAdUIState keeps the countdown
        // visible and seeking disabled, and hideAllWidget becomes a no-op.
        isFirstPrepared = true;
        changeAdUIState();
    }

    /**
     * 双击屏幕时不做处理
     */
    @Override
    protected void touchDoubleUp(MotionEvent e) {

    }

    @Override
    public void onClick(View v) {
        AutoTrackerAgent.onViewClick(v);
        int i = v.getId();
        // The start button only retries after an error. Taps in any other state are ignored, so
        // the ad cannot be paused from it.
        if (i == R.id.start) {
            if (mCurrentState == GSYVideoView.CURRENT_STATE_ERROR) {
                clickStartIcon();
            }
        } else {
            super.onClick(v);
        }
    }

    @Override
    protected void updateStartImage() {
        if (mStartButton != null) {
            if (mStartButton instanceof ImageView) {
                ImageView imageView = (ImageView) mStartButton;
                if (mCurrentState == GSYVideoView.CURRENT_STATE_PLAYING) {
                    imageView.setImageResource(R.drawable.empty_drawable);
                } else if (mCurrentState == GSYVideoView.CURRENT_STATE_ERROR) {
                    imageView.setImageResource(R.drawable.video_click_error_selector);
                } else {
                    imageView.setImageResource(R.drawable.empty_drawable);

                }
            }
        }
    }

    /**
     * 触摸的时候显示对应布局
     */
    @Override
    protected void touchSurfaceMove(float deltaX, float deltaY, float y) {
        // Once a horizontal drag has set mChangePosition, the base move handling, which would
        // update the seek position, is skipped.
        if (!mChangePosition) {
            super.touchSurfaceMove(deltaX, deltaY, y);
        }
    }

    /**
     * 触摸屏幕后偏移的处理
     *
     * @param deltaX  位移
     * @param deltaY  位移
     */
    @Override
    protected void touchSurfaceMoveFullLogic(float deltaX, float deltaY) {
        int curWidth = CommonUtil.getScreenWidth(getContext());
        if (deltaX > mThreshold || deltaY > mThreshold) {
            // A horizontal drag past the threshold, starting farther than mSeekEndOffset from the
            // right edge, is captured as a position change. Other drags fall through to the base
            // logic.
            if (deltaX >= mThreshold && Math.abs((curWidth - mDownX)) > mSeekEndOffset) {
                mChangePosition = true;
                mDownPosition = getCurrentPositionWhenPlaying();
            } else {
                super.touchSurfaceMoveFullLogic(deltaX, deltaY);
            }
        }
    }

    /**
     * 触摸屏幕结束
     */
    @Override
    protected void touchSurfaceUp() {
        if (mChangePosition) {
            // Returning before super drops the pending seek, so dragging cannot skip the ad.
            return;
        }
        super.touchSurfaceUp();
    }
    /**
     * 隐藏全部
     */
    @Override
    protected void hideAllWidget() {
        if (isFirstPrepared) {
            return;
        }
        super.hideAllWidget();
    }

    /**
     * 显示控件逻辑（改变控件UI显示）
     *
     * @param currentTime  当前时间
     * @param totalTime    总长
     */
    @Override
    protected void setProgressAndTime(long progress, long secProgress, long currentTime, long totalTime, boolean seekBar) {
        super.setProgressAndTime(progress, secProgress, currentTime, totalTime, seekBar);
        if (mADTime != null) {
            // At currentTime 0 the countdown keeps its previous text.
            if (currentTime > 0)
            mADTime.setText(stringForTime(context, totalTime - currentTime));
        }
    }

    @Override
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        super.cloneParams(from, to);
        // Both casts require the clone to be a DiscloseADPlayer. The flag is copied so the
        // fullscreen copy shows the same ad UI.
        DiscloseADPlayer sf = (DiscloseADPlayer) from;
        DiscloseADPlayer sd = (DiscloseADPlayer) to;
        sd.isFirstPrepared = sf.isFirstPrepared;
        sd.changeAdUIState();
    }

    /**
     * 释放并隐藏广告倒计时
     */
    public void release() {
        super.release();
        if (mADTime != null) {
            mADTime.setVisibility(View.GONE);
        }
    }

    /**
     * UI更换
     */
    protected void changeAdUIState() {
        if (mADTime != null) {
            mADTime.setVisibility(isFirstPrepared ? View.VISIBLE : View.GONE);
        }

        if (mBottomContainer != null) {
            mBottomContainer.setBackgroundColor(isFirstPrepared ? Color.TRANSPARENT : (getContext().getResources().getColor(com.shuyu.gsyvideoplayer.R.color.bottom_container_bg)));
        }

        if (mCurrentTimeTextView != null) {
            mCurrentTimeTextView.setVisibility(isFirstPrepared ? View.INVISIBLE : View.VISIBLE);
        }

        if (mTotalTimeTextView != null) {
            mTotalTimeTextView.setVisibility(isFirstPrepared ? View.INVISIBLE : View.VISIBLE);
        }

        if (mProgressBar != null) {
            mProgressBar.setVisibility(isFirstPrepared ? View.INVISIBLE : View.VISIBLE);
            mProgressBar.setEnabled(!isFirstPrepared);
        }
    }

    /**
     * 去除全屏window状态，只是去除，不刷新ui
     */
    public void removeFullWindowViewOnly() {
        // Removes the fullscreen container from the Activity content view without the base class's
        // exit handling or UI refresh.
        ViewGroup vp = (CommonUtil.scanForActivity(getContext())).findViewById(Window.ID_ANDROID_CONTENT);
        final View oldF = vp.findViewById(getFullId());
        if (oldF != null && oldF.getParent() != null) {
            vp.removeView((ViewGroup) oldF.getParent());
        }
        this.mIfCurrentIsFullscreen = false;
    }

    public boolean getScreenState() {
        return mIfCurrentIsFullscreen;
    }

    public static String stringForTime(Context context, long timeMs) {
        // Zero, negative, or a day or more renders "00:00". Otherwise only the seconds within the
        // minute are shown, unpadded: 75000 ms gives 75 s, which shows "15".
        if (timeMs <= 0 || timeMs >= 24 * 60 * 60 * 1000) {
            return String.format(context.getResources().getString(R.string.disclose_pro_adv_down_time), "00:00");
        }
        long totalSeconds = timeMs / 1000;
        int seconds = (int) (totalSeconds % 60);
        return String.format(context.getResources().getString(R.string.disclose_pro_adv_down_time), (String.valueOf(seconds)));
    }

    @Override
    public void onAutoCompletion() {
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
        mSaveChangeViewTIme = 0;
        mCurrentPosition = 0;
        if (mTextureViewContainer.getChildCount() > 0) {
            mTextureViewContainer.removeAllViews();
        }
        if (!mIfCurrentIsFullscreen) {
            // In fullscreen the last listener is kept. The completion callback fires only if this
            // player is still the manager's current listener.
            getGSYVideoManager().setLastListener(null);
        }
        mAudioManager.abandonAudioFocus(onAudioFocusChangeListener);
        releaseNetWorkState();
        if (mVideoAllCallBack != null && isCurrentMediaListener()) {
            Debuger.printfLog("onAutoComplete");
            mVideoAllCallBack.onAutoComplete(mOriginUrl, mTitle, this);
        }
    }

    @Override
    public void onCompletion() {
        // Ends in the normal state, not auto-complete. Both listeners are cleared outside
        // fullscreen, the video size is zeroed, and no callback fires.
        setStateAndUi(CURRENT_STATE_NORMAL);
        mSaveChangeViewTIme = 0;
        mCurrentPosition = 0;
        if (mTextureViewContainer.getChildCount() > 0) {
            mTextureViewContainer.removeAllViews();
        }
        if (!mIfCurrentIsFullscreen) {
            getGSYVideoManager().setListener(null);
            getGSYVideoManager().setLastListener(null);
        }
        getGSYVideoManager().setCurrentVideoHeight(0);
        getGSYVideoManager().setCurrentVideoWidth(0);
        mAudioManager.abandonAudioFocus(onAudioFocusChangeListener);
        releaseNetWorkState();
    }

    protected void changeUiToClear() {
        super.changeUiToClear();
        hideLoading();
    }

    protected void changeUiToNormal() {
        super.changeUiToNormal();
        hideLoading();
    }
    /**
     * Only the preparing and buffering states show the spinner. Every other state hides it.
     */
    protected void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        showLoading();
    }

    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        hideLoading();
    }

    protected void changeUiToCompleteShow() {
        super.changeUiToCompleteShow();
        hideLoading();
    }

    protected void changeUiToPrepareingClear() {
        super.changeUiToPrepareingClear();
        showLoading();
    }

    protected void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        hideLoading();
    }

    protected void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
        showLoading();
    }

    protected void changeUiToPlayingBufferingClear() {
        super.changeUiToPlayingBufferingClear();
        showLoading();
    }

    protected void changeUiToError() {
        super.changeUiToError();
        hideLoading();
    }

    protected void changeUiToCompleteClear() {
        super.changeUiToCompleteClear();
        hideLoading();
    }
}
