// Stand-in of GSYVideoPlayer (com.shuyu.gsyvideoplayer): the player view's controls (start, seek bar, times, touch gestures) and its full-screen copy.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.AudioManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.shuyu.gsyvideoplayer.R;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

import java.lang.reflect.Constructor;

public abstract class GSYBaseVideoPlayer extends GSYVideoView implements View.OnClickListener, View.OnTouchListener, SeekBar.OnSeekBarChangeListener {
    // widgets of the layout (ids R.id.start, thumb, loading, progress, bottom_progressbar, fullscreen, back,
    // lock_screen, title, current, total, layout_top, layout_bottom, surface_container); any may be missing
    protected View mStartButton;
    protected View mThumbImageView;
    protected RelativeLayout mThumbImageViewLayout;
    protected View mLoadingProgressBar;
    protected SeekBar mProgressBar;
    protected ProgressBar mBottomProgressBar;
    protected ImageView mFullscreenButton;
    protected ImageView mBackButton;
    protected ImageView mLockScreen;
    protected TextView mTitleTextView;
    protected TextView mCurrentTimeTextView;
    protected TextView mTotalTimeTextView;
    protected ViewGroup mTopContainer;
    protected ViewGroup mBottomContainer;

    // touch
    protected float mDownX;
    protected float mDownY;
    protected int mThreshold = 80;
    protected int mSeekEndOffset;
    protected int mScreenWidth;
    protected int mScreenHeight;
    protected int mGestureDownVolume;
    protected long mDownPosition;
    protected long mSeekTimePosition;
    protected boolean mChangePosition;
    protected boolean mChangeVolume;
    protected boolean mBrightness;
    protected boolean mFirstTouch;
    protected boolean mTouchingProgressBar;
    protected boolean mIsTouchWiget = true;
    protected boolean mIsTouchWigetFull = true;
    protected boolean mNeedShowWifiTip = true;
    protected boolean mLockCurScreen;
    protected boolean mNeedLockFull;
    protected int mDismissControlTime = 2500;

    // full screen
    protected boolean mShowFullAnimation = true;
    protected boolean mAutoFullWithSize;
    protected boolean mActionBar;
    protected boolean mStatusBar;
    protected int mSystemUiVisibility;
    protected int mRequestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    protected int[] mListItemRect;
    protected int[] mListItemSize;

