package com.pelbelio.news.mobile.live_xm.player;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixnevex.fc.android.sdk.core.user.User;
import com.ixnevex.fc.android.sdk.core.user.UserManager;
import com.pelbelio.news.mobile.live_xm.R;
import com.pelbelio.news.mobile.live_xm.player.model.SwitchVideoModel;
import com.pelbelio.news.mobile.live_xm.pojo.VideoItem;
import com.pelbelio.news.mobile.live_xm.view.ExternalH5Activity;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * The video module's player: the views count and length over the cover, collect and cast buttons,
 * a watermark advert, an advert while paused, switching between definitions, turning to full
 * screen when the phone is held sideways, and the sign-in a video may need before it plays. It
 * reports play progress (seconds) to its OnPlayListener, where the paid-video preview is checked.
 */
public class FcPlayer extends StandardGSYVideoPlayer {

    /**
     * Told whether turning the phone may take the player to full screen.
     */
    public interface OnOrientationListener {
        void onOrientation(boolean enable);
    }

    public OrientationEventListener mOrientationEventListener;

    private TextView tvCount;
    private TextView tvTime;
    private TextView tvSwitch;
    private CheckBox cbStar;
    private ImageView imageDlna;
    private View waterLayout;
    private ImageView imageWater;
    private View pauseAdLayout;
    private ImageView imagePauseAd;

    private boolean listMode;
    private boolean openScreenListener = true;
    private boolean listOrientation;
    private VideoItem mParam;
    private OnPlayListener onPlayListener;
    private OnClicksListener onClicksListener;
    private List<SwitchVideoModel> switchUrls = new ArrayList<>();
    private int switchIndex;
    private String waterPath;
    private String waterUrl;
    private String pauseAdPath;
    private String pauseAdUrl;

    public FcPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public FcPlayer(Context context) {
        super(context);
    }

