/*
 * Customizes the GSY standard video player with its own layout, a loading animation and two image
 * ad overlays. Each changeUiTo override calls the superclass first, then shows the loading view
 * for the preparing and buffering states and hides it for every other state. The pause state also
 * redisplays the pause ad from the path last passed to showPauseAd, so an ad set once comes back
 * on every pause. The watermark ad appears only through showWaterAd and hides only through its
 * close text.
 */
package org.quavetor.app.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;

import org.quavetor.app.R;

public class DisclosePlayer extends StandardGSYVideoPlayer {

    private PlayerLoadingView loadingView;

    private View mPauseLayout, mWaterLayout;

    /**
     * Last arguments passed to the ad methods; only pauseAdPath and pauseExternal are read again,
     * by changeUiToPauseShow.
     */
    private String waterAdPath;
    private String waterExternal;
    private String pauseAdPath;
    private String pauseExternal;

    public DisclosePlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public DisclosePlayer(Context context) {
        super(context);
    }

    public DisclosePlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);

        // These lookups run after super.init and both ad layouts are dereferenced below without
        // checks, so the layout from getLayoutId must contain them.
        loadingView = (PlayerLoadingView)findViewById(R.id.loading_constom);
        mPauseLayout = findViewById(R.id.pause_video_ad_layout);
        mWaterLayout = findViewById(R.id.water_ad_layout);

        ((TextView)mPauseLayout.findViewById(R.id.text_close_ad)).setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            mPauseLayout.setVisibility(GONE);
        });

        // Tapping anywhere on the pause ad dismisses it, the same as its close text.
        mPauseLayout.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            mPauseLayout.setVisibility(GONE);
        });

        ((TextView)mWaterLayout.findViewById(R.id.text_remark_close_ad)).setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            mWaterLayout.setVisibility(GONE);
        });

        // Taps on the watermark ad are only tracked; they do not hide it.
        mWaterLayout.setOnClickListener(v -> AutoTrackerAgent.onViewClick(v));
    }

    private void showLoading() {
        // Stopping first resets the animation, so each show restarts it even when the preparing
        // and buffering states follow one another.
        hideLoading();
        // findViewById returns null when the layout lacks this id, hence the guard here and in
        // hideLoading.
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
        return R.layout.disclose_layout_full_player;
    }

    public void showPauseAd(String imagePath, String external) {
        pauseAdPath = imagePath;
        pauseExternal = external;
        // A null or empty path stores the values but leaves the layout as it is, so an ad already
        // on screen is not hidden.
        if (!TextUtils.isEmpty(imagePath)) {
            mPauseLayout.setVisibility(View.VISIBLE);
            ImageView imageAd = (ImageView)mPauseLayout.findViewById(R.id.image_ad);
            Glide.with(mPauseLayout).load(imagePath).into(imageAd);
        }
    }

    public void hidePauseAD() {
        if (mPauseLayout != null)
            mPauseLayout.setVisibility(GONE);
    }

    public void showWaterAd(String imagePath, String external) {
        waterAdPath = imagePath;
        waterExternal = external;
        // As with the pause ad, an empty path leaves the current watermark visibility unchanged.
        if (!TextUtils.isEmpty(imagePath)) {
            mWaterLayout.setVisibility(View.VISIBLE);
            ImageView imageAd = (ImageView)mWaterLayout.findViewById(R.id.image_remark_ad);
            Glide.with(mWaterLayout).load(imagePath).into(imageAd);
        }
    }

    @Override
    protected void changeUiToClear() {
        super.changeUiToClear();
        hideLoading();
    }

    @Override
    protected void changeUiToNormal() {
        super.changeUiToNormal();
        hideLoading();
    }

    @Override
    protected void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        showLoading();
    }

    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        hideLoading();
    }

    @Override
    protected void changeUiToCompleteShow() {
        super.changeUiToCompleteShow();
        hideLoading();
    }

    @Override
    protected void changeUiToPrepareingClear() {
        super.changeUiToPrepareingClear();
        showLoading();
    }

    @Override
    protected void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        hideLoading();
        // Before any showPauseAd call the stored path is null, so nothing is shown on pause.
        showPauseAd(pauseAdPath, pauseExternal);
    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
        // Both buffering variants keep the spinner up; it goes away on the next playing, pause,
        // complete, clear, normal or error state.
        showLoading();
    }

    @Override
    protected void changeUiToPlayingBufferingClear() {
        super.changeUiToPlayingBufferingClear();
        showLoading();
    }

    @Override
    protected void changeUiToError() {
        super.changeUiToError();
        hideLoading();
    }

    @Override
    protected void changeUiToCompleteClear() {
        super.changeUiToCompleteClear();
        hideLoading();
    }
}