    private GestureDetector mGestureDetector;
    private final Runnable mProgressTask = new Runnable() {
        @Override
        public void run() {
            if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE) {
                setTextAndProgress(0, false);
                if (mCurrentState == CURRENT_STATE_PLAYING) {
                    postDelayed(this, 1000);
                }
            }
        }
    };
    private final Runnable mDismissControlTask = () -> {
        if (mCurrentState != CURRENT_STATE_NORMAL && mCurrentState != CURRENT_STATE_ERROR
                && mCurrentState != CURRENT_STATE_AUTO_COMPLETE) {
            hideAllWidget();
            setViewShowState(mLockScreen, GONE);
        }
    };

    public GSYBaseVideoPlayer(Context context) {
        super(context);
    }

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        mStartButton = findViewById(R.id.start);
        mTitleTextView = findViewById(R.id.title);
        mBackButton = findViewById(R.id.back);
        mFullscreenButton = findViewById(R.id.fullscreen);
        mProgressBar = findViewById(R.id.progress);
        mCurrentTimeTextView = findViewById(R.id.current);
        mTotalTimeTextView = findViewById(R.id.total);
        mBottomContainer = findViewById(R.id.layout_bottom);
        mTopContainer = findViewById(R.id.layout_top);
        mBottomProgressBar = findViewById(R.id.bottom_progressbar);
        mThumbImageViewLayout = findViewById(R.id.thumb);
        mLockScreen = findViewById(R.id.lock_screen);
        mLoadingProgressBar = findViewById(R.id.loading);

        if (mStartButton != null) {
            mStartButton.setOnClickListener(this);
        }
        if (mProgressBar != null) {
            mProgressBar.setOnSeekBarChangeListener(this);
        }
        if (mBottomContainer != null) {
            mBottomContainer.setOnClickListener(this);
        }
        if (mThumbImageViewLayout != null) {
            mThumbImageViewLayout.setVisibility(GONE);
            mThumbImageViewLayout.setOnClickListener(this);
        }
        if (mLockScreen != null) {
            mLockScreen.setVisibility(GONE);
            mLockScreen.setOnClickListener(v -> {
                if (mCurrentState == CURRENT_STATE_AUTO_COMPLETE || mCurrentState == CURRENT_STATE_ERROR) {
                    return;
                }
                // The library also swaps the lock icon, and hides all widgets when locking. This
                // stub only flips the flag, so the icon never changes.
                mLockCurScreen = !mLockCurScreen;
            });
        }
        mTextureViewContainer.setOnClickListener(this);
        mTextureViewContainer.setOnTouchListener(this);
        mGestureDetector = new GestureDetector(getContext().getApplicationContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                touchDoubleUp(e);
                return super.onDoubleTap(e);
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (!mChangePosition && !mChangeVolume && !mBrightness) {
                    onClickUiToggle(e);
                }
                return super.onSingleTapConfirmed(e);
            }
        });
        mScreenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        mScreenHeight = getContext().getResources().getDisplayMetrics().heightPixels;
        mSeekEndOffset = (int) (50 * getContext().getResources().getDisplayMetrics().density);
    }

    // ---- the widgets each state shows (StandardGSYVideoPlayer sets them)

    protected abstract void changeUiToNormal();

    protected abstract void changeUiToPreparingShow();

    protected abstract void changeUiToPlayingShow();

    protected abstract void changeUiToPauseShow();

    protected abstract void changeUiToError();

    protected abstract void changeUiToCompleteShow();

    protected abstract void changeUiToPlayingBufferingShow();

    protected abstract void hideAllWidget();

    protected abstract void onClickUiToggle(MotionEvent e);

    protected void setViewShowState(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    // ---- clicks

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (mIfCurrentIsFullscreen && mLockCurScreen && mNeedLockFull) {
            return;
        }
        if (i == R.id.start) {
            clickStartIcon();
        } else if (i == R.id.surface_container && mCurrentState == CURRENT_STATE_ERROR) {
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onClickStartError(mOriginUrl, mTitle, this);
            }
            prepareVideo();
        } else if (i == R.id.thumb) {
            if (mCurrentState == CURRENT_STATE_NORMAL) {
                if (mVideoAllCallBack != null) {
                    mVideoAllCallBack.onClickStartThumb(mOriginUrl, mTitle, this);
                }
                prepareVideo();
                startDismissControlViewTimer();
            }
        } else if (i == R.id.surface_container) {
            if (mVideoAllCallBack != null && isCurrentMediaListener()) {
                mVideoAllCallBack.onClickBlank(mOriginUrl, mTitle, this);
            }
            startDismissControlViewTimer();
        }
    }

    /** the start button: start, pause, resume or start again, as the state asks */
    protected void clickStartIcon() {
        if (TextUtils.isEmpty(mUrl)) {
            Toast.makeText(getContext().getApplicationContext(), "no url", Toast.LENGTH_SHORT).show();
            return;
        }
        if (mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR) {
            if (!mUrl.startsWith("file") && !mUrl.startsWith("android.resource") && !CommonUtil.isWifiConnected(getContext())
                    && mNeedShowWifiTip) {
                showWifiDialog();
                return;
            }
            startButtonLogic();
        } else if (mCurrentState == CURRENT_STATE_PLAYING) {
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onClickStop(mOriginUrl, mTitle, this);
            }
            mCurrentPosition = getGSYVideoManager().getCurrentPosition();
            getGSYVideoManager().pause();
            setStateAndUi(CURRENT_STATE_PAUSE);
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onClickResume(mOriginUrl, mTitle, this);
            }
            if (!mHadPlay && mHadPrepared) {
                // prepared but held (setStartAfterPrepared(false)): start it now
                startAfterPrepared();
                return;
            }
            getGSYVideoManager().start();
            setStateAndUi(CURRENT_STATE_PLAYING);
        } else if (mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
            startButtonLogic();
        }
    }

    protected void startButtonLogic() {
        if (mVideoAllCallBack != null && mCurrentState == CURRENT_STATE_NORMAL) {
            mVideoAllCallBack.onClickStartIcon(mOriginUrl, mTitle, this);
        } else if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onClickStartError(mOriginUrl, mTitle, this);
        }
        prepareVideo();
    }

    /** asks before playing over a mobile network */
    protected void showWifiDialog() {
        Activity activity = CommonUtil.scanForActivity(getContext());
        if (activity == null) {
            startPlayLogic();
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage("当前不是WiFi网络，是否继续播放？")
                .setPositiveButton("继续播放", (dialog, which) -> {
                    dialog.dismiss();
                    startPlayLogic();
                })
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                .create().show();
    }

    public abstract void startPlayLogic();

    // ---- touch on the picture: horizontal drag seeks, vertical drag sets volume (right) or brightness (left)

    /** watches the touches on the picture; the click still reaches onClick */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean widgetTouch = mIfCurrentIsFullscreen ? mIsTouchWigetFull : mIsTouchWiget;
        if (mIfCurrentIsFullscreen && mLockCurScreen && mNeedLockFull) {
            onClickUiToggle(event);
            startDismissControlViewTimer();
            return true;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchSurfaceDown(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaX = x - mDownX;
                float deltaY = y - mDownY;
                if (widgetTouch && !mChangePosition && !mChangeVolume && !mBrightness) {
                    touchSurfaceMoveFullLogic(Math.abs(deltaX), Math.abs(deltaY));
                }
                touchSurfaceMove(deltaX, deltaY, y);
                break;
            case MotionEvent.ACTION_UP:
                startDismissControlViewTimer();
                touchSurfaceUp();
                break;
        }
        mGestureDetector.onTouchEvent(event);
        return false;
    }

    protected void touchSurfaceDown(float x, float y) {
        mTouchingProgressBar = true;
        mDownX = x;
        mDownY = y;
        mChangeVolume = false;
        mChangePosition = false;
        mBrightness = false;
        mFirstTouch = true;
    }

    /** decides what a drag past the threshold changes */
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        int curWidth = CommonUtil.getScreenWidth(getContext());
        int curHeight = CommonUtil.getScreenHeight(getContext());
        if (absDeltaX > mThreshold || absDeltaY > mThreshold) {
            removeCallbacks(mProgressTask);
            if (absDeltaX >= mThreshold) {
                if (Math.abs(curWidth - mDownX) > mSeekEndOffset) {
                    mChangePosition = true;
                    mDownPosition = getCurrentPositionWhenPlaying();
                }
            } else {
                boolean noEnd = Math.abs(curHeight - mDownY) > mSeekEndOffset;
                if (mFirstTouch) {
                    mBrightness = mDownX < curWidth * 0.5f && noEnd;
                    mFirstTouch = false;
                }
                if (!mBrightness) {
                    mChangeVolume = noEnd;
                    mGestureDownVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                }
            }
        }
    }

    protected void touchSurfaceMove(float deltaX, float deltaY, float y) {
        // Unlike the library's standard player, which shows a progress, volume or brightness
        // dialog during the drag, this stub shows no dialog. A seek drag only rewrites the
        // current-time text.
        int curWidth = getWidth() > 0 ? getWidth() : CommonUtil.getScreenWidth(getContext());
        int curHeight = getHeight() > 0 ? getHeight() : CommonUtil.getScreenHeight(getContext());
        if (mChangePosition) {
            long total = getDuration();
            mSeekTimePosition = (long) (mDownPosition + deltaX * total / curWidth);
            mSeekTimePosition = Math.max(0, total > 0 ? Math.min(mSeekTimePosition, total) : mSeekTimePosition);
            if (mCurrentTimeTextView != null) {
                mCurrentTimeTextView.setText(CommonUtil.stringForTime(mSeekTimePosition));
            }
        } else if (mChangeVolume) {
            int max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            int deltaV = (int) (max * -deltaY * 3 / curHeight);
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, Math.max(0, Math.min(max, mGestureDownVolume + deltaV)), 0);
        } else if (mBrightness && Math.abs(deltaY) > mThreshold) {
            onBrightnessSlide(-deltaY / curHeight);
            mDownY = y;
        }
    }

    protected void touchSurfaceUp() {
        if (mChangePosition) {
            getGSYVideoManager().seekTo(mSeekTimePosition);
            long duration = getDuration();
            if (mProgressBar != null && duration > 0) {
                mProgressBar.setProgress((int) (mSeekTimePosition * 100 / duration));
            }
            if (mVideoAllCallBack != null && isCurrentMediaListener()) {
                mVideoAllCallBack.onTouchScreenSeekPosition(mOriginUrl, mTitle, this);
            }
        } else if (mBrightness) {
            if (mVideoAllCallBack != null && isCurrentMediaListener()) {
                mVideoAllCallBack.onTouchScreenSeekLight(mOriginUrl, mTitle, this);
            }
        } else if (mChangeVolume) {
            if (mVideoAllCallBack != null && isCurrentMediaListener()) {
                mVideoAllCallBack.onTouchScreenSeekVolume(mOriginUrl, mTitle, this);
            }
        }
        mTouchingProgressBar = false;
        startProgressTimer();
    }

    /** a double tap pauses or resumes */
    protected void touchDoubleUp(MotionEvent e) {
        if (!mHadPlay) {
            return;
        }
        clickStartIcon();
    }

    protected void onBrightnessSlide(float percent) {
        Activity activity = CommonUtil.scanForActivity(getContext());
        if (activity == null) {
            return;
        }
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        float current = lp.screenBrightness < 0 ? 0.5f : lp.screenBrightness;
        lp.screenBrightness = Math.max(0.01f, Math.min(1f, current + percent));
        activity.getWindow().setAttributes(lp);
    }

    // ---- the seek bar

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser && mCurrentTimeTextView != null) {
            long duration = getDuration();
            mCurrentTimeTextView.setText(CommonUtil.stringForTime(progress * duration / 100));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        mTouchingProgressBar = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (mVideoAllCallBack != null && isCurrentMediaListener()) {
            mVideoAllCallBack.onClickSeekbar(mOriginUrl, mTitle, this);
        }
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE) {
            long time = seekBar.getProgress() * getDuration() / 100;
            getGSYVideoManager().seekTo(time);
        }
        mTouchingProgressBar = false;
    }

    // ---- progress and times

    protected void startProgressTimer() {
        removeCallbacks(mProgressTask);
        post(mProgressTask);
    }

    protected void cancelProgressTimer() {
        removeCallbacks(mProgressTask);
    }

    protected void startDismissControlViewTimer() {
        removeCallbacks(mDismissControlTask);
        postDelayed(mDismissControlTask, mDismissControlTime);
    }

    protected void cancelDismissControlViewTimer() {
        removeCallbacks(mDismissControlTask);
    }

    protected void setTextAndProgress(int secProgress, boolean forceChange) {
        long position = getCurrentPositionWhenPlaying();
        long duration = getDuration();
        long progress = duration > 0 ? position * 100 / duration : 0;
        setProgressAndTime(progress, secProgress, position, duration, forceChange);
    }

    protected void setProgressAndTime(long progress, long secProgress, long currentTime, long totalTime, boolean forceChange) {
        if (mProgressBar != null && !mTouchingProgressBar && (progress != 0 || forceChange)) {
            mProgressBar.setProgress((int) progress);
        }
        setSecondaryProgress(secProgress);
        if (mTotalTimeTextView != null) {
            mTotalTimeTextView.setText(CommonUtil.stringForTime(totalTime));
        }
        if (mCurrentTimeTextView != null && currentTime > 0) {
            mCurrentTimeTextView.setText(CommonUtil.stringForTime(currentTime));
        }
        if (mBottomProgressBar != null && (progress != 0 || forceChange)) {
            mBottomProgressBar.setProgress((int) progress);
        }
    }

    protected void setSecondaryProgress(long secProgress) {
        if (secProgress == 0) {
            return;
        }
        if (mProgressBar != null) {
            mProgressBar.setSecondaryProgress((int) secProgress);
        }
        if (mBottomProgressBar != null) {
            mBottomProgressBar.setSecondaryProgress((int) secProgress);
        }
    }

    protected void resetProgressAndTime() {
        if (mProgressBar != null) {
            mProgressBar.setProgress(0);
            mProgressBar.setSecondaryProgress(0);
        }
        if (mBottomProgressBar != null) {
            mBottomProgressBar.setProgress(0);
            mBottomProgressBar.setSecondaryProgress(0);
        }
        if (mCurrentTimeTextView != null) {
            mCurrentTimeTextView.setText(CommonUtil.stringForTime(0));
        }
        if (mTotalTimeTextView != null) {
            mTotalTimeTextView.setText(CommonUtil.stringForTime(0));
        }
    }

    @Override
    public void onBufferingUpdate(int percent) {
        if (mCurrentState != CURRENT_STATE_NORMAL && mCurrentState != CURRENT_STATE_PREPAREING) {
            setTextAndProgress(percent > 94 ? 100 : percent, false);
        }
    }

    @Override
    public void onSeekComplete() {
        setTextAndProgress(0, true);
    }

    // ---- getters and settings

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public View getStartButton() {
        return mStartButton;
    }

    public View getThumbImageView() {
        return mThumbImageView;
    }

    /** the cover shown before and after playing */
    public void setThumbImageView(View view) {
        mThumbImageView = view;
        if (mThumbImageViewLayout != null && view != null) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            mThumbImageViewLayout.removeAllViews();
            mThumbImageViewLayout.addView(view, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    public void setIsTouchWigetFull(boolean isTouchWigetFull) {
        mIsTouchWigetFull = isTouchWigetFull;
    }

    public void setDismissControlTime(int dismissControlTime) {
        mDismissControlTime = dismissControlTime;
    }

    public void setNeedShowWifiTip(boolean needShowWifiTip) {
        mNeedShowWifiTip = needShowWifiTip;
    }

    public void setNeedLockFull(boolean needLockFull) {
        mNeedLockFull = needLockFull;
    }

    /**
     * The library animates the switch into and out of full screen when this flag is set. This stub
     * only stores and copies the flag, and always adds or removes the full-screen copy at once.
     */
    public void setShowFullAnimation(boolean showFullAnimation) {
        mShowFullAnimation = showFullAnimation;
    }

    public boolean isShowFullAnimation() {
        return mShowFullAnimation;
    }

    /** full screen keeps a portrait video upright instead of turning to landscape */
    public void setAutoFullWithSize(boolean autoFullWithSize) {
        mAutoFullWithSize = autoFullWithSize;
    }

    public boolean isAutoFullWithSize() {
        return mAutoFullWithSize;
    }

    // ---- full screen: a copy of this player over the activity's content

    protected ViewGroup getViewGroup() {
        Activity activity = CommonUtil.scanForActivity(getContext());
        return activity == null ? null : activity.findViewById(Window.ID_ANDROID_CONTENT);
    }

    /** the full-screen copy of this player, or this player */
    public GSYBaseVideoPlayer getCurrentPlayer() {
        // The library also returns its small floating-window copy when one is shown. This stub
        // knows only the full-screen copy.
        GSYBaseVideoPlayer full = getFullWindowPlayer();
        return full != null ? full : this;
    }

    public GSYBaseVideoPlayer getFullWindowPlayer() {
        ViewGroup vp = getViewGroup();
        View full = vp == null ? null : vp.findViewById(getFullId());
        return full instanceof GSYBaseVideoPlayer && full != this ? (GSYBaseVideoPlayer) full : null;
    }

    /** copies the video and settings to another player of this class (the full-screen copy, or back) */
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        to.mHadPlay = from.mHadPlay;
        to.mHadPrepared = from.mHadPrepared;
        to.mPlayTag = from.mPlayTag;
        to.mPlayPosition = from.mPlayPosition;
        to.mCache = from.mCache;
        to.mCachePath = from.mCachePath;
        to.mSpeed = from.mSpeed;
        to.mLooping = from.mLooping;
        to.mUrl = from.mUrl;
        to.mOriginUrl = from.mOriginUrl;
        to.mTitle = from.mTitle;
        to.mMapHeadData = from.mMapHeadData;
        to.mVideoAllCallBack = from.mVideoAllCallBack;
        to.mCurrentState = from.mCurrentState;
        to.mSeekOnStart = from.mSeekOnStart;
        to.mStartAfterPrepared = from.mStartAfterPrepared;
        to.mBackUpPlayingBufferState = from.mBackUpPlayingBufferState;
        to.mIsTouchWiget = from.mIsTouchWiget;
        to.mIsTouchWigetFull = from.mIsTouchWigetFull;
        to.mNeedShowWifiTip = from.mNeedShowWifiTip;
        to.mNeedLockFull = from.mNeedLockFull;
        to.mDismissControlTime = from.mDismissControlTime;
        to.mShowFullAnimation = from.mShowFullAnimation;
        to.mAutoFullWithSize = from.mAutoFullWithSize;
        if (to.mTitleTextView != null && from.mTitle != null) {
            to.mTitleTextView.setText(from.mTitle);
        }
    }

    /**
     * Plays on in a new player of this class that fills the activity's content view.
     *
     * @param actionBar hide the action bar
     * @param statusBar hide the status bar
     * @return the full-screen player
     */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = CommonUtil.scanForActivity(context);
        ViewGroup vp = getViewGroup();
        if (activity == null || vp == null) {
            return null;
        }
        mActionBar = actionBar;
        mStatusBar = statusBar;
        mSystemUiVisibility = activity.getWindow().getDecorView().getSystemUiVisibility();
        mRequestedOrientation = activity.getRequestedOrientation();
        CommonUtil.hideSupportActionBar(context, actionBar, statusBar);
        View old = vp.findViewById(getFullId());
        if (old != null && old.getParent() != null) {
            vp.removeView((View) old.getParent());
        }
        if (mTextureViewContainer.getChildCount() > 0) {
            mTextureViewContainer.removeAllViews();
        }
        int[] location = new int[2];
        getLocationOnScreen(location);
        mListItemRect = location;
        mListItemSize = new int[]{getWidth(), getHeight()};
        GSYBaseVideoPlayer player;
        try {
            Constructor<? extends GSYBaseVideoPlayer> constructor = getClass().getConstructor(Context.class, Boolean.class);
            player = constructor.newInstance(mContext, true);
        } catch (Exception e) {
            try {
                player = getClass().getConstructor(Context.class).newInstance(mContext);
                player.mIfCurrentIsFullscreen = true;
            } catch (Exception e2) {
                throw new IllegalStateException(getClass().getName() + " needs a (Context, Boolean) or (Context) constructor", e2);
            }
        }
        player.setId(getFullId());
        cloneParams(this, player);
        FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.setBackgroundColor(Color.BLACK);
        frameLayout.addView(player, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        vp.addView(frameLayout, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        boolean portraitVideo = getGSYVideoManager().getCurrentVideoHeight() > getGSYVideoManager().getCurrentVideoWidth();
        if (!(mAutoFullWithSize && portraitVideo)) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        getGSYVideoManager().setLastListener(this);
        getGSYVideoManager().setListener(player);
        getGSYVideoManager().setLastState(mCurrentState);
        player.setStateAndUi(mCurrentState);
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE) {
            player.addTextureView();
            player.startProgressTimer();
        }
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onEnterFullscreen(mOriginUrl, mTitle, player);
        }
        return player;
    }

    /** the manager's last listener (this small player) is told to leave full screen */
    @Override
    public void onBackFullscreen() {
        clearFullscreenLayout();
    }

    protected void clearFullscreenLayout() {
        ViewGroup vp = getViewGroup();
        View oldF = vp == null ? null : vp.findViewById(getFullId());
        GSYVideoPlayer full = oldF instanceof GSYVideoPlayer ? (GSYVideoPlayer) oldF : null;
        if (full != null) {
            getGSYVideoManager().setLastState(full.mCurrentState);
        }
        resolveNormalVideoShow(oldF, vp, full);
    }

    /** takes the video back from the full-screen player and removes it */
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        if (oldF != null && oldF.getParent() != null && vp != null) {
            vp.removeView((View) oldF.getParent());
        }
        if (gsyVideoPlayer != null) {
            gsyVideoPlayer.cancelProgressTimer();
            gsyVideoPlayer.cancelDismissControlViewTimer();
            cloneParams(gsyVideoPlayer, this);
        }
        mCurrentState = getGSYVideoManager().getLastState();
        Activity activity = CommonUtil.scanForActivity(getContext());
        if (activity != null) {
            activity.setRequestedOrientation(mRequestedOrientation);
            activity.getWindow().getDecorView().setSystemUiVisibility(mSystemUiVisibility);
        }
        CommonUtil.showSupportActionBar(getContext(), mActionBar, mStatusBar);
        GSYVideoViewBridge manager = getGSYVideoManager();
        if (manager.lastListener() == this) {
            manager.setListener(this);
            manager.setLastListener(null);
        }
        mIfCurrentIsFullscreen = false;
        setStateAndUi(mCurrentState);
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE) {
            addTextureView();
        }
        mSaveChangeViewTIme = System.currentTimeMillis();
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onQuitFullscreen(mOriginUrl, mTitle, this);
        }
    }
}
