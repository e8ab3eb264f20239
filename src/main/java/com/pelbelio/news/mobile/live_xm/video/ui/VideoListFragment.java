/*
 * Shows one video plate as a six-column grid of titles, video rows and whole embedded plates,
 * loaded as a first list and then paged by load-more. Pull-to-refresh runs getFirstData, and
 * handleSrc flattens its result into adapter items. The last plate in that result sets the plate
 * id, page size and style that loadMore uses next. Scrolling pauses image loading, releases a list
 * player that has scrolled off screen and auto-starts the first visible list or card video. Audio
 * rows feed the shared music player, whose callbacks repaint the grid only for this plate's list.
 * VIP bus events open login, VIP or payment screens and flag a reload for the next resume.
 */
package com.pelbelio.news.mobile.live_xm.video.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.pelbelio.news.mobile.base.util.ToastUtil;
import com.pelbelio.news.mobile.live_xm.LazyFragment;
import com.pelbelio.news.mobile.live_xm.R;
import com.pelbelio.news.mobile.live_xm.common.Constance;
import com.pelbelio.news.mobile.live_xm.helper.OnFragmentBack;
import com.pelbelio.news.mobile.live_xm.network.Api;
import com.pelbelio.news.mobile.live_xm.network.Disposables;
import com.pelbelio.news.mobile.live_xm.player.FcPlayer;
import com.pelbelio.news.mobile.live_xm.player.PlayerOrientationManager;
import com.pelbelio.news.mobile.live_xm.player.floating.FloatWindow;
import com.pelbelio.news.mobile.live_xm.pojo.ServiceConfigResp;
import com.pelbelio.news.mobile.live_xm.pojo.VideoItem;
import com.pelbelio.news.mobile.live_xm.pojo.VideoPlateResult;
import com.pelbelio.news.mobile.live_xm.util.AppInfoUtils;
import com.pelbelio.news.mobile.live_xm.util.CommonUtils;
import com.pelbelio.news.mobile.live_xm.util.ServerConfig;
import com.pelbelio.news.mobile.live_xm.util.StatisticsManager;
import com.pelbelio.news.mobile.live_xm.video.pojo.CreateVipOrderBean;
import com.pelbelio.news.mobile.live_xm.video.pojo.VideoTitle;
import com.pelbelio.news.mobile.live_xm.video.pojo.VipPayEvent;
import com.pelbelio.news.mobile.live_xm.video.utils.ConfigCallBack;
import com.pelbelio.news.mobile.live_xm.video.utils.VideoUtils;
import com.pelbelio.news.mobile.live_xm.video.viewbinder.AudioCardViewBinder;
import com.pelbelio.news.mobile.live_xm.view.AudioView;
import com.pelbelio.news.mobile.live_xm.view.NewsRectBannerSpace;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.ixnevex.fc.android.sdk.core.config.Config;
import com.ixnevex.fc.android.sdk.core.user.OnLoginListener;
import com.ixnevex.fc.android.sdk.core.user.User;
import com.ixnevex.fc.android.sdk.core.user.UserManager;
import com.ixnevex.fc.musicplayer.BaseMusicPlayer;
import com.ixnevex.fc.musicplayer.MusicPlayer;
import com.ixnevex.fc.musicplayer.bean.Music;
import com.pelnelix.ventures.devkit.pojo.AppConfig;
import com.pelnelix.ventures.devkit.utils.LogUtils;
import com.xw.dlnaplayer.manager.ClingManager;
import com.xw.dlnaplayer.utils.VMFile;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 视频列表页
 */
