/*
 * Plays a vertically paged feed of short videos through a single player view, which moves into
 * whichever page is selected. Intent extras choose the feed: a numeric plate id, a plate id
 * string, a JSON parameter carrying a video and plate id, or the matrix short-video feed. The feed
 * loads page by page as the user nears the end, and after the first page the pager jumps to the
 * requested video. Each selected page applies the pay and preview rules, starts playback, fits the
 * container to the video's aspect ratio, and records view statistics and periodic point ticks. A
 * bottom sheet lists first-level comments; child screens for posting and replying return counts
 * through onActivityResult, and coming back from login, VIP or payment screens rebuilds the
 * adapter and reloads the feed.
 */
package com.pelbelio.news.mobile.live_xm.dkplayer;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.pelbelio.news.mobile.base.rep.VideoCommentResult;
import com.pelbelio.news.mobile.base.util.ToastUtil;
import com.pelbelio.news.mobile.live_xm.R;
import com.pelbelio.news.mobile.live_xm.adapter.VideoCommentAdapter;
import com.pelbelio.news.mobile.live_xm.common.GSEventManager;
import com.pelbelio.news.mobile.live_xm.common.StatusBarUtils;
import com.pelbelio.news.mobile.live_xm.dkplayer.cache.PreloadManager;
import com.pelbelio.news.mobile.live_xm.dkplayer.controller.TikTokController;
import com.pelbelio.news.mobile.live_xm.dkplayer.render.TikTokRenderViewFactory;
import com.pelbelio.news.mobile.live_xm.network.Api;
import com.pelbelio.news.mobile.live_xm.network.Disposables;
import com.pelbelio.news.mobile.live_xm.player.PlayerLoadingView;
import com.pelbelio.news.mobile.live_xm.pojo.Star;
import com.pelbelio.news.mobile.live_xm.pojo.VideoItem;
import com.pelbelio.news.mobile.live_xm.pojo.VideoListRes;
import com.pelbelio.news.mobile.live_xm.util.CommonUtils;
import com.pelbelio.news.mobile.live_xm.util.IncVideoUtils;
import com.pelbelio.news.mobile.live_xm.util.JsonUtils;
import com.pelbelio.news.mobile.live_xm.util.ServerConfig;
import com.pelbelio.news.mobile.live_xm.util.StatisticsManager;
import com.pelbelio.news.mobile.live_xm.video.SecondaryCommActivity;
import com.pelbelio.news.mobile.live_xm.video.VideoDYinDialog;
import com.pelbelio.news.mobile.live_xm.video.VideoPlayRequest;
import com.pelbelio.news.mobile.live_xm.video.utils.ConfigCallBack;
import com.pelbelio.news.mobile.live_xm.video.utils.VideoUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.ixnevex.fc.android.sdk.core.base.BaseActivity;
import com.ixnevex.fc.android.sdk.core.config.Config;
import com.ixnevex.fc.android.sdk.core.network.PointUtils;
import com.ixnevex.fc.android.sdk.core.user.OnLoginListener;
import com.ixnevex.fc.android.sdk.core.user.User;
import com.ixnevex.fc.android.sdk.core.user.UserManager;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.ixnevex.tmkit.dev.track2.TrackUtils;
import com.pelnelix.ventures.devkit.pojo.AppConfig;
import com.pelnelix.ventures.devkit.utils.LogUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;

public class TikTokActivity extends BaseActivity implements TikTokAdapter.DyCommentItemClick {
    /**
     * Content view for the VIP dialog, inflated once in onCreate. initVIPMsg rewrites its texts
     * and click handlers for every played video before VipDialog shows it, so the dialog always
     * reflects the current item.
     */
    private View dialogContentView;

    /**
     * Created lazily by playVideo the first time a video starts; it runs the point-reporting
     * runnable and is cleared in onDestroy.
     */
    private Handler handler;
    private PlayerLoadingView loadingView;
    private DecimalFormat decimalFormat;
    /**
     * Preview limit compared against the controller's progress callback, derived in initVIPMsg as
     * try_watch_time times 60, so a 2-minute preview gives 120.
     */
    private int previewTotalSeconds;
    private LinearLayout linear_try_see;
    private Dialog vipDialog;
    private TextView text_comm_num;
    private ImageView image_close, image_back;
    private RecyclerView comm_recycler;
    private LinearLayout linear_bottom;
    /**
     * One player instance for the whole activity; it is never placed in the layout but reparented
     * into the playing page's container by playVideo.
     */
    private VideoView mVideoView;
    private TikTokController mController;
    private SeekBar seekBar;
    private ImageView imvStart;
    private RecyclerView mViewPagerImpl;
    /**
     * Holder of the page that is currently playing; the state listener resizes its container and
     * hides its cover when the first frame arrives.
     */
    private TikTokAdapter.DYinViewHolder mViewHolder;
    private PreloadManager mPreloadManager;
    private VideoCommentAdapter videoCommentAdapter;
    private BottomSheetDialog sheetDialog;
    /**
     * Feed items in pager order, handed to the adapter after every load; itemIndex, indexNum and
     * lastPlayIndex all index into it.
     */
    private List<VideoItem> videoItemList = new ArrayList<>();
    /**
     * Position of the requested video inside the first loaded page; gotoPosition turns a negative
     * value into 0 before using it.
     */
    private int indexNum = -1;
    private List<VideoCommentResult.ListBean> listFirstComment = new ArrayList<>();
    /**
     * Next feed page to request; a value of 1 means the next response starts the list afresh, and
     * every non-empty response increments it.
     */
    private int mPage = 1;
    /**
     * Next comment page to request; reset to 1 whenever the sheet opens or the list must be
     * reloaded, advanced only after a non-empty page.
     */
    private int commentPage = 1;
    /**
     * Items per feed request: the "page" extra times 10, so the default of 1 asks for 10;
     * refreshData may later raise it to the list's length.
     */
    private int pageSize = 10;
    /**
     * Video the feed should open on; loadData searches the first page for it and refreshData
     * replaces it with the video being watched.
     */
    private int indexVideoId;
    /**
     * True when the comment input was opened from the page's own text rather than from the comment
     * sheet; onActivityResult then skips reloading the sheet.
     */
    private boolean isItemBottomTextClick = false;
    /**
     * Position of the page in focus; the comment sheet, the point timer and every count update act
     * on this item.
     */
    private int itemIndex = 0;
    /**
     * Last count shown in the sheet header, kept so reportSucceed can decrement it without another
     * request.
     */
    private int mCurrentCommentCount;

    /**
     * Every network subscription is added here and all are cleared in onDestroy.
     */
    private Disposables mDisposables = new Disposables();
    /**
     * A value above 0 selects the plate feed; it also switches the praise endpoint and the comment
     * source.
     */
    private int platId = 0;
    private String platIds;
    private int mediaCls;
    private int mediaType;
    /**
     * Position whose view statistics are open, or -1 when none; onPageSelected uses -1 to let a
     * first selection of position 0 start playback.
     */
    private int lastPlayIndex = -1;
    /**
     * Item currently being played; both initVIPMsg and the progress listener read its pay fields.
     */
    private VideoItem mParam;
    /**
     * Matrix id of the user; comparing it with a video's matrix id decides delete rights, and a
     * value below 1 picks the plain view-count endpoint.
     */
    private int matrixId;
    private ViewPager2 viewPager2;
    private TikTokAdapter tikTokAdapter;
    private String mUUID;
    /**
     * True while a comment screen is on top; onPause and onResume then leave the player untouched
     * so playback continues behind it.
     */
    private boolean isGoComment = false;
    /**
     * Set before opening login, VIP or payment screens so the next onResume rebuilds the adapter
     * and reloads the feed with fresh pay state.
     */
    private boolean refreshStateForVip;
    /**
     * Latest matrix-feed request, kept so refreshData can cancel it before starting over.
     */
    private Disposable shortVideoDisposable;

