/*
 * Plays one news video, chosen by the id passed in the intent, in a fullscreen window with no
 * title bar, with optional ads around it. onCreate reads the id, and loadDetail fetches the detail
 * off the main thread. On success, setIntentData parses the ads into startVideoPath, endVideoPath
 * and the main player's watermark and pause images, then sets the first attachment as the main
 * source. initPlayer then starts playback. The main player's callbacks hand off to the overlay ad
 * player when a start or end ad path exists, and the ad player's completion callback resumes the
 * main player according to mCurrentAdType.
 */
package org.quavetor.app.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.GSYVideoADManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Iterator;

import org.quavetor.app.R;
import org.quavetor.app.context.DiscloseApplication;
import org.quavetor.app.model.AdVideoDetails;
import org.quavetor.app.model.Disclose;
import org.quavetor.app.network.CommApi;
import org.quavetor.app.util.HostDrawable;
import org.quavetor.app.widget.DiscloseADPlayer;
import org.quavetor.app.widget.DisclosePlayer;
import org.quavetor.lib.ui.BaseActivity;
import org.quavetor.lib.utils.ToastUtil;

/**
 * 最纯粹的播放
 */
public class VideoPlayJavaActivity extends BaseActivity {


    private String newsId;
    /**
     * These are the states for mCurrentAdType: no ad, a start ad playing or played, and an end ad
     * playing or played.
     */
    private static final int AD_NONE = -2;
    private static final int AD_START = 1;
    private static final int AD_END = 2;


    /**
     * Reset to AD_NONE whenever ads are parsed again; onPrepared reads it to skip the start ad
     * once the end ad has run.
     */
    private int mCurrentAdType = AD_NONE;

    private ImageView mPlayerCover;
    private DisclosePlayer disclosePlayer;
    private DiscloseADPlayer adPlayer;
    private Disclose mDisclose;

    /**
     * A null or empty path means there is no start or end ad; isNeedAdOnStart and isNeedAdOnEnd
     * test exactly this.
     */
    private String startVideoPath;
    private String endVideoPath;

    /**
     * Kept so onDestroy can dispose the detail request if the activity closes before the request
     * answers.
     */
    private Disposable detailDisposable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        //去除标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //去除状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The title and fullscreen settings above must come before this and setContentView,
        // because requestWindowFeature fails once content has been added.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play_java);
        HostDrawable.initModel(this);

        DiscloseApplication.INSTANCE.init(getApplication());
        disclosePlayer = (DisclosePlayer) findViewById(R.id.disclose_player);
        adPlayer = findViewById(R.id.add_player);