public class VideoListFragment extends LazyFragment implements OnFragmentBack, AudioCardViewBinder.AudioCardListener, BaseMusicPlayer.OnMusicChangeListener, BaseMusicPlayer.OnStatusChangeListener {
    private final static String TAG = VideoListFragment.class.getName();
    private MultiTypeAdapter mAdapter;
    private RecyclerView mRecyclerView;
    /**
     * Argument key for the plate id; a missing or zero value makes onViewCreated fall back to the
     * json_parameter argument.
     */
    private static final String PLATE_ID = "plate_id";
    /**
     * Six columns, so "small" rows taking 3 spans sit two per row, "video_zj" rows taking 2 spans
     * sit three per row, and everything else fills a whole row.
     */
    private static final int SPAN_COUNT = 6;
    /**
     * Each instance keeps its own value. handleSrc overwrites it from the last plate's
     * templateConf.limit. A value below 1 falls back to 10, but a parse error keeps whatever value
     * was set before.
     */
    private int PAGE_SIZE = 10;
    /**
     * Next page number for loadMore; getFirstData resets it to 2 after each first load, so the
     * first load-more after a refresh asks for page 2.
     */
    private int mPage = 2;
    private GridLayoutManager mLayoutManager;
    /**
     * Plate shown by this page; it is also part of the music list id "video_" + id that the music
     * callbacks compare against.
     */
    private int mPlateId;
    /**
     * Plate that loadMore pages through, taken from the last plate of the first list; it stays -1
     * until a first list has been handled.
     */
    private int morePlateId = -1;
    private String mPlateName;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * mMoreStyle ends up holding the style of the last plate handled in handleSrc, and it decides
     * both whether load-more may run and the style of appended rows. areaCode is null until the
     * one-shot location callback sets it, and "0" when locating fails.
     */
    private String mMoreStyle, areaCode;
    /**
     * Set on every scroll event and read by setAutoPlay; both stay 0 until the first scroll.
     */
    int lastVisibleItem, firstVisibleItem;
    private View rootView;
    /**
     * Running count of "small" rows, so rows appended later continue the numbering; a small plate
     * of 4 items sets it to 4, and a next page of 6 gets indices 4 to 9 and leaves it at 10.
     */
    private int mSmallStyleIndex = 0;
    /**
     * Holds every pending request; onDestroyView clears it so no callback touches a destroyed
     * view.
     */
    private Disposables mDisposables = new Disposables();
    private AMapLocationClient mLocationClient;
    private boolean needBuild;
    /**
     * Set just before leaving for login, VIP or payment; onResume consumes it once to reload
     * config and list.
     */
    private boolean refreshStateForVip;
    private static final int QUERY_STATE = 1;
    private NewsRectBannerSpace bannerSpace;


