/*
 * Runs a video detail screen. It works out a video id from the launching intent, loads app config,
 * takes a single location fix, and only then fetches the video detail. The resulting VideoItem
 * (mParam) feeds the player, the ad slots, the paywall panels, the two comment lists and the album
 * strip. The detail callback runs initPlayer, setIntentData and setListener in that order, and
 * setListener's autoRefresh starts the first comment load. Subscriptions added to disposables are
 * cleared in onDestroy, which also releases both players, the points timer and the location
 * client.
 */
package com.pelbelio.news.mobile.live_xm.video.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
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
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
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

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.pelbelio.news.mobile.base.rep.VideoCommentResult;
import com.pelbelio.news.mobile.base.util.ToastUtil;
import com.pelbelio.news.mobile.live_xm.R;
import com.pelbelio.news.mobile.live_xm.adapter.AboutVideoAdapter;
import com.pelbelio.news.mobile.live_xm.adapter.AlbunVideoAdapter;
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
import com.pelbelio.news.mobile.live_xm.video.utils.ConfigCallBack;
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
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.ixnevex.tmkit.dev.track2.TrackUtils;
import com.pelnelix.ventures.devkit.pojo.AppConfig;
import com.pelnelix.ventures.devkit.view.goods.FloatingGoods;
import com.xw.dlnaplayer.ui.SearchDialogActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * Handles clicks for the send button, the follow button and the header image, which initViews
 * registers with this activity. Everything else uses lambdas set up in initViews, setListener,
 * initVIPMsg and initPlayer.
 */
public class VideoPlayActivity extends BaseActivity implements View.OnClickListener {

    private CheckBox cbPraise;
    private TextView praiseCountTv;
    private ImageView shareIb;
    private TextView titleTv;
    private ImageView ivHeader;
    private TextView tvHeader;
    //评论EditText
    private EditText etInput;
    //表情
    private ViewGroup ckbContainer;
    private TextView watchCountTv;
    private TextView publishTimeTv;
    //一级评论adapter
    private VideoCommentAdapter mFistCommentAdapter;
    //二级评论
    private VideoCommentAdapter mSecondCommentAdapter;
    //所有一级评论List
    private List<VideoCommentResult.ListBean> listFirstComment;
    //二级评论数据
    private List<VideoCommentResult.ListBean> listSecondComment;
    private SmartRefreshLayout mRefreshLayout;
    private TextView commentCountTv;
    //二级评论布局
    private FrameLayout llChildComment;
    private ImageView ivCloseChild;
    private RecyclerView rvSecondComment;
    private RecyclerView mRecyclerAbout;
    //更多评论个数
    private TextView commentTabTv;
    private NoScollRecyclerView rvFistComment;
    //表情键盘toolbar
    private SoftHandleLayout softHandleLayout;
    //记录评论个数
    private int mCurrentCommentCount;
    //简介展开按钮
    private ImageView show_summary;
    //简介内容
    private TextView tv_summary;
    private ImageView ivLocation;
    private TextView tvLocation;
    //简介是否显示
    private boolean isShowSummary = false;
    //客户端名称，用于区分统计数据
    private String moduleName = "视频";
    //专辑列表
    private RecyclerView albumRecycler;
    //专辑adapter
    private AlbunVideoAdapter albunVideoAdapter;
    /**
     * Next album page to request, starting at 1. loadAlbumList increments it only after a
     * non-empty page, so a failed or empty request asks for the same page again.
     */
    private int mPage = 1;
    /**
     * Album items from every loaded page in display order. A click position equal to its size is
     * read by themeListener as the "load more" slot, so positions must stay aligned with this
     * list.
     */
    private List<VideoItem> videoItems = new ArrayList<>();
    //关联视频
    private AboutVideoAdapter aboutVideoAdapter;
    //视频格式
    private ImageView imageTypeIcon;
    private TextView tvType;
    //是否是本地访问
    private boolean isLocal = false;
    /**
     * Administrative area code from the location fix, or "0" when the fix fails. getVideoDetail
     * and refreshVideoDetail send it, so it must be set before either runs.
     */
    private String areaCode;
    private FrameLayout frame_video_cover;

    private FloatingGoods mFloatingGoods;

    private TextView tvMatrixAttent;
    private ImageView imageComment;
    private ImageView imageScan;
    //广告区
    private AdViewFlipper flipper;
    private LinearLayout bigImageAd;
    private TextView adTitle;
    private XRatioImageView adThumbnail;
    private TextView tvBrand;
    private LinearLayout linearComment;
    private LinearLayout linearAbout;
    //追踪id
    private String mUUID;
    //试看总秒数
    private int previewTotalSeconds;

    /**
     * Builds the screen, then resolves the video id. A "detail" parcelable gives an initial id
     * that a "video_id" extra can override. Otherwise a "video_id" extra is used, and failing that
     * a JSON Star from "paramStr" or "multi_window_arguments". Each successful path calls
     * getConfig, which leads to the detail request.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play_detail);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        VideoUtils.initModule(this);
        StatusBarUtils.translucentStatusBar(this, true);
        // The status bar is made translucent just above, so the title bar is padded by the bar
        // height to keep its content below the system icons.
        int statusHeight = (int) CommonUtils.getStatusBarHeight(this);
        View title = findViewById(R.id.title_container);
        title.setPadding(0, statusHeight, 0, 0);
        title.setBackgroundColor(Color.BLACK);

        // Removed again in onDestroy. Until then a login anywhere reloads the matrix id and
        // refreshes this page.
        UserManager.getInstance().addOnLoginListener(onLoginListener);

        // Used for price labels in initVIPMsg. The pattern drops trailing zeros and keeps at most
        // two decimals, for example 12.50 becomes "12.5" and 9.999 becomes "10".
        decimalFormat = new DecimalFormat("#.##");
        //关闭全局悬浮
        FloatWindow.quitFloatWindow();
        //关闭音乐视频悬浮
        if (MusicPlayer.isInitialize()){
            MusicPlayer.getInstance().closePlayService();
            MusicPlayer.getInstance().hideFloatingView(this);
        }
        // One id for this visit, shared by the show and leave tracking calls, so that both events
        // can be matched.
        mUUID = TrackUtils.createUUID();
        initViews();
        initAdapter();

        mParam = getIntent().getParcelableExtra("detail");
        if (getIntent().hasExtra("moduleName")) {
            moduleName = getIntent().getStringExtra("moduleName");
        }
        // -1 marks "no id yet". In the intent branch it is replaced by the video_id extra, or by a
        // parsed Star id when that extra is absent.
        mVideoId = -1;
        if (mParam != null) {
            initVIPMsg();
            mVideoId = mParam.getVideo_id();
            themeId = getIntent().getIntExtra("theme_id", 0);
            // An explicit video_id extra wins over the id inside the parcelable.
            mVideoId = getIntent().getIntExtra("video_id", mVideoId);
            isLocal = true;
            getConfig();
            // Only a positive theme id means the video belongs to an album, so only then is the
            // horizontal album strip loaded.
            if (themeId > 0) {
                loadAlbumList();
            }
        } else {
            try {
                mVideoId = getIntent().getIntExtra("video_id", -1);
                currentPosition = getIntent().getIntExtra("current_position", 0);
                // A start position above 0 marks the visit as local. getVideoDetail later seeks to
                // this position and starts playing.
                if (currentPosition > 0) {
                    isLocal = true;
                }
                // Without an id, the JSON argument is parsed. A null result or a videoId of 0
                // shows an error toast and closes the screen before any request is made.
                if (mVideoId == -1) {
                    String str = getIntent().getStringExtra("paramStr");
                    Star star = null;
                    if (TextUtils.isEmpty(str)) {
                        str = getIntent().getStringExtra("multi_window_arguments");
                    }
                    star = JsonUtils.fromJson(str, Star.class);
                    if (star == null || star.videoId == 0) {
                        ToastUtil.showToast(getResources().getString(R.string.biz_live_xm_params_error));
                        finish();
                        return;
                    }
                    mVideoId = star.videoId;
                    if (star.themeId > 0) {
                        themeId = star.themeId;
                        loadAlbumList();
                    }
                }
                getConfig();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //视频详情统计
        VideoUtils.trackShowDetails(mVideoId, moduleName, mUUID);

        //统计播放量
        incVideoScan(this, mVideoId);
        initEmoji();

        //设置横竖屏逻辑
        mFcPlayer.setOrientation(VideoPlayActivity.this, false, enable -> orientationUtils.setEnable(enable));
        // Start of the stay-time measurement that onDestroy turns into seconds. getVideoDetail
        // resets it when a new video's detail arrives.
        mComeInTime = System.currentTimeMillis();
    }

    /**
     * 加载专辑
     */
    private void loadAlbumList() {
        // Requests page mPage of the album with page size 999. On success the page is appended to
        // videoItems; page 1 clears the list first and ends the refresh indicator, while later
        // pages end the load-more indicator.
        Disposable subscribe = Api.getInstance().service.listsFront(themeId, 999, mPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // An empty or missing page ends loading with "no more data" and hides the
                    // album strip.
                    if (response.baseRep != null && response.baseRep.getData() != null && !response.baseRep.getData().isEmpty()) {
                        if (mPage == 1) {
                            mRefreshLayout.finishRefresh();
                            videoItems.clear();
                        } else {
                            mRefreshLayout.finishLoadMore();
                        }
                        albumRecycler.setVisibility(View.VISIBLE);
                        // The index is within this page. It is used only for page 1, where it also
                        // equals the position in videoItems, to scroll the strip to the playing
                        // item.
                        int index = 0;
                        for (int i = 0; i < response.baseRep.getData().size(); i++) {
                            VideoItem item = response.baseRep.getData().get(i);
                            // The item whose id equals mParam's is flagged as playing so the
                            // adapter can highlight it. mParam can be null here, and then no item
                            // is flagged.
                            if (mParam != null && item.getVideo_id() == mParam.getVideo_id()) {
                                item.setPlaying(true);
                                index = i;
                            } else {
                                item.setPlaying(false);
                            }
                            videoItems.add(item);
                        }
                        albunVideoAdapter.addList(videoItems, response.baseRep.getTotal());
                        if (mPage == 1) {
                            albumRecycler.scrollToPosition(index);
                        }
                        // Advanced only after a non-empty page, so the next load-more asks for the
                        // following page.
                        mPage++;
                    } else {
                        //没有更多数据
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                        albumRecycler.setVisibility(View.GONE);
                    }
                }, throwable -> {
                    // On failure only the matching indicator is stopped. mPage stays the same, so
                    // the next pull retries that page.
                    throwable.printStackTrace();
                    if (mPage == 1) {
                        mRefreshLayout.finishRefresh();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                });
        disposables.add(subscribe);
    }

    private int themeId;

