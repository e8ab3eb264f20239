/*
 * A GSY-based video player with its own layout that adds a mute button, a share button, a time
 * row, a custom loading view and host-supplied play and pause icons. init finds these views and
 * wires their clicks, and each constructor then calls initView, which gets the AudioManager and
 * applies the stored sound state. The changeUiTo* overrides show the loading view while preparing
 * or buffering and hide it otherwise, and the playing, pause and complete states write the shared
 * ServerConfig.tvPlayerIsPlaying flag. Fullscreen uses a second instance that receives this one's
 * sound state. The URL helpers choose a stream address and add an access key when the item asks
 * for one.
 */
package com.ixnevex.tvlive2.view.video;

import android.content.Context;
import android.media.AudioManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.ixnevex.android.easysocial.pojo.WebPageObject;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.ixnevex.tvlive2.ServerConfig;
import com.ixnevex.tvlive2.data.TvShowData;
import com.ixnevex.tvlive2.utils.HostDrawable;
import com.ixnevex.tvlive2.utils.UITools;
import com.pelnelix.ventures.devkit.utils.LogUtils;
import com.xw.tvlive2.R;

import java.util.ArrayList;
import java.util.List;

import moe.codeest.enviews.ENDownloadView;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class SuperTvPlayer extends StandardGSYVideoPlayer {

    private PlayerLoadingView loadingView;
    private boolean playerVoice = true; // true 开启声音
    private boolean isDetails;// 是否是在详情使用
    private LinearLayout linearTime;
    private boolean isFirst = true;
    private ImageView imageShare, voice;
    private String shareUrl;
    private Context context;
    /**
     * Set through setShareMsg and passed as they are into the WebPageObject built on a share tap.
     */
    private String shareTitle, description, thumb;

    public void setShareMsg(String shareTitle, String description, String shareUrl, String thumb) {
        this.shareTitle = shareTitle;
        this.description = description;
        this.thumb = thumb;
        this.shareUrl = shareUrl;
    }

    /**
     * Assigned in initView before setVoice first uses it.
     */
    private AudioManager audioManager;

    public SuperTvPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
        initView(context);
    }

    public SuperTvPlayer(Context context) {
        super(context);
        initView(context);
    }

    public SuperTvPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.context = context;
        setVoice();
    }

    /**
     * Needs the views found in init. Details mode shows the time row and back button and hides the
     * mute button; otherwise the time row is gone, the mute button shows and the back button is
     * left as it was.
     */
    public void setDetails(boolean details) {
        isDetails = details;
        if (isDetails) {
            linearTime.setVisibility(View.VISIBLE);
            voice.setVisibility(View.GONE);
            mBackButton.setVisibility(VISIBLE);
        } else {
            linearTime.setVisibility(GONE);
            voice.setVisibility(View.VISIBLE);
        }
    }

    //隐藏时间
    public void setHideTime() {
        // INVISIBLE keeps the time row's space in the layout while hiding it; the mute button is
        // removed and the back button shown.
        linearTime.setVisibility(View.INVISIBLE);
        voice.setVisibility(GONE);
        mBackButton.setVisibility(VISIBLE);
    }

    /**
     * Applies playerVoice to the device's music stream, not only to this player: 100 and -100 are
     * AudioManager.ADJUST_UNMUTE and ADJUST_MUTE, and flag 0 shows no system volume UI. An
     * exception from either the audio call or the icon update is printed, and a failed audio call
     * skips the icon change.
     */
    private void setVoice() {
        try {
            if (playerVoice) {
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, 100, 0);
                voice.setImageResource(R.mipmap.tvlive_supper_tv_voice_high);
            } else {
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, -100, 0);
                voice.setImageResource(R.mipmap.tvlive_supper_tv_voice);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.tvlive_super_layout_player;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        voice = findViewById(R.id.voice);
        loadingView = findViewById(R.id.loading_constom);
        /*分享*/
        imageShare = findViewById(R.id.image_share);
        /*时间*/
        linearTime = findViewById(R.id.linear_time);
        voice.setOnClickListener(view -> {
            AutoTrackerAgent.onViewClick(view);
            onVoiceClick(view);
        });

        imageShare.setOnClickListener(view -> {
            AutoTrackerAgent.onViewClick(view);
            onShareClick(view);
        });

        setOptionModel();
    }

    private void onVoiceClick(View view) {
        // Reads the real mute state rather than the field, so each tap flips it: a muted stream
        // gives playerVoice true and setVoice unmutes, an unmuted one gives false and setVoice
        // mutes.
        playerVoice = audioManager.isStreamMute(AudioManager.STREAM_MUSIC);
        setVoice();
    }

    private void onShareClick(View v) {
        WebPageObject webPageObject = WebPageObject.obtain(shareTitle, shareUrl, thumb, description);
        UITools.share(mContext, webPageObject, null);
    }

    @Override
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        // After the superclass handles the normal view, re-applies this instance's playerVoice;
        // cloneMyParam copies the value only one way, so a toggle made in the fullscreen instance
        // does not carry back.
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer);
        setVoice();
    }

    @Override
    protected void updateStartImage() {
        if (mStartButton != null) {
            ImageView imageView = (ImageView) mStartButton;
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                imageView.setImageResource(HostDrawable.getPauseIcon());//播放中显示暂停图标
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                imageView.setImageResource(HostDrawable.getPlayIcon());//出错时显示播放图标
            } else {
                imageView.setImageResource(HostDrawable.getPlayIcon());//其他状态显示播放图标
            }
        }
    }

    /**
     * Does nothing in details mode; otherwise the back button shows only while fullscreen.
     */
    public void showBackIcon() {
        //在详情中使用时不处理
        if (isDetails) {
            return;
        }

        ImageView backButton = getBackButton();
        if (backButton != null) {
            //如果是全屏的时候才能显示返回按钮
            if (mIfCurrentIsFullscreen) {
                backButton.setVisibility(View.VISIBLE);
            } else {
                backButton.setVisibility(View.GONE);
            }
        }
    }

    private void showLoading() {
        // Hides and stops first, so each call stops any running animation before starting it
        // again.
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
    public void clickStartIcon() {
        if (getCurrentState() != CURRENT_STATE_PLAYING) {
            addSlowVideoPleyNums();
        }
        super.clickStartIcon();
    }

    private void addSlowVideoPleyNums() {

    }

    @Override
    protected void changeUiToPreparingShow() {
        showLoading();
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mLoadingProgressBar, VISIBLE);
        setViewShowState(mThumbImageViewLayout, VISIBLE);
        setViewShowState(mBottomProgressBar, VISIBLE);
        setViewShowState(mLockScreen, GONE);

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
        // Static flag shared beyond this player: true here, false on pause and complete; the
        // error, normal and clear states leave it unchanged.
        ServerConfig.tvPlayerIsPlaying = true;
    }

    @Override
    protected void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        hideLoading();
        setViewShowState(mBottomProgressBar, VISIBLE);
        ServerConfig.tvPlayerIsPlaying = false;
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
        ServerConfig.tvPlayerIsPlaying = false;

    }

    @Override
    protected void changeUiToError() {
        super.changeUiToError();
        hideLoading();
        // The only override here that hides the bottom progress bar.
        setViewShowState(mBottomProgressBar, INVISIBLE);
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // Full screen runs in a separate player instance. The list-item rect and size and the
        // sound state are copied to it here.
        GSYBaseVideoPlayer gsyBaseVideoPlayer = super.startWindowFullscreen(context, actionBar, statusBar);
        if (gsyBaseVideoPlayer instanceof SuperTvPlayer) {
            cloneMyParam((SuperTvPlayer) gsyBaseVideoPlayer);
        }
        return gsyBaseVideoPlayer;
    }

    /**
     * Copies the list-item rect and size and playerVoice, then calls setVoice on the copy so its
     * icon and the music stream match this player.
     */
    private void cloneMyParam(SuperTvPlayer signPlayer) {
        signPlayer.mListItemRect = mListItemRect;
        signPlayer.mListItemSize = mListItemSize;
        signPlayer.playerVoice = playerVoice;
        signPlayer.setVoice();
    }

    /**
     * Sets the option list on the GSYVideoManager singleton, replacing it whole, so the list is
     * shared by every player using that manager. Format-category entries go to the ijk/FFmpeg
     * demuxer, among them forcing RTSP over TCP, and the player-category entry sets
     * packet-buffering to 0.
     */
    private void setOptionModel() {
        List<VideoOptionModel> options = new ArrayList<>();
        options.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "rtsp_transport", "tcp"));
        options.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "rtsp_flags", "prefer_tcp"));
        options.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "allowed_media_types", "video"));
        options.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "timeout", 20000));
        options.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "buffer_size", 1316));
        options.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "infbuf", 1));

        options.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzemaxduration", 100));
        options.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "probesize", 10240));
        options.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "flush_packets", 1));

        options.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packet-buffering", 0));

        GSYVideoManager.instance().setOptionModelList(options);
    }


    public String getPlayVideoUrl(TvShowData.ListBean itemInfo) {
        // Uses the m3u8 address when it is non-empty and falls back to the plain url.
        String url = TextUtils.isEmpty(itemInfo.getM3u8()) ? itemInfo.getUrl() : itemInfo.getM3u8();
        return getPlayVideoUrl(url, itemInfo.is_app_auth);
    }

    public String getPlayVideoUrl(String url, int is_app_auth) {
        // Only is_app_auth 1 adds the key; any other value returns url unchanged.
        if (is_app_auth == 1) {
            return getAddAccessKeyUrl(url);
        }
        return url;
    }

    /**
     * url must be non-null. It is logged before the key is added. The key then goes in as an
     * Authorization query parameter unless "Authorization" already appears anywhere in the URL (a
     * case-sensitive check). For example "path/a.m3u8" becomes "path/a.m3u8?Authorization=" plus
     * the key, while "path/a.m3u8?x=1" gets "&Authorization=" instead.
     */
    public String getAddAccessKeyUrl(String url) {
        // 只记录未附加访问密钥的地址
        LogUtils.e("info", "=====播放地址=====" + url);
        if (!url.contains("Authorization")) {
            if (url.contains("?")) {
                url += "&Authorization=" + ServerConfig.getAccessKey(getContext());
            } else {
                url += "?Authorization=" + ServerConfig.getAccessKey(getContext());
            }
        }
        return url;
    }
}