    /**
     * Reloads only for a freshly inflated view or an empty list, so coming back to a filled page
     * makes no new request.
     */
    @Override
    protected void loadLazyData() {
        //初始化界面
        if (needBuild || (mAdapter != null && mAdapter.getItemCount() <= 0)) {
            getConfig();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Both branches send the same visit record and differ only in the seventh argument; plates
        // without a positive id are not reported.
        if (isVisibleToUser) {
            if (mPlateId > 0) {
                StatisticsManager.pageInfoVisit(CommonUtils.getUserMobile(), mPlateId + "", mPlateName, 0, 1, 1, "0", "0", "", mPlateId + "");
            }
        } else {
            if (mPlateId > 0) {
                StatisticsManager.pageInfoVisit(CommonUtils.getUserMobile(), mPlateId + "", mPlateName, 0, 1, 1, "1", "0", "", mPlateId + "");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, so aboutVIP receives bus events for the
        // fragment's whole life, not only while its view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The location client made in initLocation is released here and dropped, so a later
        // destroy does not touch it again.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // needBuild is true only when this fragment inflates its view for the first time. A later
        // onCreateView returns the same rootView, and onViewCreated then only registers the
        // listeners again.
        needBuild = rootView == null;
        if (needBuild) {
            rootView = inflater.inflate(R.layout.fragement_list_video_layout, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // A reused view keeps its adapter and data; only the listeners that onDestroyView removed
        // are added again.
        if (!needBuild) {
            MusicPlayer.getInstance().registerMusicChangeListener(this);
            MusicPlayer.getInstance().registerStatusChangeListener(this);
            UserManager.getInstance().addOnLoginListener(onLoginListener);
            return;
        }
        VideoUtils.initModule(getContext());
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mRecyclerView = view.findViewById(R.id.recycle_view);
        UserManager.getInstance().addOnLoginListener(onLoginListener);
        initLocation();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key yields 0, which triggers the JSON fallback below.
            mPlateId = bundle.getInt(PLATE_ID, 0);
            mPlateName = bundle.getString("plate_name");
            if (mPlateId == 0) {
                String json_parameter = bundle.getString("json_parameter");
                try {
                    Gson gson = new Gson();
                    ServiceConfigResp configResp = gson.fromJson(json_parameter, ServiceConfigResp.class);
                    if (configResp != null) {
                        // A null or non-numeric plant id throws here, so the catch skips the toast
                        // and mPlateId stays 0.
                        mPlateId = Integer.parseInt(configResp.plantId);
                        mPlateName = configResp.plantName;
                    }
                    if (mPlateId == 0 || configResp == null) {
                        ToastUtil.showToast(getResources().getString(R.string.biz_live_xm_params_error));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        //处理全屏和悬浮窗条目的配置
        try {
            // These are global flags; an empty value keeps the previous flag, and any exception,
            // such as a non-numeric value, leaves both unchanged.
            ServiceConfigResp configResp = Constance.getServerConfig();
            if (!TextUtils.isEmpty(configResp.video_float_play)) {
                ServerConfig.openFloatPlayer = Integer.parseInt(configResp.video_float_play) == 1;
            }
            if (!TextUtils.isEmpty(configResp.video_full_screen)) {
                ServerConfig.openFullScreenPlayer = Integer.parseInt(configResp.video_full_screen) == 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Must run before initRecyclerView and before any refresh, since the refresh listener is
        // what starts getFirstData.
        initRefreshAndLoad(getContext());

        // Creates mAdapter and mLayoutManager, which the scroll listener, span lookup and every
        // later list method depend on.
        initRecyclerView();

        // The player is initialised before the listeners are added, since registration goes
        // through getInstance.
        MusicPlayer.initialize(getActivity());
        MusicPlayer.getInstance().registerMusicChangeListener(this);
        MusicPlayer.getInstance().registerStatusChangeListener(this);
    }

    private void getConfig() {
        // Success and failure both start an auto refresh, so the list still loads when the config
        // request fails; the refresh listener then calls getFirstData.
        Disposable disposable = VideoUtils.initConfig(getContext(), new ConfigCallBack() {
            @Override
            public void onSuccess(AppConfig.Config config) {
                mRefreshLayout.autoRefresh();
            }

            @Override
            public void onFailder() {
                mRefreshLayout.autoRefresh();
            }
        });
        mDisposables.add(disposable);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before reloading, so one return from the VIP or payment flow
        // triggers exactly one reload.
        if (refreshStateForVip) {
            refreshStateForVip = false;
            getConfig();
        }
        GSYVideoManager.onResume(false);
        // Rebinds every row under the same condition on which onPause detached the players'
        // orientation listeners.
        if (mAdapter != null && mAdapter.getItems().size() > 0 && ServerConfig.openFullScreenPlayer)
            mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPause() {

        // With a floating window open, the video keeps playing while this page is paused.
        if (FloatWindow.get() == null) {
            GSYVideoManager.onPause();
        }
        PlayerOrientationManager.getInstance().disableOtherState();

        // Only rows whose views are currently attached can be reached; type 2 rows are skipped
        // here just as in setAutoPlay.
        if (mAdapter != null && mAdapter.getItems().size() > 0 && ServerConfig.openFullScreenPlayer) {
            List<?> items = mAdapter.getItems();
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) instanceof VideoItem) {
                    VideoItem videoItem = (VideoItem) items.get(i);
                    if (videoItem.getType() != 2) {
                        if ("list".equals(videoItem.style) || "card".equals(videoItem.style)) {
                            View view = mLayoutManager.findViewByPosition(i);
                            if (view != null) {
                                FcPlayer player = view.findViewById(R.id.list_player);
                                if (player == null) continue;
                                player.mOrientationEventListener = null;
                            }
                        }
                    }
                }
            }
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Undoes what onViewCreated registered and releases all players and the casting manager;
        // the view itself is kept for reuse in rootView.
        mDisposables.clear();
        MusicPlayer.getInstance().unregisterMusicChangeListener(this);
        MusicPlayer.getInstance().unregisterStatusChangeListener(this);
        UserManager.getInstance().removeOnLoginListener(onLoginListener);
        GSYVideoManager.releaseAllVideos();
        ClingManager.getInstance().destroy();
        super.onDestroyView();
    }

    @Override
    public boolean onKeyBack() {
        // Returns true when it left a full-screen window, so the host can treat the back press as
        // handled.
        return GSYVideoManager.backFromWindowFull(getContext());
    }

    private void initRefreshAndLoad(Context context) {
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(context));
        mRefreshLayout.setFooterHeight(80.0f);

        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableScrollContentWhenLoaded(true);
        mRefreshLayout.setDisableContentWhenRefresh(false);
        mRefreshLayout.setDisableContentWhenLoading(false);

        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            getFirstData();
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // handleSrc adds these styles as one whole plate row rather than single videos, so
            // there is nothing to page and load-more ends at once.
            if ("banner".equals(mMoreStyle) || "horizontal".equals(mMoreStyle) || "video_bigimg".equals(mMoreStyle)) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                loadMore();
            }
        });
    }

    /*绑定Adapter*/
    private void initRecyclerView() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Set while a play position lies off screen during full screen, so the next off-screen
            // scroll outside full screen skips one release and resets the flag.
            private boolean isFull;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Images load only while the list rests; a drag or fling pauses requests until the
                // list goes idle.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(recyclerView.getContext()).resumeRequests();
                } else {
                    Glide.with(recyclerView.getContext()).pauseRequests();
                }
                // Runs on every state change, including the start of a drag, not only when
                // scrolling stops.
                setAutoPlay();
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
                // The player with this tag is released once its row leaves the visible range,
                // unless the activity is in full-screen state.
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    int mPlayPosition = GSYVideoManager.instance().getPlayPosition();
                    if ("video_player_list".equals(GSYVideoManager.instance().getPlayTag())) {
                        if ((mPlayPosition < firstVisibleItem || mPlayPosition > lastVisibleItem)) {
                            if (!GSYVideoManager.isFullState(getActivity())) {
                                if (!isFull) {
                                    GSYVideoManager.releaseAllVideos();
                                }
                                isFull = false;
                            } else {
                                isFull = true;
                            }
                        }
                    }
                }
            }
        });
        mLayoutManager = new GridLayoutManager(getActivity(), SPAN_COUNT);
        mLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        final GridLayoutManager.SpanSizeLookup mSpanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                List<?> items = mAdapter.getItems();
                // An empty list or a non-video item, such as a title or a whole plate, gets the
                // full row.
                if (!items.isEmpty() && items.get(position) instanceof VideoItem) {
                    VideoItem videoItem = (VideoItem) items.get(position);
                    if ("small".equals(videoItem.style)) return 3;//竖排2个
                    if ("video_zj".equals(videoItem.style)) return 2;//横排3个
                    return SPAN_COUNT;
                } else {
                    return SPAN_COUNT;
                }
            }
        };
        mLayoutManager.setSpanSizeLookup(mSpanSizeLookup);
        mAdapter = new MultiTypeAdapter();
        /*标题*/
        VideoUtils.registerTitle(mAdapter);
        /*板块*/
        VideoUtils.registerPlate(mAdapter);

        VideoUtils.registerItem(mAdapter, this);
        bannerSpace = new NewsRectBannerSpace(getActivity());
        mRecyclerView.addItemDecoration(bannerSpace);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void aboutVIP(VipPayEvent event) {
        // Type 0 opens the VIP center; any other type buys the single video whose id the event
        // carries.
        if (event.getType() == 0) {
            openVip();
        } else {
            buyWithOriginalPrice(event.getVideoID());
        }
    }

    private void openVip() {
        User user = UserManager.getInstance().getUser();
        // Without a user the login screen opens instead; the flag makes onResume reload once the
        // user comes back.
        if (VideoUtils.isNoUser(user)) {
            refreshStateForVip = true;
            startActivity(new Intent(VMFile.getPackageName() + ".usercenter.login"));
            return;
        }
        Intent vipIntent = null;
        try {
            vipIntent = new Intent(getContext(), Class.forName("com.ixnevex.fc.usercenter.ui.VipCenterActivity"));
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
        refreshStateForVip = true;
        startActivity(vipIntent);
    }

    private void buyWithOriginalPrice(int videoId) {
        User user = UserManager.getInstance().getUser();
        if (VideoUtils.isNoUser(user)) {
            refreshStateForVip = true;
            startActivity(new Intent(VMFile.getPackageName() + ".usercenter.login"));
            return;
        }
        // Creates an order for this video; a response without data only shows its message, and a
        // failed request is only printed.
        Disposable orderDisposable = Api.getInstance().service.sendVideoVipOrder(Config.getInstance().getStoreBackUrl() + "/addons/shopro/order/createOrderv2", videoId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CreateVipOrderBean>() {
                    @Override
                    public void accept(CreateVipOrderBean createVipOrderBean) throws Exception {
                        if (createVipOrderBean.getData() == null) {
                            ToastUtil.showToast(createVipOrderBean.getMsg());
                            return;
                        }
                        // The payment page URL carries the new order id, and the flag set
                        // afterwards makes the page reload on return.
                        String url = Config.getInstance().getStoreH5Url() + "/pages/order/payment/method?orderId=" +
                                createVipOrderBean.getData().getId() + "&payState=paying&orderType=goods";
                        Intent payIntent = null;
                        try {
                            payIntent = new Intent(getContext(), Class.forName("com.pelnelix.ventures.tm_qing_news.web.NoTitleH5InterceptActivity"));
                        } catch (ClassNotFoundException e) {
                            throw new RuntimeException(e);
                        }
                        payIntent.putExtra("url", url);
                        refreshStateForVip = true;
                        startActivity(payIntent);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
        mDisposables.add(orderDisposable);
    }

    /**
     * 设置自动播放
     */
    private void setAutoPlay() {
        // Nothing plays when the user turned auto-play off.
        if (!AppInfoUtils.getVideoAutoPlay(getActivity())) return; //已经设置不自动播放了
        // Before any scroll the visible range is unknown, so at most the first three rows are
        // tried; with 5 items the loop checks rows 0, 1 and 2.
        if (lastVisibleItem == 0)
            lastVisibleItem = mAdapter.getItemCount() > 3 ? 3 : mAdapter.getItemCount();
        // The upper bound is exclusive, so the last visible row is never tried.
        for (int i = firstVisibleItem; i < lastVisibleItem; i++) {
            List<?> list = mAdapter.getItems();
            if (list.isEmpty() || !(list.get(i) instanceof VideoItem)) continue;
            VideoItem videoItem = ((VideoItem) list.get(i));

            /*列表播放 和 悬浮卡片播放*/
            if ("list".equals(videoItem.style) || "card".equals(videoItem.style)) {
                if (videoItem.getType() == 2) continue;
                View view = mLayoutManager.findViewByPosition(i);
                if (view != null) {
                    FcPlayer player = view.findViewById(R.id.list_player);
                    if (player != null && player.getCurrentState() != FcPlayer.CURRENT_STATE_PLAYING && player.getCurrentState() != FcPlayer.CURRENT_STATE_PREPAREING && player.getCurrentState() != FcPlayer.CURRENT_STATE_PLAYING_BUFFERING_START) {
                        player.startPlayLogic();
                    }
                    // Stops at the first list or card row with an attached view, whether or not it
                    // was started, so at most one player starts per call.
                    return;
                }
            }
        }
    }

    private Items handleSrc(VideoPlateResult videoPlateResult) {
        Items items = new Items();
        // An empty or malformed result ends load-more and returns no items, which getFirstData
        // then shows as an empty list.
        if (videoPlateResult == null || videoPlateResult.videoPlateList == null ||
                videoPlateResult.videoPlateList.isEmpty() || videoPlateResult.videoPlateList.get(0) == null
                || videoPlateResult.videoPlateList.get(0).videoItemList == null) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
            return items;
        }
        // The last plate drives paging; with 3 plates the index is 2, and with 1 plate it is 0.
        int index = videoPlateResult.videoPlateList.size() > 1 ?
                videoPlateResult.videoPlateList.size() - 1 : 0;
        VideoPlateResult.VideoPlate videoPlate = videoPlateResult.videoPlateList.get(index);
        morePlateId = videoPlate.plateId;
        try {
            PAGE_SIZE = Integer.parseInt(videoPlate.templateConf.limit);
            if (PAGE_SIZE < 1) {
                LogUtils.e(TAG, "配置的加载更多页数小于1");
                PAGE_SIZE = 10;
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(TAG, "配置的加载更多页数错误");
        }
        for (VideoPlateResult.VideoPlate plate : videoPlateResult.videoPlateList) {
            // Overwritten for each plate, so after the loop it holds the last plate's style, which
            // loadMore and the load-more listener read.
            mMoreStyle = plate.templateConf.style;
            // Titles of card and list plates get background 1, all other plates background 2.
            if (plate.showTitle == 1) {
                VideoTitle title = new VideoTitle(plate.plateName, plate.plateId, plate.icon);
                //前台显示板块名称
                if ("card".equals(mMoreStyle) || "list".equals(mMoreStyle))
                    title.setBg(1);
                else
                    title.setBg(2);
                title.setType("video");
                title.setBackColor(plate.backColor);
                title.style = mMoreStyle;
                items.add(title);
            }
            // Flat styles add every video; an item without its own style takes the plate's, while
            // "small" forces its style and numbers items from 0.
            if ("list".equals(mMoreStyle) || "small".equals(mMoreStyle) || "card".equals(mMoreStyle) || "cool_big".equals(mMoreStyle)
                    || "big_full".equals(mMoreStyle) || "title_out".equals(mMoreStyle)) {
                if ("small".equals(mMoreStyle)) {
                    // With several small plates only the last one's count remains for loadMore to
                    // continue from.
                    mSmallStyleIndex = plate.videoItemList == null ? 0 : plate.videoItemList.size();
                }
                for (int i = 0; plate.videoItemList != null && i < plate.videoItemList.size(); i++) {
                    VideoItem videoItem = plate.videoItemList.get(i);
                    if (TextUtils.isEmpty(videoItem.style)) {
                        videoItem.style = mMoreStyle;
                    }
                    if (mMoreStyle.equals("small")) {
                        videoItem.smallIndex = i;
                        videoItem.style = mMoreStyle;
                    }
                    items.add(videoItem);
                }
            } else if ("video_zj".equals(mMoreStyle)) {
                // Shows showLine rows of three; showLine 2 with 10 videos adds 6, with 4 videos
                // adds all 4, and showLine 0 adds no videos.
                if (plate.showLine <= 0 || plate.videoItemList == null) continue;
                int size = plate.showLine * 3 <= plate.videoItemList.size() ? plate.showLine * 3 : plate.videoItemList.size();
                for (int i = 0; i < size; i++) {
                    VideoItem videoItem = plate.videoItemList.get(i);
                    if (TextUtils.isEmpty(videoItem.style)) {
                        videoItem.style = mMoreStyle;
                    }
                    videoItem.smallIndex = i;
                    items.add(videoItem);
                }
            } else if ("video_list".equals(mMoreStyle)) {
                if (plate.showLine <= 0 || plate.videoItemList == null) continue;
                // Shows showLine videos at most, one per row; a plate with fewer videos adds all
                // of them.
                int size = plate.showLine <= plate.videoItemList.size() ? plate.showLine : plate.videoItemList.size();
                for (int i = 0; i < size; i++) {
                    VideoItem videoItem = plate.videoItemList.get(i);
                    if (TextUtils.isEmpty(videoItem.style)) {
                        videoItem.style = mMoreStyle;
                    }
                    videoItem.smallIndex = i;
                    items.add(videoItem);
                }
            } else if ("banner".equals(mMoreStyle) || "horizontal".equals(mMoreStyle) || "video_bigimg".equals(mMoreStyle)) {
                // These styles render the whole plate in one row, and that is why the load-more
                // listener refuses to page them.
                items.add(plate);
            }
        }
        return items;
    }

    private void loadMore() {
        String userId = getUserId();
        // Uses the plate id, page size and style left by the last handleSrc, so calling it before
        // a first list has loaded asks for plate -1.
        Disposable disposable = Api.getInstance().service.getVideoMoreList(morePlateId, mPage, PAGE_SIZE, userId, 1, areaCode)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(videoListRes -> {
                    if (videoListRes.page != null && videoListRes.page.list != null) {
                        // Appends to the adapter's own item list in place instead of replacing it.
                        Items items = (Items) mAdapter.getItems();
                        for (int i = 0; i < videoListRes.page.list.size(); i++) {
                            VideoItem videoItem = videoListRes.page.list.get(i);
                            if (mMoreStyle.equals("small")) {
                                videoItem.smallIndex = mSmallStyleIndex + i;
                            }
                            // Each appended row takes the plate style, unlike handleSrc, which
                            // keeps a style the item already has.
                            videoItem.style = mMoreStyle;
                            items.add(videoItem);
                        }
                        if (mMoreStyle.equals("small")) mSmallStyleIndex += videoListRes.page.list.size();
                        mAdapter.notifyDataSetChanged();
                        // With totalPage 3, loading page 2 leaves mPage at 3 and more can load;
                        // loading page 3 leaves it at 4, which ends paging.
                        mPage++;
                        if (mPage > videoListRes.page.totalPage) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        } else
                            mRefreshLayout.finishLoadMore(300);
                    } else {
                        // A response without a page list counts as a failure and leaves mPage
                        // unchanged, so the next attempt asks for the same page.
                        mRefreshLayout.finishLoadMore(false);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    mRefreshLayout.finishLoadMore(false);
                });
        mDisposables.add(disposable);
    }

    private void getFirstData() {
        String userId = getUserId();
        // handleSrc runs on the main thread after observeOn, since it touches the refresh layout
        // and fields that loadMore reads.
        Disposable disposable = Api.getInstance().service.getVideoFirstList(mPlateId, userId, 1, areaCode)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map(this::handleSrc)
                .subscribe(items -> {
                    mPage = 2;
                    // Replaces every row, so content appended by earlier loadMore calls is
                    // dropped.
                    mAdapter.setItems(items);
                    mAdapter.notifyDataSetChanged();
                    mRefreshLayout.finishRefresh();
                }, throwable -> {
                    throwable.printStackTrace();
                    mRefreshLayout.finishRefresh(false);
                });
        mDisposables.add(disposable);
    }

    private String getUserId() {
        User user = UserManager.getInstance().getUser();
        // An empty id counts as no user, and the request then sends a null user id.
        return (user == null || TextUtils.isEmpty(user.getId()))
                ? null : user.getId();
    }

    private void initLocation() {
        AMapLocationListener locationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // Error code 0 is taken as success; any other result or a null location sends area
                // "0".
                if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                    areaCode = aMapLocation.getAdCode();
                } else {
                    areaCode = "0";
                }
            }
        };
        AMapLocationClientOption mClientOption = new AMapLocationClientOption();
        mClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // One high-accuracy fix is requested; stopping first means a client that was already
        // running starts fresh.
        mClientOption.setOnceLocation(true);  //是否单次定位，注意，留意定位sdk特性说明
        try {
            mLocationClient = new AMapLocationClient(getContext());
            mLocationClient.setLocationListener(locationListener);
            mLocationClient.setLocationOption(mClientOption);
            mLocationClient.stopLocation();
            mLocationClient.startLocation();
        } catch (Exception e) {
            // If the client cannot be created, areaCode stays null for every request.
            e.printStackTrace();
        }
    }

    /**
     * A login reloads the first list so content that depends on the user is fetched again.
     */
    private OnLoginListener onLoginListener = new OnLoginListener() {
        @Override
        public void onLogin(User user) {
            getFirstData();
        }
    };

    @Override
    public void OnAudioListener(VideoItem videoItem, AudioView audioView) {
        if (!MusicPlayer.isInitialize()) {
            MusicPlayer.initialize(getActivity());
        }
        List<Music> newMusicList = new ArrayList<>();
        Items dataList = (Items) mAdapter.getItems();
        int index = 0;
        int currentIndex = 0;
        // Builds the music list from every video row in adapter order; the index counts only
        // videos, so in title, A, B, title, C, clicking C gives index 2. With no match, index 0
        // plays the first video.
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i) instanceof VideoItem) {
                VideoItem dataItem = (VideoItem) dataList.get(i);
                if (dataItem.getVideo_id() == videoItem.getVideo_id()) {
                    currentIndex = index;
                }
                index++;
                Music musict = new Music();
                musict.setUrl(dataItem.getVideo_src());
                musict.setMusicId(String.valueOf(dataItem.getVideo_id()));
                musict.setTitle(dataItem.getVideo_title());
                musict.setThumbnail(dataItem.getThumbnail());
                musict.setSummary(dataItem.getVideo_title());
                newMusicList.add(musict);
            }

        }
        List<Music> musicList = MusicPlayer.getInstance().getMusicList();
        // Clicking the item that is playing pauses it; any other item replaces the player's list
        // only when the current one lacks these tracks, then plays the clicked index.
        if (MusicPlayer.getInstance().isPlaying()) {
            Music currentMusic = newMusicList.get(currentIndex);//点击条目
            Music currentPlayMusic = musicList.get(MusicPlayer.getInstance().getPlayingIndex());//当前正在播放的条目
            //点击相同则暂停播放
            if (currentMusic.getUrl().equals(currentPlayMusic.getUrl())
                    && currentMusic.getMusicId().equals(currentPlayMusic.getMusicId())) {
                MusicPlayer.getInstance().pause();
                audioView.updateStartButton(false);
            } else {
                if (!musicList.containsAll(newMusicList)) {
                    MusicPlayer.getInstance().setMusicList("video_" + mPlateId, newMusicList);
                }
                MusicPlayer.getInstance().play(currentIndex);
                audioView.updateStartButton(true);
                EventBus.getDefault().post("audio_player_host_is_tvradio");
            }
        } else {
            if (!musicList.containsAll(newMusicList)) {
                MusicPlayer.getInstance().setMusicList("video_" + mPlateId, newMusicList);
            }
            MusicPlayer.getInstance().play(currentIndex);
            audioView.updateStartButton(true);
            EventBus.getDefault().post("audio_player_host_is_tvradio");
        }
    }

    @Override
    public void onMusicChange(int repeatMode, int position) {
        if (!MusicPlayer.isInitialize()) {
            return;
        }
        // Only a list started from this plate, with id "video_" + mPlateId, repaints the grid.
        if (("video_" + mPlateId).equals(MusicPlayer.getInstance().getMusicListId())) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStatusChange(int action) {
        if (!MusicPlayer.isInitialize()) {
            return;
        }
        if (("video_" + mPlateId).equals(MusicPlayer.getInstance().getMusicListId())) {
            // Actions 1, 2 and 4 repaint the grid; any other action is ignored.
            switch (action) {
                case 1:
                    mAdapter.notifyDataSetChanged();
                    break;
                case 2:
                case 4:
                    mAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }
}
