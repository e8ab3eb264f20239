/*
 * Plays one video of an album, shown as a horizontal album strip, with a related-items grid, ads
 * around the video, a paid-preview gate and a two-level comment thread. onCreate resolves themeId
 * from the intent. loadAlbumList then makes the item at videoIndex current in mParam, and
 * setIntentData rebuilds the page for it: header, counters, comments, ads, player source and
 * tracking. Switching items (strip tap, popup tap or auto-advance on completion) changes
 * videoIndex and goes through updatePlayIndex, which calls setIntentData again. Start and end ad
 * clips run in a second player, coordinated through mCurrentAdType and the main player's
 * start-after-prepared flag. Every RxJava request is collected in disposables and cancelled in
 * onDestroy.
 */
package com.pelbelio.news.mobile.live_xm.video.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.BounceInterpolator;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bravanex.chatkeyboard.lib.Kb;
import cn.bravanex.chatkeyboard.lib.callback.OnEmoticonClickListener;
import cn.bravanex.chatkeyboard.lib.data.PageSet;
import cn.bravanex.chatkeyboard.lib.view.SoftHandleLayout;
import cn.bravanex.emoticions.xlh.XlhEmoticonUtils;
import cn.bravanex.emoticions.xlh.XlhResolverFactory;
import cn.bravanex.emoticons.def.DefEmoticonUtils;
import cn.bravanex.emoticons.def.DefResolverFactory;
import cn.bravanex.emoticons.emoticons.Emoticon;
import cn.bravanex.emoticons.emoticons.XEmoticon;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelbelio.news.mobile.base.rep.VideoCommentResult;
import com.pelbelio.news.mobile.base.util.ToastUtil;
import com.pelbelio.news.mobile.live_xm.R;
import com.pelbelio.news.mobile.live_xm.adapter.AlbumNewAdapter;
import com.pelbelio.news.mobile.live_xm.adapter.RecommendAdapter;
import com.pelbelio.news.mobile.live_xm.adapter.VideoCommentAdapter;
import com.pelbelio.news.mobile.live_xm.common.AppConfiger;
import com.pelbelio.news.mobile.live_xm.common.Constance;
import com.pelbelio.news.mobile.live_xm.common.GSEventManager;
import com.pelbelio.news.mobile.live_xm.common.StatusBarUtils;
import com.pelbelio.news.mobile.live_xm.network.Api;
import com.pelbelio.news.mobile.live_xm.network.Disposables;
import com.pelbelio.news.mobile.live_xm.player.FcADVideoPlayer;
import com.pelbelio.news.mobile.live_xm.player.FcPlayer;
import com.pelbelio.news.mobile.live_xm.player.OnClicksListener;
import com.pelbelio.news.mobile.live_xm.player.OnPlayListener;
import com.pelbelio.news.mobile.live_xm.player.PlayerHeaderUtil;
import com.pelbelio.news.mobile.live_xm.player.floating.FloatPlayerView;
import com.pelbelio.news.mobile.live_xm.player.floating.FloatWindow;
import com.pelbelio.news.mobile.live_xm.player.model.SwitchVideoModel;
import com.pelbelio.news.mobile.live_xm.pojo.AdVideoDetails;
import com.pelbelio.news.mobile.live_xm.pojo.GoodInfo;
import com.pelbelio.news.mobile.live_xm.pojo.ServiceConfigResp;
import com.pelbelio.news.mobile.live_xm.pojo.Star;
import com.pelbelio.news.mobile.live_xm.pojo.VideoItem;
import com.pelbelio.news.mobile.live_xm.util.AppInfoUtils;
import com.pelbelio.news.mobile.live_xm.util.CommonUtils;
import com.pelbelio.news.mobile.live_xm.util.CropCircleTransformation;
import com.pelbelio.news.mobile.live_xm.util.EmojiFilter;
import com.pelbelio.news.mobile.live_xm.util.FootprintUtils;
import com.pelbelio.news.mobile.live_xm.util.IncVideoUtils;
import com.pelbelio.news.mobile.live_xm.util.JsonUtils;
import com.pelbelio.news.mobile.live_xm.util.ServerConfig;
import com.pelbelio.news.mobile.live_xm.util.StatisticsManager;
import com.pelbelio.news.mobile.live_xm.video.VideoPlayRequest;
import com.pelbelio.news.mobile.live_xm.video.utils.VideoUtils;
import com.pelbelio.news.mobile.live_xm.view.AdViewFlipper;
import com.pelbelio.news.mobile.live_xm.view.ExternalH5Activity;
import com.pelbelio.news.mobile.live_xm.view.NoScollRecyclerView;
import com.pelbelio.news.mobile.live_xm.view.XRatioImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.shuyu.gsyvideoplayer.GSYVideoADManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.ixnevex.fc.android.sdk.core.base.BaseActivity;
import com.ixnevex.fc.android.sdk.core.config.Config;
import com.ixnevex.fc.android.sdk.core.network.PointUtils;
import com.ixnevex.fc.android.sdk.core.user.OnLoginListener;
import com.ixnevex.fc.android.sdk.core.user.User;
import com.ixnevex.fc.android.sdk.core.user.UserManager;
import com.ixnevex.fc.musicplayer.MusicPlayer;
import com.ixnevex.tmkit.dev.track2.TrackUtils;
import com.pelnelix.ventures.devkit.pojo.AppConfig;
import com.pelnelix.ventures.devkit.view.goods.FloatingGoods;
import com.xw.dlnaplayer.ui.SearchDialogActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * 视频-专辑详情页面.
 */
public class VideoAblumPlayActivity extends BaseActivity implements View.OnClickListener {
    //AD 类别
    private static final int AD_START = 1;
    /**
     * AD_START, AD_END and AD_NONE are the values of mCurrentAdType. startAdPlay sets the first
     * two. loadAdInfo and the fallback branch of startAdPlay reset it to AD_NONE. The completion
     * callbacks of both players branch on it.
     */
    private static final int AD_END = 2;
    private static final int AD_NONE = -2;
    /**
     * Filled by getFirstComment, which clears or appends and then calls notifyDataSetChanged on
     * the matching adapter. The first-level click handler reads comment ids from this list by
     * adapter position.
     */
    private List<VideoCommentResult.ListBean> listFirstComment;
    /**
     * Replaced as a whole by each successful getSecondComment call before the reply panel is
     * shown.
     */
    private List<VideoCommentResult.ListBean> listSecondComment;
    private VideoCommentAdapter mFistCommentAdapter;
    private VideoCommentAdapter mSecondCommentAdapter;
    /**
     * Comment id of the first-level comment whose replies are open. onClick, the success path of
     * addComment and deleteComment use it to post into that reply panel and reload it.
     */
    private String mCommentId;
    private FcPlayer mFcPlayer;
    private FcADVideoPlayer mAdPlayer;
    private VideoItem mParam;
    private OrientationUtils orientationUtils;
    private OrientationUtils adOrientationUtils;
    private ImageView mPlayerCover;
    /**
     * loadAdInfo sets AD_NONE again for each new item.
     */
    private int mCurrentAdType = AD_NONE;
    //广告
    private String infoAdString;
    /**
     * Resource URLs of the start and end ad clips for the current item, or null when it has none.
     * isNeedAdOnStart and isNeedAdOnEnd test them, and startAdPlay loads them into mAdPlayer.
     */
    private String startVideoPath;
    private String endVideoPath;
    //comment
    private TextView tvHeader, watchCountTv, praiseCountTv, commentCountTv;
    private ImageView ivHeader, shareIb;
    private CheckBox cbPraise;
    private TextView titleTv, publishTimeTv, commentTabTv;
    private NoScollRecyclerView rvFistComment;
    private RecyclerView rvSecondComment;
    private SmartRefreshLayout mRefreshLayout;
    private FrameLayout llChildComment;
    private Handler handler;
    /**
     * Comment total shown on the comment tab. setCommentCount writes it, and reportSucceed
     * decrements it when a reported comment is removed locally.
     */
    private int mCurrentCommentCount;
    private ImageView ivCloseChild;
    private AdViewFlipper flipper;
    private LinearLayout bigImageAd, linearMain;
    private TextView adTitle, tvBrand, tvType;
    private XRatioImageView adThumbnail;
    private EditText etInput;
    //see_more
    private ImageView show_summary;
    private TextView tv_summary;
    /**
     * Created once in onCreate and passed to both the detail-show and detail-dismiss tracking
     * calls, so both events of this screen share one id even when the album switches items.
     */
    private String mUUID;
    /**
     * Guards the stay-tracking start event so it is sent once per visible period. It is set after
     * sending in addTracker and onResume. It is cleared in onPause and when a login prompt
     * interrupts, which lets the next onResume send the event again.
     */
    private boolean isTacked = false;
    /**
     * Entry time in milliseconds. onDestroy subtracts it from the current time to report the whole
     * seconds spent on the page.
     */
    private long mComeInTime = 0;
    /**
     * Area code from the one-shot location fix, passed to getVideoDetail and refreshVideoDetail.
     * It becomes "0" when the fix fails, and it is reused without a new lookup once it is
     * non-empty.
     */
    private String areaCode;
    private RecommendAdapter recommendAdapter;
    //about 组件
    private LinearLayout linearAbout;
    private RecyclerView mRecyclerAbout;
    private ImageView imageScan, imageComment;
    private ConstraintLayout constraint_vip;
    private DecimalFormat decimalFormat;
    //自动连播
    private int videoIndex = 0;
    private RecyclerView albumRecycler;
    private AlbumNewAdapter albunVideoAdapter;
    /**
     * Preview limit set in initVIPMsg as try_watch_time * 60. onPlayProgress pauses the player
     * once the reported position reaches it.
     */
    private int previewTotalSeconds;
    /**
     * 是否需要重新获取视频详情
     */
    private boolean refreshStateForVip;
    private LinearLayout linear_try_see;
    private FrameLayout frame_video_cover;
    private ViewGroup ckbContainer;
    private Kb mKb;
    private XEmoticon xEmoticon;
    private int themeId;
    /**
     * Next page number for first-level comments. It is reset to 1 before every full reload and
     * advanced only when a page comes back non-empty.
     */
    private int commentPage = 1;
    private FrameLayout frameAlbum;
    private TextView tvAllVideo;
    /**
     * Set after a reply list loads and cleared after first-level comments load. onBackPressed
     * closes the reply panel and reloads page one only when it is set.
     */
    private boolean isNeedRefresh = false;
    private PopupWindow popupWindow;
    private LinearLayout linearComment;
    /**
     * Holds every subscription made here so that onDestroy can cancel all of them in one call.
     */
    private Disposables disposables = new Disposables();
    private boolean isShowSummary = false;
    private SoftHandleLayout softHandleLayout;
    private String moduleName = "视频";
    private TextView tvLocation;
    private ImageView ivLocation;
    /**
     * Items of the current album. Both the strip adapter and the popup adapter are filled from
     * this list, and updatePlayIndex marks exactly one entry in it as playing.
     */
    private List<VideoItem> videoItems = new ArrayList<>();
    private AMapLocationClient mLocationClient;
    private FloatingGoods mFloatingGoods;
    private ImageView imageTypeIcon;
    /**
     * Registered in onCreate and removed again in onDestroy; both calls pass this same instance.
     */
    private OnLoginListener onLoginListener = user -> {
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play_detail);
        // Keeps the display on while this window is shown, so a long video is not interrupted by
        // the screen timeout.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        VideoUtils.initModule(this);
        StatusBarUtils.translucentStatusBar(this, true);
        // The title bar is padded by the status bar height because the line before makes the
        // status bar translucent; without the padding the title would draw under it.
        int statusBarHeight = (int) CommonUtils.getStatusBarHeight(this);
        View container = findViewById(R.id.title_container);
        container.setPadding(0, statusBarHeight, 0, 0);
        container.setBackgroundColor(Color.BLACK);
        UserManager.getInstance().addOnLoginListener(onLoginListener);
        decimalFormat = new DecimalFormat("#.##");
        linear_try_see = ((LinearLayout) findViewById(R.id.linear_try_see));
        frame_video_cover = ((FrameLayout) findViewById(R.id.frame_video_cover));
        // Giving the paywall cover a click listener makes it clickable, so it consumes taps that
        // land on it instead of letting them reach the views behind it.
        frame_video_cover.setOnClickListener(v -> {
            Log.e("------------>>>", "为了拦截事件");
        });
        constraint_vip = (ConstraintLayout) findViewById(R.id.constraint_vip);
        //关闭悬浮窗
        FloatWindow.quitFloatWindow();
        //关闭音乐
        if (MusicPlayer.isInitialize()) {
            MusicPlayer.getInstance().closePlayService();
            MusicPlayer.getInstance().hideFloatingView(this);
        }