    //用户注册登录监听，登录回调
    private OnLoginListener onLoginListener = user -> loadMatrixId();

    /**
     * Point reporter for the video in focus: each run adds a video point and, while handleUpload
     * returns true, reposts itself after the configured interval in seconds (a setting of 30 gives
     * 30000 ms); otherwise it stops. playVideo cancels and restarts it for every new video.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // refreshData can clear the list while a tick is still queued, so an index outside the
            // list ends the run quietly.
            if (itemIndex >= videoItemList.size() || itemIndex < 0) {
                return;
            }
            VideoItem item = videoItemList.get(itemIndex);
            PointUtils.Companion.addPoint(PointUtils.Companion.getVideo(), String.valueOf(item.getVideo_id()));
            if (PointUtils.Companion.handleUpload(PointUtils.Companion.getVideo())) {
                handler.postDelayed(this, PointUtils.Companion.getConfig(PointUtils.Companion.getVideo()) * 1000L);
            } else {
                handler.removeCallbacks(this);
            }
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Sets up the window and views, reads the intent, then picks one of four load routes; the
        // plate routes load through getConfig, and the matrix route through loadMatrixId.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tiktok_video);
        VideoUtils.initModule(this);
        StatusBarUtils.translucentStatusBar(this, true);
        // FLAG_SECURE keeps this window out of screenshots and off non-secure displays.
        if (getWindow() != null) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        // Must run before any load starts, because every load callback writes into the adapter and
        // pager that findID creates.
        findID();
        UserManager.getInstance().addOnLoginListener(onLoginListener);
        linear_try_see = findViewById(R.id.linear_try_see);
        // The dialog content is inflated only once, so initVIPMsg and VipDialog always work on
        // this same view.
        dialogContentView = LayoutInflater.from(this).inflate(R.layout.biz_live_xm_open_vip_dialog, null);
        decimalFormat = new DecimalFormat("#.##");
        mUUID = TrackUtils.createUUID();
        //首页点击进入
        indexVideoId = getIntent().getIntExtra("indexId", 0);
        // When "indexId" is absent or 0, the "video_id" extra below is used instead, so callers
        // may pass either one.
        platId = getIntent().getIntExtra("platId", 0);
        platIds = getIntent().getStringExtra("platIds");
        matrixId = getIntent().getIntExtra("matrix_id", 0);
        if (indexVideoId == 0) {
            indexVideoId = getIntent().getIntExtra("video_id", 0);
        }
        // An absent "page" extra counts as 1, giving 10 items per request; a page value of 3 gives
        // 30.
        pageSize = getIntent().getIntExtra("page", 1) * 10;
        String paramStr = getIntent().getStringExtra("paramStr");
        String argStr = getIntent().getStringExtra("multi_window_arguments");
        // The route checks run in order: numeric plate id, then plate id string, then a JSON
        // parameter, and otherwise the matrix short-video feed.
        if (platId > 0) {//视频板块更多
            getConfig();
        } else if (!TextUtils.isEmpty(platIds)) {//华数板块
            getConfig();
        } else if (!TextUtils.isEmpty(paramStr) || !TextUtils.isEmpty(argStr)) {
            Star star = null;
            // "paramStr" takes precedence over "multi_window_arguments" when both are present.
            if (!TextUtils.isEmpty(paramStr)) {
                star = JsonUtils.fromJson(paramStr, Star.class);
            } else {
                star = JsonUtils.fromJson(argStr, Star.class);
            }
            // The JSON route needs both a non-zero video id and a non-zero plate id; otherwise it
            // shows a toast and closes before any load starts.
            if (star == null || star.videoId == 0 || star.platId == 0) {
                ToastUtil.showToast("参数错误");
                finish();
                return;
            }
            indexVideoId = star.videoId;
            platId = star.platId;
            getConfig();
        } else {
            // Matrix feed: loadMatrixId reloads the list through refreshData whether it succeeds
            // or fails, so the list no longer waits on the config callback here.
            mediaCls = getIntent().getIntExtra("cls", 0);
            mediaType = getIntent().getIntExtra("type", 0);
            loadMatrixId();
            getConfig();
        }

    }

    /**
     * Initializes the video module's config and then, on success and on failure alike, loads the
     * feed, but only for the two plate routes. The disposable is tracked so that a closed activity
     * drops the callback.
     */
    private void getConfig() {
        Disposable disposable = VideoUtils.initConfig(this, new ConfigCallBack() {
            @Override
            public void onSuccess(AppConfig.Config data) {
                if (platId > 0 || !TextUtils.isEmpty(platIds)) {
                    loadData();
                }
            }

            @Override
            public void onFailder() {
                if (platId > 0 || !TextUtils.isEmpty(platIds)) {
                    loadData();
                }
            }
        });
        mDisposables.add(disposable);
    }


    private void gotoPosition() {
        // Callers set indexNum from the first page; a value of 0 needs no jump because the pager
        // already starts at position 0.
        if (indexNum < 0) indexNum = 0;
        if (indexNum > 0 && indexNum < videoItemList.size()) {
            viewPager2.setCurrentItem(indexNum, false);
        }

        // Records the detail view of the requested video; only callers that have just appended a
        // non-empty page reach this line.
        VideoUtils.trackShowDetails(videoItemList.get(indexNum).getVideo_id(), "视频", mUUID);
    }

    /**
     * Builds the pager, the single player and its controller, and wires up every playback
     * listener. onPageSelected drives playback and paging; onPlayStateChanged sizes the container
     * and advances after completion.
     */
    private void findID() {
        viewPager2 = findViewById(R.id.view_pager2);
        // Keeps up to four pages attached on each side, so playVideo and changeCommNum can find
        // their holders among the pager's children.
        viewPager2.setOffscreenPageLimit(4);
        seekBar = findViewById(R.id.bottom_progressbar);
        image_back = findViewById(R.id.image_back);
        imvStart = findViewById(R.id.imv_start);
        loadingView = findViewById(R.id.loading_constom);
        tikTokAdapter = new TikTokAdapter(this, matrixId);
        viewPager2.setAdapter(tikTokAdapter);
        viewPager2.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);