        disclosePlayer.getBackButton().setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            finish();
        });


        // A missing or empty news_Id extra shows a toast and finishes the activity; the return
        // keeps loadDetail from running with no id.
        newsId = getIntent().getStringExtra("news_Id");
        if (TextUtils.isEmpty(newsId)) {
            ToastUtil.INSTANCE.showToast(getResources().getString(R.string.disclose_pro_newsid_empty));
            finish();
            return;
        }

        loadDetail();

    }

    private void loadDetail() {
        // The request runs on the IO scheduler and both callbacks run on the main thread, so they
        // may touch views; each failure path shows a toast and finishes.
        detailDisposable = CommApi.INSTANCE.getDiscloseDetail(newsId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(disclose -> {
            mDisclose = disclose;
            if (disclose == null) {
                ToastUtil.INSTANCE.showToast(getResources().getString(R.string.disclose_pro_cannot_get_video));
                finish();
                return;
            }

            // Ads are parsed before initPlayer starts playback, so startVideoPath is already set
            // when the main player's onPrepared checks it.
            setIntentData();

            initPlayer();
        }, e -> {
            e.printStackTrace();
            ToastUtil.INSTANCE.showToast(getResources().getString(R.string.disclose_pro_cannot_get_video));
            finish();
        });
    }

    private void setIntentData() {
        if (mDisclose.getAdv_list() != null && !mDisclose.getAdv_list().isEmpty()) {
            loadAdInfo();
        }

        if (mDisclose.getAttchment() != null && mDisclose.getAttchment().size() > 0) {
            // Only the first attachment is played; when there is none, the source is left unset
            // but initPlayer still runs.
            disclosePlayer.setUp(mDisclose.getAttchment().get(0).getUrl(), false, "");
        }


    }

    /**
     * 对广告解析
     */
    private void loadAdInfo() {

        // The state is reset and both image ads are given nulls first, so only ad types present in
        // this list end up set.
        mCurrentAdType = AD_NONE;
        startVideoPath = null;
        endVideoPath = null;

        disclosePlayer.showWaterAd(null, null);
        disclosePlayer.showPauseAd(null, null);


        if (mDisclose.getAdv_list() != null && mDisclose.getAdv_list().size() > 0) {
            Iterator iterator = mDisclose.getAdv_list().iterator();

            // Each entry reads only the first item of its adRespList, and a later entry of the
            // same type overwrites an earlier one.
            while (iterator.hasNext()) {
                AdVideoDetails advResp = (AdVideoDetails) iterator.next();
                String adType = advResp.advType;
                if ("START".equals(adType)) {
                    startVideoPath = advResp.adRespList.get(0).getResource_url();
                } else if ("WATERMARK".equals(adType)) {
                    String picUrl = advResp.adRespList.get(0).getResource_url();
                    String url = advResp.adRespList.get(0).getExternal_url();
                    disclosePlayer.showWaterAd(picUrl, url);
                } else if ("STOP".equals(adType)) {
                    String picUrl = advResp.adRespList.get(0).getResource_url();
                    String url = advResp.adRespList.get(0).getExternal_url();
                    disclosePlayer.showPauseAd(picUrl, url);
                            disclosePlayer.hidePauseAD();
                } else if ("END".equals(adType)) {
                    endVideoPath = advResp.adRespList.get(0).getResource_url();
                }

            }
        }
    }

    private void initPlayer() {
        // The null check makes the cover view, player settings and both callbacks a one-time
        // setup, while the cover image load and startPlayLogic run on every call.
        if (mPlayerCover == null) {
            mPlayerCover = new ImageView(this);
            mPlayerCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            disclosePlayer.setThumbImageView(mPlayerCover);
            disclosePlayer.setShowFullAnimation(false);//不使用全屏动画
            disclosePlayer.setIsTouchWigetFull(false);
            disclosePlayer.setIsTouchWiget(false);
            disclosePlayer.setAutoFullWithSize(true);

            disclosePlayer.getBackButton().setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);
                finish();

            });

            disclosePlayer.setVideoAllCallBack(new GSYSampleCallBack(){
                @Override
                public void onPrepared(String url, Object... objects) {
                    super.onPrepared(url, objects);

                    // After the end ad has run, a new prepare of the main video does not play the
                    // start ad again.
                    if (mCurrentAdType == AD_END) {
                        return;
                    }

                    // When a start ad exists, it plays on the overlay player as soon as the main
                    // video is prepared; the ad player's completion callback then starts the main
                    // video.
                    if (isNeedAdOnStart()) {
                        startAdPlayer(AD_START);
                    }
                }

                @Override
                public void onAutoComplete(String url, Object... objects) {
                    super.onAutoComplete(url, objects);
                    // When the main video reaches its natural end, an end ad plays if one was
                    // parsed.
                    if (isNeedAdOnEnd()) {
                        startAdPlayer(AD_END);
                    }
                }
            });

            setAdPlayer();
        }

        if (mPlayerCover != null) {
            Glide.with(this).load(mDisclose.getCover_map()).into(mPlayerCover);
        }

        disclosePlayer.startPlayLogic();
    }

    private void setAdPlayer() {

        adPlayer.getBackButton().setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            finish();
        });

        adPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);

                disclosePlayer.hidePauseAD();

                // The ad player is released, hidden and reset before control returns to the main
                // player.
                adPlayer.getCurrentPlayer().release();
                adPlayer.setVisibility(View.GONE);
                adPlayer.onVideoReset();

                // After a start ad the main video begins playing; after an end ad the main player
                // is only told to start once it is next prepared.
                if (mCurrentAdType == AD_START) {
                    disclosePlayer.getCurrentPlayer().startAfterPrepared();
                } else if (mCurrentAdType == AD_END) {
                    disclosePlayer.setStartAfterPrepared(true);
                }

                adPlayer.removeFullWindowViewOnly();
            }
        });

    }


    /**
     * Stores the type before setup so the completion callback knows how to resume. Any type other
     * than start or end fires the completion of the ad player's manager listener at once and
     * returns to AD_NONE without showing the ad player.
     */
    private void startAdPlayer(int adType) {
        mCurrentAdType = adType;
        if (adType == AD_START) {

            adPlayer.setUp(startVideoPath, false, null);

        } else if (adType == AD_END) {
            adPlayer.setUp(endVideoPath, false, null);
        } else {
            if (adPlayer.getGSYVideoManager().listener() != null) {
                adPlayer.getGSYVideoManager().listener().onAutoCompletion();
            }

            mCurrentAdType = AD_NONE;
            return;
        }

        adPlayer.setVisibility(View.VISIBLE);
        adPlayer.startPlayLogic();

    }

    private boolean isNeedAdOnStart() {
        return !TextUtils.isEmpty(startVideoPath);
    }

    private boolean isNeedAdOnEnd() {
        return !TextUtils.isEmpty(endVideoPath);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback is paused and resumed through the library's shared static manager, following
        // the activity lifecycle.
        GSYVideoManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GSYVideoManager.onResume(false);
    }

    @Override
    protected void onDestroy() {
        if (detailDisposable != null) {
            detailDisposable.dispose();
        }
        // The request is disposed and all videos in both the main and the ad managers are released
        // before super.onDestroy.
        GSYVideoManager.releaseAllVideos();
GSYVideoADManager.releaseAllVideos();
        super.onDestroy();
    }
}