        // Starts the config request asynchronously. It is repeated from onResume after a VIP or
        // purchase flow.
        getConfig();
        mUUID = TrackUtils.createUUID();
        // initViews must run before initAdapter and setListener, because both of them attach
        // adapters and listeners to the view fields it fills.
        initViews();
        initAdapter();
        setListener();
        // The theme id comes either directly as an int extra or, when that extra is absent or 0,
        // from a JSON string. Three extra keys are tried in order and the first non-empty one is
        // parsed into Star. Example: no theme_id, empty paramStr, and multi_window_arguments
        // holding JSON with themeId 42, so themeId becomes 42.
        themeId = getIntent().getIntExtra("theme_id", 0);
        if (themeId == 0) {
            String param = getIntent().getStringExtra("paramStr");
            if (TextUtils.isEmpty(param)) {
                param = getIntent().getStringExtra("multi_window_arguments");
            }
            if (TextUtils.isEmpty(param)) {
                param = getIntent().getStringExtra("json_parameter");
            }
            Star star = JsonUtils.fromJson(param, Star.class);
            // A missing or unparsable parameter, or a themeId of 0, closes the page after a toast.
            // The return keeps the rest of onCreate from running on a finishing activity.
            if (star == null || star.themeId == 0) {
                ToastUtil.showToast(getResources().getString(R.string.biz_live_xm_params_error));
                finish();
                return;
            }
            themeId = star.themeId;
        }
        // Only a positive id starts the two album requests. They run concurrently and update
        // separate parts of the page.
        if (themeId > 0) {
            loadAlbumList();
            loadAlbumDetails();
        }
        // initEmoji needs etInput and ckbContainer, so it must run after initViews.
        initEmoji();
        // The callback reads the orientationUtils field when it runs, not now. That field is
        // created by initPlayer on the first setIntentData call.
        mFcPlayer.setOrientation(this, false, enable -> orientationUtils.setEnable(enable));
        mComeInTime = System.currentTimeMillis();
    }

    private void loadAlbumDetails() {
        // Fetches theme info only to fill the related grid. The section is shown when headData
        // carries a non-empty aboutList, and hidden on an empty list or on any error.
        Disposable disposable = Api.getInstance().service
                .themeInfoFront(themeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    //about栏更新
                    if (resp.headData != null && resp.headData.aboutList != null && !resp.headData.aboutList.isEmpty()) {
                        recommendAdapter.addList(resp.headData.aboutList);
                        linearAbout.setVisibility(View.VISIBLE);
                    } else {
                        linearAbout.setVisibility(View.GONE);
                    }
                }, error -> {
                    linearAbout.setVisibility(View.GONE);
                    error.printStackTrace();
                });
        disposables.add(disposable);

    }

    private void loadAlbumList() {
        // Loads the album's items and makes the item at videoIndex current. On a missing or empty
        // list the album strip and its frame are hidden and no item is loaded, so mParam keeps its
        // previous value.
        Disposable disposable = Api.getInstance().service
                .listsFront(themeId, 999, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    if (resp.baseRep != null && resp.baseRep.getData() != null && !resp.baseRep.getData().isEmpty()) {
                        videoItems.clear();
                        albumRecycler.setVisibility(View.VISIBLE);
                        frameAlbum.setVisibility(View.VISIBLE);
                        videoItems.addAll(resp.baseRep.getData());
                        // Example: videoIndex is 6 from an earlier load and a reload returns 4
                        // items, so the index falls back to 0 and the first item becomes current.
                        if (videoIndex >= videoItems.size()) {
                            videoIndex = 0;
                        }
                        videoItems.get(videoIndex).setPlaying(true);
                        mParam = videoItems.get(videoIndex);
                        // initVIPMsg runs before setIntentData so that previewTotalSeconds and the
                        // paywall views belong to the new item before its player is set up.
                        initVIPMsg();
                        // Passing false means the item starts on its own only when the app-level
                        // auto-play setting is on.
                        setIntentData(false);
                        albunVideoAdapter.addList(videoItems);
                    } else {
                        albumRecycler.setVisibility(View.GONE);
                        frameAlbum.setVisibility(View.GONE);
                    }
                }, error -> {
                    error.printStackTrace();
                });
        disposables.add(disposable);
    }

    private void initAdapter() {
        // Related items are laid out in a 3-column grid, and album items in a horizontal strip.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        mRecyclerAbout.setLayoutManager(manager);
        recommendAdapter = new RecommendAdapter();
        mRecyclerAbout.setAdapter(recommendAdapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        albumRecycler.setLayoutManager(linearLayoutManager);
        albunVideoAdapter = new AlbumNewAdapter();
        albumRecycler.setAdapter(albunVideoAdapter);
        //视频评论
        listFirstComment = new ArrayList<>();
        mFistCommentAdapter = new VideoCommentAdapter(listFirstComment, this, true);
        rvFistComment.setLayoutManager(new LinearLayoutManager(this));
        rvFistComment.setAdapter(mFistCommentAdapter);
        // Tapping a first-level comment stores its id and loads its replies. The reply panel opens
        // only when that request succeeds.
        mFistCommentAdapter.setOnItemClickListener(position -> {
            mCommentId = listFirstComment.get(position).getComment_id() + "";
            getSecondComment(mCommentId);
        });

        listSecondComment = new ArrayList<>();
        mSecondCommentAdapter = new VideoCommentAdapter(listSecondComment, this, false);
        rvSecondComment.setLayoutManager(new LinearLayoutManager(this));
        rvSecondComment.setAdapter(mSecondCommentAdapter);
    }

    private void setListener() {
        // A strip tap goes through updatePlayIndex, which starts the chosen item at once.
        albunVideoAdapter.setAlbumItemListener(index -> {
            videoIndex = index;
            updatePlayIndex();
        });
        // A related item with a positive theme id switches to that album from its first item.
        // Otherwise it is loaded as a single video after a location lookup, and the album and
        // related sections are hidden.
        recommendAdapter.setOnItemClickListener((itemView, position) -> {
            VideoItem item = recommendAdapter.getRecommend(position);
            themeId = item.getThemeId();
            videoItems.clear();
            videoIndex = 0;
            if (themeId > 0) {
                loadAlbumList();
                loadAlbumDetails();
            } else {
                initLocation(item.getVideo_id());
                albumRecycler.setVisibility(View.GONE);
                frameAlbum.setVisibility(View.GONE);
                linearAbout.setVisibility(View.GONE);
            }

        });
        mFistCommentAdapter.setMatrixComein(0);
        mSecondCommentAdapter.setMatrixComein(0);
        // The type argument is 1 for first-level comments and 2 for replies; deleteComment uses it
        // to decide which list to reload.
        mFistCommentAdapter.setDeleteComment(data -> {
            deleteComment(data, 1);
        });
        mFistCommentAdapter.setOnReportListener((report, data) -> {
            report(data, report, mFistCommentAdapter);
        });
        mSecondCommentAdapter.setDeleteComment(data -> {
            deleteComment(data, 2);
        });
        mSecondCommentAdapter.setOnReportListener((report, data) -> {
            report(data, report, mSecondCommentAdapter);
        });
        cbPraise.setOnClickListener(view -> {
            // The checkbox is disabled before the toggle is handed to VideoPlayRequest, which also
            // receives the checkbox and the count view.
            cbPraise.setEnabled(false);
            new VideoPlayRequest(this, mParam).videoPraiseRequest(cbPraise.isChecked(), cbPraise, praiseCountTv, "视频");
        });
        ivCloseChild.setOnClickListener(view -> {
            // Closing the panel with this button always refreshes the counters and reloads the
            // first page. Back press reloads only when isNeedRefresh is set.
            llChildComment.setVisibility(View.GONE);
            refreshVideoDetail();
            commentPage = 1;
            getFirstComment(false);
        });
        //加载更多
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Load-more appends the page at commentPage. Pull-to-refresh resets to page 1 and also
            // refreshes the counters.
            getFirstComment(true);
        });
        //刷新
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            refreshVideoDetail();
            commentPage = 1;
            getFirstComment(false);
        });
        shareIb.setOnClickListener(view -> {
            VideoUtils.hookShare(view.getContext(), mParam, moduleName);
        });
    }

    private void updatePlayIndex() {
        // Switches to videoItems[videoIndex]: paywall views first, then the cover, then
        // setIntentData(true), which starts playback regardless of the auto-play setting, and
        // finally the playing flags. Example: with 3 items and videoIndex 1, items 0 and 2 get
        // false and item 1 gets true before the strip redraws.
        mParam = videoItems.get(videoIndex);
        initVIPMsg();
        List<AdVideoDetails> advVideoDetails = mParam.getAdVideoDetails();
        mParam.setAdVideoDetails(advVideoDetails);
        // mPlayerCover is null until the first setIntentData call. initPlayer also loads the
        // cover, so this line only matters once the player exists.
        if (mPlayerCover != null) {
            Glide.with(mPlayerCover).load(mParam.getVideo_img()).into(mPlayerCover);
        }
        setIntentData(true);
        for (int i = 0; i < videoItems.size(); i++) {
            if (i == videoIndex) {
                videoItems.get(i).setPlaying(true);
            } else {
                videoItems.get(i).setPlaying(false);
            }
        }
        albunVideoAdapter.notifyDataSetChanged();
    }

    private void report(VideoCommentResult.ListBean data, String report, VideoCommentAdapter mAdapter) {
        // Sending the report requires a logged-in user with an id; without one the comment is
        // removed locally only. The request carries the reporter, the comment id, text and author,
        // and the reason string.
        User loginUser = UserManager.getInstance().getUser();
        if (loginUser == null || TextUtils.isEmpty(loginUser.getId())) {
            reportSucceed(data, report, mAdapter);
            return;
        }
        Disposable disposable = Api.getInstance().service
                .report(loginUser.getId(), loginUser.getName(), data.getComment_id(), data.getComment_content(),
                        data.getId(), data.getMember_nickname(), "fcvideo", report)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseOBean -> {
                    reportSucceed(data, report, mAdapter);
                }, error -> {
                    error.printStackTrace();
                });
        disposables.add(disposable);
    }

    private void reportSucceed(VideoCommentResult.ListBean data, String report, VideoCommentAdapter mAdapter) {
        // The reason string is compared with the "do not see this comment" resource text to choose
        // between the blocked toast and the reported toast. In both cases the comment leaves the
        // adapter and the count drops by one.
        if (getResources().getString(R.string.biz_lieve_xm_donot_see_the_comment).equals(report)) {
            ToastUtil.showToast(getResources().getString(R.string.biz_lieve_xm_blocked));
        } else {
            ToastUtil.showToast(getResources().getString(R.string.biz_lieve_xm_report));
        }

        mAdapter.removeComment(data);
        // The decrement happens before the clamp: from 0 the field becomes -1 and max gives 0,
        // then setCommentCount stores 0 back. The shown count therefore stays non-negative.
        int count = Math.max(0, --mCurrentCommentCount);
        setCommentCount(count);
    }

    @Override
    public void onClick(View v) {
        // Only the send button is wired to this listener. The reply panel decides the target: the
        // open parent comment id while the panel is visible, null for a top-level comment.
        if (v.getId() == R.id.send_comment_ib) {
            String content = etInput.getText().toString().trim();
            if (llChildComment.getVisibility() == View.VISIBLE) {
                addComment(content, mCommentId);
            } else {
                addComment(content, null);
            }
        }
    }

    private void setIntentData(boolean autoPlay) {
        // Rebuilds the page for mParam and restarts the player, and the order matters. initPlayer
        // comes first so the player is configured. loadAdInfo comes before setStartAfterPrepared
        // because that decision reads startVideoPath. setUp comes before startPlayLogic.
        initPlayer();
        RequestOptions requestOptions = new RequestOptions().transform(new CropCircleTransformation());
        final AppConfig.Config config = AppConfiger.getInstance().getConfig(VideoAblumPlayActivity.this);
        if (config != null && !TextUtils.isEmpty(config.siteLogoDetail)) {
            Glide.with(VideoAblumPlayActivity.this).load(config.siteLogoDetail).apply(requestOptions).into(ivHeader);
        } else {
            Glide.with(VideoAblumPlayActivity.this).load(AppInfoUtils.getAppBitmap(VideoAblumPlayActivity.this))
                    .apply(requestOptions).into(ivHeader);
        }
        tvHeader.setText(AppInfoUtils.getAppName(VideoAblumPlayActivity.this));
        // With a null config none of the toggles below run, so visibility stays as the previous
        // item or the layout left it.
        if (config != null) {
            if (config.isEnableCommentNum) {
                imageComment.setVisibility(View.VISIBLE);
                commentCountTv.setVisibility(View.VISIBLE);
            } else {
                imageComment.setVisibility(View.GONE);
                commentCountTv.setVisibility(View.GONE);
            }
            if (config.isEnableLikeNum) {
                praiseCountTv.setVisibility(View.VISIBLE);
                cbPraise.setVisibility(View.VISIBLE);
            } else {
                praiseCountTv.setVisibility(View.GONE);
                cbPraise.setVisibility(View.GONE);
            }
            if (config.isEnableScanNum) {
                imageScan.setVisibility(View.VISIBLE);
                watchCountTv.setVisibility(View.VISIBLE);
            } else {
                imageScan.setVisibility(View.GONE);
                watchCountTv.setVisibility(View.GONE);
            }
            // Both flags act as hide switches: a true is_video_commentInput hides the comment
            // input area, and a true is_video_transferBtn hides the share button.
            if (config.is_video_commentInput) {
                softHandleLayout.setVisibility(View.GONE);
            } else {
                softHandleLayout.setVisibility(View.VISIBLE);

            }
            if (config.is_video_transferBtn) {
                shareIb.setVisibility(View.GONE);
            } else {
                shareIb.setVisibility(View.VISIBLE);
            }
        }

        tv_summary.setText(mParam.getVideo_intro());
        // summaryState flips the summary each time it is called, so the state after this line
        // depends on the state before it.
        summaryState();
        // The overlay count is scan_num plus default_scan_num, for example 120 + 1000 gives
        // "1120". The watch counter below uses scanNumFront instead.
        int total_num = mParam.getScan_num() + mParam.getDefault_scan_num();
        // Releasing every GSY video first stops the previous item before the player is pointed at
        // the new source.
        GSYVideoManager.releaseAllVideos();
        mFcPlayer.setParam(mParam);
        mFcPlayer.setTimeAndCount(String.valueOf(total_num), mParam.getVideo_time());
        watchCountTv.setText(String.valueOf(mParam.scanNumFront));
        Drawable praiseDrawable;
        // A non-zero like_id marks the video as liked. The selected icon is tinted with the theme
        // color using SRC_ATOP, which keeps the icon's shape and replaces its color.
        if (mParam.getLike_id() != 0) {
            praiseDrawable = cbPraise.getResources().getDrawable(R.mipmap.ic_live_play_praise_selected);
            praiseDrawable.setColorFilter(ServerConfig.getThemeColor(VideoAblumPlayActivity.this),
                    PorterDuff.Mode.SRC_ATOP);
        } else {
            praiseDrawable = cbPraise.getResources().getDrawable(R.mipmap.ic_live_play_right_praise);
        }
        cbPraise.setBackground(praiseDrawable);
        praiseCountTv.setText(String.valueOf(mParam.thumbsUpNumFront));
        commentCountTv.setText(String.valueOf(mParam.getComment_count()));
        setCommentCount(mParam.getComment_count());
        titleTv.setText(mParam.getVideo_title());
        publishTimeTv.setText(mParam.getTime());
        // A null or empty position hides both the location text and its icon.
        if (mParam.getPosition() != null && !mParam.getPosition().equals("")) {
            tvLocation.setText("" + mParam.getPosition());
            tvLocation.setVisibility(View.VISIBLE);
            ivLocation.setVisibility(View.VISIBLE);
        } else {
            tvLocation.setVisibility(View.GONE);
            ivLocation.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(mParam.getTypeIcon())) {
            Glide.with(this)
                    .load(mParam.getTypeIcon())
                    .into(imageTypeIcon);
            imageTypeIcon.setVisibility(View.VISIBLE);
        } else {
            imageTypeIcon.setVisibility(View.GONE);
        }
        // Comments restart from page 1 for the new item, replacing the previous item's list once
        // the response arrives.
        commentPage = 1;
        getFirstComment(false);
        loadAdInfo(mParam);
        // With a start ad, the main player is prepared but not started. The onPrepared callback
        // from initPlayer then plays the ad, and the ad player's completion starts the main
        // player.
        mFcPlayer.setStartAfterPrepared(!isNeedAdOnStart());
        // Without transcodes, the single source URL is used with request headers. With transcodes,
        // each entry becomes a selectable definition in server order; for example, two entries
        // give a list of two SwitchVideoModel.
        if (mParam.getTransCode() == null || mParam.getTransCode().isEmpty()) {
            mFcPlayer.setUp(mParam.getVideo_src(), false, null, PlayerHeaderUtil.getHeader(), null);
        } else {
            List<SwitchVideoModel> list = new ArrayList<>();
            for (VideoItem.TransCode transCode : mParam.getTransCode()) {
                String url = transCode.url;
                String name = transCode.definition;
                SwitchVideoModel switchVideoModel = new SwitchVideoModel(name, url);
                list.add(switchVideoModel);
            }
            mFcPlayer.setUp(list, false, null);
        }
        // Plays at once when auto-play is on in the app settings or the caller asked for it. Item
        // switches pass true; the album load passes false.
        if (AppInfoUtils.getVideoAutoPlay(this) || autoPlay) {
            mFcPlayer.startPlayLogic();
        }
        // Tracking and the goods view run for every item shown, not only for the first one.
        addTracker();

        loadFloatingGoods(mParam);
    }

    private void addTracker() {
        // Sends detail-show and play statistics, records a footprint, starts the stay event if
        // none is running, and increments the scan count. The statistics call passes a fixed
        // activity class name string.
        String phone = CommonUtils.getUserMobile();
        StatisticsManager.showDetails(phone, String.valueOf(mParam.getVideo_id()), mParam.getVideo_title(), "", "0", 0, "0", "0", "com.pelbelio.news.mobile.live_xm.video.ui.VideoPlayActivity", mParam.getVideo_intro());
        StatisticsManager.newsVideoPlay(phone, String.valueOf(mParam.getVideo_id()), mParam.getVideo_title(), 0, false);

        FootprintUtils.addFcvideoFootprint(this, mParam.getVideo_id(), mParam.getVideo_title(), mParam.getVideo_title(), mParam.getThumbnail());
        // isTacked keeps detailsStay from sending a second start event for the same visible period
        // when the album switches items.
        if (!isTacked) {
            GSEventManager.getInstance(this).detailsStay(mParam.getVideo_id(),
                    mParam.getVideo_title(), mParam.getShare_url(), false);
            isTacked = true;
        }
        VideoUtils.trackShowDetails(mParam.getVideo_id(), moduleName, mUUID);
        incVideoScan(this, mParam.getVideo_id());
    }

    private void loadFloatingGoods(VideoItem item) {
        // Without goods info the floating goods view is hidden. Otherwise its name, price, image
        // and link are passed to it.
        if (item == null || item.goodInfo == null) {
            mFloatingGoods.hide();
            return;
        }
        GoodInfo good = item.goodInfo;
        //设置属性
        mFloatingGoods.setGoods(good.name, good.price, good.img, good.externalUrl);
    }

    private void loadAdInfo(VideoItem item) {
        // The resets come first, so an item without ads does not inherit the previous item's
        // clips, watermark or pause ad.
        mCurrentAdType = AD_NONE;
        startVideoPath = null;
        endVideoPath = null;
        mFcPlayer.setWaterPath(null, null);
        mFcPlayer.setPauseAd(null, null);
        //广告位
        if (item.getAdVideoDetails() != null && !item.getAdVideoDetails().isEmpty()) {
            for (int i = 0; i < item.getAdVideoDetails().size(); i++) {
                AdVideoDetails adVideoDetails = item.getAdVideoDetails().get(i);
                if ("INFO".equals(adVideoDetails.advType)) {
                    //information，只取一组
                    if (!TextUtils.isEmpty(infoAdString)) continue;
                    infoAdString = adVideoDetails.adRespList.get(0).getResource_url();
                    // defineNum is turned into the aspect ratio used by either the banner image or
                    // the flipper.
                    float ratio = VideoUtils.getWidthHeight(adVideoDetails.defineNum);
                    // BIGIMG shows a single static banner. Any other style shows all ads in the
                    // flipper, which rotates only when there is more than one.
                    if ("BIGIMG".equals(adVideoDetails.style)) {
                        flipper.setVisibility(View.GONE);
                        bigImageAd.setVisibility(View.VISIBLE);
                        adThumbnail.setRatioRequest(ratio);
                        adTitle.setText(adVideoDetails.adRespList.get(0).getName());
                        Glide.with(this).load(infoAdString).into(adThumbnail);
                        tvBrand.setText(adVideoDetails.adRespList.get(0).getBrand_name());
                        if (!TextUtils.isEmpty(adVideoDetails.adRespList.get(0).getTag())) {
                            tvType.setText(adVideoDetails.adRespList.get(0).getTag());
                            tvType.setVisibility(View.VISIBLE);
                        } else {
                            tvType.setVisibility(View.GONE);
                        }
                        // A banner tap opens the first ad's external URL in the in-app web page. A
                        // flipper tap opens the URL of the ad that was tapped.
                        bigImageAd.setOnClickListener(v -> {
                            Intent web = new Intent(VideoAblumPlayActivity.this,
                                    ExternalH5Activity.class);
                            web.putExtra("h5_url", adVideoDetails.adRespList.get(0).getExternal_url());
                            startActivity(web);
                        });

                    } else {
                        flipper.updateRatioLayout(ratio);
                        flipper.setVisibility(View.VISIBLE);
                        bigImageAd.setVisibility(View.GONE);
                        flipper.setDatas(adVideoDetails.adRespList);
                        if (adVideoDetails.adRespList.size() > 1) {
                            flipper.startFlipping();
                        } else {
                            flipper.stopFlipping();
                        }
                        flipper.setOnAdItemClickListener(adResp -> {
                            Intent web = new Intent(VideoAblumPlayActivity.this,
                                    ExternalH5Activity.class);
                            web.putExtra("h5_url", adResp.getExternal_url());
                            startActivity(web);
                        });
                    }
                } else if ("START".equals(adVideoDetails.advType)) {
                    // Start and end clips are only stored here. They play later from the player
                    // callbacks in initPlayer.
                    startVideoPath = adVideoDetails.adRespList.get(0).getResource_url();
                } else if ("WATERMARK".equals(adVideoDetails.advType)) {
                    String image = adVideoDetails.adRespList.get(0).getResource_url();
                    String url = adVideoDetails.adRespList.get(0).getExternal_url();
                    // Watermark and pause ads go straight to the main player, each with its click
                    // link.
                    mFcPlayer.setWaterPath(image, url);
                } else if ("STOP".equals(adVideoDetails.advType)) {
                    String image = adVideoDetails.adRespList.get(0).getResource_url();
                    String url = adVideoDetails.adRespList.get(0).getExternal_url();
                    mFcPlayer.setPauseAd(image, url);
                } else if ("END".equals(adVideoDetails.advType)) {
                    endVideoPath = adVideoDetails.adRespList.get(0).getResource_url();
                }
            }
        }
    }

    private boolean isNeedAdOnStart() {
        // A non-empty URL means a clip exists; both null and "" count as none.
        return !TextUtils.isEmpty(startVideoPath);
    }

    private boolean isNeedAdOnEnd() {
        return !TextUtils.isEmpty(endVideoPath);
    }


    private void initEmoji() {
        CheckBox mCbFaceSwitcher = findViewById(R.id.cb_emoticons);
        // Each change of the checkbox reads the state value from mKb, and each of the three state
        // values selects one of its calls. Any other value does nothing.
        mCbFaceSwitcher.setOnCheckedChangeListener((buttonView, isChecked) -> {
            int state = mKb.getKbState();
            if (state == 100) {
                mKb.showKb();
            } else if (state == 101) {
                mKb.openSoftKeyboard(etInput);
            } else if (state == 102) {
                mKb.closeSoftKeyboard();
            }
        });

        //-----------使用Utils方式工具,方便管理-------------
        XlhResolverFactory xlhResolverFactory = XlhResolverFactory.create();
        DefResolverFactory defResolverFactory = DefResolverFactory.create();
        // xEmoticon is built with both resolver factories, and the click listener below inserts
        // emoticons into etInput through it.
        xEmoticon = new XEmoticon.Builder()
                .addResolverFactory(xlhResolverFactory)
                .addResolverFactory(defResolverFactory)
                .build();
        //表情1
        ArrayList<Emoticon> emoticonList = DefEmoticonUtils.getEmoticonList();
        //表情2
        ArrayList<Emoticon> emoticonList1 = XlhEmoticonUtils.getEmoticonList();
        //第一个表情
        PageSet emoticonPageSet1 = new PageSet.Builder()
                .setColumn(7)
                .setEmoticons(emoticonList)
                .setIcon(R.mipmap.im_ic_input_emoji)
                .build();
        //第二个表情
        PageSet emoticonPageSet2 = new PageSet.Builder()
                .setColumn(7)
                .setEmoticons(emoticonList1)
                .setIcon(R.mipmap.im_ic_input_keyboard)
                .build();
        mKb = new Kb.Builder(this)
                .addPageSet(emoticonPageSet1)
                .addPageSet(emoticonPageSet2)
                .setOnEmoticonClickListener(new OnEmoticonClickListener() {
                    @Override
                    public void onEmoticonClick(Emoticon emoticon, int actionType, int pageSetIndex) {
                        xEmoticon.insert2View(etInput, emoticon);
                    }

                    @Override
                    public void onOperation(String operation) {
                        // Only the DELETE_OPERATION string triggers a delete in etInput; other
                        // operation strings are ignored.
                        if ("DELETE_OPERATION".equals(operation)) {
                            XEmoticon.deleteEvent(etInput);
                        }
                    }
                }).with(ckbContainer).build();
    }

    @Override
    public void onBackPressed() {
        // Back is consumed by the first layer that can close, in this order: mKb, the reply panel,
        // a GSY window fullscreen, the ad player's fullscreen, then the main player's fullscreen.
        // Only after all of them does the activity close.
        if (mKb.onBackPressed()) {
            return;
        }
        if (llChildComment.getVisibility() == View.VISIBLE) {
            llChildComment.setVisibility(View.GONE);
            // First-level comments are reloaded from page one only if a reply list was loaded
            // since the last first-level load.
            if (isNeedRefresh) {
                commentPage = 1;
                getFirstComment(false);
            }
            return;
        }
        //先返回正常状态
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        if (mAdPlayer.getScreenState()) {
            mAdPlayer.onBackFullscreen();
            return;
        }
        if (mFcPlayer.getScreenState()) {
            mFcPlayer.onBackFullscreen();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // When floating play is enabled and the main player reports state 2, playback moves to a
        // floating window, unless one already exists. That early return also skips
        // GSYVideoManager.onPause and the isTacked reset.
        if (ServerConfig.openFloatPlayer && mFcPlayer != null &&
                mFcPlayer.getCurrentState() == 2) {
            if (FloatWindow.get() != null) {
                return;
            }
            // The floating view is created with the application context, not with this activity as
            // its context.
            FloatPlayerView floatMusicPlayer = new FloatPlayerView(this.getApplicationContext());
            // The floating view receives the source URL, the current position cast to int, and the
            // video id.
            floatMusicPlayer.setUp(mParam.getVideo_src(),
                    (int) mFcPlayer.getCurrentPositionWhenPlaying(),
                    mParam.getVideo_id());
            FloatWindow.with(getApplicationContext())
                    .setView(floatMusicPlayer)
                    .setWidth(0, 0.48f) //设置悬浮控件宽高
                    .setHeight(0, 0.27f)
                    .setX(0, 0.f)
                    .setY(1, 0.1f)
                    .setMoveType(3)
                    .setFilter(false)
                    .setMoveStyle(500L, new BounceInterpolator())
                    .build();
            FloatWindow.get().show();
        }
        GSYVideoManager.onPause();
        // Clearing isTacked lets the next onResume send the stay start event again.
        isTacked = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After a trip to login, the VIP centre or payment, refreshStateForVip makes the page
        // reload config and the album. The album reload rebuilds the current item through
        // setIntentData(false) instead of resuming the old playback. Otherwise the paused GSY
        // player resumes.
        if (refreshStateForVip) {
            refreshStateForVip = false;
            getConfig();

            // 刷新Album数据
            if (themeId > 0) {
                loadAlbumList();
                loadAlbumDetails();
            }
        } else {
            GSYVideoManager.onResume(false);
        }
        // mParam is null until the first item loads, so no stay event is sent before then.
        if (mParam != null) {
            if (!isTacked) {
                GSEventManager.getInstance(this).detailsStay(mParam.getVideo_id(),
                        mParam.getVideo_title(), mParam.getShare_url(), false);
                isTacked = true;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The order here is: remove the listener, cancel requests, release both players, send the
        // dismiss and stay-end events with the duration, and finally remove the periodic points
        // callback.
        UserManager.getInstance().removeOnLoginListener(onLoginListener);
        disposables.clear();
        GSYVideoManager.releaseAllVideos();
        GSYVideoADManager.releaseAllVideos();
        if (mFcPlayer.mOrientationEventListener != null) {
            mFcPlayer.mOrientationEventListener = null;
        }
        if (mParam != null) {
            VideoUtils.disDetails(mParam.getVideo_id(), moduleName, mUUID);
            GSEventManager.getInstance(this).detailsStay(mParam.getVideo_id(),
                    mParam.getVideo_title(), mParam.getShare_url(), true);
            // Example: entered 95,400 ms ago gives 95400 / 1000 = 95 seconds, truncated.
            int timeSeconds = (int) ((System.currentTimeMillis() - mComeInTime) / 1000);
            StatisticsManager.showDetails(CommonUtils.getUserMobile(), String.valueOf(mParam.getVideo_id()), mParam.getVideo_title(), "", "0", timeSeconds, "0",
                    String.valueOf(System.currentTimeMillis()), "com.pelbelio.news.mobile.live_xm.video.ui.VideoPlayActivity", mParam.getVideo_intro());
        }
        // handler exists only after the first playing event, so it may still be null here.
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        super.onDestroy();
    }

    public void getFirstComment(boolean isLoadmore) {
        // Requests one page of 99 first-level comments with status 1 for the current video, and
        // adds login_member_id when a user id is stored. Example: page 1 returns 99 items and
        // commentPage becomes 2. A later empty page leaves it at 2, so the next load-more asks for
        // page 2 again.
        HashMap<String, Object> params = new HashMap<>();
        params.put("index", commentPage);
        params.put("page_size", 99);
        params.put("video_id", mParam.getVideo_id());
        params.put("status", 1);
        if (!TextUtils.isEmpty(ServerConfig.getUserId(this))) {
            params.put("login_member_id", ServerConfig.getUserId(this));
        }
        Disposable disposable = Api.getInstance().service
                .getFirstVideoComment(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseData -> {
                    // The list is cleared only after the response arrives, so old comments stay
                    // visible while loading and remain if the request fails.
                    if (!isLoadmore) {
                        listFirstComment.clear();
                        mRefreshLayout.finishRefresh();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                    if (baseData.getData().getList().size() > 0) {
                        commentPage++;
                    }
                    listFirstComment.addAll(baseData.getData().getList());
                    mFistCommentAdapter.notifyDataSetChanged();
                    isNeedRefresh = false;
                }, error -> {
                    error.printStackTrace();
                    // Both outcomes end the matching refresh or load-more animation, so the
                    // refresh layout does not stay in its loading state.
                    if (!isLoadmore) {
                        mRefreshLayout.finishRefresh();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                });
        disposables.add(disposable);
    }

    public void getSecondComment(String id) {
        // Loads every reply of one comment in a single request with a very large page size. It
        // replaces the reply list, sets isNeedRefresh for the back handler, and then shows the
        // panel.
        HashMap<String, Object> params = new HashMap<>();
        params.put("index", 1);
        params.put("page_size", 9999999);
        params.put("comment_id", id);
        params.put("video_id", mParam.getVideo_id());
        params.put("status", 1);
        if (!TextUtils.isEmpty(ServerConfig.getUserId(this))) {
            params.put("login_member_id", ServerConfig.getUserId(this));
        }
        Disposable disposable = Api.getInstance().service.getSecondVideoComment(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseData -> {
                    listSecondComment.clear();
                    listSecondComment.addAll(baseData.getData().getList());
                    mSecondCommentAdapter.notifyDataSetChanged();
                    isNeedRefresh = true;
                    llChildComment.setVisibility(View.VISIBLE);
                }, error -> {
                    error.printStackTrace();
                });
        disposables.add(disposable);
    }

    public void addComment(String content, String parentId) {
        // Empty or whitespace-only content is rejected without a request, because onClick trims it
        // first.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast(getResources().getString(R.string.biz_lieve_xm_comment_no_empty));
            return;
        }
        User loginUser = CommonUtils.toLogin(this);
        // A null user from toLogin ends the call. The stay-end event is sent and isTacked is
        // cleared, so the stay starts anew when the page resumes.
        if (loginUser == null) {
            if (mParam != null) {
                GSEventManager.getInstance(this).detailsStay(mParam.getVideo_id(),
                        mParam.getVideo_title(), mParam.getShare_url(), true);
                isTacked = false;
            }
            return;
        }

        // Tracking runs before the request, so it counts attempts, including ones that fail.
        VideoUtils.addComment(mParam.getVideo_id(), moduleName);
        String phone = CommonUtils.getUserMobile();
        StatisticsManager.commentAry(phone, String.valueOf(mParam.getVideo_id()), mParam.getVideo_title(), content, 0);
        // A null parentId posts a top-level comment; any other value posts a reply to that
        // comment.
        Disposable disposable = Api.getInstance().service
                .addVideoComment(mParam.getVideo_id(), loginUser.getId(), parentId, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    // On a non-200 code the input text stays in place, so the user can retry.
                    if (res.code != 200) {
                        //返回code不等于200，显示返回的错误提示
                        ToastUtil.showToast(res.msg);
                        return;
                    }

                    if (!TextUtils.isEmpty(res.showMsg)) {
                        ToastUtil.showToast(res.showMsg);
                    } else {
                        ToastUtil.showToast(getResources().getString(R.string.biz_lieve_xm_comment_success));
                    }
                    // Success reloads the list the comment went into: the replies while the panel
                    // is open, otherwise first-level page one.
                    if (llChildComment.getVisibility() == View.VISIBLE) {
                        getSecondComment(mCommentId);
                    } else {
                        commentPage = 1;
                        getFirstComment(false);
                    }
                    //修改评论条数
                    int count = mParam.getComment_count() + 1;
                    mParam.setComment_count(count);
                    setCommentCount(count);
                    commentCountTv.setText(count + "");
                    etInput.setText(null);
                    // The last argument is true for replies.
                    GSEventManager.getInstance(this).addComment(mParam.getVideo_id(),
                            mParam.getVideo_title(), mParam.getShare_url(), parentId != null);
                }, error -> {
                    error.printStackTrace();
                    ToastUtil.showToast(getResources().getString(R.string.biz_lieve_xm_comment_faild));
                });
        disposables.add(disposable);
    }

    private void initViews() {
        // Binds views, puts the emoji filter on the input, sizes both players, and reads the float
        // and fullscreen switches from the server config.
        linearMain = (LinearLayout) findViewById(R.id.linear_video_main);
        mFloatingGoods = (FloatingGoods) findViewById(R.id.goods_view);
        mFcPlayer = (FcPlayer) findViewById(R.id.fc_player);
        mFcPlayer.setListMode(false);
        mAdPlayer = (FcADVideoPlayer) findViewById(R.id.fc_ad_player);
        ckbContainer = (ViewGroup) findViewById(R.id.ckb_face_container);
        findViewById(R.id.send_comment_ib).setOnClickListener(this);
        etInput = (EditText) findViewById(R.id.et_send);
        etInput.setFilters(new InputFilter[]{new EmojiFilter()});
        ivHeader = (ImageView) findViewById(R.id.iv_header);
        tvHeader = (TextView) findViewById(R.id.tv_header);
        watchCountTv = (TextView) findViewById(R.id.watch_count_tv);
        cbPraise = (CheckBox) findViewById(R.id.praise_count_ib);
        praiseCountTv = (TextView) findViewById(R.id.praise_count_tv);
        commentCountTv = (TextView) findViewById(R.id.comment_count_tv);
        shareIb = (ImageView) findViewById(R.id.share_ib);
        titleTv = (TextView) findViewById(R.id.title_tv);
        publishTimeTv = (TextView) findViewById(R.id.publish_time_tv);
        tvLocation = (TextView) findViewById(R.id.tv_location);
        ivLocation = (ImageView) findViewById(R.id.iv_location);
        commentTabTv = (TextView) findViewById(R.id.comment_tab_tv);
        rvFistComment = (NoScollRecyclerView) findViewById(R.id.cd_recycle_view);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.cd_swipe_refresh_layout);
        ClassicsHeader mClassicsHeader = new ClassicsHeader(this);
        mRefreshLayout.setRefreshHeader(mClassicsHeader);
        ClassicsFooter mClassicsFooter = new ClassicsFooter(this);
        mRefreshLayout.setRefreshFooter(mClassicsFooter);
        rvSecondComment = (RecyclerView) findViewById(R.id.rv_child_comment);
        llChildComment = (FrameLayout) findViewById(R.id.ll_child_comment);
        ivCloseChild = (ImageView) findViewById(R.id.ib_close_child);
        show_summary = (ImageView) findViewById(R.id.show_summary);
        tv_summary = (TextView) findViewById(R.id.tv_summary);
        //广告
        flipper = (AdViewFlipper) findViewById(R.id.flipper);
        bigImageAd = (LinearLayout) findViewById(R.id.big_image_ad);
        adTitle = (TextView) findViewById(R.id.tv_title);
        adThumbnail = (XRatioImageView) findViewById(R.id.news_thumbnail);
        tvBrand = (TextView) findViewById(R.id.tv_brand);
        softHandleLayout = (SoftHandleLayout) findViewById(R.id.softHandleLayout);
        linearComment = (LinearLayout) findViewById(R.id.linear_comment);
        imageScan = (ImageView) findViewById(R.id.image_scan);
        imageComment = (ImageView) findViewById(R.id.image_comment);
        tvType = (TextView) findViewById(R.id.tv_type);
        imageTypeIcon = findViewById(R.id.image_type_icon);
        //推荐
        linearAbout = (LinearLayout) findViewById(R.id.linear_about);
        mRecyclerAbout = (RecyclerView) findViewById(R.id.recyler_about);
        mRecyclerAbout.setNestedScrollingEnabled(false);
        //添加播放器高度
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Both players get a height of width / 1.77, close to 16:9. On a display 1080 pixels wide,
        // 1080 / 1.77 ≈ 610.17, which is truncated to 610.
        int width = wm.getDefaultDisplay().getWidth();
        int height = (int) (width / 1.77);
        ViewGroup.LayoutParams layoutParams = mFcPlayer.getLayoutParams();
        layoutParams.height = height;
        mFcPlayer.setLayoutParams(layoutParams);
        ViewGroup.LayoutParams adLayoutParams = mAdPlayer.getLayoutParams();
        adLayoutParams.height = height;
        mAdPlayer.setLayoutParams(adLayoutParams);

        frameAlbum = ((FrameLayout) findViewById(R.id.frame_album));
        albumRecycler = ((RecyclerView) findViewById(R.id.album_list));
        tvAllVideo = ((TextView) findViewById(R.id.tv_all_video));
        // frameAlbum starts visible; loadAlbumList hides it again when the album comes back empty.
        frameAlbum.setVisibility(View.VISIBLE);
        albumRecycler.setNestedScrollingEnabled(false);
        themeListener();
        show_summary.setOnClickListener(view -> {
            summaryState();
        });
        tvAllVideo.setOnClickListener(view -> {
            showPopupWindow();
        });

        //附加功能
        try {
            // Each switch turns on only for a value that parses to 1. A non-numeric value throws,
            // is caught, and leaves the ServerConfig flags as they were.
            ServiceConfigResp serverConfig = Constance.getServerConfig();
            if (!TextUtils.isEmpty(serverConfig.video_float_play)) {
                ServerConfig.openFloatPlayer = Integer.parseInt(serverConfig.video_float_play) == 1;
            }
            if (!TextUtils.isEmpty(serverConfig.video_full_screen)) {
                ServerConfig.openFullScreenPlayer = Integer.parseInt(serverConfig.video_full_screen) == 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void summaryState() {
        // Hiding always hides the text. Showing makes the text visible only when the intro is
        // non-empty, but the arrow and the flag flip in both cases.
        if (isShowSummary) {
            tv_summary.setVisibility(View.GONE);
            show_summary.setImageResource(R.mipmap.biz_live_xm_ic_live_down);
            isShowSummary = false;
        } else {
            if (mParam != null && !TextUtils.isEmpty(mParam.getVideo_intro())) {
                tv_summary.setVisibility(View.VISIBLE);
            }
            show_summary.setImageResource(R.mipmap.biz_live_xm_ic_live_up);
            isShowSummary = true;
        }
    }


    private void getVideoDetail(int id) {
        // Loads a single, non-album video by id with the user id and area code, then makes it
        // current and starts it. A null videoItem closes the page; an error only shows a toast.
        String user_id = ServerConfig.getUserId(this);
        Disposable disposable = Api.getInstance().service
                .getVideoDetail(id, user_id, areaCode, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    mParam = res.videoItem;
                    if (mParam == null) {
                        ToastUtil.showToast(getResources().getString(R.string.biz_lieve_xm_cannot_find_the_video));
                        finish();
                        return;
                    }
                    initVIPMsg();
                    setIntentData(true);
                    // For a single video, the related list comes from the video item itself rather
                    // than from the theme info.
                    if (mParam.aboutList != null && !mParam.aboutList.isEmpty()) {
                        //about栏更新
                        recommendAdapter.addList(mParam.aboutList);
                        linearAbout.setVisibility(View.VISIBLE);
                    } else {
                        linearAbout.setVisibility(View.GONE);
                    }
                }, error -> {
                    error.printStackTrace();
                    ToastUtil.showToast(getResources().getString(R.string.biz_lieve_xm_cannot_find_the_video));
                });
        disposables.add(disposable);
    }

    private void initPlayer() {
        // One-time setup guarded by mPlayerCover. The first call builds the cover view, the
        // orientation helper, all player callbacks and the ad player. Later calls only pass mParam
        // and reload the cover image.
        if (mPlayerCover == null) {
            mPlayerCover = new ImageView(this);
            mPlayerCover.setScaleType(ImageView.ScaleType.CENTER_CROP);

            mFcPlayer.setThumbImageView(mPlayerCover);
            mFcPlayer.setShowFullAnimation(false);
            mFcPlayer.setIsTouchWigetFull(false);
            mFcPlayer.setIsTouchWiget(false);
            mFcPlayer.setAutoFullWithSize(true);
            //设置旋转
            orientationUtils = new OrientationUtils(this, mFcPlayer);
            //设置旋转方向
            orientationUtils.setRotateWithSystem(false);
            //通过这两个参数控制
            orientationUtils.setEnable(false);
            mFcPlayer.setOnStartDanmuListener(new OnClicksListener() {
                @Override
                public void onStar(CheckBox checkBox) {
                    // Star toggles go to VideoPlayRequest with the checkbox's checked state and
                    // the current item.
                    new VideoPlayRequest(VideoAblumPlayActivity.this, mParam).starVideo(checkBox.isChecked(), checkBox, mParam, "视频");
                }

                @Override
                public void onDlna() {
                    // Casting pauses local playback before opening the device search screen with
                    // the current source URL.
                    mFcPlayer.onVideoPause();
                    Intent intent = new Intent(VideoAblumPlayActivity.this, SearchDialogActivity.class);
                    intent.putExtra("video_url", mParam.getVideo_src());
                    startActivity(intent);
                }
            });
            mFcPlayer.getFullscreenButton().setOnClickListener(v -> {
                // Rotation is turned on before entering fullscreen so the fullscreen player can
                // follow the device. onQuitFullscreen turns it off again.
                mFcPlayer.setOpenScreenListener(false);
                orientationUtils.setEnable(true);
                mFcPlayer.startWindowFullscreen(this, false, true);
            });

            mFcPlayer.getBackButton().setOnClickListener(v -> onBackPressed());
            mFcPlayer.setOnPlayListener(new OnPlayListener() {
                @Override
                public void onPlaying() {
                    // The points timer is created once per activity, on the first playing event.
                    // Later playing events, including those of other album items, do not
                    // reschedule it. Example: a config value of 30 gives a first tick after 30,000
                    // ms.
                    if (handler == null) {
                        handler = new Handler();
                        handler.postDelayed(runnable, PointUtils.Companion.getConfig(PointUtils.Companion.getVideo()) * 1000L);
                    }
                }

                @Override
                public void onComplete() {
                    // Auto-advances only when a next item exists. With 5 items, finishing index 3
                    // moves to 4, and finishing index 4 stops there.
                    if (videoItems.size() > 0 && videoItems.size() > videoIndex + 1) {
                        videoIndex++;
                        updatePlayIndex();
                    }
                }

                @Override
                public void showLoginTips() {
                }

                @Override
                public void onPlayProgress(int currentPosition) {
                    // Pay types 0 and 1 hide every paywall view. For other types with is_play 0,
                    // the preview strip shows until the position reaches previewTotalSeconds;
                    // after that the cover shows and playback pauses. A non-zero is_play leaves
                    // the views untouched.
                    if (mParam.getPay_type() == 1 || mParam.getPay_type() == 0) {
                        constraint_vip.setVisibility(View.GONE);
                        linear_try_see.setVisibility(View.GONE);
                        frame_video_cover.setVisibility(View.GONE);
                    } else {
                        if (mParam.getIs_play() == 0) {
                            if (currentPosition >= previewTotalSeconds) {
                                linear_try_see.setVisibility(View.GONE);
                                frame_video_cover.setVisibility(View.VISIBLE);
                                mFcPlayer.onVideoPause();
                            } else {
                                linear_try_see.setVisibility(View.VISIBLE);
                                frame_video_cover.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            });
            mFcPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
                @Override
                public void onPrepared(String url, Object... objects) {
                    super.onPrepared(url, objects);
                    //片尾广告中不再播放片头广告
                    if (mCurrentAdType == AD_END) return;
                    if (isNeedAdOnStart()) {
                        startAdPlay(AD_START);
                    }
                }

                @Override
                public void onQuitFullscreen(String url, Object... objects) {
                    //---退出全屏判断---
                    orientationUtils.backToProtVideo();
                    //关闭旋转，保持竖屏
                    orientationUtils.setEnable(false);
                    super.onQuitFullscreen(url, objects);
                }

                @Override
                public void onAutoComplete(String url, Object... objects) {
                    super.onAutoComplete(url, objects);

                    //---退出全屏判断---
                    orientationUtils.setEnable(false);
                    // The end ad takes over fullscreen: the ad player enters fullscreen before the
                    // main player leaves it.
                    if (isNeedAdOnEnd()) {
                        startAdPlay(AD_END);
                        if (mFcPlayer.getScreenState()) {
                            //首先屏幕是全屏，需要切换
                            adOrientationUtils.setEnable(true);
                            mAdPlayer.startWindowFullscreen(VideoAblumPlayActivity.this, false, true);
                            mFcPlayer.onBackFullscreen();
                        }
                    }
                }
            });

            setAdPlayer();
        }
        //显示封面
        mFcPlayer.setParam(mParam);
        if (mPlayerCover != null) {
            Glide.with(mPlayerCover).load(mParam.getVideo_img()).into(mPlayerCover);
        }
    }

    private void setAdPlayer() {
        // Configures the ad player once, with its own orientation helper that stays disabled
        // except while the ad is fullscreen.
        adOrientationUtils = new OrientationUtils(this, mAdPlayer);
        adOrientationUtils.setRotateWithSystem(false);
        adOrientationUtils.setEnable(false);
        mAdPlayer.setAutoFullWithSize(true);
        mAdPlayer.getBackButton().setOnClickListener(v -> onBackPressed());
        mAdPlayer.getFullscreenButton().setOnClickListener(v -> {
            adOrientationUtils.setEnable(true);
            mAdPlayer.startWindowFullscreen(this, false, true);
        });
        mAdPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
                // After an ad, the pause ad is hidden and the ad player is released, hidden and
                // reset. After a start ad the prepared main player starts. After an end ad the
                // main player's start-after-prepared flag is set instead.
                mFcPlayer.hidePauseAD();
                //一播放完毕就将播放器隐藏，否则会闪现
                mAdPlayer.getCurrentPlayer().release();
                mAdPlayer.setVisibility(View.GONE);
                mAdPlayer.onVideoReset();
                //---退出全屏判断---
                adOrientationUtils.setEnable(false);
                if (mCurrentAdType == AD_START) {
                    mFcPlayer.getCurrentPlayer().startAfterPrepared();
                } else if (mCurrentAdType == AD_END) {
                    mFcPlayer.setStartAfterPrepared(true);
                }

                // Fullscreen carries back: if the ad was fullscreen, the main player enters
                // fullscreen before the ad's fullscreen view is removed.
                if (mAdPlayer.getScreenState()) {
                    //主播放器切换回全屏模式
                    orientationUtils.setEnable(true);
                    mFcPlayer.startWindowFullscreen(
                            VideoAblumPlayActivity.this, false, true);
                }
                mAdPlayer.removeFullWindowViewOnly();
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                adOrientationUtils.backToProtVideo();
                //关闭旋转，保持竖屏
                adOrientationUtils.setEnable(false);
                super.onQuitFullscreen(url, objects);
            }
        });
    }

    private void startAdPlay(int type) {
        // Only AD_START and AD_END are passed in this class; each loads its clip URL with headers
        // and plays it in the now-visible ad player. Any other type calls the ad manager
        // listener's completion, if one is set, and resets the type without playing anything.
        this.mCurrentAdType = type;
        if (type == AD_START) {
            mAdPlayer.setUp(startVideoPath, false, null, PlayerHeaderUtil.getHeader(), null);
        } else if (type == AD_END) {
            mAdPlayer.setUp(endVideoPath, false, null, PlayerHeaderUtil.getHeader(), null);
        } else {
            if (mAdPlayer.getGSYVideoManager().listener() != null) {
                mAdPlayer.getGSYVideoManager().listener().onAutoCompletion();
            }
            this.mCurrentAdType = AD_NONE;
            return;
        }
        mAdPlayer.setVisibility(View.VISIBLE);
        mAdPlayer.startPlayLogic();
    }

    /**
     * Adds a point for the video current at each run, then reschedules itself after the configured
     * number of seconds while handleUpload returns true. A false result stops the cycle.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            PointUtils.Companion.addPoint(PointUtils.Companion.getVideo(), String.valueOf(mParam.getVideo_id()));
            if (PointUtils.Companion.handleUpload(PointUtils.Companion.getVideo())) {
                handler.postDelayed(this, PointUtils.Companion.getConfig(PointUtils.Companion.getVideo()) * 1000L);
            } else {
                handler.removeCallbacks(this);
            }
        }
    };

    /**
     * 更新评论和点赞等数量
     **/
    private void refreshVideoDetail() {
        // Replaces mParam with a fresh copy of the current video, but unlike getVideoDetail it
        // does not restart the player; it only refreshes the paywall views and the counters. A
        // null videoItem leaves everything unchanged.
        String user_id = ServerConfig.getUserId(this);
        Disposable disposable = Api.getInstance().service
                .getVideoDetail(mParam.getVideo_id(), user_id, areaCode, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    if (res.videoItem == null) {
                        return;
                    }
                    mParam = res.videoItem;
                    initVIPMsg();
                    watchCountTv.setText(String.valueOf(mParam.scanNumFront));
                    // Here the checked state follows like_id, while setIntentData only changes the
                    // background drawable.
                    cbPraise.setChecked(mParam.getLike_id() != 0);
                    praiseCountTv.setText(String.valueOf(mParam.thumbsUpNumFront));
                    commentCountTv.setText(String.valueOf(mParam.getComment_count()));
                    setCommentCount(mParam.getComment_count());

                }, error -> {
                    error.printStackTrace();
                });
        disposables.add(disposable);
    }


    private void initVIPMsg() {
        // Pay types 0 and 1 hide the banner, the preview strip and the cover, then return. Other
        // types show the banner and strip, set the preview limit, and fill the buttons by type: 2
        // offers VIP or purchase, 3 only VIP, and 4 shows prices that differ by membership. Any
        // other type gets just the common hint texts.
        if (mParam.getPay_type() == 1 || mParam.getPay_type() == 0) {
            constraint_vip.setVisibility(View.GONE);
            linear_try_see.setVisibility(View.GONE);
            frame_video_cover.setVisibility(View.GONE);
            return;
        }

        if (!TextUtils.isEmpty(mParam.getVip_tip_text())) {
            TextView tv = constraint_vip.findViewById(R.id.tv_vip_title);
            tv.setText(mParam.getVip_tip_text());
        }


        constraint_vip.setVisibility(View.VISIBLE);
        linear_try_see.setVisibility(View.VISIBLE);
        // Example: try_watch_time 3 gives previewTotalSeconds 180, and the hint joins the try-see
        // text, "3", the minutes text and the see-all text.
        previewTotalSeconds = mParam.getTry_watch_time() * 60;
        String waterHint = getString(R.string.biz_lieve_xm_video_try_see) + mParam.getTry_watch_time() +
                getString(R.string.biz_lieve_xm_video_minutes) + getString(R.string.biz_lieve_xm_video_see_all);
        TextView tvWatchHint = (TextView) linear_try_see.findViewById(R.id.tvWatchHint);
        tvWatchHint.setText(waterHint);

        if (mParam.getPay_type() == 2) {
            TextView tvOpenVip = (TextView) linear_try_see.findViewById(R.id.tv_open_vip);
            tvOpenVip.setText(getString(R.string.biz_lieve_xm_video_open_vip));
            TextView tvBuy = (TextView) linear_try_see.findViewById(R.id.tv_buy);
            tvBuy.setText(getString(R.string.biz_lieve_xm_video_buy));
            linear_try_see.findViewById(R.id.tv_open_vip).setVisibility(View.VISIBLE);
            linear_try_see.findViewById(R.id.tv_open_vip).setOnClickListener(v -> {
                openVip();
            });
            linear_try_see.findViewById(R.id.tv_buy).setOnClickListener(v -> {
                buyWithOriginalPrice();
            });
            linear_try_see.findViewById(R.id.tv_buy).setVisibility(View.VISIBLE);
            // Price labels are filled only when pay_price is non-empty; it goes straight through
            // Double.parseDouble and "#.##", so "9.90" shows as "9.9" and "10.00" as "10".
            if (!TextUtils.isEmpty(mParam.getPay_price())) {
                TextView tv_buy_original = frame_video_cover.findViewById(R.id.tv_buy_original);
                tv_buy_original.setText(this.getResources().getString(R.string.biz_lieve_xm_play_video_yuanjia) +
                        decimalFormat.format(Double.parseDouble(mParam.getPay_price())) + this.getResources().getString(R.string.biz_lieve_xm_play_video_buy_yuan));
                TextView tvCoverVipHint2 = (TextView) frame_video_cover.findViewById(R.id.tvCoverVipHint2);
                tvCoverVipHint2.setText(this.getResources().getString(R.string.biz_lieve_xm_video_open_vip_mem));
                frame_video_cover.findViewById(R.id.tv_buy_original).setVisibility(View.VISIBLE);
                frame_video_cover.findViewById(R.id.tv_buy_original).setOnClickListener(v -> buyWithOriginalPrice());
                frame_video_cover.findViewById(R.id.tvCoverVipHint2).setOnClickListener(v -> openVip());
                frame_video_cover.findViewById(R.id.tvCoverVipHint2).setVisibility(View.VISIBLE);

                TextView vipBuyVideo1 = constraint_vip.findViewById(R.id.tv_buy_vip);
                vipBuyVideo1.setText(this.getResources().getString(R.string.biz_lieve_xm_play_video_yuanjia) +
                        decimalFormat.format(Double.parseDouble(mParam.getPay_price())) + this.getResources().getString(R.string.biz_lieve_xm_play_video_buy_yuan));
                TextView vip_buy = constraint_vip.findViewById(R.id.tv_open_vip);
                vip_buy.setText(this.getResources().getString(R.string.biz_lieve_xm_video_open_vip_mem));
                constraint_vip.findViewById(R.id.vip_buy_video).setVisibility(View.GONE);
                constraint_vip.findViewById(R.id.tv_buy_vip).setVisibility(View.VISIBLE);
                constraint_vip.findViewById(R.id.open_vip).setVisibility(View.VISIBLE);
                constraint_vip.findViewById(R.id.open_vip).setOnClickListener(v -> openVip());
                constraint_vip.findViewById(R.id.tv_buy_vip).setOnClickListener(v -> buyWithOriginalPrice());
            }
        } else if (mParam.getPay_type() == 3) {
            TextView tvOpenVip = (TextView) linear_try_see.findViewById(R.id.tv_open_vip);
            tvOpenVip.setText(getString(R.string.biz_lieve_xm_video_open_vip));
            // For pay type 3 the "or" separator and the buy button are hidden, so only the VIP
            // button remains in the strip.
            linear_try_see.findViewById(R.id.tv_or).setVisibility(View.GONE);
            linear_try_see.findViewById(R.id.tv_buy).setVisibility(View.GONE);
            linear_try_see.findViewById(R.id.tv_open_vip).setVisibility(View.VISIBLE);
            linear_try_see.findViewById(R.id.tv_open_vip).setOnClickListener(v -> openVip());
            constraint_vip.findViewById(R.id.tv_buy_vip).setVisibility(View.GONE);
            constraint_vip.findViewById(R.id.vip_buy_video).setVisibility(View.GONE);
            constraint_vip.findViewById(R.id.open_vip).setVisibility(View.VISIBLE);
            constraint_vip.findViewById(R.id.open_vip).setOnClickListener(v -> openVip());
            frame_video_cover.findViewById(R.id.tv_buy_original).setVisibility(View.GONE);
            frame_video_cover.findViewById(R.id.tvCoverVipHint2).setVisibility(View.VISIBLE);
            frame_video_cover.findViewById(R.id.tvCoverVipHint2).setOnClickListener(v -> openVip());
            TextView tvCoverVipHint2 = (TextView) frame_video_cover.findViewById(R.id.tvCoverVipHint2);
            tvCoverVipHint2.setText(this.getResources().getString(R.string.biz_lieve_xm_video_open_vip_mem));
        } else if (mParam.getPay_type() == 4) {
            //isVip=0,则用户是非会员,需要显示原价和会员价
            if (mParam.getIs_vip() == 0) {
                TextView tvOpenVip = (TextView) linear_try_see.findViewById(R.id.tv_open_vip);
                tvOpenVip.setText(getString(R.string.biz_lieve_xm_play_video_vip_price));
                TextView tvBuy = (TextView) linear_try_see.findViewById(R.id.tv_buy);
                tvBuy.setText(getString(R.string.biz_lieve_xm_play_video_normal_price));
                linear_try_see.findViewById(R.id.tv_open_vip).setVisibility(View.VISIBLE);
                linear_try_see.findViewById(R.id.tv_buy).setVisibility(View.VISIBLE);
                linear_try_see.findViewById(R.id.tv_buy).setOnClickListener(v -> {
                    buyWithOriginalPrice();
                });
                linear_try_see.findViewById(R.id.tv_open_vip).setOnClickListener(v -> {
                    openVip();
                });
                // Both prices must be non-empty before the cover and banner show them. If either
                // is missing, those views keep their previous text and visibility.
                if (!TextUtils.isEmpty(mParam.getPay_price()) && !TextUtils.isEmpty(mParam.getVip_price())) {
                    TextView tv_buy_original = frame_video_cover.findViewById(R.id.tv_buy_original);
                    tv_buy_original.setText(this.getResources().getString(R.string.biz_lieve_xm_play_video_yuanjia) +
                            decimalFormat.format(Double.parseDouble(mParam.getPay_price()))
                            + this.getResources().getString(R.string.biz_lieve_xm_play_video_buy_yuan));
                    TextView tvCoverVipHint2 = (TextView) frame_video_cover.findViewById(R.id.tvCoverVipHint2);
                    tvCoverVipHint2.setText(this.getResources().getString(R.string.biz_lieve_xm_play_video_huiyuan) +
                            decimalFormat.format(Double.parseDouble(mParam.getVip_price()))
                            + this.getResources().getString(R.string.biz_lieve_xm_play_video_buy_yuan));
                    frame_video_cover.findViewById(R.id.tv_buy_original).setVisibility(View.VISIBLE);
                    frame_video_cover.findViewById(R.id.tvCoverVipHint2).setVisibility(View.VISIBLE);
                    frame_video_cover.findViewById(R.id.tvCoverVipHint2).setOnClickListener(v -> {
                        openVip();
                    });
                    frame_video_cover.findViewById(R.id.tv_buy_original).setOnClickListener(v -> {
                        buyWithOriginalPrice();
                    });

                    TextView vipBuyVideo = constraint_vip.findViewById(R.id.tv_buy_vip);
                    vipBuyVideo.setText(this.getResources().getString(R.string.biz_lieve_xm_play_video_yuanjia) +
                            decimalFormat.format(Double.parseDouble(mParam.getPay_price())) + this.getResources().getString(R.string.biz_lieve_xm_play_video_buy_yuan));
                    TextView vipBuyVideo1 = constraint_vip.findViewById(R.id.vip_buy_video);
                    vipBuyVideo1.setText(this.getResources().getString(R.string.biz_lieve_xm_play_video_huiyuan) +
                            decimalFormat.format(Double.parseDouble(mParam.getVip_price())) + this.getResources().getString(R.string.biz_lieve_xm_play_video_buy_yuan));
                    constraint_vip.findViewById(R.id.open_vip).setVisibility(View.GONE);
                    constraint_vip.findViewById(R.id.tv_buy_vip).setVisibility(View.VISIBLE);
                    constraint_vip.findViewById(R.id.vip_buy_video).setVisibility(View.VISIBLE);
                    constraint_vip.findViewById(R.id.vip_buy_video).setOnClickListener(v -> {
                        openVip();
                    });
                    constraint_vip.findViewById(R.id.tv_buy_vip).setOnClickListener(v -> {
                        buyWithOriginalPrice();
                    });
                }

                //否则是会员，只需要显示会员价
            } else {
                TextView tvOpenVip = (TextView) linear_try_see.findViewById(R.id.tv_open_vip);
                tvOpenVip.setText(getString(R.string.biz_lieve_xm_play_video_vip_price));
                linear_try_see.findViewById(R.id.tv_buy).setVisibility(View.GONE);
                linear_try_see.findViewById(R.id.tv_or).setVisibility(View.GONE);
                linear_try_see.findViewById(R.id.tv_open_vip).setVisibility(View.VISIBLE);
                // For members, every button in this branch calls buyWithOriginalPrice, not
                // openVip.
                linear_try_see.findViewById(R.id.tv_open_vip).setOnClickListener(v -> {
                    buyWithOriginalPrice();
                });
                if (!TextUtils.isEmpty(mParam.getVip_price())) {
                    frame_video_cover.findViewById(R.id.tv_buy_original).setVisibility(View.GONE);
                    frame_video_cover.findViewById(R.id.tvCoverVipHint2).setVisibility(View.VISIBLE);

                    TextView tvCoverVipHint2 = (TextView)frame_video_cover.findViewById(R.id.tvCoverVipHint2);
                    tvCoverVipHint2.setText(this.getResources().getString(R.string.biz_lieve_xm_play_video_huiyuan) +
                                            decimalFormat.format(Double.parseDouble(mParam.getVip_price()))
                                            + this.getResources().getString(R.string.biz_lieve_xm_play_video_buy_yuan));
                    frame_video_cover.findViewById(R.id.tvCoverVipHint2).setOnClickListener(v -> {
                        buyWithOriginalPrice();
                    });

                    constraint_vip.findViewById(R.id.open_vip).setVisibility(View.GONE);
                    constraint_vip.findViewById(R.id.tv_buy_vip).setVisibility(View.GONE);
                    constraint_vip.findViewById(R.id.vip_buy_video).setVisibility(View.VISIBLE);
                    TextView vipBuyVideo = constraint_vip.findViewById(R.id.vip_buy_video);
                    vipBuyVideo.setText(this.getResources().getString(R.string.biz_lieve_xm_play_video_huiyuan) +
                            decimalFormat.format(Double.parseDouble(mParam.getVip_price())) + this.getResources().getString(R.string.biz_lieve_xm_play_video_buy_yuan));
                    constraint_vip.findViewById(R.id.vip_buy_video).setOnClickListener(v -> {
                        buyWithOriginalPrice();
                    });
                }
            }
        }

        // The two cover hints differ only between pay type 4 and all other types.
        if (mParam.getPay_type() == 4) {
            TextView tvHint = frame_video_cover.findViewById(R.id.tvHint1);
            tvHint.setText(this.getResources().getString(R.string.biz_lieve_xm_play_video_need_pay));
            TextView tvHint2 = frame_video_cover.findViewById(R.id.tvHint2);
            tvHint2.setText(this.getResources().getString(R.string.biz_lieve_xm_play_video_is_need_pay_and_preview_over));
        } else {
            TextView tvHint = frame_video_cover.findViewById(R.id.tvHint1);
            tvHint.setText(this.getResources().getString(R.string.biz_lieve_xm_video_vip_content));
            TextView tvHint2 = frame_video_cover.findViewById(R.id.tvHint2);
            tvHint2.setText(this.getResources().getString(R.string.biz_lieve_xm_video_try_see_finish));
        }
    }

    //打开VIP
    private void openVip() {
        // The login screen is reached through an implicit action built from the package name. The
        // VIP centre is looked up by class name at run time, and a ClassNotFoundException is
        // rethrown wrapped in a RuntimeException.
        User loginUser = UserManager.getInstance().getUser();
        Intent intent;
        // A null user or an id of 0 (or not a number) is treated as logged out. In both branches
        // refreshStateForVip is set, so onResume reloads config and album data to pick up a
        // changed membership.
        if (VideoUtils.isNoUser(loginUser)) {
            // 刷新状态，再次进入修改为会员状态
            refreshStateForVip = true;
            intent = new Intent(getPackageName() + ".usercenter.login");
        } else {
            try {
                intent = new Intent(this, Class.forName("com.ixnevex.fc.usercenter.ui.VipCenterActivity"));
            } catch (ClassNotFoundException e) {
                throw new RuntimeException(e);
            }
            // 刷新状态，再次进入修改为会员状态
            refreshStateForVip = true;
        }
        startActivity(intent);
    }

    //原价购买
    private void buyWithOriginalPrice() {
        // A logged-out user goes to login, as in openVip. Otherwise an order for the video is
        // created at the store backend. A null data field shows the server message. Otherwise the
        // payment page for the returned order id opens in a web activity found by class name.
        // Errors show the exception message.
        User user = UserManager.getInstance().getUser();
        if (VideoUtils.isNoUser(user)) {
            // 刷新状态，再次进入修改为会员状态
            refreshStateForVip = true;
            startActivity(new Intent(getPackageName() + ".usercenter.login"));
        } else {
            Disposable disposable = Api.getInstance().service.sendVideoVipOrder(Config.getInstance().getStoreBackUrl() + "/addons/shopro/order/createOrderv2",
                    mParam.getVideo_id())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(bean -> {
                        if (bean.getData() == null) {
                            ToastUtil.showToast(bean.getMsg());
                            return;
                        }
                        Intent intent;
                        // 刷新状态，再次进入修改为会员状态
                        refreshStateForVip = true;
                        String url = Config.getInstance().getStoreH5Url()
                                + "/pages/order/payment/method?orderId=" + bean.getData().getId()
                                + "&payState=paying&orderType=goods";
                        try {
                            intent = new Intent(this,
                                    Class.forName("com.pelnelix.ventures.tm_qing_news.web.NoTitleH5InterceptActivity"));
                        } catch (ClassNotFoundException e) {
                            throw new RuntimeException(e);
                        }
                        intent.putExtra("url", url);
                        startActivity(intent);
                    }, error -> {
                        error.printStackTrace();
                        ToastUtil.showToast(error.getMessage());
                    });
            disposables.add(disposable);
        }
    }

    private void setCommentCount(int count) {
        // Keeps the tab text, the counter and mCurrentCommentCount in step. The tab text is a
        // format resource with the count substituted.
        commentTabTv.setText(String.format(getResources().getString(R.string.biz_lieve_xm_all_comment_num), count));
        commentCountTv.setText(String.valueOf(count));
        this.mCurrentCommentCount = count;
    }

    private void incVideoScan(Context context, int id) {
        // The returned subscription is added to disposables so onDestroy cancels it.
        Disposable disposable = IncVideoUtils.incVideoScan(context, id, "scan_num");
        disposables.add(disposable);
    }

    private void deleteComment(VideoCommentResult.ListBean item, int type) {
        // Deletion requires a logged-in user whose id equals the comment's id field; anyone else
        // gets the no-permission toast. Success with type 1 refreshes the counters and reloads the
        // first page. Any other type reloads the open reply panel.
        User loginUser = CommonUtils.toLogin(this);
        if (loginUser == null) {
            if (mParam != null) {
                GSEventManager.getInstance(this).detailsStay(mParam.getVideo_id(),
                        mParam.getVideo_title(), mParam.getShare_url(), true);
                isTacked = false;
            }
            return;
        }
        if (Objects.equals(loginUser.getId(), item.getId())) {
            Disposable disposable = Api.getInstance().service.deleteComment(item.getComment_id())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(res -> {
                        ToastUtil.showToast(getResources().getString(R.string.biz_lieve_xm_delete_success));
                        if (type == 1) {
                            refreshVideoDetail();
                            commentPage = 1;
                            getFirstComment(false);
                        } else {
                            getSecondComment(mCommentId);
                        }
                        GSEventManager.getInstance(this).deleteComment();
                    }, error -> {
                        error.printStackTrace();
                    });
            disposables.add(disposable);
        } else {
            ToastUtil.showToast(getResources().getString(R.string.biz_lieve_xm_nohave_delete_permiss));
        }
    }

    private void getConfig() {
        // The subscription is kept in disposables so it is cancelled in onDestroy.
        Disposable disposable = VideoUtils.initConfig(this, null);
        disposables.add(disposable);
    }

    private void themeListener() {
    }

    private void initLocation(int id) {
        // With a non-empty area code the detail loads at once. Otherwise a single high-accuracy
        // fix is requested and the detail loads when it arrives. A null result or a non-zero error
        // code sets areaCode to "0", which later calls then reuse.
        if (!TextUtils.isEmpty(areaCode)) {
            getVideoDetail(id);
        } else {
            AMapLocationListener listener = amapLocation -> {
                if (amapLocation != null && amapLocation.getErrorCode() == 0) {
                    //定位成功回调信息，设置相关消息
                    areaCode = amapLocation.getAdCode();

                    getVideoDetail(id);

                } else {
                    areaCode = "0";
                    getVideoDetail(id);

                }
            };
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
            //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //获取一次定位结果：
            mLocationOption.setOnceLocation(true);
            try {
                mLocationClient = new AMapLocationClient(this);
                //设置定位回调监听
                mLocationClient.setLocationListener(listener);
                //设置定位参数
                mLocationClient.setLocationOption(mLocationOption);
                mLocationClient.stopLocation();
                mLocationClient.startLocation();
            } catch (Exception e) {
                e.printStackTrace();
                // no location client (e.g. privacy consent not given): load as for a failed fix
                listener.onLocationChanged(null);
            }
        }
    }

    /**
     * 获取触摸事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On ACTION_DOWN outside the comment bar, mKb's hideKb and closeSoftKeyboard are called,
        // and the event is then dispatched normally. Other actions follow the
        // window-then-onTouchEvent path that Activity.dispatchTouchEvent uses.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldFinish(v, ev)) {
                mKb.hideKb();
                mKb.closeSoftKeyboard();
                //输入框外的一些操作
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    public boolean isShouldFinish(View v, MotionEvent event) {
        //点击位置在输入框的宽高值数据，左上右下
        int[] leftTop = {0, 0};
        linearComment.getLocationInWindow(leftTop);
        int left = leftTop[0];
        int top = leftTop[1];
        int bottom = top + linearComment.getHeight();
        int right = left + linearComment.getWidth();
        return !(event.getX() > left) || !(event.getX() < right)
                || !(event.getY() > top) || !(event.getY() < bottom);
    }

    private void showPopupWindow(){
        // Built on first use only; later calls reuse the popup and its adapter. It shows a
        // 6-column grid of the album, and choosing an item switches playback, redraws the grid and
        // dismisses the popup.
        if (popupWindow == null){
            View popView = LayoutInflater.from(this).inflate(R.layout.biz_live_xm_album_new_popup,null);
            ImageView imvClose = (ImageView) popView.findViewById(R.id.imv_close);
            TextView tvAll = (TextView) popView.findViewById(R.id.tv_all);
            RecyclerView recyclerView = (RecyclerView) popView.findViewById(R.id.recycler_album_list);
            GridLayoutManager layoutManager = new GridLayoutManager(this,6);
            recyclerView.setLayoutManager(layoutManager);
            AlbumNewAdapter adapter = new AlbumNewAdapter();
            recyclerView.setAdapter(adapter);
            adapter.addList(videoItems);
            adapter.setAlbumItemListener(index -> {
                videoIndex = index;
                updatePlayIndex();
                adapter.notifyDataSetChanged();
                popupWindow.dismiss();
            });
            imvClose.setOnClickListener(v -> popupWindow.dismiss());
            popupWindow = new PopupWindow(popView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.live_reservation_top_bg));
            popupWindow.setFocusable(true);
            // The dismiss listener restores full opacity, whether the popup closes from the close
            // button, an item tap or an outside touch.
            popupWindow.setOnDismissListener(() -> setBackgroundAlpha(1.0f));
        }
        // The activity window is dimmed to 0.4 while the popup is shown.
        setBackgroundAlpha(0.4f);
        popupWindow.showAtLocation(linearMain, Gravity.BOTTOM, 0, 0);
    }
    //设置背景透明度
    private void setBackgroundAlpha(float alpha) {
        //设置PopupWindow弹出窗体的背景
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // The alpha applies to the whole activity window. FLAG_DIM_BEHIND is added on every call
        // and is never cleared; only the alpha returns to 1.0.
        layoutParams.alpha = alpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(layoutParams);
    }
}