        image_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                finish();
            }
        });
        // The player is created in code rather than from the layout, because playVideo moves it
        // from page to page.
        mVideoView = new VideoView(this);
        mVideoView.setRenderViewFactory(TikTokRenderViewFactory.create());
        mVideoView.setLooping(false);
        mVideoView.setScreenScaleType(3);
        mController = new TikTokController(this);
        mController.addSeekBar(seekBar, mVideoView);
        mVideoView.setVideoController(mController);
        // Applies only to items with is_play 0. At or past the preview limit it hides the preview
        // bar, shows the VIP dialog, pauses and shows the play button; below the limit it shows
        // the bar and closes the dialog. With a 2-minute preview, a value of 120 or more stops
        // playback.
        mController.setIProgressListener(curPosition -> {
            if (mParam.getIs_play() == 0) {
                if (curPosition >= previewTotalSeconds) {
                    linear_try_see.setVisibility(View.GONE);
                    VipDialog();
                    mVideoView.pause();
                    imvStart.setVisibility(View.VISIBLE);
                } else {
                    linear_try_see.setVisibility(View.VISIBLE);
                    if (vipDialog != null && vipDialog.isShowing()) {
                        vipDialog.dismiss();
                    }
                }
            }
        });

        mVideoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                // A tap pauses only an active player; tapping a paused, idle, failed or aborted
                // player does nothing, and playback resumes through imvStart instead.
                if (mVideoView.getCurrentPlayState() != VideoView.STATE_ERROR && mVideoView.getCurrentPlayState() != VideoView.STATE_IDLE
                        && mVideoView.getCurrentPlayState() != VideoView.STATE_PAUSED
                        && mVideoView.getCurrentPlayState() != VideoView.STATE_START_ABORT) {
                    mVideoView.pause();
                    imvStart.setVisibility(View.VISIBLE);
                }

            }
        });
        // Screen width is read once and used as the container width for every video.
        final int width = CommonUtils.getWindowWidth(this);
        mVideoView.addOnStateChangeListener(new BaseVideoView.OnStateChangeListener() {
            @Override
            public void onPlayerStateChanged(int playerState) {

            }

            @Override
            public void onPlayStateChanged(int playState) {
                Log.d("info", "===播放进度==" + playState);
                // STATE_PLAYING is checked here and in playVideo's loading check. On the
                // first frame, the container height is fitted to the video's aspect ratio at full
                // screen width.
                if (playState == VideoView.STATE_PLAYING) {
                    //调整mPlayerContainer的宽高的准确方案
                    int[] videoSize = mVideoView.getVideoSize();
                    // The video size array holds width then height: 720 by 1280 gives 0.5625, so a
                    // 1080-pixel screen gets a 1920-pixel container. A 0 by 0 size yields NaN,
                    // which fails the check below and leaves the container unchanged.
                    float aspectRatio = videoSize[0] * 1f / videoSize[1];
                    if (aspectRatio > 0) {
                        //重新设置mPlayerContainer的宽高，强制重绘
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mViewHolder.mPlayerContainer.getLayoutParams();
                        params.width = width; //此处mPlayerContainer为整个播放器布局
                        params.height = (int) ((float) width / aspectRatio);
                        mViewHolder.mPlayerContainer.setLayoutParams(params);
                    }

                    // The page's cover stays visible until the first playing frame, and then it
                    // and the loading view go away.
                    mViewHolder.imageCover.setVisibility(View.GONE);
                    loadingView.stop();
                    loadingView.setVisibility(View.GONE);

                } else if (playState == VideoView.STATE_PLAYBACK_COMPLETED) {
                    // On completion the pager moves one page forward, and that page's selection
                    // starts the next video.
                    if (videoItemList.size() > itemIndex) {
                        viewPager2.setCurrentItem(itemIndex + 1);
                    }
                }
            }
        });

        imvStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                mVideoView.resume();
                imvStart.setVisibility(View.GONE);
            }
        });
        mPreloadManager = PreloadManager.getInstance(this);

        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            // Position at the start of the current drag, used to tell the scroll direction.
            private int mCurItem;

            // True when the drag moves toward lower positions; PreloadManager receives it so it
            // preloads in the right direction.
            private boolean mIsReverseScroll;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                if (position == mCurItem) {
                    //ignore
                    return;
                }
                // Comparing against the position at drag start gives the direction: dragging from
                // 5 back to 4 reports position 4, so this becomes true.
                mIsReverseScroll = position < mCurItem;
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                //防止快速滑动复用空白
                if (position == itemIndex) {
                    // A repeated selection of the page in focus is ignored once something has
                    // played; while lastPlayIndex is -1 (first open or after a refresh), selecting
                    // position 0 still starts it.
                    if (lastPlayIndex >= 0) {
                        return;
                    }
                }
                // Adapter positions beyond the loaded list have no item, so they neither play nor
                // move itemIndex.
                if (position >= videoItemList.size()) {
                    return;
                }
                itemIndex = position;
                imvStart.setVisibility(View.GONE);
                // Posting defers playVideo until after the pending layout pass, so the newly
                // selected page's holder is attached when playVideo scans the children.
                viewPager2.post(() -> playVideo(position));
                // Requests the next page when the selection comes within three items of the end:
                // with 10 items, selecting index 7 triggers a load.
                if ((position) >= (videoItemList.size() - 3)) {
                    //到底了
                    loadData();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // The position is captured at drag start so onPageScrolled can compare later
                // positions against it.
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    //开始拖拽
                    mCurItem = viewPager2.getCurrentItem();
                }
                //预加载
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    // Preloading runs only while the pager is idle and pauses during any drag or
                    // settle, around the item in focus.
                    mPreloadManager.resumePreload(itemIndex, mIsReverseScroll);
                } else {
                    mPreloadManager.pausePreload(itemIndex, mIsReverseScroll);
                }
            }
        });
        // ViewPager2's single child is its internal RecyclerView; playVideo and changeCommNum walk
        // its attached children.
        mViewPagerImpl = (RecyclerView) viewPager2.getChildAt(0);
    }

    private void playVideo(int position) {
        // Set before initVIPMsg, which reads the pay fields of this item.
        mParam = videoItemList.get(position);

        initVIPMsg();
        comeIneTracker(position);
        seekBar.setProgress(0);
        // Child order in the RecyclerView does not follow adapter order, so each attached child's
        // holder is checked against the wanted position.
        int childCount = mViewPagerImpl.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View itemView = mViewPagerImpl.getChildAt(i);
            // The adapter stores each page's holder as the tag of its item view.
            TikTokAdapter.DYinViewHolder viewHolder = (TikTokAdapter.DYinViewHolder) itemView.getTag();
            if (viewHolder.mPosition != position) {
                continue;
            }
            mViewHolder = viewHolder;
            // The player is released and detached from its old container before being added to the
            // new one; adding a view that still has a parent throws IllegalStateException.
            mVideoView.release();
            removeViewFormParent(mVideoView);
            final VideoItem mVideoItem = videoItemList.get(position);
            // PreloadManager maps the source address to the URL to play, which lets an already
            // preloaded stream be used.
            String playUrl = PreloadManager.getInstance(this).getPlayUrl(mVideoItem.getVideo_src());
            mVideoView.setUrl(playUrl); //设置视频地址
            // Index 0 draws the player beneath the page's other children, so overlays stay on top.
            viewHolder.mPlayerContainer.addView(mVideoView, 0);
            // An item that requires login, with no logged-in user, gets the player attached but
            // not started and shows the login prompt; tracking, the point timer and lastPlayIndex
            // are all left unchanged.
            if (mParam.getIs_login() == 1 && getLoginUser() == null) {
                showLoginTipsDialog();
            } else {
                mVideoView.start(); //开始播放，不调用则不自动播放
                // If the player has not reached STATE_PLAYING after 500 ms, the loading view is shown.
                // onPlayStateChanged hides it again once STATE_PLAYING arrives.
                mVideoView.postDelayed(() -> {
                    // The state is read again after the 500 ms delay; a player that is already
                    // playing by then never shows the loading view.
                    int status = mVideoView.getCurrentPlayState();
                    if (status != VideoView.STATE_PLAYING) {
                        //show loading
                        loadingView.setVisibility(View.VISIBLE);
                        loadingView.start();
                    }
                }, 500);

                if (handler == null) {
                    handler = new Handler();
                }
                // Cancelling before reposting leaves exactly one pending tick, timed from the
                // start of this video.
                handler.removeCallbacks(runnable);
                handler.postDelayed(runnable, PointUtils.Companion.getConfig(PointUtils.Companion.getVideo()) * 1000L);
                updateTraker(mVideoItem);
                // Statistics for the previous video are closed before this position becomes the
                // one that is open.
                if (lastPlayIndex >= 0) {
                    releaseTracker(videoItemList.get(lastPlayIndex));
                }
                lastPlayIndex = position;
            }
            // Only one attached holder can carry the wanted position, so the scan stops at the
            // first match.
            break;
        }
    }

    /***
     * 是否试看
     */
    private void initVIPMsg() {
        //不付费或 是vip
        if (mParam.getPay_type() == 0 || mParam.getPay_type() == 1 || mParam.getIs_play() == 1) {
            // Free items (pay type 0), VIP items (pay type 1) and items the user may already play
            // (is_play 1) show neither the preview bar nor the dialog, and none of the setup below
            // runs for them.
            linear_try_see.setVisibility(View.GONE);
            if (vipDialog != null) {
                vipDialog.dismiss();
            }
            return;
        }
        // The remaining paid types 2, 3 and 4 get the preview bar and dialog texts and handlers
        // that match their pay type; the bar's hint joins the try-watch minutes between three
        // string resources.
        if (mParam.getIs_play() == 0) {
            linear_try_see.setVisibility(View.VISIBLE);
        }
        // Minutes become seconds here: a try_watch_time of 3 gives a 180 limit for the progress
        // listener.
        previewTotalSeconds = mParam.getTry_watch_time() * 60;
        String tip = getString(R.string.biz_lieve_xm_video_try_see) + mParam.getTry_watch_time() + getString(R.string.biz_lieve_xm_video_minutes) + getString(R.string.biz_lieve_xm_video_see_all);
        ((TextView) linear_try_see.findViewById(R.id.tvWatchHint)).setText(tip);
        //vip
        if (mParam.getPay_type() == 1) {//vip
            linear_try_see.setVisibility(View.GONE);
        } else if (mParam.getPay_type() == 2) {//开通vip或购买
            ((TextView) linear_try_see.findViewById(R.id.tv_open_vip)).setText(getString(R.string.biz_lieve_xm_video_open_vip));
            ((TextView) linear_try_see.findViewById(R.id.tv_buy)).setText(getString(R.string.biz_lieve_xm_video_buy));
            linear_try_see.findViewById(R.id.tv_open_vip).setVisibility(View.VISIBLE);
            linear_try_see.findViewById(R.id.tv_open_vip).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AutoTrackerAgent.onViewClick(v);
                    openVip();
                }
            });
            linear_try_see.findViewById(R.id.tv_buy).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AutoTrackerAgent.onViewClick(v);
                    buyWithOriginalPrice();
                }
            });
            linear_try_see.findViewById(R.id.tv_buy).setVisibility(View.VISIBLE);

            // Pay type 2 offers both VIP and purchase. Prices are parsed as doubles and formatted
            // with "#.##", so "12.50" shows as 12.5 and "9.999" as 10; a non-numeric price throws
            // NumberFormatException.
            if (!TextUtils.isEmpty(mParam.getPay_price())) {
                ((TextView) dialogContentView.findViewById(R.id.tv_buy_original)).setText(getResources().getString(R.string.biz_lieve_xm_play_video_yuanjia) + decimalFormat.format(Double.parseDouble(mParam.getPay_price())) + getResources().getString(R.string.biz_lieve_xm_play_video_buy_yuan));
                ((TextView) dialogContentView.findViewById(R.id.tvCoverVipHint2)).setText(getResources().getString(R.string.biz_lieve_xm_video_open_vip_mem));
                dialogContentView.findViewById(R.id.tv_buy_original).setVisibility(View.VISIBLE);

                dialogContentView.findViewById(R.id.tv_buy_original).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AutoTrackerAgent.onViewClick(v);
                        buyWithOriginalPrice();
                    }
                });
                dialogContentView.findViewById(R.id.tvCoverVipHint2).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AutoTrackerAgent.onViewClick(v);
                        openVip();
                    }
                });
                dialogContentView.findViewById(R.id.tvCoverVipHint2).setVisibility(View.VISIBLE);
            }
        } else if (mParam.getPay_type() == 3) {//3.vip观看
            ((TextView) linear_try_see.findViewById(R.id.tv_open_vip)).setText(getString(R.string.biz_lieve_xm_video_open_vip));
            linear_try_see.findViewById(R.id.tv_or).setVisibility(View.GONE);
            linear_try_see.findViewById(R.id.tv_buy).setVisibility(View.GONE);
            linear_try_see.findViewById(R.id.tv_open_vip).setVisibility(View.VISIBLE);
            linear_try_see.findViewById(R.id.tv_open_vip).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AutoTrackerAgent.onViewClick(v);
                    openVip();
                }
            });

            dialogContentView.findViewById(R.id.tv_buy_original).setVisibility(View.GONE);
            dialogContentView.findViewById(R.id.tvCoverVipHint2).setVisibility(View.VISIBLE);
            dialogContentView.findViewById(R.id.tvCoverVipHint2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AutoTrackerAgent.onViewClick(v);
                    openVip();
                }
            });
            ((TextView) dialogContentView.findViewById(R.id.tvCoverVipHint2)).setText(getResources().getString(R.string.biz_lieve_xm_video_open_vip_mem));
        } else if (mParam.getPay_type() == 4) {//4.付费观看
            // Pay type 4 for a non-VIP shows two buttons, normal price and VIP price; the dialog
            // texts change only when both prices are present.
            if (mParam.getIs_vip() == 0) {//非vip
                ((TextView) linear_try_see.findViewById(R.id.tv_open_vip)).setText(getString(R.string.biz_lieve_xm_play_video_vip_price));
                ((TextView) linear_try_see.findViewById(R.id.tv_buy)).setText(getString(R.string.biz_lieve_xm_play_video_normal_price));
                linear_try_see.findViewById(R.id.tv_open_vip).setVisibility(View.VISIBLE);
                linear_try_see.findViewById(R.id.tv_buy).setVisibility(View.VISIBLE);
                linear_try_see.findViewById(R.id.tv_buy).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AutoTrackerAgent.onViewClick(v);
                        buyWithOriginalPrice();
                    }
                });
                linear_try_see.findViewById(R.id.tv_open_vip).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AutoTrackerAgent.onViewClick(v);
                        openVip();
                    }
                });
                if (!TextUtils.isEmpty(mParam.getPay_price()) && !TextUtils.isEmpty(mParam.getVip_price())) {
                    ((TextView) dialogContentView.findViewById(R.id.tv_buy_original)).setText(getResources().getString(R.string.biz_lieve_xm_play_video_yuanjia) + decimalFormat.format(Double.parseDouble(mParam.getPay_price())) + getResources().getString(R.string.biz_lieve_xm_play_video_buy_yuan));
                    ((TextView) dialogContentView.findViewById(R.id.tvCoverVipHint2)).setText(getResources().getString(R.string.biz_lieve_xm_play_video_huiyuan) + decimalFormat.format(Double.parseDouble(mParam.getVip_price())) + getResources().getString(R.string.biz_lieve_xm_play_video_buy_yuan));

                    dialogContentView.findViewById(R.id.tv_buy_original).setVisibility(View.VISIBLE);
                    dialogContentView.findViewById(R.id.tvCoverVipHint2).setVisibility(View.VISIBLE);
                    dialogContentView.findViewById(R.id.tvCoverVipHint2).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AutoTrackerAgent.onViewClick(v);
                            openVip();
                        }
                    });
                    dialogContentView.findViewById(R.id.tv_buy_original).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AutoTrackerAgent.onViewClick(v);
                            buyWithOriginalPrice();
                        }
                    });
                }
            } else {//vip
                ((TextView) linear_try_see.findViewById(R.id.tv_open_vip)).setText(getString(R.string.biz_lieve_xm_play_video_vip_price));
                linear_try_see.findViewById(R.id.tv_buy).setVisibility(View.GONE);
                linear_try_see.findViewById(R.id.tv_or).setVisibility(View.GONE);
                linear_try_see.findViewById(R.id.tv_open_vip).setVisibility(View.VISIBLE);
                // For a VIP user, the single button labelled with the VIP price starts an order
                // through buyWithOriginalPrice, not the VIP center, and so does the dialog hint
                // below.
                linear_try_see.findViewById(R.id.tv_open_vip).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AutoTrackerAgent.onViewClick(v);
                        buyWithOriginalPrice();
                    }
                });
                if (!TextUtils.isEmpty(mParam.getVip_price())) {
                    dialogContentView.findViewById(R.id.tv_buy_original).setVisibility(View.GONE);
                    dialogContentView.findViewById(R.id.tvCoverVipHint2).setVisibility(View.VISIBLE);
                    ((TextView) dialogContentView.findViewById(R.id.tvCoverVipHint2)).setText(getResources().getString(R.string.biz_lieve_xm_play_video_huiyuan) + decimalFormat.format(Double.parseDouble(mParam.getVip_price())) + getResources().getString(R.string.biz_lieve_xm_play_video_buy_yuan));
                    dialogContentView.findViewById(R.id.tvCoverVipHint2).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AutoTrackerAgent.onViewClick(v);
                            buyWithOriginalPrice();
                        }
                    });
                }
            }
        }

        // The dialog headline depends only on the pay type: type 4 gets the pay-to-watch texts,
        // and types 2 and 3 get the VIP-content texts.
        if (mParam.getPay_type() == 4) {//4付费观看
            ((TextView) dialogContentView.findViewById(R.id.tvHint1)).setText(getResources().getString(R.string.biz_lieve_xm_play_video_need_pay));
            ((TextView) dialogContentView.findViewById(R.id.tvHint2)).setText(getResources().getString(R.string.biz_lieve_xm_play_video_is_need_pay_and_preview_over));
        } else {
            ((TextView) dialogContentView.findViewById(R.id.tvHint1)).setText(getResources().getString(R.string.biz_lieve_xm_video_vip_content));
            ((TextView) dialogContentView.findViewById(R.id.tvHint2)).setText(getResources().getString(R.string.biz_lieve_xm_video_try_see_finish));
        }
    }

    /**
     * Without a user, or with a user id of 0 or not a number, this goes to the login screen.
     * Otherwise it opens the VIP center, looked up by class name; a missing class is rethrown as
     * RuntimeException.
     */
    private void openVip() {
        User user = UserManager.getInstance().getUser();
        // refreshStateForVip is set on both branches, so returning from either the login screen or
        // the VIP center reloads the feed in onResume.
        if (VideoUtils.isNoUser(user)) {
            refreshStateForVip = true;
            Intent intent_login = new Intent(getPackageName() + ".usercenter.login");
            startActivity(intent_login);
        } else {
            refreshStateForVip = true;
            Intent intent = null;
            try {
                intent = new Intent(this, Class.forName("com.ixnevex.fc.usercenter.ui.VipCenterActivity"));
            } catch (ClassNotFoundException e) {
                throw new RuntimeException(e);
            }
            startActivity(intent);
        }
    }

    /* 付费观看 原价*/

    private void buyWithOriginalPrice() {
        // Creates an order for the current video through the store backend, then opens the payment
        // page for it; a user with no valid id is sent to login instead.
        User user = UserManager.getInstance().getUser();
        if (VideoUtils.isNoUser(user)) {
            refreshStateForVip = true;
            Intent intent_login = new Intent(getPackageName() + ".usercenter.login");
            startActivity(intent_login);
        } else {
            Disposable disposable = Api.getInstance().service.sendVideoVipOrder(Config.getInstance().getStoreBackUrl() + "/addons/shopro/order/createOrderv2",
                            mParam.getVideo_id())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(bean -> {
                        // A response without data means no order was created; the server's message
                        // is shown and no page opens.
                        if (bean.getData() == null) {
                            ToastUtil.showToast(bean.getMsg());
                            return;
                        }
                        refreshStateForVip = true;
                        // The payment page takes the new order's id as a query value: an order id
                        // of 57 gives orderId=57 followed by the fixed payState and orderType
                        // values.
                        String url = Config.getInstance().getStoreH5Url() + "/pages/order/payment/method?orderId=" + bean.getData().getId() + "&payState=paying&orderType=goods";
                        Intent _intent = null;
                        try {
                            // The payment screen is looked up by class name, and a missing class
                            // is rethrown unchecked, ending the callback.
                            _intent = new Intent(this, Class.forName("com.pelnelix.ventures.tm_qing_news.web.NoTitleH5InterceptActivity"));
                        } catch (ClassNotFoundException e) {
                            throw new RuntimeException(e);
                        }
                        _intent.putExtra("url", url);
                        startActivity(_intent);
                    }, (throwable -> {
                        throwable.printStackTrace();
                    }));
            mDisposables.add(disposable);

        }
    }

    /**
     * Detaches the view only from a FrameLayout parent; a view with no parent, or inside any other
     * container type, is left where it is.
     */
    private void removeViewFormParent(View v) {
        if (v == null) {
            return;
        }
        ViewParent parent = v.getParent();
        if (parent instanceof FrameLayout) {
            ((FrameLayout) parent).removeView(v);
        }
    }

    /**
     * Pausing is skipped while a comment screen is on top, so the video keeps playing behind it.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mVideoView != null && !isGoComment) {
            mVideoView.pause();
        }
    }

    /**
     * After a login, VIP or payment flow, installs a fresh adapter and reloads the feed so pay
     * state is current; otherwise it resumes the player unless a comment screen is returning.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (refreshStateForVip) {
            tikTokAdapter = new TikTokAdapter(TikTokActivity.this, matrixId);
            viewPager2.setAdapter(tikTokAdapter);
            viewPager2.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
            // getConfig loads nothing for matrix short videos, so their list is reloaded here,
            // from the video shown.
            if (platId <= 0 && TextUtils.isEmpty(platIds)) {
                refreshData();
            }
            // These resets come after refreshData because refreshData reads itemIndex to remember
            // which video to reopen; the plate feeds then reload through getConfig with mPage back
            // at 1.
            itemIndex = 0;
            lastPlayIndex = -1;
            mPage = 1;
            refreshStateForVip = false;
            getConfig();
        } else {
            if (mVideoView != null && !isGoComment) {
                mVideoView.resume();
            }
        }

    }

    /**
     * Tears down in this order: player, preload tasks, login listener, closing statistics for the
     * video in focus, network subscriptions, and the point timer.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mVideoView != null) {
            mVideoView.release();
        }
        mPreloadManager.removeAllPreloadTask();

        UserManager.getInstance().removeOnLoginListener(onLoginListener);
        if (videoItemList != null && !videoItemList.isEmpty()) {
            VideoUtils.disDetails(videoItemList.get(itemIndex).getVideo_id(), "视频", mUUID);
            VideoUtils.stopVideo(videoItemList.get(itemIndex).getVideo_id(), "视频", mUUID);
        }
        mDisposables.clear();
        if (handler != null) handler.removeCallbacks(runnable);
    }


    /**
     * Opens the comment sheet for the page at index. The sheet, its adapter and its listeners are
     * built once and reused; every call only resets the comment page, updates the header count and
     * reloads the first page.
     */
    @Override
    public void CommItemClick(int index) {
        this.commentPage = 1;
        itemIndex = index;
        VideoItem videoItem = videoItemList.get(index);
        if (sheetDialog == null) {
            View view = View.inflate(this, R.layout.dyin_dialog_layout, null);
            text_comm_num = view.findViewById(R.id.text_comm_num);
            image_close = view.findViewById(R.id.image_close);
            comm_recycler = view.findViewById(R.id.comm_recycler);
            linear_bottom = view.findViewById(R.id.linear_bottom);
            RefreshLayout bottomRefresh = (RefreshLayout) view.findViewById(R.id.btm_refresh);
            bottomRefresh.setRefreshHeader(new ClassicsHeader(this));
            bottomRefresh.setRefreshFooter(new ClassicsFooter(this));
            bottomRefresh.setEnableRefresh(false);
            bottomRefresh.setOnLoadMoreListener(refreshLayout -> {
                getFirstComment(true);
            });
            sheetDialog = new BottomSheetDialog(this);
            sheetDialog.setContentView(view);
            View parent = (View) view.getParent();
            BottomSheetBehavior behavior = BottomSheetBehavior.from(parent);
            // Both specs of 0 mean UNSPECIFIED with no size limit, so the measured height is the
            // content's natural height and becomes the peek height, opening the sheet fully.
            view.measure(0, 0);
            behavior.setPeekHeight(view.getMeasuredHeight());
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
            // Pins the sheet to the top of its coordinator instead of the default bottom position.
            params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            parent.setLayoutParams(params);

            comm_recycler.setNestedScrollingEnabled(false);
            LinearLayoutManager manager = new LinearLayoutManager(this);
            comm_recycler.setLayoutManager(manager);
            videoCommentAdapter = new VideoCommentAdapter(listFirstComment, this, true, true);
            // These matrix values are set only when the sheet is first built, so the ones from the
            // first video opened stay in place for later videos.
            if (platId > 0) {
                videoCommentAdapter.setMatrixComein(0);

            } else {
                videoCommentAdapter.setMatrixComein(videoItem.getMatrix_id());
                videoCommentAdapter.setMatrixId(matrixId);
            }
            videoCommentAdapter.setDeleteComment(bean -> {
                deleteComment(bean);
            });
            videoCommentAdapter.setOnReportListener((reportRes, bean) -> {
                report(bean, reportRes, videoCommentAdapter);

            });
            comm_recycler.setAdapter(videoCommentAdapter);
            image_close.setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);
                sheetDialog.dismiss();
            });
            linear_bottom.setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);
                isItemBottomTextClick = false;
                showDyDialog(itemIndex);
            });
            // Opening replies marks a comment screen as active and hands over the current video's
            // details; the result returns under request code 1003.
            videoCommentAdapter.setOnItemClickListener(pos -> {
                isGoComment = true;
                // 弹框只创建一次，需取当前视频
                VideoItem currentItem = videoItemList.get(itemIndex);
                Intent intent = new Intent(this, SecondaryCommActivity.class);
                intent.putExtra("videoId", listFirstComment.get(pos).getVideo_id());
                intent.putExtra("commentId", listFirstComment.get(pos).getComment_id() + "");
                intent.putExtra("platId", platId);
                intent.putExtra("pid", listFirstComment.get(pos).getComment_id());
                intent.putExtra("video_matrixId", currentItem.getMatrix_id());
                intent.putExtra("matrix_id", matrixId);
                intent.putExtra("video_title", currentItem.getVideo_title());
                intent.putExtra("share_url", currentItem.getShare_url());
                startActivityForResult(intent, 1003);
            });
            sheetDialog.setCanceledOnTouchOutside(true);
        }
        // The header count is shown at once from the item, before the comment request finishes.
        setCommentCount(videoItem.getComment_num());
        getFirstComment(false);
        sheetDialog.show();

    }

    /**
     * Deletes a comment after a login check. It is allowed when the current video belongs to the
     * user's matrix or when the comment's author id equals the user's id; other cases only show a
     * toast.
     */
    private void deleteComment(VideoCommentResult.ListBean comment) {
        User user = CommonUtils.toLogin(this);
        if (user == null) return;
        if (videoItemList.get(itemIndex).getMatrix_id() != matrixId && !Objects.equals(user.getId(), comment.getId())) {
            ToastUtil.showToast(getResources().getString(R.string.biz_lieve_xm_nohave_delete_permiss));
            return;
        }
        Disposable disposable = Api.getInstance().service.deleteComment(comment.getComment_id())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    ToastUtil.showToast(getResources().getString(R.string.biz_lieve_xm_delete_success));
                    GSEventManager.getInstance(this).deleteComment();

                    VideoItem item = videoItemList.get(itemIndex);
                    // The comment and all its replies leave the total: 20 comments minus a comment
                    // with 3 replies gives 16. The sheet then reloads from page 1.
                    int newCount = item.getComment_num() - comment.getChild_count() - 1;
                    item.setComment_num(newCount);
                    setCommentCount(newCount);
                    changeCommNum(newCount);
                    commentPage = 1;
                    getFirstComment(false);
                }, throwable -> {
                    throwable.printStackTrace();
                });
        mDisposables.add(disposable);
    }

    /**
     * Reports or blocks a comment. Without a logged-in user the comment is removed locally and no
     * request is sent.
     */
    private void report(VideoCommentResult.ListBean bean, String reason, VideoCommentAdapter adapter) {
        User user = UserManager.getInstance().getUser();
        if (user == null || TextUtils.isEmpty(user.getId())) {
            reportSucceed(bean, reason, adapter);
            return;
        }
        // The module name follows the comment adapter's matrix id: a value above 0 reports under
        // the matrix module.
        String module = adapter.matrixId > 0 ? "fcmatrix" : "fcvideo";
        Disposable disposable = Api.getInstance().service.report(user.getId(), user.getName(), bean.getComment_id(), bean.getComment_content(),
                        bean.getId(), bean.getMember_nickname(), module, reason)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    reportSucceed(bean, reason, adapter);
                }, throwable -> {
                    throwable.printStackTrace();
                });
        mDisposables.add(disposable);
    }

    /**
     * Shows a "blocked" toast when the reason equals the do-not-show string and a "reported" toast
     * otherwise, then removes the comment from the sheet.
     */
    private void reportSucceed(VideoCommentResult.ListBean bean, String reason, VideoCommentAdapter adapter) {
        if (getResources().getString(R.string.biz_lieve_xm_donot_see_the_comment).equals(reason)) {//屏蔽
            ToastUtil.showToast(getResources().getString(R.string.biz_lieve_xm_blocked));
        } else {
            ToastUtil.showToast(getResources().getString(R.string.biz_lieve_xm_report)); //举报
        }
        adapter.removeComment(bean);
        // The pre-decrement lowers the cached count and max keeps it from going negative: 5
        // becomes 4, while 0 stays 0.
        mCurrentCommentCount = Math.max(0, --mCurrentCommentCount);
        setCommentCount(mCurrentCommentCount);

    }

    /**
     * The page's own comment text opens the input screen directly; the flag keeps onActivityResult
     * from reloading a sheet that was never opened.
     */
    @Override
    public void ItemTxtClick(int index) {
        this.itemIndex = index;
        isItemBottomTextClick = true;
        showDyDialog(index);
    }

    /**
     * Likes go to the plate endpoint when a plate id is set and to the short-video endpoint
     * otherwise, using the item at the tapped position.
     */
    @Override
    public void onClickListener(int position, boolean isChecked, CheckBox praise_text_image, TextView favoriteIcon) {
        if (platId > 0) {
            new VideoPlayRequest(this, videoItemList.get(position)).videoPraiseRequest(isChecked, praise_text_image, favoriteIcon, "短视频");
        } else {
            new VideoPlayRequest(this, videoItemList.get(position)).videoShortPraise(isChecked, praise_text_image, favoriteIcon, "短视频");

        }
    }

    /**
     * Toggles following the matrix of the tapped video after a login check. The endpoint is chosen
     * from the item's current is_follow value.
     */
    @Override
    public void MatrixAttent(int index, ImageView attenImg) {
        User user = CommonUtils.toLogin(this);
        if (user == null) return;
        VideoItem videoItem = videoItemList.get(index);
        Disposable disposable = (videoItem.getIs_follow() == 1 ?
                Api.getInstance().service.cancelFollowMatrix(videoItem.getMatrix_id(), user.getId()) :
                Api.getInstance().service.followMatrix(videoItem.getMatrix_id(), user.getId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    ToastUtil.showToast(result.msg);
                    // The server message is shown whatever the result, but local state changes
                    // only when the code is 200.
                    if (result.code == 200) {
                        videoItem.setIs_follow(videoItem.getIs_follow() == 0 ? 1 : 0);
                        // Every item from the same matrix takes the new follow state, so pages
                        // already loaded stay consistent after the adapter redraws them.
                        for (int i = 0; i < videoItemList.size(); i++) {
                            if (videoItemList.get(i).getMatrix_id() == videoItem.getMatrix_id()) {
                                videoItemList.get(i).setIs_follow(videoItem.getIs_follow());
                            }
                        }
                        tikTokAdapter.notifyDataSetChanged();
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                });
        mDisposables.add(disposable);
    }


    /**
     * Opens the comment input for a video under request code 1001 and marks a comment screen as
     * active, so playback continues behind it.
     */
    private void showDyDialog(int position) {
        isGoComment = true;
        Intent intent = new Intent(this, VideoDYinDialog.class);
        intent.putExtra("videoId", videoItemList.get(position).getVideo_id());
        intent.putExtra("platId", platId);
        intent.putExtra("video_title", videoItemList.get(position).getVideo_title());
        intent.putExtra("share_url", videoItemList.get(position).getShare_url());
        startActivityForResult(intent, 1001);
    }


    /**
     * Loads one page of first-level comments for the video in focus. With loadData false the
     * sheet's list is replaced; with true the page is appended, which is how load-more works.
     */
    public void getFirstComment(boolean loadData) {
        // The plate feed uses a map-based query with up to 99 comments per page; the other feed
        // asks for 10 per page.
        if (platId > 0) {
            HashMap map = new HashMap<>();
            map.put("index", commentPage);
            map.put("page_size", 99);
            map.put("video_id", videoItemList.get(itemIndex).getVideo_id());
            map.put("status", 1);
            map.put("login_member_id", ServerConfig.getUserId(this));
            Disposable disposable = Api.getInstance().service.getFirstVideoComment(map)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        // Replacing happens only when the response arrives, so the old list stays
                        // visible during the request.
                        if (!loadData) {
                            listFirstComment.clear();
                        }
                        // The page counter advances only on a non-empty page: a first page of 10
                        // moves it to 2, while an empty page leaves it where it is for the next
                        // load-more.
                        if (result.getData().getList().size() > 0)
                            commentPage++;
                        listFirstComment.addAll(result.getData().getList());
                        videoCommentAdapter.notifyDataSetChanged();
                    }, throwable -> {
                        LogUtils.e("test", "onError");
                        throwable.printStackTrace();
                    });
            mDisposables.add(disposable);
        } else {
            String userId = ServerConfig.getUserId(this);
            Disposable disposable = Api.getInstance().service.getVideoComments(videoItemList.get(itemIndex).getVideo_id(),
                            0, userId, commentPage, 10)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        if (!loadData) {
                            listFirstComment.clear();
                        }
                        if (result.listBeanList.size() > 0) commentPage++;
                        listFirstComment.addAll(result.listBeanList);
                        videoCommentAdapter.notifyDataSetChanged();
                    }, throwable -> {
                        throwable.printStackTrace();
                    });
            mDisposables.add(disposable);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The item in focus receives every count change below, because both comment screens were
        // opened for it.
        VideoItem item = videoItemList.get(itemIndex);

        // RESULT_COMMENTED means a comment was posted for videoID. The list is reloaded only when the sheet
        // opened the input, not the page's bottom text. The page's counter is updated either way.
        if (requestCode == 1001 && resultCode == VideoDYinDialog.RESULT_COMMENTED) {
            if (data != null) {
                int videoId = data.getIntExtra("videoID", 0);
                if (item.getVideo_id() == videoId) {
                    item.setComment_num(item.getComment_num() + 1);
                    if (!isItemBottomTextClick) {
                        commentPage = 1;
                        getFirstComment(false);
                        setCommentCount(item.getComment_num());

                    }
                    changeCommNum(item.getComment_num());
                }
            }
            isGoComment = false;
        } else if (requestCode == 1003 && resultCode == SecondaryCommActivity.RESULT_REPLIES) {
            if (data != null) {
                String commentId = data.getStringExtra("commentId");
                int numChange = data.getIntExtra("num_change", 0);
                for (VideoCommentResult.ListBean bean : listFirstComment) {
                    // Comment ids are compared as strings because the reply screen returns the id
                    // as a string extra.
                    if (!commentId.equals("" + bean.getComment_id())) continue;
                    bean.setChild_count(bean.getChild_count() + numChange);
                    item.setComment_num(item.getComment_num() + numChange);
                    setCommentCount(item.getComment_num());
                    changeCommNum(item.getComment_num());
                    break;
                }
                videoCommentAdapter.notifyDataSetChanged();
            }
            isGoComment = false;
        }
    }

    /**
     * Updates the sheet header if the sheet has been built, caches the count for reportSucceed,
     * and copies it onto the page's counter.
     */
    private void setCommentCount(int commentCount) {
        if (text_comm_num != null) {
            text_comm_num.setText(String.format(getResources().getString(R.string.higgess_news_video_comment_num), commentCount));
        }
        this.mCurrentCommentCount = commentCount;
        changeCommNum(commentCount);

    }

    private void changeCommNum(int num) {
        // A count of 0 leaves the page's counter text as it was.
        if (num == 0) return;
        // 子View下标与列表位置不一致，按ViewHolder位置查找当前条目
        for (int i = 0; i < mViewPagerImpl.getChildCount(); i++) {
            View child = mViewPagerImpl.getChildAt(i);
            TikTokAdapter.DYinViewHolder holder = (TikTokAdapter.DYinViewHolder) child.getTag();
            // The holder's stored position, not the child index, identifies the page in focus.
            if (holder.mPosition == itemIndex) {
                ((TextView) child.findViewById(R.id.text_comment)).setText(String.valueOf(num));
                break;
            }
        }
    }

    /**
     * Fetches the next feed page and appends it. The matrix feed and the plate feeds use different
     * endpoints and response shapes, and on the first page both locate the requested video and
     * jump to it.
     */
    private void loadData() {
        String userId = ServerConfig.getUserId(this);
        // No plate id of either kind means the matrix short-video feed, which takes category,
        // type, matrix and the requested video id.
        if (platId <= 0 && TextUtils.isEmpty(platIds)) {
            Disposable disposable = Api.getInstance().service.getShortVideoItems(mediaCls, mediaType, matrixId,
                            userId, indexVideoId, mPage, pageSize)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        // An empty response changes nothing, so mPage is not advanced and later
                        // requests ask for the same page again.
                        if (result.videoItemList == null || result.videoItemList.isEmpty()) return;
                        if (mPage > 1) {
                            // Pages after the first drop any item with the requested video id, so
                            // it appears only once in the list; walking backward keeps the indices
                            // still to be visited valid after each removal.
                            for (int i = result.videoItemList.size() - 1; i >= 0; i--) {
                                if (indexVideoId == result.videoItemList.get(i).getVideo_id()) {
                                    result.videoItemList.remove(i);
                                }
                            }
                        }
                        videoItemList.addAll(result.videoItemList);
                        tikTokAdapter.addList(videoItemList, mPage);

                        // The first page locates the requested video and jumps to it; later pages
                        // only advance the page counter.
                        if (mPage == 1) {
                            for (int i = 0; i < videoItemList.size(); i++) {
                                if (indexVideoId == videoItemList.get(i).getVideo_id()) {
                                    this.indexNum = i;
                                    break;
                                }
                            }
                            mPage++;
                            gotoPosition();
                        } else {
                            mPage++;
                        }
                    }, throwable -> {
                        throwable.printStackTrace();
                    });
            mDisposables.add(disposable);
            // Kept so that refreshData can cancel this request if it restarts the list before the
            // response arrives.
            shortVideoDisposable = disposable;
        } else {
            Observable<VideoListRes> observable = null;
            //视频板块更多(fc普通)
            if (platId > 0) {
                // When both plate values are set, the string form assigned below replaces this
                // request.
                observable = Api.getInstance().service.getVideoDyMoreList(platId, mPage, pageSize, userId, 1, 1);
            }
            //华数板块
            if (!TextUtils.isEmpty(platIds)) {
                observable = Api.getInstance().service.getVideoDyMoreList(platIds, mPage, pageSize, userId, 1, 1);

            }
            Disposable disposable = observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(res -> {
                        if (res.page == null || res.page.list == null || res.page.list.isEmpty()) return;
                        // A first page replaces the plate list, so a reload after onResume does
                        // not append duplicates.
                        if (mPage == 1) {
                            videoItemList.clear();//清空列表重新加载
                        }
                        videoItemList.addAll(res.page.list);
                        tikTokAdapter.addList(videoItemList, mPage);

                        if (mPage == 1) {
                            for (int i = 0; i < videoItemList.size(); i++) {
                                if (indexVideoId == videoItemList.get(i).getVideo_id()) {
                                    indexNum = i;
                                    break;
                                }
                            }
                            mPage++;
                            gotoPosition();
                        } else {
                            mPage++;
                        }
                    }, throwable -> {
                        throwable.printStackTrace();
                    });
            mDisposables.add(disposable);
        }

    }

    /**
     * Fetches the user's matrix id, also after each login through the login listener, and then
     * reloads the feed in every case, since the list and delete rights depend on it.
     */
    private void loadMatrixId() {
        Disposable disposable = Api.getInstance().service.getMatrixId(ServerConfig.getUserId(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // The comment adapter, if already built, gets the new id so its delete and
                    // matrix checks follow the logged-in user.
                    matrixId = result.dataResp.matrix_id;
                    if (videoCommentAdapter != null) {
                        videoCommentAdapter.setMatrixId(matrixId);
                        videoCommentAdapter.notifyDataSetChanged();
                    }
                    refreshData();
                }, throwable -> {
                    refreshData();
                    throwable.printStackTrace();
                });
        mDisposables.add(disposable);
    }

    /**
     * Restarts the feed from page 1 while keeping the user's place and the amount already loaded.
     */
    private void refreshData() {
        // After page 2 of 10 items each, the list holds 20, so pageSize becomes 20 and a single
        // request brings back everything loaded so far.
        if (this.mPage > 1) this.pageSize = videoItemList.size();
        // The video in focus becomes the one to reopen, so the reload jumps back to it.
        if (videoItemList.size() > 0) indexVideoId = videoItemList.get(itemIndex).getVideo_id();
        // Cancels any matrix request still running so a stale page cannot append to the cleared
        // list.
        if (shortVideoDisposable != null) shortVideoDisposable.dispose();
        this.mPage = 1;
        lastPlayIndex = -1;
        videoItemList.clear();
        tikTokAdapter.addList(videoItemList);
        loadData();
    }

    /*进入 视频*/
    private long mComeInTime = 0;

    /**
     * Stamps the entry time and reports an entry event with a residence time of 0 for the item at
     * the given position; releaseTracker later reads the stamp.
     */
    private void comeIneTracker(int nowIndex) {
        VideoItem entity = videoItemList.get(nowIndex);
        if (entity != null) {
            mComeInTime = System.currentTimeMillis();
            String itemId = String.valueOf(entity.getVideo_id());
            StatisticsManager.showDetails(CommonUtils.getUserMobile(), itemId, entity.getVideo_title(), "", "0", 0, "0", "0",
                    "com.pelbelio.news.mobile.live_xm.video.VideoDyItemActivity", entity.getVideo_intro());
        }
    }

    /*退出 视频*/
    private void releaseTracker(VideoItem entity) {
        // Closes the detail and play statistics for the given item and reports its residence time.
        if (entity != null) {
            String itemId = String.valueOf(entity.getVideo_id());
            VideoUtils.disDetails(entity.getVideo_id(), "视频", mUUID);
            VideoUtils.stopVideo(entity.getVideo_id(), "视频", mUUID);

            // Residence time is whole seconds since mComeInTime, truncated: 45300 ms gives 45.
            int residenceTime = (int) ((System.currentTimeMillis() - mComeInTime) / 1000);
            StatisticsManager.showDetails(CommonUtils.getUserMobile(), itemId, entity.getVideo_title(), "", "0", residenceTime, "0", System.currentTimeMillis() + "",
                    "com.pelbelio.news.mobile.live_xm.video.VideoDyItemActivity", entity.getVideo_intro());
        }
        lastPlayIndex = indexNum;
    }

    /**
     * Starts a new tracking id for each playback, so the show, detail and play events of one
     * viewing share it, then raises the view count.
     */
    private void updateTraker(VideoItem entity) {
        mUUID = TrackUtils.createUUID();
        if (entity != null) {
            String itemId = String.valueOf(entity.getVideo_id());
            StatisticsManager.newsVideoPlay(CommonUtils.getUserMobile(), itemId, entity.getVideo_title(), 0, false);
            VideoUtils.trackShow(entity.getVideo_id(), "视频");
            VideoUtils.trackShowDetails(entity.getVideo_id(), "视频", mUUID);
            VideoUtils.playVideo(entity.getVideo_id(), "视频", mUUID);
            // Users without a matrix (id below 1) raise the count through the general view-count
            // call; matrix users use the short-video scan endpoint.
            if (matrixId < 1) {//非矩阵用户
                Disposable disposable = IncVideoUtils.incVideoScan(this, entity.getVideo_id(), "scan_num");
                mDisposables.add(disposable);
            } else {
                //矩阵接口增加观看数接口
                Disposable disposable = Api.getInstance().service.scanShortVideo(entity.getVideo_id(), ServerConfig.getUserId(this))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(result -> {
                        }, throwable -> {
                            throwable.printStackTrace();
                        });
                mDisposables.add(disposable);

            }
        }
    }

    /**
     * Builds the VIP dialog once around the shared content view and shows it; the texts and
     * handlers come from the last initVIPMsg call.
     */
    private void VipDialog() {
        if (vipDialog == null) {
            vipDialog = new Dialog(this, R.style.higgess_news_base_dialog);

            vipDialog.setContentView(dialogContentView);
            if (vipDialog.getWindow() != null) {
                vipDialog.getWindow().setGravity(Gravity.CENTER);
                vipDialog.getWindow().setDimAmount(0.5f);
                // The dialog has a fixed size of 250 by 140 dp, converted to pixels for the
                // current screen density.
                vipDialog.getWindow().setLayout(CommonUtils.dip2px(this, 250), CommonUtils.dip2px(this, 140));
            }
        }
        vipDialog.show();
    }

    /**
     * Returns the current user only when there is one and its id is not empty; otherwise it
     * returns null.
     */
    private User getLoginUser() {
        User user = UserManager.getInstance().getUser();
        if (user != null && !TextUtils.isEmpty(user.getId())) {
            return user;
        }
        return null;
    }

    private Dialog loginDialog = null;

    /**
     * Builds the login prompt once and reuses it. Login opens the login flow and closes the
     * prompt; cancel only closes it, leaving the player attached but not started.
     */
    private void showLoginTipsDialog() {
        if (loginDialog == null) {
            loginDialog = new Dialog(this, R.style.higgess_news_base_dialog);
            View view = LayoutInflater.from(this).inflate(R.layout.biz_live_xm_need_login_dialog, null);
            TextView tv_login = view.findViewById(R.id.tv_login);
            TextView tv_cancle = view.findViewById(R.id.tv_cancle);
            tv_login.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AutoTrackerAgent.onViewClick(v);
                    CommonUtils.toLogin(TikTokActivity.this);
                    loginDialog.dismiss();
                }
            });
            tv_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AutoTrackerAgent.onViewClick(v);
                    loginDialog.dismiss();
                }
            });
            loginDialog.setContentView(view);
            if (loginDialog.getWindow() != null) {
                loginDialog.getWindow().setGravity(Gravity.CENTER);
                loginDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Fixed 320 dp width with height wrapping the content, over a transparent window
                // background.
                loginDialog.getWindow().setLayout(CommonUtils.dip2px(TikTokActivity.this, 320), ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        loginDialog.show();
    }
}