    /**
     * Handles clicks in the album strip. The slot just past the last item loads the next page. Any
     * other item becomes the current video straight from the album data, with no new detail
     * request.
     */
    private void themeListener() {
        albunVideoAdapter.setAlbumItemListener(position -> {
            if (position == videoItems.size()) {
                loadAlbumList();
            } else {
                //切换其他专辑，需要切换一下播放src
                List<AdVideoDetails> advs = mParam.getAdVideoDetails();
                // The album item carries its own ad list. The previous video's list, read just
                // before, is written back onto it afterwards, so the same ads keep playing across
                // album switches.
                mParam = videoItems.get(position);
                mVideoId = mParam.getVideo_id();
                initVIPMsg();
                //广告需要保留上一次的
                mParam.setAdVideoDetails(advs);

                if (mPlayerCover != null) {
                    Glide.with(mPlayerCover).load(mParam.getVideo_img()).into(mPlayerCover);
                }

                // Rebinds every label and sets the player up again for the new mParam.
                // setIntentData releases the old video before setting the new one up.
                setIntentData();
                for (int i = 0; i < videoItems.size(); i++) {
                    if (i == position) {
                        videoItems.get(i).setPlaying(true);
                    } else {
                        videoItems.get(i).setPlaying(false);
                    }
                }
                albunVideoAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Both lists are bound to their RecyclerViews once here. Refreshes later replace the list
     * contents and notify the adapters, but never swap the list instances.
     */
    private void initAdapter() {
        listFirstComment = new ArrayList<>();
        mFistCommentAdapter = new VideoCommentAdapter(listFirstComment, this, true);
        rvFistComment.setLayoutManager(new LinearLayoutManager(this));
        rvFistComment.setAdapter(mFistCommentAdapter);
        // Remembers the tapped first-level comment id in mCommentId, so that sending, deleting or
        // reopening in the overlay all target the same thread.
        mFistCommentAdapter.setOnItemClickListener(position -> {
            //需要根据id获取二级评论列表
            mCommentId = listFirstComment.get(position).getComment_id() + "";
            getSecondComment(mCommentId);
        });
        listSecondComment = new ArrayList<>();
        mSecondCommentAdapter = new VideoCommentAdapter(listSecondComment, this, false);
        rvSecondComment.setLayoutManager(new LinearLayoutManager(this));
        rvSecondComment.setAdapter(mSecondCommentAdapter);
    }

    /**
     * Runs after every full detail load, so all listeners are replaced with ones that read the
     * current mParam. It ends with autoRefresh, whose refresh listener refreshes the detail and
     * loads comment page 1.
     */
    private void setListener() {
        //判断是否是自己的视频或者评论
        if (mParam.getMatrix_id() > 0) {
            mFistCommentAdapter.setMatrixComein(mParam.getMatrix_id());
            mSecondCommentAdapter.setMatrixComein(mParam.getMatrix_id());
        } else {
            mFistCommentAdapter.setMatrixComein(0);
            mSecondCommentAdapter.setMatrixComein(0);
        }
        mFistCommentAdapter.setDeleteComment(bean -> deleteComment(bean, 1));

        //举报
        mFistCommentAdapter.setOnReportListener((reason, bean) -> {
            report(bean, reason, mFistCommentAdapter);
        });

        //删除二级评论
        mSecondCommentAdapter.setDeleteComment(bean -> deleteComment(bean, 2));
        //二级评论举报
        mSecondCommentAdapter.setOnReportListener((reason, bean) -> {
            report(bean, reason, mSecondCommentAdapter);
        });

        cbPraise.setOnClickListener((v) -> {
            AutoTrackerAgent.onViewClick(v);
            // The box is disabled before the request is built. After the click, isChecked already
            // holds the new state, and that state is what the request is asked to apply.
            cbPraise.setEnabled(false);
            new VideoPlayRequest(VideoPlayActivity.this, mParam).videoPraiseRequest(cbPraise.isChecked(), cbPraise, praiseCountTv,"视频");

        });
        // Closing the overlay reloads the detail counts and comment page 1, because replies added
        // or deleted there change the totals shown on the main list.
        ivCloseChild.setOnClickListener((v) -> {
            AutoTrackerAgent.onViewClick(v);
            llChildComment.setVisibility(View.GONE);
            refreshVideoDetail();
            commentPage = 1;
            getFirstComment(false);

        });
        //评论显示
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> getFirstComment(true));
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            refreshVideoDetail();
            commentPage = 1;
            getFirstComment(false);
        });
        mRefreshLayout.autoRefresh();//第一次进入触发自动刷新，导致这个时候去请求一次评论列表
        //分享
        shareIb.setOnClickListener(view -> {
            AutoTrackerAgent.onViewClick(view);
            VideoUtils.hookShare(view.getContext(), mParam, moduleName);
        });
        mFcPlayer.setOnStartDanmuListener(new OnClicksListener() {

            @Override
            public void onStar(CheckBox checkBox) {
                new VideoPlayRequest(VideoPlayActivity.this, mParam).starVideo(checkBox.isChecked(), checkBox, mParam,"视频");
            }

            @Override
            public void onDlna() {
                // The inline player is paused before the cast device search opens, so the video
                // does not keep playing under it; the search receives the raw video_src.
                mFcPlayer.onVideoPause();
                Intent inent = new Intent(VideoPlayActivity.this, SearchDialogActivity.class);
                inent.putExtra("video_url", mParam.getVideo_src());
                startActivity(inent);
            }
        });

        // An item in the related list becomes the current video through a full detail reload,
        // which runs initPlayer, setIntentData and setListener again for that id.
        aboutVideoAdapter.setOnItemClickListener((view, position) -> {
            if (mParam != null && mParam.aboutList != null) {
                if (!mParam.aboutList.isEmpty()) {
                    mVideoId = mParam.aboutList.get(position).getVideo_id();
                    getVideoDetail();
                }
            }
        });
    }

    /**
     * Time in milliseconds when the current detail was shown, used for the stay duration.
     */
    private long mComeInTime = 0L;

    /**
     * 举报
     *
     * @param bean
     * @param reason
     * @param adapter
     */
    private void report(VideoCommentResult.ListBean bean, String reason, VideoCommentAdapter adapter) {
        // A logged-in user's report is sent with the comment and reporter details, and the comment
        // is removed locally only after the server replies. Without a user id the comment is
        // removed locally with no request. A failed request is only printed, and the comment
        // stays.
        User user = UserManager.getInstance().getUser();
        if (user != null && !TextUtils.isEmpty(user.getId())) {
            Disposable subscribe = Api.getInstance().service.report(user.getId(), user.getName(), bean.getComment_id(), bean.getComment_content(), bean.getId(), bean.getMember_nickname(), "fcvideo", reason)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        reportSucceed(bean, reason, adapter);
                    }, e -> e.printStackTrace());
            disposables.add(subscribe);
        } else {
            reportSucceed(bean, reason, adapter);
        }
    }

    /**
     * The toast depends on whether the reason equals the "don't show this comment" resource
     * string. Either way the comment leaves its adapter and the count drops by one, floored at 0,
     * so 0 stays 0.
     */
    private void reportSucceed(VideoCommentResult.ListBean bean, String reason, VideoCommentAdapter adapter) {
        if (getResources().getString(R.string.biz_lieve_xm_donot_see_the_comment).equals(reason)) {
            ToastUtil.showToast(getResources().getString(R.string.biz_lieve_xm_blocked));
        } else {
            ToastUtil.showToast(getResources().getString(R.string.biz_lieve_xm_report));
        }
        adapter.removeComment(bean);
        //更新评论数量
        mCurrentCommentCount--;
        mCurrentCommentCount = Math.max(0, mCurrentCommentCount);
        setCommentCount(mCurrentCommentCount);
    }

    /**
     * The send button replies inside the open overlay under mCommentId, or posts a top-level
     * comment when the overlay is hidden. The follow button toggles the follow state for the
     * video's matrix, and the header image opens the matrix page.
     */
    @Override
    public void onClick(View view) {
        AutoTrackerAgent.onViewClick(view);
        int id = view.getId();
        if (id == R.id.send_comment_ib) {
            //当前层级父类显示
            String content = etInput.getText().toString().trim();
            if (llChildComment.getVisibility() == View.VISIBLE) {
                //说明当前在二级评论窗口
                addComment(content, mCommentId);
            } else {
                //如果等于GONE 说明当前是在一级评论窗口
                addComment(content, null);
            }
        } else if (id == R.id.matrix_video_attent) {
            // toLogin returns null when there is no logged-in user. A stay-end event is then sent
            // and isTacked cleared, so onResume reports a new stay after the login screen returns.
            User user = CommonUtils.toLogin(this);//内部判断当前用户是否已经登录
            if (user == null) {
                if (mParam != null) {
                    GSEventManager.getInstance(this).detailsStay(mVideoId, mParam.getVideo_title(), mParam.getShare_url(), true);
                    isTacked = false;
                }
                return;
            }
            // The current is_follow value chooses the request: 1 calls cancel, anything else calls
            // follow. Only a 200 reply flips the local flag and restyles the button; every reply's
            // message is shown as a toast.
            Disposable subscribe = (mParam.getIs_follow() == 1 ? Api.getInstance().service.cancelFollowMatrix(mParam.getMatrix_id(), user.getId())
                    : Api.getInstance().service.followMatrix(mParam.getMatrix_id(), user.getId()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        ToastUtil.showToast(result.msg);
                        if (result.code == 200) {
                            mParam.setIs_follow(mParam.getIs_follow() == 0 ? 1 : 0);
                            setTextShape(mParam.getIs_follow());
                        }
                    }, e -> e.printStackTrace());
            disposables.add(subscribe);
        }else if (id == R.id.iv_header) {
            // Header clicks do something only for matrix content. When isJump is 1 the activity
            // class named by androidAddress is opened with androidParams; otherwise a static
            // helper is found by reflection. Any failure shows a toast.
            if (mParam.getMatrix_id() > 0) {
                try {
                    if (mParam.isJump == 1) {
                        Class activityClass = Class.forName(mParam.androidAddress);
                        Intent intent = new Intent(this, activityClass);
                        intent.putExtra("json_parameter", mParam.androidParams);
                        this.startActivity(intent);
                    } else {
                        Class clazz = Class.forName("com.ixnevex.matrixnum.utils.StartClassUtils");
                        Method startActivity = clazz.getMethod("startPersonMatrix", Context.class, int.class);
                        startActivity.invoke(startActivity, this, mParam.getMatrix_id());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showToast(getResources().getString(R.string.biz_lieve_xm_turn_faild));
                }
            }
        }
    }

    private XEmoticon xEmoticon;

    /**
     * Binds the current mParam to the page and prepares the player. It sets up the header, the
     * counters and config-driven visibility, the ads, the source URLs and autoplay. Callers must
     * set mParam first; getVideoDetail also runs initPlayer before it.
     */
    private void setIntentData() {
        RequestOptions options = new RequestOptions().transform(new CropCircleTransformation());
        AppConfig.Config config = AppConfiger.getInstance().getConfig(this);
        // Matrix content shows the matrix logo and name plus the follow button. Other content uses
        // the site logo and source name from config, with the app icon and name as fallbacks.
        if (mParam.getMatrix_id() > 0) {//内容为矩阵号发布
            Glide.with(this).load(mParam.getMatrix_logo()).apply(options).into(ivHeader);
            tvHeader.setText(mParam.getMatrix_name());
            setTextShape(mParam.getIs_follow());
            tvMatrixAttent.setVisibility(View.VISIBLE);
        } else {
            if (config != null) {
                if (!config.detailShowLogo) {
                    ivHeader.setVisibility(View.GONE);
                } else {
                    ivHeader.setVisibility(View.VISIBLE);
                    if (config.siteLogoDetail!=null && !TextUtils.isEmpty(config.siteLogoDetail)) {
                        Glide.with(this).load(config.siteLogoDetail).apply(options).into(ivHeader);
                    } else {
                        Glide.with(this).load(AppInfoUtils.getAppBitmap(this)).apply(options).into(ivHeader);
                    }
                }
                if (config.detailShowSourceName && !TextUtils.isEmpty(mParam.getSource())) {
                    tvHeader.setText(mParam.getSource());
                } else {
                    tvHeader.setText(AppInfoUtils.getAppName(this));
                }


            } else {
                tvHeader.setText(AppInfoUtils.getAppName(this));
                Glide.with(this).load(AppInfoUtils.getAppBitmap(this)).apply(options).into(ivHeader);
            }
        }

        // With no config, every counter, the input bar and the share button keep their current
        // visibility. The two last flags work the other way round: true hides the comment input or
        // the share button.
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
        summaryState();
        // The player gets the real plus the default scan count, for example 120 + 30 = 150. The
        // watch-count label uses scanNumFront instead.
        int counter = mParam.getScan_num() + mParam.getDefault_scan_num();
        // All players are released before the new param is set, so a video switched from the album
        // or related list never overlaps the previous one.
        GSYVideoManager.releaseAllVideos();
        mFcPlayer.setParam(mParam);
        mFcPlayer.setTimeAndCount(counter + "", mParam.getVideo_time());
        //视频观看数

        String scanNumStr = mParam.scanNumFront + "";
        watchCountTv.setText(scanNumStr);
        Drawable praiseIcon = null;
        // A non-zero like_id means the user has liked the video, so the selected heart is tinted
        // with the theme color.
        if (mParam.getLike_id() != 0) {
            praiseIcon = cbPraise.getResources().getDrawable(R.mipmap.ic_live_play_praise_selected);
            praiseIcon.setColorFilter(ServerConfig.getThemeColor(this), PorterDuff.Mode.SRC_ATOP);
        } else {
            praiseIcon = cbPraise.getResources().getDrawable(R.mipmap.ic_live_play_right_praise);
        }
        cbPraise.setBackground(praiseIcon);
        int praiseCount = mParam.thumbsUpNumFront;
        //点赞数
        praiseCountTv.setText(praiseCount + "");
        int commentCount = mParam.getComment_count();
        commentCountTv.setText(commentCount + "");
        setCommentCount(commentCount);
        //标题
        titleTv.setText(mParam.getVideo_title());
        //时间
        publishTimeTv.setText(mParam.getTime());
        // A null or empty position hides both the location text and its icon.
        if (mParam.getPosition() == null || mParam.getPosition().equals("")) {
            tvLocation.setVisibility(View.GONE);
            ivLocation.setVisibility(View.GONE);
        } else {
            tvLocation.setVisibility(View.VISIBLE);
            ivLocation.setVisibility(View.VISIBLE);
            tvLocation.setText(mParam.getPosition() + "");
        }

        //视频类型
        if (!TextUtils.isEmpty(mParam.getTypeIcon())) {
            Glide.with(this).load(mParam.getTypeIcon()).into(imageTypeIcon);
            imageTypeIcon.setVisibility(View.VISIBLE);
        } else {
            imageTypeIcon.setVisibility(View.GONE);
        }
        //广告区
        loadAdInfo(mParam);

        // loadAdInfo, called just above, sets startVideoPath, which isNeedAdOnStart reads. When a
        // start ad exists the main player only prepares, and the ad player's completion later
        // starts it.
        mFcPlayer.setStartAfterPrepared(!isNeedAdOnStart());
        //最开始直接播放完整的视频
        if (mParam.getTransCode() != null && !mParam.getTransCode().isEmpty()) {
            // Each transcode entry becomes a selectable quality, titled by its definition. Without
            // transcodes the single video_src is used.
            List<SwitchVideoModel> urls = new ArrayList<>();

            for (VideoItem.TransCode code : mParam.getTransCode()) {
                String url = code.url;
                String title = code.definition;
                urls.add(new SwitchVideoModel(title, url));
            }
            mFcPlayer.setUp(urls, false, null);
        } else {
            mFcPlayer.setUp(mParam.getVideo_src(), false, null);
        }
        // Videos with is_login 1 show the login dialog instead of playing when no user is logged
        // in. In every other case, playback starts only when the autoplay preference is on.
        if (mParam.getIs_login() == 1) {
            if (getLoggedInUser() == null) {
                showLoginTipsDialog();
            } else {
                if (AppInfoUtils.getVideoAutoPlay(this)) {
                    mFcPlayer.startPlayLogic();
                }
            }
        } else {
            if (AppInfoUtils.getVideoAutoPlay(this)) {
                mFcPlayer.startPlayLogic();
            }
        }

        loadFloatingGoods(mParam);
    }

    /**
     * The floating goods card is hidden when the video has no goods info; otherwise it shows name,
     * price, image and external link.
     */
    private void loadFloatingGoods(VideoItem item) {
        if (item == null || item.goodInfo == null) {
            mFloatingGoods.hide();
            return;
        }
        GoodInfo goodInfo = item.goodInfo;
        mFloatingGoods.setGoods(goodInfo.name,
                goodInfo.price,
                goodInfo.img,
                goodInfo.externalUrl);
    }

    /**
     * Start and end ad URLs for the current video, set by loadAdInfo; null means no such ad.
     */
    private String startVideoPath;
    private String endVideoPath;
    /**
     * First INFO ad resource URL. While set, later INFO entries are skipped.
     */
    private String infoAdString;

    /**
     * Sorts the video's ad entries by advType into slots. INFO fills the in-page banner or
     * flipper, START and END become pre-roll and post-roll URLs, and WATERMARK and STOP go to the
     * player. The ad type and the start, end, watermark and pause slots are reset first, so ads of
     * the previous video do not carry over.
     */
    private void loadAdInfo(VideoItem param) {
        mCurrentAdType = AD_NONE;
        startVideoPath = null;
        endVideoPath = null;
        mFcPlayer.setWaterPath(null, null);
        mFcPlayer.setPauseAd(null, null);
        if (param.getAdVideoDetails() != null && !param.getAdVideoDetails().isEmpty()) {
            for (AdVideoDetails advs : param.getAdVideoDetails()) {
                // Only one INFO block is rendered: once infoAdString holds a URL, further INFO
                // entries are skipped.
                if ("INFO".equals(advs.advType)) {
                    if (!TextUtils.isEmpty(infoAdString)) {
                        continue;
                    } else {
                        infoAdString = advs.adRespList.get(0).getResource_url();
                        // The display ratio comes from the entry's defineNum and sizes either the
                        // big image or the flipper.
                        float widthHeight = VideoUtils.getWidthHeight(advs.defineNum);
                        // BIGIMG shows the first resource as a single clickable image with title,
                        // brand and optional tag. Any other style feeds the whole list to the
                        // flipper.
                        if ("BIGIMG".equals(advs.style)) {
                            flipper.setVisibility(View.GONE);
                            bigImageAd.setVisibility(View.VISIBLE);
                            adThumbnail.setRatioRequest(widthHeight);
                            adTitle.setText(advs.adRespList.get(0).getName());
                            Glide.with(VideoPlayActivity.this).load(infoAdString).into(adThumbnail);
                            tvBrand.setText(advs.adRespList.get(0).getBrand_name());
                            if (!TextUtils.isEmpty(advs.adRespList.get(0).getTag())) {
                                tvType.setText(advs.adRespList.get(0).getTag());
                                tvType.setVisibility(View.VISIBLE);
                            } else {
                                tvType.setVisibility(View.GONE);
                            }

                            bigImageAd.setOnClickListener(view -> {
                                AutoTrackerAgent.onViewClick(view);
                                Intent intent = new Intent(this, ExternalH5Activity.class);
                                intent.putExtra("h5_url", advs.adRespList.get(0).getExternal_url());
                                this.startActivity(intent);
                            });
                        } else {
                            flipper.updateRatioLayout(widthHeight);
                            flipper.setVisibility(View.VISIBLE);
                            bigImageAd.setVisibility(View.GONE);
                            flipper.setDatas(advs.adRespList);
                            // Flipping runs only with more than one item, so a single ad stays
                            // still.
                            if (advs.adRespList.size() > 1) {
                                flipper.startFlipping();
                            } else {
                                flipper.stopFlipping();
                            }
                            flipper.setOnAdItemClickListener(resp -> {
                                Intent intent = new Intent(this, ExternalH5Activity.class);
                                intent.putExtra("h5_url", resp.getExternal_url());
                                this.startActivity(intent);
                            });
                        }
                    }
                } else if ("START".equals(advs.advType)) {
                    // START, END, WATERMARK and STOP use only the first resource of their list. If
                    // several entries share a type, the last one wins.
                    startVideoPath = advs.adRespList.get(0).getResource_url();
                } else if ("WATERMARK".equals(advs.advType)) {
                    String imagePath = advs.adRespList.get(0).getResource_url();
                    String url = advs.adRespList.get(0).getExternal_url();
                    mFcPlayer.setWaterPath(imagePath, url);

                } else if ("STOP".equals(advs.advType)) {
                    String imagePath = advs.adRespList.get(0).getResource_url();
                    String url = advs.adRespList.get(0).getExternal_url();
                    mFcPlayer.setPauseAd(imagePath, url);

                } else if ("END".equals(advs.advType)) {
                    endVideoPath = advs.adRespList.get(0).getResource_url();
                }

            }
        }
    }


    /**
     * 是否需要播放片头广告
     *
     * @return
     */
    private boolean isNeedAdOnStart() {
        // True when loadAdInfo found a START ad URL.
        return !TextUtils.isEmpty(startVideoPath);
    }

    /**
     * True when loadAdInfo found an END ad URL.
     */
    private boolean isNeedAdOnEnd() {
        return !TextUtils.isEmpty(endVideoPath);
    }


    private void initEmoji() {
        //表情键盘开关
        CheckBox ckbEmation = findViewById(R.id.cb_emoticons);
        // The checked value is ignored. The branch depends only on the integer returned by
        // mKb.getKbState(), and values other than the three listed do nothing.
        ckbEmation.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                int kbState = mKb.getKbState();
                if (kbState == 100) {
                    mKb.showKb();
                } else if (kbState == 101) {
                    mKb.openSoftKeyboard(etInput);
                } else if (kbState == 102) {
                    mKb.closeSoftKeyboard();
                }
            }
        });
        // The built XEmoticon holds both resolver factories and handles inserting and deleting
        // emoticons in etInput.
        xEmoticon = new XEmoticon.Builder()
                .addResolverFactory(XlhResolverFactory.create())
                .addResolverFactory(DefResolverFactory.create())
                .build();
        ArrayList<Emoticon> defList = DefEmoticonUtils.getEmoticonList();
        ArrayList<Emoticon> xlhList = XlhEmoticonUtils.getEmoticonList();
        // Two seven-column pages, one for each emoticon set, each with its own tab icon.
        PageSet pageSet1 = new PageSet.Builder()
                .setColumn(7)
                .setEmoticons(defList)
                .setIcon(R.mipmap.im_ic_input_emoji).build();
        PageSet pageSet2 = new PageSet.Builder()
                .setColumn(7)
                .setEmoticons(xlhList)
                .setIcon(R.mipmap.im_ic_input_keyboard).build();
        mKb = new Kb.Builder(this)
                .addPageSet(pageSet1)
                .addPageSet(pageSet2)
                .setOnEmoticonClickListener(new OnEmoticonClickListener() {
                    @Override
                    public void onEmoticonClick(Emoticon emoticon, int actionType, int position) {
                        //插入点击的表情
                        xEmoticon.insert2View(etInput, emoticon);
                    }

                    @Override
                    public void onOperation(String operation) {
                        // Only the named delete operation is handled: it removes the emoticon or
                        // character before the cursor in etInput.
                        if ("DELETE_OPERATION".equals(operation)) {
                            XEmoticon.deleteEvent(etInput);
                        }
                    }
                }).with(ckbContainer)
                .build();
    }

    @Override
    public void onBackPressed() {
        if (mKb.onBackPressed()) {
            return;
        }
        //先返回正常状态
        if (llChildComment.getVisibility() == View.VISIBLE) {
            llChildComment.setVisibility(View.GONE);
            // isNeedRefresh is set when a reply thread loaded, so leaving the overlay reloads page
            // 1 to show changed counts.
            if (isNeedRefresh) {
                commentPage = 1;
                getFirstComment(false);
            }
            return;
        }
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        if (mAdPlayer.getScreenState()) {
            mAdPlayer.onBackFullscreen();
        } else {
            if (mFcPlayer.getScreenState()) {
                mFcPlayer.onBackFullscreen();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        //悬浮功能
        if (ServerConfig.openFloatPlayer) {
            //2为播放中
            if (mFcPlayer != null && mFcPlayer.getCurrentState() == 2) {
                // A floating copy of the playing video is built only when the server enables it,
                // the player is in state 2 and no float exists yet. It gets the source, the
                // current position and the video id, so playback can continue elsewhere.
                if (FloatWindow.get() == null) {
                    FloatPlayerView playerView = new FloatPlayerView(getApplicationContext());
                    playerView.setUp(mParam.getVideo_src(), (int) mFcPlayer.getCurrentPositionWhenPlaying(), mParam.getVideo_id());
                    FloatWindow
                            .with(getApplicationContext())
                            .setView(playerView)
                            .setWidth(0, 0.48f)                               //设置控件宽高
                            .setHeight(0, 0.27f)
                            .setX(0, 0f)                                   //设置控件起始位置（左上角）
                            .setY(1, 0.1f)
                            .setMoveType(3)//设置拖动事件
                            .setFilter(false)                            //设置空Activity状态黑名单
                            .setMoveStyle(500, new BounceInterpolator())               //贴边动画时长为500ms
                            .build();

                    FloatWindow.get().show();
                }
            }
        }
        GSYVideoManager.onPause();
        // Cleared so that onResume sends a new stay-start event.
        isTacked = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // openVip and buyWithOriginalPrice set this flag before leaving. The return then reruns
        // config, location and detail, so the paywall shows the new purchase or membership,
        // instead of simply resuming the player.
        if (refreshStateForVip) {
            refreshStateForVip = false;
            getConfig();
        } else {
            GSYVideoManager.onResume(false);
        }
        //详情停留
        if (mParam != null && !isTacked) {
            // Sends at most one stay-start per resume; onPause, and the login branches that report
            // a stay end, clear the flag.
            GSEventManager.getInstance(this).detailsStay(mVideoId, mParam.getVideo_title(), mParam.getShare_url(), false);
            isTacked = true;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered first, so a login event cannot start requests on a screen being destroyed.
        UserManager.getInstance().removeOnLoginListener(onLoginListener);

        // Pending request callbacks would touch the views and players released below, so they are
        // disposed first.
        disposables.clear();
        GSYVideoManager.releaseAllVideos();
        GSYVideoADManager.releaseAllVideos();
        //退出视频详情统计
        VideoUtils.disDetails(mVideoId, moduleName, mUUID);
        if (mFcPlayer.mOrientationEventListener != null) {
            mFcPlayer.mOrientationEventListener = null;
        }
        if (mParam != null) {
            //详情停留
            GSEventManager.getInstance(this).detailsStay(mVideoId, mParam.getVideo_title(), mParam.getShare_url(), true);
            // Stay time in whole seconds, for example entry at 10,000 ms and exit at 75,500 ms
            // gives 65.
            int stayTime = (int) ((System.currentTimeMillis() - mComeInTime) / 1000);
            StatisticsManager.showDetails(CommonUtils.getUserMobile(), String.valueOf(mVideoId), mParam.getVideo_title(), "", "0",
                    stayTime, "0", String.valueOf(System.currentTimeMillis()), VideoPlayActivity.class.getCanonicalName(), mParam.getVideo_intro());
        }
        // Stops the reward-points timer started by onPlaying; without it the runnable would keep
        // posting after the screen closes.
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        super.onDestroy();
    }


    //记录当前评论页数
    private int commentPage = 1;

    //记录是否进入二级评论
    private boolean isNeedRefresh = false;
    /**
     * Collects request subscriptions so onDestroy can dispose them together.
     */
    private Disposables disposables = new Disposables();

    /**
     * Loads page commentPage of first-level comments, 99 per page. A refresh (isLoadMore false)
     * clears the list before adding and ends the refresh indicator; load-more appends and ends the
     * footer. The caller resets commentPage to 1 before a refresh.
     */
    public void getFirstComment(boolean isLoadMore) {
        HashMap hashMap = new HashMap();
        hashMap.put("index", commentPage);
        hashMap.put("page_size", 99);
        hashMap.put("video_id", mParam.getVideo_id());
        hashMap.put("status", 1);
        // The member id is sent only when a user id is known, so anonymous readers still get the
        // public list.
        if (!TextUtils.isEmpty(ServerConfig.getUserId(this))) {
            hashMap.put("login_member_id", ServerConfig.getUserId(this));
        }
        Disposable subscribe = Api.getInstance().service.getFirstVideoComment(hashMap)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(videoCommentListModel -> {
                    if (!isLoadMore) {
                        listFirstComment.clear();
                        mRefreshLayout.finishRefresh();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                    // The page index advances only on a non-empty page, so pulling again after the
                    // end asks for the same page.
                    if (videoCommentListModel.getData().getList().size() > 0)
                        commentPage++;
                    listFirstComment.addAll(videoCommentListModel.getData().getList());
                    mFistCommentAdapter.notifyDataSetChanged();
                    // The main list is fresh now, so closing the overlay needs no reload.
                    isNeedRefresh = false;
                }, e -> {
                    // On failure only the indicator stops; the list and commentPage are left
                    // unchanged.
                    e.printStackTrace();
                    if (!isLoadMore) {
                        mRefreshLayout.finishRefresh();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                });
        disposables.add(subscribe);
    }

    /**
     * 获取二级评论
     *
     * @param commentId 对应一级评论的id
     */
    public void getSecondComment(String commentId) {
        // Loads the whole reply thread in one request (page 1, page size 9999999) and replaces the
        // second-level list. The overlay becomes visible only after the data arrives, so a failed
        // request leaves it closed.
        HashMap map = new HashMap();
        map.put("index", 1);
        map.put("page_size", 9999999);
        map.put("comment_id", commentId);
        map.put("video_id", mParam.getVideo_id());
        map.put("status", 1);
        if (!TextUtils.isEmpty(ServerConfig.getUserId(this))) {
            map.put("login_member_id", ServerConfig.getUserId(this));
        }
        Disposable subscribe = Api.getInstance().service.getSecondVideoComment(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(videoCommentListModel -> {
                    listSecondComment.clear();
                    listSecondComment.addAll(videoCommentListModel.getData().getList());
                    mSecondCommentAdapter.notifyDataSetChanged();
                    // Marks that the overlay was opened, so onBackPressed reloads the main list
                    // when the overlay closes.
                    isNeedRefresh = true;
                    llChildComment.setVisibility(View.VISIBLE);
                }, e -> e.printStackTrace());
        disposables.add(subscribe);
    }

    /**
     * 发表评论
     *
     * @param content
     * @param commentId
     */
    public void addComment(String content, String commentId) {
        // The text was trimmed in onClick, so blank input is rejected with a toast and nothing is
        // sent. A null commentId posts a top-level comment; otherwise it is a reply under that
        // comment.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast(getResources().getString(R.string.biz_lieve_xm_comment_no_empty));
            return;
        }
        // A user is needed. Without one, a stay-end event is sent and isTacked cleared, so the
        // next resume counts a new stay.
        User user = CommonUtils.toLogin(this);
        if (user == null) {
            if (mParam != null) {
                GSEventManager.getInstance(this).detailsStay(mVideoId, mParam.getVideo_title(), mParam.getShare_url(), true);
                isTacked = false;
            }
            return;
        }
        // Both statistics calls run before the request, so attempts that later fail are also
        // counted.
        VideoUtils.addComment(mVideoId, moduleName);
        StatisticsManager.commentAry(CommonUtils.getUserMobile(), String.valueOf(mParam.getVideo_id()), mParam.getVideo_title(), content, 0);
        Disposable subscribe = Api.getInstance().service.addVideoComment(mParam.getVideo_id(), user.getId(), commentId, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    // Any code other than 200 shows the server message and changes nothing. On
                    // success the server's showMsg is preferred over the default success text.
                    if (res.code != 200) {
                        ToastUtil.showToast(res.msg);
                    } else {
                        if (!TextUtils.isEmpty(res.showMsg)) {
                            ToastUtil.showToast(res.showMsg);
                        } else {
                            ToastUtil.showToast(getResources().getString(R.string.biz_lieve_xm_comment_success));
                        }
                        // Only the visible list is reloaded: the reply thread when the overlay is
                        // open, otherwise page 1 of the main list.
                        if (llChildComment.getVisibility() == View.VISIBLE) {
                            getSecondComment(mCommentId);
                        } else {
                            commentPage = 1;
                            getFirstComment(false);
                        }
                        // The count is bumped locally instead of refetching the detail, for
                        // example 12 becomes 13, and mParam is kept in step so later reads agree.
                        int commentCount = mParam.getComment_count() + 1;
                        mParam.setComment_count(commentCount);
                        setCommentCount(commentCount);
                        commentCountTv.setText(commentCount + "");
                        etInput.setText(null);
                        // The event marks the comment as a reply whenever commentId is non-null.
                        GSEventManager.getInstance(this).addComment(mParam.getVideo_id(), mParam.getVideo_title(), mParam.getShare_url(), commentId != null ? true : false);
                    }
                }, e -> {
                    // Request errors show the generic failure toast; the typed text is kept so it
                    // can be sent again.
                    e.printStackTrace();
                    ToastUtil.showToast(getResources().getString(R.string.biz_lieve_xm_comment_faild));
                });
        disposables.add(subscribe);
    }

    /**
     * Binds every view, registers this activity as click handler and sizes both players. It also
     * creates the album adapter and its listener, and reads the server float and fullscreen
     * switches. It must run before initAdapter and the intent parsing in onCreate, which use these
     * views.
     */
    private void initViews() {
        mFloatingGoods = findViewById(R.id.goods_view);
        mFcPlayer = findViewById(R.id.fc_player);
        mFcPlayer.setListMode(false);//默认关闭列表模式
        mAdPlayer = findViewById(R.id.fc_ad_player);
        ckbContainer = findViewById(R.id.ckb_face_container);
        findViewById(R.id.send_comment_ib).setOnClickListener(this);
        etInput = findViewById(R.id.et_send);
        // The filter runs on every edit of the comment box, including emoticons inserted from the
        // picker.
        etInput.setFilters(new InputFilter[]{new EmojiFilter()});
        ivHeader = findViewById(R.id.iv_header);
        tvHeader = findViewById(R.id.tv_header);
        watchCountTv = findViewById(R.id.watch_count_tv);
        cbPraise = findViewById(R.id.praise_count_ib);
        praiseCountTv = findViewById(R.id.praise_count_tv);
        commentCountTv = findViewById(R.id.comment_count_tv);
        shareIb = findViewById(R.id.share_ib);
        titleTv = findViewById(R.id.title_tv);
        publishTimeTv = findViewById(R.id.publish_time_tv);
        tvLocation = findViewById(R.id.tv_location);
        ivLocation = findViewById(R.id.iv_location);
        commentTabTv = findViewById(R.id.comment_tab_tv);
        rvFistComment = findViewById(R.id.cd_recycle_view);
        mRefreshLayout = findViewById(R.id.cd_swipe_refresh_layout);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        rvSecondComment = findViewById(R.id.rv_child_comment);
        llChildComment = findViewById(R.id.ll_child_comment);
        ivCloseChild = findViewById(R.id.ib_close_child);
        show_summary = findViewById(R.id.show_summary);
        tv_summary = findViewById(R.id.tv_summary);
        tvMatrixAttent = findViewById(R.id.matrix_video_attent);
        tvMatrixAttent.setOnClickListener(this);
        ivHeader.setOnClickListener(this);
        flipper = findViewById(R.id.flipper);
        bigImageAd = findViewById(R.id.big_image_ad);
        adTitle = findViewById(R.id.tv_title);
        adThumbnail = findViewById(R.id.news_thumbnail);
        tvBrand = findViewById(R.id.tv_brand);
        softHandleLayout = findViewById(R.id.softHandleLayout);
        linearComment = findViewById(R.id.linear_comment);
        imageScan = findViewById(R.id.image_scan);
        imageComment = findViewById(R.id.image_comment);
        tvType = findViewById(R.id.tv_type);
        imageTypeIcon = findViewById(R.id.image_type_icon);
        linearAbout = findViewById(R.id.linear_about);

        mRecyclerAbout = findViewById(R.id.recyler_about);
        mRecyclerAbout.setLayoutManager(new LinearLayoutManager(this));
        aboutVideoAdapter = new AboutVideoAdapter();
        mRecyclerAbout.setNestedScrollingEnabled(false);
        mRecyclerAbout.setAdapter(aboutVideoAdapter);

        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Player height is screen width divided by 1.77, for example 1080 px wide gives 610 px
        // high, roughly 16:9.
        int width = wm.getDefaultDisplay().getWidth();

        ViewGroup.LayoutParams lParams = mFcPlayer.getLayoutParams();
        int h = (int) (width / 1.77);
        lParams.height = h;
        mFcPlayer.setLayoutParams(lParams);

        ViewGroup.LayoutParams adLayoutParams = mAdPlayer.getLayoutParams();
        // The ad player gets the same height, so an ad covers exactly the area of the main video.
        adLayoutParams.height = h;
        mAdPlayer.setLayoutParams(adLayoutParams);

        albumRecycler = findViewById(R.id.album_list);
        albumRecycler.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        albumRecycler.setLayoutManager(linearLayoutManager);
        albunVideoAdapter = new AlbunVideoAdapter();
        albumRecycler.setAdapter(albunVideoAdapter);
        // Registered once here; the listener reads mParam and videoItems when clicked, so album
        // reloads need no new registration.
        themeListener();

        // The follow button starts in the "not followed" style until setIntentData knows the real
        // state.
        setTextShape(0);

        linear_try_see = findViewById(R.id.linear_try_see);
        frame_video_cover = findViewById(R.id.frame_video_cover);
        // A click listener makes the paywall cover consume taps, so player controls underneath
        // cannot be reached while it is shown.
        frame_video_cover.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            Log.e("------------>>>", "为了拦截事件");
        });
        constraint_vip = findViewById(R.id.constraint_vip);
        show_summary.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            summaryState();
        });

        // A value of "1" turns the floating player and the fullscreen player on and any other
        // number turns them off. An empty value leaves the current setting, and a parse error is
        // printed and also leaves it.
        try {
            ServiceConfigResp bean =Constance.getServerConfig();
            if (!TextUtils.isEmpty(bean.video_float_play)){
                ServerConfig.openFloatPlayer = Integer.parseInt(bean.video_float_play)==1;
            }
            if (!TextUtils.isEmpty(bean.video_full_screen)){
                ServerConfig.openFullScreenPlayer = Integer.parseInt(bean.video_full_screen)==1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开简介或者关闭简介
     */
    private void summaryState(){
        // Toggles between collapsed and expanded. isShowSummary starts false, and setIntentData
        // calls this once, so the summary opens on the first load. Expanding shows the text only
        // when an intro exists, but the arrow and flag flip in every case.
        if (isShowSummary) {
            tv_summary.setVisibility(View.GONE);
            show_summary.setImageResource(R.mipmap.ic_live_down);
            isShowSummary = false;
        } else {
            if (mParam != null && !TextUtils.isEmpty(mParam.getVideo_intro()))
                tv_summary.setVisibility(View.VISIBLE);
            show_summary.setImageResource(R.mipmap.ic_live_up);
            isShowSummary = true;
        }
    }

    /**
     * 重置圆角及颜色
     *
     * @param result
     */
    private void setTextShape(int result) {
        // mutate() gives this view its own copy of the background, so changing color and corners
        // does not alter other views using the same drawable resource. The background must be a
        // GradientDrawable or the cast fails.
        GradientDrawable background = (GradientDrawable) tvMatrixAttent.getBackground().mutate();
        background.setShape(GradientDrawable.RECTANGLE);
        background.setCornerRadius(8);
        // 0 means not followed: theme color and "follow" text. Any other value shows the followed
        // text on grey.
        if (result == 0) {
            background.setColor(Config.getInstance().getThemeColor());
            tvMatrixAttent.setText(getResources().getString(R.string.biz_lieve_xm_attent));
        } else {
            tvMatrixAttent.setText(getResources().getString(R.string.biz_lieve_xm_attented));
            background.setColor(Color.parseColor("#C9C5C5"));
        }
        tvMatrixAttent.setBackground(background);
    }

    /**
     * 获取视频详情
     */
    private void getVideoDetail() {
        // Full load of the current mVideoId with the user id, areaCode and matrixId. A null video
        // item shows a toast and closes the screen. Otherwise it runs initVIPMsg, initPlayer,
        // setIntentData and setListener in that order, because setIntentData relies on the player
        // set up in initPlayer.
        String id = ServerConfig.getUserId(this);
        Disposable subscribe = Api.getInstance().service.getVideoDetail(mVideoId, id, areaCode, matrixId)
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
                    // A new video starts a new stay measurement.
                    mComeInTime = System.currentTimeMillis();
                    //视频详情统计
                    StatisticsManager.showDetails(CommonUtils.getUserMobile(), String.valueOf(mVideoId), mParam.getVideo_title(), "",
                            "0", 0, "0", "0", VideoPlayActivity.class.getCanonicalName(), mParam.getVideo_intro());
                    //统计播放
                    StatisticsManager.newsVideoPlay(CommonUtils.getUserMobile(), String.valueOf(mVideoId),
                            mParam.getVideo_title(), 0, false);
                    initPlayer();
                    setIntentData();
                    setListener();
                    // The related list is filled and shown only when the detail has entries,
                    // otherwise the section is hidden.
                    if (mParam.aboutList != null && !mParam.aboutList.isEmpty()) {
                        aboutVideoAdapter.addList(mParam.aboutList);
                        linearAbout.setVisibility(View.VISIBLE);
                    } else {
                        linearAbout.setVisibility(View.GONE);
                    }
                    // A start position from the intent seeks there and starts play, still
                    // requiring login for is_login 1 videos.
                    if (currentPosition>0){
                        if (mParam.getIs_login() == 1) {
                            if (getLoggedInUser() == null) {
                                showLoginTipsDialog();
                            } else {
                                mFcPlayer.setSeekOnStart(currentPosition);
                                mFcPlayer.startPlayLogic();
                            }
                        } else {
                            mFcPlayer.setSeekOnStart(currentPosition);
                            mFcPlayer.startPlayLogic();
                        }
                    }


                    //保存浏览足迹
                    FootprintUtils.addFcvideoFootprint(this, mVideoId, mParam.getVideo_title(), mParam.getVideo_title(), mParam.getThumbnail());
                    //详情停留
                    if (!isTacked) {
                        // Only one stay-start is sent until isTacked is cleared by onPause or a
                        // login detour.
                        GSEventManager.getInstance(this).detailsStay(mVideoId, mParam.getVideo_title(), mParam.getShare_url(), false);
                        isTacked = true;
                    }
                }, e -> {
                    // A failed request shows a toast but keeps the screen open with its previous
                    // content.
                    e.printStackTrace();
                    ToastUtil.showToast(getResources().getString(R.string.biz_lieve_xm_cannot_find_the_video));
                });
        disposables.add(subscribe);
    }

    private ConstraintLayout constraint_vip;
    private LinearLayout linear_try_see;
    private DecimalFormat decimalFormat;

    /**
     * Configures the paywall for mParam. Pay types 0 and 1 hide the VIP bar, the preview bar and
     * the cover. Types 2, 3 and 4 set up different buy and membership buttons on all three. Other
     * values show the bars with only the hint texts set.
     */
    private void initVIPMsg() {
        if (mParam.getPay_type() == 1 || mParam.getPay_type() == 0) {//不需要付费的情况
            constraint_vip.setVisibility(View.GONE);
            linear_try_see.setVisibility(View.GONE);
            frame_video_cover.setVisibility(View.GONE);
        } else {
            // A server tip text, when present, replaces the VIP bar title; otherwise the layout
            // text stays.
            if (!TextUtils.isEmpty(mParam.getVip_tip_text()))
                ((TextView) constraint_vip.findViewById(R.id.tv_vip_title)).setText(mParam.getVip_tip_text());
            constraint_vip.setVisibility(View.VISIBLE);
            linear_try_see.setVisibility(View.VISIBLE);
            // Minutes to seconds, for example a try_watch_time of 3 gives 180.
            previewTotalSeconds = mParam.getTry_watch_time() * 60;
            // The preview hint is built from three string resources, with the minute count placed
            // after the first.
            String str_try_see = getString(R.string.biz_lieve_xm_video_try_see)
                    + mParam.getTry_watch_time()
                    + getString(R.string.biz_lieve_xm_video_minutes) +
                    getString(R.string.biz_lieve_xm_video_see_all);
            ((TextView) linear_try_see.findViewById(R.id.tvWatchHint)).setText(str_try_see);

            // Type 2 offers membership or a single purchase. The price-bearing buttons on the
            // cover and the VIP bar are filled and wired only when pay_price is present.
            if (mParam.getPay_type() == 2) {//试看后需付费/会员
                ((TextView) linear_try_see.findViewById(R.id.tv_open_vip)).setText(getString(R.string.biz_lieve_xm_video_open_vip));
                ((TextView) linear_try_see.findViewById(R.id.tv_buy)).setText(getString(R.string.biz_lieve_xm_video_buy));
                linear_try_see.findViewById(R.id.tv_open_vip).setVisibility(View.VISIBLE);
                linear_try_see.findViewById(R.id.tv_open_vip).setOnClickListener(v -> {
                    AutoTrackerAgent.onViewClick(v);
                    openVip();
                });
                linear_try_see.findViewById(R.id.tv_buy).setOnClickListener(v -> {
                    AutoTrackerAgent.onViewClick(v);
                    buyWithOriginalPrice();
                });
                linear_try_see.findViewById(R.id.tv_buy).setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(mParam.getPay_price())) {
                    ((TextView) frame_video_cover.findViewById(R.id.tv_buy_original)).setText(getResources().getString(R.string.biz_lieve_xm_play_video_yuanjia) +
                            decimalFormat.format(Double.parseDouble(mParam.getPay_price())) +
                            getResources().getString(R.string.biz_lieve_xm_play_video_buy_yuan));
                    ((TextView) frame_video_cover.findViewById(R.id.tvCoverVipHint2)).setText(getResources().getString(R.string.biz_lieve_xm_video_open_vip_mem));
                    frame_video_cover.findViewById(R.id.tv_buy_original).setVisibility(View.VISIBLE);
                    frame_video_cover.findViewById(R.id.tv_buy_original).setOnClickListener(v -> {
                        AutoTrackerAgent.onViewClick(v);
                        buyWithOriginalPrice();
                    });
                    frame_video_cover.findViewById(R.id.tvCoverVipHint2).setOnClickListener(v -> {
                        AutoTrackerAgent.onViewClick(v);
                        openVip();
                    });
                    frame_video_cover.findViewById(R.id.tvCoverVipHint2).setVisibility(View.VISIBLE);
                    ((TextView) constraint_vip.findViewById(R.id.tv_buy_vip)).setText(getResources().getString(R.string.biz_lieve_xm_play_video_yuanjia) +
                            decimalFormat.format(Double.parseDouble(mParam.getPay_price())) +
                            getResources().getString(R.string.biz_lieve_xm_play_video_buy_yuan));
                    ((TextView) constraint_vip.findViewById(R.id.tv_open_vip)).setText(getResources().getString(R.string.biz_lieve_xm_video_open_vip_mem));
                    // With a plain price the VIP bar shows the original-price button and the
                    // open-membership button, but no member-price button.
                    constraint_vip.findViewById(R.id.vip_buy_video).setVisibility(View.GONE);
                    constraint_vip.findViewById(R.id.tv_buy_vip).setVisibility(View.VISIBLE);
                    constraint_vip.findViewById(R.id.open_vip).setVisibility(View.VISIBLE);
                    constraint_vip.findViewById(R.id.open_vip).setOnClickListener(v -> {
                        AutoTrackerAgent.onViewClick(v);
                        openVip();
                    });
                    constraint_vip.findViewById(R.id.tv_buy_vip).setOnClickListener(v -> {
                        AutoTrackerAgent.onViewClick(v);
                        buyWithOriginalPrice();
                    });
                }
            } else if (mParam.getPay_type() == 3) {//会员
                ((TextView) linear_try_see.findViewById(R.id.tv_open_vip)).setText(getString(R.string.biz_lieve_xm_video_open_vip));
                // Type 3 offers membership only: every buy button and the "or" separator are
                // hidden, and each remaining action opens the VIP center.
                linear_try_see.findViewById(R.id.tv_or).setVisibility(View.GONE);
                linear_try_see.findViewById(R.id.tv_buy).setVisibility(View.GONE);
                linear_try_see.findViewById(R.id.tv_open_vip).setVisibility(View.VISIBLE);
                linear_try_see.findViewById(R.id.tv_open_vip).setOnClickListener(v -> {
                    AutoTrackerAgent.onViewClick(v);
                    openVip();
                });
                constraint_vip.findViewById(R.id.tv_buy_vip).setVisibility(View.GONE);
                constraint_vip.findViewById(R.id.vip_buy_video).setVisibility(View.GONE);
                constraint_vip.findViewById(R.id.open_vip).setVisibility(View.VISIBLE);
                constraint_vip.findViewById(R.id.open_vip).setOnClickListener(v -> {
                    AutoTrackerAgent.onViewClick(v);
                    openVip();
                });
                frame_video_cover.findViewById(R.id.tv_buy_original).setVisibility(View.GONE);
                frame_video_cover.findViewById(R.id.tvCoverVipHint2).setVisibility(View.VISIBLE);
                frame_video_cover.findViewById(R.id.tvCoverVipHint2).setOnClickListener(v -> {
                    AutoTrackerAgent.onViewClick(v);
                    openVip();
                });
                ((TextView) frame_video_cover.findViewById(R.id.tvCoverVipHint2)).setText(getResources().getString(R.string.biz_lieve_xm_video_open_vip_mem));
            } else if (mParam.getPay_type() == 4) {//都可以(购买/会员)
                // Type 4 depends on whether the viewer is already a member. Non-members get both
                // the original-price and member-price buttons.
                if (mParam.getIs_vip() == 0) {//普通用户
                    ((TextView) linear_try_see.findViewById(R.id.tv_open_vip)).setText(getString(R.string.biz_lieve_xm_play_video_vip_price));
                    ((TextView) linear_try_see.findViewById(R.id.tv_buy)).setText(getString(R.string.biz_lieve_xm_play_video_normal_price));
                    linear_try_see.findViewById(R.id.tv_open_vip).setVisibility(View.VISIBLE);
                    linear_try_see.findViewById(R.id.tv_buy).setVisibility(View.VISIBLE);
                    linear_try_see.findViewById(R.id.tv_buy).setOnClickListener(v -> {
                        AutoTrackerAgent.onViewClick(v);
                        buyWithOriginalPrice();
                    });
                    linear_try_see.findViewById(R.id.tv_open_vip).setOnClickListener(v -> {
                        AutoTrackerAgent.onViewClick(v);
                        openVip();
                    });
                    // Under pay_type 4, both prices are shown only when both are given.
                    if (!TextUtils.isEmpty(mParam.getPay_price()) && !TextUtils.isEmpty(mParam.getVip_price())) {
                        ((TextView) frame_video_cover.findViewById(R.id.tv_buy_original)).setText(getResources().getString(R.string.biz_lieve_xm_play_video_yuanjia) +
                                decimalFormat.format(Double.parseDouble(mParam.getPay_price())) +
                                getResources().getString(R.string.biz_lieve_xm_play_video_buy_yuan));
                        ((TextView) frame_video_cover.findViewById(R.id.tvCoverVipHint2)).setText(getResources().getString(R.string.biz_lieve_xm_play_video_huiyuan) +
                                decimalFormat.format(Double.parseDouble(mParam.getVip_price())) +
                                getResources().getString(R.string.biz_lieve_xm_play_video_buy_yuan));
                        frame_video_cover.findViewById(R.id.tv_buy_original).setVisibility(View.VISIBLE);
                        frame_video_cover.findViewById(R.id.tvCoverVipHint2).setVisibility(View.VISIBLE);
                        frame_video_cover.findViewById(R.id.tvCoverVipHint2).setOnClickListener(v -> {
                            AutoTrackerAgent.onViewClick(v);
                            openVip();
                        });
                        frame_video_cover.findViewById(R.id.tv_buy_original).setOnClickListener(v -> {
                            AutoTrackerAgent.onViewClick(v);
                            buyWithOriginalPrice();
                        });
                        ((TextView) constraint_vip.findViewById(R.id.tv_buy_vip)).setText(getResources().getString(R.string.biz_lieve_xm_play_video_yuanjia) +
                                decimalFormat.format(Double.parseDouble(mParam.getPay_price())) +
                                getResources().getString(R.string.biz_lieve_xm_play_video_buy_yuan));
                        ((TextView) constraint_vip.findViewById(R.id.vip_buy_video)).setText(getResources().getString(R.string.biz_lieve_xm_play_video_huiyuan) +
                                decimalFormat.format(Double.parseDouble(mParam.getVip_price())) +
                                getResources().getString(R.string.biz_lieve_xm_play_video_buy_yuan));
                        // With both prices set, the VIP bar shows the two price buttons instead of
                        // the open-membership button.
                        constraint_vip.findViewById(R.id.open_vip).setVisibility(View.GONE);
                        constraint_vip.findViewById(R.id.tv_buy_vip).setVisibility(View.VISIBLE);
                        constraint_vip.findViewById(R.id.vip_buy_video).setVisibility(View.VISIBLE);
                        constraint_vip.findViewById(R.id.vip_buy_video).setOnClickListener(v -> {
                            AutoTrackerAgent.onViewClick(v);
                            openVip();
                        });
                        constraint_vip.findViewById(R.id.tv_buy_vip).setOnClickListener(v -> {
                            AutoTrackerAgent.onViewClick(v);
                            buyWithOriginalPrice();
                        });
                    }
                } else {//vip
                    ((TextView) linear_try_see.findViewById(R.id.tv_open_vip)).setText(getString(R.string.biz_lieve_xm_play_video_vip_price));
                    // For a member, only the member-price option remains, and every visible button
                    // on the three panels calls buyWithOriginalPrice rather than openVip.
                    linear_try_see.findViewById(R.id.tv_buy).setVisibility(View.GONE);
                    linear_try_see.findViewById(R.id.tv_or).setVisibility(View.GONE);
                    linear_try_see.findViewById(R.id.tv_open_vip).setVisibility(View.VISIBLE);
                    linear_try_see.findViewById(R.id.tv_open_vip).setOnClickListener(v -> {
                        AutoTrackerAgent.onViewClick(v);
                        buyWithOriginalPrice();
                    });
                    // The cover and the VIP bar show the member price only when vip_price is
                    // present.
                    if (!TextUtils.isEmpty(mParam.getVip_price())) {
                        frame_video_cover.findViewById(R.id.tv_buy_original).setVisibility(View.GONE);
                        frame_video_cover.findViewById(R.id.tvCoverVipHint2).setVisibility(View.VISIBLE);
                        ((TextView) frame_video_cover.findViewById(R.id.tvCoverVipHint2)).setText(getResources().getString(R.string.biz_lieve_xm_play_video_huiyuan) +
                                decimalFormat.format(Double.parseDouble(mParam.getVip_price())) +
                                getResources().getString(R.string.biz_lieve_xm_play_video_buy_yuan));
                        frame_video_cover.findViewById(R.id.tvCoverVipHint2).setOnClickListener(v -> {
                            AutoTrackerAgent.onViewClick(v);
                            buyWithOriginalPrice();
                        });
                        constraint_vip.findViewById(R.id.open_vip).setVisibility(View.GONE);
                        constraint_vip.findViewById(R.id.tv_buy_vip).setVisibility(View.GONE);
                        constraint_vip.findViewById(R.id.vip_buy_video).setVisibility(View.VISIBLE);
                        ((TextView) constraint_vip.findViewById(R.id.vip_buy_video)).setText(getResources().getString(R.string.biz_lieve_xm_play_video_huiyuan) +
                                decimalFormat.format(Double.parseDouble(mParam.getVip_price())) +
                                getResources().getString(R.string.biz_lieve_xm_play_video_buy_yuan));
                        constraint_vip.findViewById(R.id.vip_buy_video).setOnClickListener(v -> {
                            AutoTrackerAgent.onViewClick(v);
                            buyWithOriginalPrice();
                        });
                    }
                }
            }

            // Type 4 uses the pay-to-watch hint texts on the cover; types 2, 3 and any other value
            // use the membership texts.
            if (mParam.getPay_type() == 4) {//都可以(购买/会员)
                ((TextView) frame_video_cover.findViewById(R.id.tvHint1)).setText(getResources().getString(R.string.biz_lieve_xm_play_video_need_pay));
                ((TextView) frame_video_cover.findViewById(R.id.tvHint2)).setText(getResources().getString(R.string.biz_lieve_xm_play_video_is_need_pay_and_preview_over));
            } else {
                ((TextView) frame_video_cover.findViewById(R.id.tvHint1)).setText(getResources().getString(R.string.biz_lieve_xm_video_vip_content));
                ((TextView) frame_video_cover.findViewById(R.id.tvHint2)).setText(getResources().getString(R.string.biz_lieve_xm_video_try_see_finish));
            }
        }
    }


    /**
     * Set before leaving for login, the VIP center or payment; onResume checks and clears it to
     * reload the page state.
     */
    private boolean refreshStateForVip;

    private void openVip() {
        // The login screen is opened by an intent action built from the package name plus
        // ".usercenter.login". The VIP center is found by class name, and a ClassNotFoundException
        // is rethrown unchecked.
        User user = UserManager.getInstance().getUser();
        // A missing user or an id of "0" (or not a number) counts as logged out. The flag is set
        // on both paths, so onResume reloads the detail and paywall state when the user comes
        // back.
        if (VideoUtils.isNoUser(user)) {
            refreshStateForVip = true;
            startActivity(new Intent(getPackageName() + ".usercenter.login"));
        } else {
            Class<?> clazz = null;
            try {
                clazz = Class.forName("com.ixnevex.fc.usercenter.ui.VipCenterActivity");
            } catch (ClassNotFoundException e) {
                throw new RuntimeException(e);
            }
            Intent intent = new Intent(this, clazz);
            // Set before the VIP center opens, so returning reruns config and detail and shows the
            // new membership.
            refreshStateForVip = true;
            startActivity(intent);
        }
    }

    private void buyWithOriginalPrice() {
        User user = UserManager.getInstance().getUser();
        // Not logged in: the login screen opens, with the reload flag set. Otherwise an order for
        // mVideoId is created at the store backend, and the order id opens the store's payment
        // page in a web activity found by class name.
        if (VideoUtils.isNoUser(user)) {
            refreshStateForVip = true;
            startActivity(new Intent(getPackageName() + ".usercenter.login"));
        } else {
            Api.getInstance().service.sendVideoVipOrder(Config.getInstance().getStoreBackUrl() + "/addons/shopro/order/createOrderv2", mVideoId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(bean -> {
                        // A reply without data means no order was created: the reply is logged,
                        // the server message is shown and nothing is opened.
                        if (bean.getData() == null) {
                            Log.e("------>>>", "videoID == " + mVideoId + "   " + new Gson().toJson(bean));
                            ToastUtil.showToast(bean.getMsg());
                            return;
                        }
                        // The flag is set only once an order exists, so the return reloads the
                        // paywall after payment.
                        refreshStateForVip = true;
                        // For an order id of 57 this gives the store H5 base followed by
                        // "/pages/order/payment/method?orderId=57&payState=paying&orderType=goods".
                        String url = Config.getInstance().getStoreH5Url() + "/pages/order/payment/method?orderId=" + bean.getData().getId() + "&payState=paying&orderType=goods";
                        Class<?> clazz = null;
                        try {
                            clazz = Class.forName("com.pelnelix.ventures.tm_qing_news.web.NoTitleH5InterceptActivity");
                        } catch (ClassNotFoundException e) {
                            throw new RuntimeException(e);
                        }
                        Intent intent = new Intent(this, clazz);
                        intent.putExtra("url", url);
                        startActivity(intent);

                    }, e -> e.printStackTrace());
        }
    }

    /**
     * 初始化播放器
     */
    private void initPlayer() {
        // mPlayerCover doubles as an "already set up" flag. The cover, orientation helpers, button
        // handlers and player callbacks are created on the first call only; later calls just pass
        // the new param and reload the cover image.
        if (mPlayerCover == null) {
            //增加封面
            mPlayerCover = new ImageView(this);
            mPlayerCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mFcPlayer.setThumbImageView(mPlayerCover);
            mFcPlayer.setShowFullAnimation(false);
            //是否可以滑动调整
            mFcPlayer.setIsTouchWigetFull(false);
            mFcPlayer.setIsTouchWiget(false);
            //设置全屏切换大小
            mFcPlayer.setAutoFullWithSize(true);

            //外部辅助的旋转，帮助全屏
            orientationUtils = new OrientationUtils(this, mFcPlayer);
            //初始化不打开外部的旋转
            orientationUtils.setRotateWithSystem(false);
            // Rotation is off until the fullscreen button enables it, and it is turned off again
            // when fullscreen ends or playback completes.
            orientationUtils.setEnable(false);
            //全屏按钮旋转逻辑
            mFcPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AutoTrackerAgent.onViewClick(v);
                    //如果全屏中又横竖屏切换
                    mFcPlayer.setOpenScreenListener(false);
                    // The fullscreen button enables rotation before entering window fullscreen, so
                    // the screen can rotate while fullscreen.
                    orientationUtils.setEnable(true);
                    mFcPlayer
                            .startWindowFullscreen(VideoPlayActivity.this, false, true);
                }
            });
            //按键隐藏逻辑
            mFcPlayer.getBackButton().setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);
                onBackPressed();
            });
            mFcPlayer.setOnPlayListener(new OnPlayListener() {
                @Override
                public void onPlaying() {
                    // The points timer is created once per activity, on the first onPlaying. Its
                    // first run comes after the configured interval in seconds, for example 30
                    // gives 30,000 ms.
                    if (handler == null) {
                        handler = new Handler();
                        handler.postDelayed(runnable, PointUtils.Companion.getConfig(PointUtils.Companion.getVideo()) * 1000L);
                    }
                }

                @Override
                public void onComplete() {
                }

                @Override
                public void onPlayProgress(int position) {
                    // Runs on each progress tick. Free videos (pay types 0 and 1) keep every
                    // paywall view hidden.
                    if (mParam.getPay_type() == 1 || mParam.getPay_type() == 0) {//不需要付费的情况
                        constraint_vip.setVisibility(View.GONE);
                        linear_try_see.setVisibility(View.GONE);
                        frame_video_cover.setVisibility(View.GONE);
                    } else {
                        // Only is_play 0 (cannot watch in full) is gated. Once the position
                        // reaches previewTotalSeconds, for example 180 for a 3-minute preview, the
                        // cover replaces the preview bar and playback pauses. Before that the
                        // preview bar stays visible.
                        if (mParam.getIs_play() == 0) {//试看完毕(无法观看)
                            if (position >= previewTotalSeconds) {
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

                @Override
                public void showLoginTips() {
                    showLoginTipsDialog();
                }
            });

            mFcPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
                @Override
                public void onPrepared(String url, Object... objects) {
                    super.onPrepared(url, objects);
                    // Skipped while the end ad is current, so the main player preparing again
                    // after a post-roll does not trigger the pre-roll.
                    if (mCurrentAdType == AD_END) {
                        return;
                    }
                    // With a pre-roll, the ad player starts now. The main player was told not to
                    // start after preparing, and it resumes when the ad completes.
                    if (isNeedAdOnStart()) {
                        startAdPlay(AD_START);
                    }
                }

                @Override
                public void onQuitFullscreen(String url, Object... objects) {
                    // Leaving fullscreen returns the screen to portrait and turns rotation off
                    // again.
                    orientationUtils.backToProtVideo();
                    orientationUtils.setEnable(false);
                    super.onQuitFullscreen(url, objects);
                }

                @Override
                public void onAutoComplete(String url, Object... objects) {
                    super.onAutoComplete(url, objects);
                    orientationUtils.setEnable(false);
                    // At the end of the main video a post-roll plays when one exists. If the main
                    // player was fullscreen, fullscreen moves to the ad player and the main player
                    // leaves its own.
                    if (isNeedAdOnEnd()) {
                        startAdPlay(AD_END);
                        if (mFcPlayer.getScreenState()) {
                            adOrientationUtils.setEnable(true);
                            mAdPlayer.startWindowFullscreen(VideoPlayActivity.this, false, true);
                            mFcPlayer.onBackFullscreen();
                        }

                    }
                }
            });
            //设置广告播放器
            setAdPlayer();
        }
        // Runs on every call, so the player and cover always match the current mParam even when
        // the one-time setup is skipped.
        mFcPlayer.setParam(mParam);
        if (mPlayerCover != null) {
            Glide.with(mPlayerCover).load(mParam.getVideo_img()).into(mPlayerCover);

        }
    }

    /**
     * Wires the ad player once, from initPlayer's first call: its own orientation helper, back and
     * fullscreen buttons, and a completion callback that gives control back to the main player.
     */
    private void setAdPlayer() {
        //外部辅助的旋转，帮助全屏
        adOrientationUtils = new OrientationUtils(this, mAdPlayer);
        //初始化不打开外部的旋转
        adOrientationUtils.setRotateWithSystem(false);
        adOrientationUtils.setEnable(false);
        mAdPlayer.setAutoFullWithSize(true);

        mAdPlayer.getBackButton().setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            onBackPressed();
        });
        mAdPlayer.getFullscreenButton().setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            adOrientationUtils.setEnable(true);
            mAdPlayer.startWindowFullscreen(VideoPlayActivity.this, false, true);
        });

        mAdPlayer.setVideoAllCallBack(new GSYSampleCallBack() {

            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
                // When an ad finishes, the pause ad is hidden and the ad player released, hidden
                // and reset. The main player then either starts its prepared video (pre-roll) or
                // is set to start after its next prepare (post-roll).
                mFcPlayer.hidePauseAD();
                mAdPlayer.getCurrentPlayer().release();
                mAdPlayer.setVisibility(View.GONE);
                mAdPlayer.onVideoReset();
                adOrientationUtils.setEnable(false);
                if (mCurrentAdType == AD_START) {
                    mFcPlayer.getCurrentPlayer().startAfterPrepared();
                } else if (mCurrentAdType == AD_END) {
                    mFcPlayer.setStartAfterPrepared(true);
                }
                // If the ad finished in fullscreen, fullscreen moves back to the main player
                // before the ad's full window view is removed.
                if (mAdPlayer.getScreenState()) {
                    orientationUtils.setEnable(true);
                    mFcPlayer.startWindowFullscreen(VideoPlayActivity.this, false, true);
                }
                mAdPlayer.removeFullWindowViewOnly();

            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                adOrientationUtils.backToProtVideo();
                adOrientationUtils.setEnable(false);
                super.onQuitFullscreen(url, objects);
            }
        });
    }


    /**
     * Tags for mCurrentAdType; only their equality matters. AD_NONE is the state between ads.
     */
    private static final int AD_START = 1;
    private static final int AD_END = 2;
    private static final int AD_NONE = -2;
    //当前播放广告的类型
    private int mCurrentAdType = AD_NONE;


    /**
     * Records which ad is playing, then sets the ad player up with the START or END URL plus the
     * request headers, shows it and starts it. Any other type fires the ad manager's completion
     * callback, when one exists, and resets the type to AD_NONE without showing anything.
     */
    private void startAdPlay(int type) {
        mCurrentAdType = type;
        if (type == AD_START) {
            mAdPlayer.setUp(startVideoPath, false, null, PlayerHeaderUtil.getHeader(), null);
        } else if (type == AD_END) {
            mAdPlayer.setUp(endVideoPath, false, null, PlayerHeaderUtil.getHeader(), null);
        } else {
            if (mAdPlayer.getGSYVideoManager().listener() != null) {
                mAdPlayer.getGSYVideoManager().listener().onAutoCompletion();
            }
            mCurrentAdType = AD_NONE;
            return;
        }
        mAdPlayer.setVisibility(View.VISIBLE);
        mAdPlayer.startPlayLogic();

    }

    /**
     * 刷新详情
     */
    private void refreshVideoDetail() {
        // Light reload used after comment changes and login. It replaces mParam and updates the
        // paywall, the watch, like and comment counts, but leaves the player, the header and the
        // ads alone. A null video item or an error leaves the page unchanged.
        String id = ServerConfig.getUserId(this);
        Disposable subscribe = Api.getInstance().service.getVideoDetail(mVideoId, id, areaCode, matrixId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    if (res.videoItem == null) {
                        return;
                    }
                    mParam = res.videoItem;
                    initVIPMsg();
                    watchCountTv.setText(mParam.scanNumFront + "");
                    // The checkbox state follows like_id: zero means not liked.
                    cbPraise.setChecked(mParam.getLike_id() == 0 ? false : true);
                    int praiseCount = mParam.thumbsUpNumFront;
                    praiseCountTv.setText(praiseCount + "");
                    int commentCount = mParam.getComment_count();
                    commentCountTv.setText(commentCount + "");
                    setCommentCount(commentCount);
                }, e -> e.printStackTrace());
        disposables.add(subscribe);
    }


    /**
     * Single place where a comment count is shown: it fills the tab title and the counter and
     * keeps mCurrentCommentCount in step for local decrements.
     */
    private void setCommentCount(int commentCount) {
        commentTabTv.setText(String.format(getResources().getString(R.string.biz_lieve_xm_all_comment_num), commentCount));
        commentCountTv.setText(String.valueOf(commentCount));
        mCurrentCommentCount = commentCount;
    }


    /**
     * Id of the video on screen; detail, refresh, order and statistics requests all use it, while
     * comment requests read mParam's id instead.
     */
    private int mVideoId;

    /**
     * Main video player; bound in initViews and configured in initPlayer.
     */
    private FcPlayer mFcPlayer;

    /**
     * Separate player for pre-roll and post-roll ads, laid over the main player at the same
     * height.
     */
    private FcADVideoPlayer mAdPlayer;

    /**
     * Cover image for the main player; null until initPlayer's first call, which makes it the
     * one-time setup flag.
     */
    private ImageView mPlayerCover;

    private OrientationUtils orientationUtils;
    private OrientationUtils adOrientationUtils;

    /**
     * Current video detail. Replaced by getVideoDetail, refreshVideoDetail and album clicks;
     * nearly every method reads it.
     */
    private VideoItem mParam;
    /**
     * True once a stay-start event has been sent for the current resume cycle.
     */
    private boolean isTacked = false;

    /**
     * Id of the first-level comment whose replies are in the overlay, stored as a string because
     * the API takes it that way.
     */
    private String mCommentId;

    //起播位置
    private int currentPosition = 0;

    /**
     * Created on the first onPlaying; non-null means the points timer already runs.
     */
    private Handler handler;
    /**
     * Each run credits a point for the current video. It posts itself again after the configured
     * interval as long as handleUpload returns true, otherwise it stops.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            //观看视频积分
            PointUtils.Companion.addPoint(PointUtils.Companion.getVideo(), String.valueOf(mParam.getVideo_id()));
            if (PointUtils.Companion.handleUpload(PointUtils.Companion.getVideo()))
                handler.postDelayed(this, PointUtils.Companion.getConfig(PointUtils.Companion.getVideo()) * 1000L);
            else
                handler.removeCallbacks(this);
        }
    };

    /**
     * 统计播放量
     */
    private void incVideoScan(Context context, int videoId) {
        // Counts one view of the video through the "scan_num" field; the subscription is kept so
        // onDestroy can dispose it.
        Disposable disposable = IncVideoUtils.incVideoScan(context, videoId, "scan_num");
        disposables.add(disposable);
    }

    /**
     * The logged-in user's matrix id; 0 until loadMatrixId succeeds. Sent with detail requests and
     * used by deleteComment to allow owners to delete any comment.
     */
    private int matrixId;

    /**
     * 获取当前用户的矩阵号
     */
    private void loadMatrixId(boolean isRefreshDetail) {
        // Loads the user's matrix id and hands it to both comment adapters. Success and failure
        // both continue to the detail: a refresh after login, or the first full load otherwise, so
        // a failed lookup never blocks the page.
        Disposable disposable = Api.getInstance().service.getMatrixId(ServerConfig.getUserId(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    matrixId = resp.dataResp.matrix_id;
                    if (mFistCommentAdapter != null) {
                        mFistCommentAdapter.setMatrixId(matrixId);
                        mFistCommentAdapter.notifyDataSetChanged();
                    }
                    if (mSecondCommentAdapter != null) {
                        mSecondCommentAdapter.setMatrixId(matrixId);
                        mSecondCommentAdapter.notifyDataSetChanged();
                    }
                    if (isRefreshDetail) {
                        refreshVideoDetail();
                    } else {
                        getVideoDetail();
                    }
                }, e -> {
                    e.printStackTrace();
                    if (isRefreshDetail) {
                        refreshVideoDetail();
                    } else {
                        //还需要请求详情
                        getVideoDetail();
                    }
                });
        disposables.add(disposable);
    }

    /**
     * After a login elsewhere, the matrix id is loaded again and the detail refreshed, so
     * ownership, paywall and counts match the new user.
     */
    private OnLoginListener onLoginListener = new OnLoginListener() {
        @Override
        public void onLogin(User user) {
            //请求我的矩阵号
            loadMatrixId(true);
        }
    };

    /**
     * 删除评论
     *
     * @param bean 评论对象
     * @param type 1是第一级评论 2是第二级评论
     */
    private void deleteComment(VideoCommentResult.ListBean bean, int type) {
        // A login is required first. Deletion then goes ahead for the matching owner or author,
        // and reloads the list it came from: type 1 refreshes the detail counts and main page 1,
        // type 2 reloads the reply thread for mCommentId.
        User user = CommonUtils.toLogin(this);
        if (user == null) {
            if (mParam != null) {
                GSEventManager.getInstance(this).detailsStay(mVideoId, mParam.getVideo_title(), mParam.getShare_url(), true);
                isTacked = false;
            }
            return;
        }
        // When the video's matrix id is non-zero and equals the user's matrixId, any comment may
        // be deleted. Otherwise the user id must equal the comment's id field.
        if (mParam.getMatrix_id() == 0 || mParam.getMatrix_id() != matrixId) {
            if (!Objects.equals(user.getId(), bean.getId())) {
                ToastUtil.showToast(getResources().getString(R.string.biz_lieve_xm_nohave_delete_permiss));
                return;
            }
        }
        // Errors are only printed; the comment stays visible.
        Disposable subscribe = Api.getInstance().service.deleteComment(bean.getComment_id())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    ToastUtil.showToast(getResources().getString(R.string.biz_lieve_xm_delete_success));
                    if (type == 1) {
                        refreshVideoDetail();
                        commentPage = 1;
                        getFirstComment(false);
                    } else {
                        getSecondComment(mCommentId);
                    }
                    //删除评论事件
                    GSEventManager.getInstance(this).deleteComment();
                }, e -> e.printStackTrace());
        disposables.add(subscribe);
    }

    /**
     * 获取配置文件
     */
    private void getConfig() {
        // Both the success and the failure callback go on to initLocation, so a config error still
        // leads to the detail request.
        Disposable disposable = VideoUtils.initConfig(this, new ConfigCallBack() {
            @Override
            public void onSuccess(AppConfig.Config config) {
                initLocation();
            }

            @Override
            public void onFailder() {
                initLocation();
            }
        });
        disposables.add(disposable);
    }

    private AMapLocationClient mLocationClient;

    /**
     * 初始化定位
     */
    private void initLocation() {
        // Whatever the fix result, the detail flow goes on: a fix with error code 0 stores its
        // area code, anything else (including null) uses "0". Then isLocal picks a direct detail
        // load or the matrix id lookup first.
        AMapLocationListener mLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                    //可在其中解析amapLocation获取相应内容。
                    areaCode = aMapLocation.getAdCode();
                    if (isLocal) {
                        getVideoDetail();
                    } else {
                        loadMatrixId(false);
                    }
                } else {
                    areaCode = "0";
                    if (isLocal) {
                        getVideoDetail();
                    } else {
                        loadMatrixId(false);
                    }
                }
            }

        };

        // One high-accuracy fix is requested; after it the client stops on its own.
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        //   设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //   获取一次定位结果：
        mLocationOption.setOnceLocation(true);

        try {
            // The method runs again after every onResume reload, so the previous client is
            // destroyed before a new one replaces it.
            if (mLocationClient != null) {
                mLocationClient.onDestroy();
            }
            mLocationClient = new AMapLocationClient(this);
            mLocationClient.setLocationListener(mLocationListener);
            // 设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
            //  启动定位
            mLocationClient.stopLocation();
            // The client is stopped just before starting, so any earlier request on it is ended
            // and exactly one new fix is requested.
            mLocationClient.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
            // no location client (e.g. privacy consent not given): load as for a failed fix
            mLocationListener.onLocationChanged(null);
        }
    }

    /**
     * Set up in initEmoji; used by the emoticon toggle, back handling and touch dispatch.
     */
    private Kb mKb;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On a touch-down outside the comment bar, mKb's hide and close methods run before normal
        // dispatch. Other events go to the window first and then to onTouchEvent, the same order
        // Activity dispatch uses after a down.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (isShouldFinish(getCurrentFocus(), event)) {
                //点击评论栏以外的区域时收起键盘
                mKb.hideKb();
                mKb.closeSoftKeyboard();
            }
            return super.dispatchTouchEvent(event);
        }
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        return onTouchEvent(event);
    }


    /**
     * Returns true when the touch lies outside linearComment's bounds in window coordinates. The
     * checks are strict, so a touch exactly on an edge counts as outside: with top 1500 and height
     * 120, only y between 1500 and 1620 counts as inside.
     */
    public boolean isShouldFinish(View v, MotionEvent ev) {
        int[] leftTop = {0, 0};
        linearComment.getLocationInWindow(leftTop);
        int left = leftTop[0];
        int top = leftTop[1];
        int bottom = top + linearComment.getHeight();
        int right = left + linearComment.getWidth();
        return !(ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom);
    }

    /**
     * Returns the current user only when one exists with a non-empty id, otherwise null.
     */
    private User getLoggedInUser(){
        User user = UserManager.getInstance().getUser();
        if (user != null && !TextUtils.isEmpty(user.getId())) {
            return user;
        }
        return null;
    }

    /**
     * Built once and reused on every later call, so repeated prompts show the same dialog.
     */
    private Dialog loginDialog = null;
    private void showLoginTipsDialog(){
        if (loginDialog==null){
            loginDialog = new Dialog(this,R.style.higgess_news_base_dialog);
            View view = LayoutInflater.from(this).inflate(R.layout.biz_live_xm_need_login_dialog,null);
            TextView login = view.findViewById(R.id.tv_login);
            TextView cancle = view.findViewById(R.id.tv_cancle);
            // The login button starts the login flow and closes the dialog; its result is not
            // checked here, and the page state is refreshed later by the login listener.
            login.setOnClickListener(v->{
                AutoTrackerAgent.onViewClick(v);
                CommonUtils.toLogin(this);
                loginDialog.dismiss();
            });
            cancle.setOnClickListener(v->{
                AutoTrackerAgent.onViewClick(v);
                loginDialog.dismiss();
            });
            loginDialog.setContentView(view);
            if (loginDialog.getWindow()!=null){
                loginDialog.getWindow().setGravity(Gravity.CENTER);
                // A transparent window background and a fixed 320 dp width let the inflated layout
                // set the dialog's look, centered on screen.
                loginDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                loginDialog.getWindow().setLayout(CommonUtils.dip2px(this,320),ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        loginDialog.show();
    }

}