    public FcPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fc_layout_player;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        tvCount = findViewById(R.id.tv_counts);
        tvTime = findViewById(R.id.tv_time_long);
        tvSwitch = findViewById(R.id.switchSize);
        cbStar = findViewById(R.id.cb_star);
        imageDlna = findViewById(R.id.image_dlna);
        waterLayout = findViewById(R.id.water_ad_layout);
        imageWater = findViewById(R.id.image_remark_ad);
        pauseAdLayout = findViewById(R.id.pause_video_ad_layout);
        imagePauseAd = findViewById(R.id.image_ad);
        cbStar.setOnClickListener(v -> {
            // The box shows the collected state; it changes when the request answers, so the tap's
            // own toggle is taken back and the listener gets the state as it was.
            cbStar.setChecked(!cbStar.isChecked());
            if (onClicksListener != null) {
                onClicksListener.onStar(cbStar);
            }
        });
        imageDlna.setOnClickListener(v -> {
            if (onClicksListener != null) {
                onClicksListener.onDlna();
            }
        });
        tvSwitch.setOnClickListener(v -> switchDefinition());
        imageWater.setOnClickListener(v -> openAd(waterUrl));
        imagePauseAd.setOnClickListener(v -> openAd(pauseAdUrl));
        findViewById(R.id.text_close_ad).setOnClickListener(v -> hidePauseAD());
        updateModeViews();
    }

    private void openAd(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(getContext(), ExternalH5Activity.class);
        intent.putExtra("h5_url", url);
        getContext().startActivity(intent);
    }

    /**
     * List mode shows the count and length over the cover; out of it (the detail screens) the
     * back, collect and cast buttons show.
     */
    public void setListMode(boolean listMode) {
        this.listMode = listMode;
        updateModeViews();
    }

    public void enableListMode() {
        setListMode(true);
    }

    private void updateModeViews() {
        if (tvCount == null) {
            return;
        }
        boolean detail = !listMode || mIfCurrentIsFullscreen;
        tvCount.setVisibility(detail ? GONE : VISIBLE);
        tvTime.setVisibility(detail ? GONE : VISIBLE);
        cbStar.setVisibility(detail ? VISIBLE : GONE);
        imageDlna.setVisibility(detail ? VISIBLE : GONE);
        if (mBackButton != null) {
            mBackButton.setVisibility(detail ? VISIBLE : GONE);
        }
    }

    public void setParam(VideoItem param) {
        mParam = param;
        if (param != null) {
            cbStar.setChecked(param.getStar_id() != 0);
            if (mTitleTextView != null) {
                mTitleTextView.setText(param.getVideo_title());
            }
        }
    }

    public void setTimeAndCount(String count, String time) {
        tvCount.setText(count);
        tvTime.setText(time);
        tvTime.setVisibility(TextUtils.isEmpty(time) || !listMode || mIfCurrentIsFullscreen ? GONE : VISIBLE);
    }

    /**
     * Plays the first definition; the switch button goes through the others.
     */
    public boolean setUp(List<SwitchVideoModel> urls, boolean cacheWithPlay, String title) {
        switchUrls = urls == null ? new ArrayList<>() : new ArrayList<>(urls);
        switchIndex = 0;
        if (switchUrls.isEmpty()) {
            return false;
        }
        updateSwitchText();
        return setUp(switchUrls.get(0).getUrl(), cacheWithPlay, title);
    }

    private void updateSwitchText() {
        if (switchUrls.size() > 1) {
            tvSwitch.setText(switchUrls.get(switchIndex).getName());
            tvSwitch.setVisibility(VISIBLE);
        } else {
            tvSwitch.setVisibility(GONE);
        }
    }

    /**
     * The next definition, from where the video is.
     */
    private void switchDefinition() {
        if (switchUrls.size() < 2) {
            return;
        }
        long position = getCurrentPositionWhenPlaying();
        switchIndex = (switchIndex + 1) % switchUrls.size();
        List<SwitchVideoModel> urls = switchUrls;
        int index = switchIndex;
        mSaveChangeViewTIme = 0;
        setUp(urls.get(index).getUrl(), mCache, mCachePath, mTitle);
        switchUrls = urls;
        switchIndex = index;
        updateSwitchText();
        setSeekOnStart(position);
        startPlayLogic();
    }

    public void setOnPlayListener(OnPlayListener onPlayListener) {
        this.onPlayListener = onPlayListener;
    }

    public void setOnStartDanmuListener(OnClicksListener onClicksListener) {
        this.onClicksListener = onClicksListener;
    }

    /**
     * Whether holding the phone sideways may take the player to full screen (off while it is
     * full screen already).
     */
    public void setOpenScreenListener(boolean open) {
        this.openScreenListener = open;
    }

    /**
     * Watches the phone's orientation: held sideways while the video plays, the callback is told
     * to let the player turn to full screen. A list's player watches only while it plays.
     */
    public void setOrientation(Activity activity, boolean isList, OnOrientationListener listener) {
        openScreenListener = true;
        listOrientation = isList;
        mOrientationEventListener = new OrientationEventListener(activity) {
            @Override
            public void onOrientationChanged(int orientation) {
                if (orientation == ORIENTATION_UNKNOWN || !openScreenListener || listener == null) {
                    return;
                }
                boolean sideways = (orientation > 60 && orientation < 120) || (orientation > 240 && orientation < 300);
                if (sideways && getCurrentState() == CURRENT_STATE_PLAYING && getFullWindowPlayer() == null) {
                    listener.onOrientation(true);
                }
            }
        };
        if (!isList && mOrientationEventListener.canDetectOrientation()) {
            mOrientationEventListener.enable();
        }
    }

    /**
     * The watermark advert in the corner; a null path hides it.
     */
    public void setWaterPath(String imagePath, String url) {
        waterPath = imagePath;
        waterUrl = url;
        if (TextUtils.isEmpty(imagePath)) {
            waterLayout.setVisibility(GONE);
        } else {
            waterLayout.setVisibility(VISIBLE);
            Glide.with(imageWater).load(imagePath).into(imageWater);
        }
    }

    /**
     * The advert shown while the video is paused; a null path means none.
     */
    public void setPauseAd(String imagePath, String url) {
        pauseAdPath = imagePath;
        pauseAdUrl = url;
        if (TextUtils.isEmpty(imagePath)) {
            hidePauseAD();
        }
    }

    public void hidePauseAD() {
        pauseAdLayout.setVisibility(GONE);
    }

    private void showPauseAD() {
        if (!TextUtils.isEmpty(pauseAdPath)) {
            pauseAdLayout.setVisibility(VISIBLE);
            Glide.with(imagePauseAd).load(pauseAdPath).into(imagePauseAd);
        }
    }

    /**
     * Whether the video is on the full screen.
     */
    public boolean getScreenState() {
        return getFullWindowPlayer() != null;
    }

    /**
     * A video that needs a signed-in member asks for the sign-in instead of playing.
     */
    @Override
    public void startPlayLogic() {
        if (mParam != null && mParam.getIs_login() == 1 && !isSignedIn()) {
            if (onPlayListener != null) {
                onPlayListener.showLoginTips();
            }
            return;
        }
        hidePauseAD();
        super.startPlayLogic();
    }

    private static boolean isSignedIn() {
        User user = UserManager.getInstance().getUser();
        return user != null && !TextUtils.isEmpty(user.getId());
    }

    @Override
    protected void setStateAndUi(int state) {
        super.setStateAndUi(state);
        if (state == CURRENT_STATE_PAUSE) {
            showPauseAD();
        } else if (pauseAdLayout != null) {
            pauseAdLayout.setVisibility(GONE);
        }
        if (state == CURRENT_STATE_PLAYING && listOrientation && mOrientationEventListener != null
                && mOrientationEventListener.canDetectOrientation()) {
            // Of the list's players only the one playing follows the phone's orientation.
            PlayerOrientationManager.getInstance().setCurrent(mOrientationEventListener);
            mOrientationEventListener.enable();
        }
        if (onPlayListener != null) {
            if (state == CURRENT_STATE_PLAYING) {
                onPlayListener.onPlaying();
            } else if (state == CURRENT_STATE_AUTO_COMPLETE) {
                onPlayListener.onComplete();
            }
        }
    }

    @Override
    protected void setProgressAndTime(long progress, long secProgress, long currentTime, long totalTime, boolean forceChange) {
        super.setProgressAndTime(progress, secProgress, currentTime, totalTime, forceChange);
        if (onPlayListener != null && currentTime > 0) {
            onPlayListener.onPlayProgress((int) (currentTime / 1000));
        }
    }

    @Override
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        super.cloneParams(from, to);
        if (from instanceof FcPlayer && to instanceof FcPlayer) {
            FcPlayer f = (FcPlayer) from;
            FcPlayer t = (FcPlayer) to;
            t.listMode = f.listMode;
            t.onPlayListener = f.onPlayListener;
            t.onClicksListener = f.onClicksListener;
            t.switchUrls = f.switchUrls;
            t.switchIndex = f.switchIndex;
            t.pauseAdPath = f.pauseAdPath;
            t.pauseAdUrl = f.pauseAdUrl;
            t.setParam(f.mParam);
            t.setWaterPath(f.waterPath, f.waterUrl);
            t.tvCount.setText(f.tvCount.getText());
            t.tvTime.setText(f.tvTime.getText());
            t.updateSwitchText();
            t.updateModeViews();
        }
    }
}
