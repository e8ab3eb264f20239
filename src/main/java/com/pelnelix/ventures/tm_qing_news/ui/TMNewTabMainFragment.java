/*
 * Builds the news home screen: a two-row, horizontally scrolling tab strip kept in step with a
 * ViewPager of channel pages, plus a configurable head area and float icon. onActivityCreated
 * fetches the app config on an IO thread and keeps its start index, fixed count and highlight
 * flag. It then always calls loadData, which fetches categories, drops those whose module classes
 * are absent, saves them through ChannelUtils and rebuilds the pager from the cached channel list.
 * Tab clicks and page swipes both go through setSelectTab, and child pages recolour the header
 * through changeHeadColor. Listeners, the EventBus subscription and Rx disposables are registered
 * in onActivityCreated and released in onDestroyView.
 */
package com.pelnelix.ventures.tm_qing_news.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.ixnevex.fc.android.sdk.core.base.BaseFragment;
import com.ixnevex.fc.android.sdk.core.config.Config;
import com.ixnevex.fc.android.sdk.core.event.FcGrayEvent;
import com.ixnevex.fc.android.sdk.core.user.OnLoginListener;
import com.ixnevex.fc.android.sdk.core.user.OnLogoutListener;
import com.ixnevex.fc.android.sdk.core.user.User;
import com.ixnevex.fc.android.sdk.core.user.UserManager;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.pelnelix.ventures.devkit.network.TmOkClient;
import com.pelnelix.ventures.devkit.pojo.AppConfig;
import com.pelnelix.ventures.devkit.utils.LogUtils;
import com.pelnelix.ventures.tm_qing_news.R;
import com.pelnelix.ventures.tm_qing_news.adapter.TMMainTabAdapter;
import com.pelnelix.ventures.tm_qing_news.adapter.TMNewsMainAdapter;
import com.pelnelix.ventures.tm_qing_news.callback.TMNewsMainCallback;
import com.pelnelix.ventures.tm_qing_news.common.AppConfiger;
import com.pelnelix.ventures.tm_qing_news.common.CategoryHelper;
import com.pelnelix.ventures.tm_qing_news.common.ChannelUtils;
import com.pelnelix.ventures.tm_qing_news.common.CommonUtils;
import com.pelnelix.ventures.tm_qing_news.common.Disposables;
import com.pelnelix.ventures.tm_qing_news.common.FloatManager;
import com.pelnelix.ventures.tm_qing_news.common.GSEventManager;
import com.pelnelix.ventures.tm_qing_news.common.NewsUtils;
import com.pelnelix.ventures.tm_qing_news.common.StatisticsManager;
import com.pelnelix.ventures.tm_qing_news.common.ToastUtils;
import com.pelnelix.ventures.tm_qing_news.common.Track;
import com.pelnelix.ventures.tm_qing_news.common.UIUtils;
import com.pelnelix.ventures.tm_qing_news.config.ServerConfig;
import com.pelnelix.ventures.tm_qing_news.network.Api;
import com.pelnelix.ventures.tm_qing_news.pojo.ChannelWarp;
import com.pelnelix.ventures.tm_qing_news.pojo.FloatShow;
import com.pelnelix.ventures.tm_qing_news.pojo.PCategory;
import com.pelnelix.ventures.tm_qing_news.web.FragmentBackHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新版新闻主界面
 */
public class TMNewTabMainFragment extends BaseFragment implements TMNewsMainCallback, View.OnClickListener
{
    private FrameLayout frameHeadBg;      // 头图背景
    private ViewPager mViewPager ;  // 主内容区
    private FrameLayout mFrameHead ; // 头部标题栏，将搜索也在里面
    private FrameLayout frameHeadMagic;     //头图背景色
    private TMMainHeadView headView ;
    private TMMainTabAdapter tmMainTabAdapter;
    private TMNewsMainAdapter adapter;
    private Window window;
    /**
     * Plate id passed to the category request, ChannelUtils and the channel manager. It comes from
     * the "plate_id" argument, or from androidParam JSON when that argument is 0.
     */
    private Integer buildType;
    private final Disposables disposables = new Disposables();
    private boolean mHideTitle;     // 是否隐藏titleBar
    private FrameLayout titleContainer;
    private RecyclerView recyclerTab;
    private GridLayoutManager gridLayoutManager;
    /**
     * Fixed channel count from the app config, handed to ChannelUtils when the cached channel list
     * is read.
     */
    private int mFixCount = 0;

    private FrameLayout frameFloatwindow;
    private ImageView imageMenu;
    private ImageView imageClose;
    private FloatShow mFloatShow;       // 浮标配置
    /**
     * Set from androidParam's "contain_plate"; the value 1 selects the plate-style title bar with
     * a loaded background image.
     */
    private int containPlate;           // 板块配置
    private ImageView imvHead;

    /**
     * Holds "domain" mapped to the base URL; it is attached to the app config before that config
     * is saved.
     */
    private Map<String, Object> header = new HashMap<>();

    /**
     * Comes from the config's plateHighlight and is passed to the tab adapter when it is built.
     */
    private boolean isHighLight = false;

    /**
     * 登录监听
     */
    private OnLoginListener loginListener = new OnLoginListener() {
        @Override
        public void onLogin(User user) {
            // After login the tracking user is refreshed, and the head view's menu and point
            // marker are reloaded if the head view exists yet.
            Track.setUser(getContext());
            if (null != headView) {
                headView.loadMenu();
                headView.updatePoint();
            }
        }
    };

    /**
     * 退出登录监听
     */
    private OnLogoutListener logoutListener = new OnLogoutListener() {
        @Override
        public void onLogout() {
            // Logout only refreshes the point marker; the menu is left as it is.
            headView.updatePoint();
        }
    };


    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.tm_qing_new_tab_fragment_main, container, false);
    }

    /**
     * Zero-based start page. The config's defaultIndex is one-based, so 3 becomes 2;
     * initIndicatorAndPager clamps it into range.
     */
    private int mStartIndex;
    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        frameHeadBg = view.findViewById(R.id.frame_head_bg);
        mViewPager = view.findViewById(R.id.news_view_pager);
        mFrameHead = view.findViewById(R.id.frame_title_head);
        frameHeadMagic = view.findViewById(R.id.frame_head_magic);
        titleContainer = view.findViewById(R.id.title_container);
        frameFloatwindow = view.findViewById(R.id.frame_floatwindow);
        imageClose = view.findViewById(R.id.image_close);
        imageMenu = view.findViewById(R.id.image_menu);
        recyclerTab = view.findViewById(R.id.recycler_tab);
        view.findViewById(R.id.manage).setOnClickListener(this);
        imvHead = view.findViewById(R.id.imv_head);

        // Two spans with horizontal orientation give two rows of tabs that scroll sideways.
        gridLayoutManager = new GridLayoutManager(view.getContext(), 2);
        gridLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);

        recyclerTab.setLayoutManager(gridLayoutManager);

        // Must run before the containPlate and mHideTitle checks below, because it is what sets
        // both fields.
        getAndroidParam();

        //是否使用板块样式
        if (containPlate == 1) {
            Glide.with(this).load(Config.getInstance().getTitleBarBgUrl()).into(imvHead);
            CommonUtils.initTitleBarPlate(getActivity(), frameHeadBg, titleContainer,128);
        } else {
            CommonUtils.initTitleBar(getActivity(), titleContainer);
        }
        //  初始化 titleBar
        if (mHideTitle) {
            titleContainer.setVisibility(View.GONE);
        } else {
            titleContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads the fragment arguments. Every JSON key is type-checked before use, so a key with the
     * wrong type is ignored and the field keeps its value.
     */
    private void getAndroidParam() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            buildType = bundle.getInt("plate_id", 0);
            String templateAndroidParam = bundle.getString("androidParam");
            if (!TextUtils.isEmpty(templateAndroidParam)) {
                JsonObject obj = new Gson().fromJson(templateAndroidParam, JsonObject.class);
                if (obj.has("hide_title") && obj.get("hide_title").isJsonPrimitive() && obj.get("hide_title").getAsJsonPrimitive().isBoolean()) {
                    mHideTitle = obj.get("hide_title").getAsBoolean();

                }
                // The JSON plate_id is used only when the argument gave 0, so the argument takes
                // precedence.
                if (buildType == 0 && obj.has("plate_id") && obj.get("plate_id").isJsonPrimitive() && obj.get("plate_id").getAsJsonPrimitive().isNumber()) {
                    buildType = obj.get("plate_id").getAsInt();
                }
                if (obj.has("contain_plate") && obj.get("contain_plate").isJsonPrimitive() && obj.get("contain_plate").getAsJsonPrimitive().isString()) {
                    // contain_plate arrives as a string, for example "1" becomes 1. A non-numeric
                    // string makes parseInt throw.
                    containPlate = Integer.parseInt(obj.get("contain_plate").getAsString());
                }
                // Both colours must be present before either is applied. They are stored in static
                // ServerConfig fields, so they are shared beyond this fragment.
                if (obj.has("plate_select_color") && obj.get("plate_select_color").isJsonPrimitive() && obj.has("plate_normal_color") && obj.get("plate_normal_color").isJsonPrimitive()){
                    ServerConfig.plateSelectColor = obj.get("plate_select_color").getAsString();
                    ServerConfig.plateNormalColor = obj.get("plate_normal_color").getAsString();
                }
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        NewsUtils.initModule(getContext());

        header.put("domain", Config.getInstance().getBaseUrl());

        // These listeners are removed in onDestroyView; the two calls must stay paired.
        UserManager.getInstance().addOnLoginListener(loginListener);
        UserManager.getInstance().addOnLogoutListener(logoutListener);

        // 顶部功能区
        headView = new TMMainHeadView(this);
        // 订阅
        EventBus.getDefault().register(this);

        // The head view must exist before this subscription, because the success callback uses it.
        // The map step runs on the IO thread, so saving the config and writing mStartIndex,
        // mFixCount and isHighLight all happen there, before loadData reads them.
        Disposable disposable = com.pelnelix.ventures.devkit.ServerConfig.getAppConfig()
                .map(appConfig -> {
                    if (appConfig != null && appConfig.config != null) {
                        appConfig.config.header = header;
                        AppConfiger.getInstance().saveConfig(getContext(), appConfig.config);
                        if(!TextUtils.isEmpty(appConfig.config.saasDomain)){
                            TmOkClient.SAAS_V2 = appConfig.config.saasDomain;
                        }
                        //配置默认下标
                        mStartIndex = appConfig.config.defaultIndex - 1;
                        mFixCount = appConfig.config.fixedCount;
                        ChannelUtils.setDefaultNum(appConfig.config.defaultCount);
                        isHighLight = appConfig.config.plateHighlight;
                    } else {
                        LogUtils.e("config", "app config error");
                    }
                    return appConfig;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(config -> {
                    if (config != null && config.config != null) {
                        headView.addHeadView(config.config, mFrameHead);
                        setFloatView(config.config);
                    }

                    // loadData runs on both success and error, so categories load even without a
                    // config. In that case mStartIndex stays 0 and mFixCount stays 0.
                    loadData();
                }, throwable -> {
                    throwable.printStackTrace();
                    loadData();
                });

        disposables.add(disposable);


    }

    /**
     * 处理浮标显示
     * @param config
     */
    private void setFloatView(AppConfig.Config config) {
        // Chooses whether the float icon shows, based on showWay and the record saved by
        // FloatManager. With 1 the icon shows within a date window up to showTimes, with 2 it
        // shows up to showTimes per day, and any other value shows it every time without saving a
        // record.
        if(config.infoShortcuts){
            mFloatShow =  FloatManager.getInstance().getFloatConfig(getActivity());

            if(config.showWay == 1){
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                if(config.effectiveDate != null && !config.effectiveDate.isEmpty()){
                    try{
                        // effectiveDate holds start and end days as "yyyy-MM-dd", widened to the
                        // full first and last second. A list with only one entry throws when read,
                        // and the catch below hides the icon.
                        Date effectDate1 = sdf.parse(config.effectiveDate.get(0) + " 00:00:00");
                        Date effectDate2 = sdf.parse(config.effectiveDate.get(1) + " 23:59:59");
                        Date now = new Date();
                        // 在期限内
                        if(now.after(effectDate1) && now.before(effectDate2)){
                            // 第一次显示
                            if (mFloatShow == null) {
                                showFloatView(config,true, true);
                            }
                            else if(mFloatShow.showWay == config.showWay){
                                // 显示次数未达到限制做了变更
                                if(mFloatShow.showTimes < config.showTimes){
                                    showFloatView(config, false, true);
                                }
                                // 显示次数达到限制，不显示
                                else{
                                    frameFloatwindow.setVisibility(View.GONE);
                                }
                            }
                            // 显示方式变更了，按首次处理
                            else{
                                showFloatView(config, true, true);
                            }
                        }
                        // 不在期限内，不显示
                        else{
                            frameFloatwindow.setVisibility(View.GONE);
                        }
                    }
                    catch (Exception e){
                        e.printStackTrace();
                        frameFloatwindow.setVisibility(View.GONE);
                    }
                }
                else{
                    frameFloatwindow.setVisibility(View.GONE);
                }
            }
            else if(config.showWay == 2){
                // 第一次显示
                if (mFloatShow == null) {
                    showFloatView(config, true, true);
                }
                // 当天
                else if(UIUtils.isToDay(mFloatShow.lastShowDatas) && mFloatShow.showWay == config.showWay){
                    // 显示次数未达到限制做了变更
                    if(mFloatShow.showTimes < config.showTimes){
                        showFloatView(config, false, true);
                    }
                    // 显示次数达到限制，不显示
                    else{
                        frameFloatwindow.setVisibility(View.GONE);
                    }
                }
                else{
                    showFloatView(config, true, true);
                }
            }
            else{
                // Any other showWay shows the icon on every call and writes no record, so no limit
                // applies.
                showFloatView(config, true, false);
            }
        }
        else{
            frameFloatwindow.setVisibility(View.GONE);;
        }
    }

    /**
     * With isNews true the saved count starts at 1; with false it extends mFloatShow's count, so
     * mFloatShow must be non-null, as the callers ensure. With saveSql false nothing is recorded.
     */
    private void showFloatView(AppConfig.Config config, boolean isNews,boolean saveSql){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

        Glide.with(getContext()).load(config.infoShortIcon).into(imageMenu);

        frameFloatwindow.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);

            startActivity(new Intent(getContext(), TMNewsFloatNavigateActivity.class));
        });

        imageClose.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);

            frameFloatwindow.setVisibility(View.GONE);
        });
        frameFloatwindow.setVisibility(View.VISIBLE);

        if(config.autoCloseTime != 0){
            // autoCloseTime is in seconds, so 5 becomes a 5000 ms delay before the icon hides; 0
            // disables auto-close.
            frameFloatwindow.postDelayed(() -> frameFloatwindow.setVisibility(View.GONE), config.autoCloseTime * 1000);
        }

        if(saveSql){
            FloatShow floatShow = new FloatShow();
            // The show time is stored as text in the same pattern used for the effective dates.
            floatShow.lastShowDatas = sdf.format(new Date());
            floatShow.showWay = config.showWay;
            if(isNews){
                floatShow.showTimes = 1;
            }
            else {
                floatShow.showTimes = mFloatShow.showTimes + 1;
            }

            FloatManager.getInstance().saveFloatConfig(getContext(), floatShow);
        }
    }

    /**
     * The request runs on IO, and preHandleCategory is placed before observeOn, so filtering,
     * saving and reading the cache also stay on IO. Only initIndicatorAndPager runs on the main
     * thread.
     */
    private void loadData() {
        String userId = ServerConfig.getUserId(getActivity());

        Disposable disposable = Api.getInstance().service.getCategory(userId, buildType)
                .subscribeOn(Schedulers.io())
                .map(this::preHandleCategory)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::initIndicatorAndPager,throwable -> {
                    throwable.printStackTrace();
                    ToastUtils.showToast(getActivity(), "获取分类失败，请检查网络");
                });

        disposables.add(disposable);
    }

    /*根据功能开关过滤相关的课添加的集成功能*/
    private List<PCategory.Category> preHandleCategory(PCategory pCategory) {
        if (pCategory.categoryList != null) {
            //处理直播相关功能
            boolean isLiveFuc = false;
            try {
                Thread.currentThread().getContextClassLoader().loadClass("com.pelbelio.news.mobile.live_xm.LiveListFragment");
                Thread.currentThread().getContextClassLoader().loadClass("com.pelbelio.news.mobile.live_xm.video.ui.VideoListFragment");
                Thread.currentThread().getContextClassLoader().loadClass("com.pelbelio.news.mobile.live_xm.video.ui.WaterFallFragment");
                Thread.currentThread().getContextClassLoader().loadClass("com.pelbelio.news.mobile.live_xm.video.ui.WaterFallRectangleFragment");
                isLiveFuc = true;
            } catch (ClassNotFoundException e) {
            }

            //处理融媒体功能
            boolean isMatrix = false;
            try {
                Thread.currentThread().getContextClassLoader().loadClass("com.ixnevex.matrixnum.ui.MatrixFragment");
                isMatrix = true;
            } catch (ClassNotFoundException e) {
            }
            boolean isMatrixShortVideo = false;
            try {
                Thread.currentThread().getContextClassLoader().loadClass("com.ixnevex.matrixnum.ui.ShortVideoListFragment");
                isMatrixShortVideo = true;
            } catch (ClassNotFoundException e) {
            }

            //处理原创 直播点播
            boolean orignalTV = false;
            try {
                Thread.currentThread().getContextClassLoader().loadClass("com.ixnevex.tvlive2.ui.TvShowDetailsFragment");
                Thread.currentThread().getContextClassLoader().loadClass("com.ixnevex.tvlive2.ui.RadioDetailsNewFragment");
                Thread.currentThread().getContextClassLoader().loadClass("com.ixnevex.tvlive2.ui.TvShowZjFragment");
                Thread.currentThread().getContextClassLoader().loadClass("com.ixnevex.tvlive2.ui.RadioShowZjFragment");
                orignalTV = true;
            } catch (ClassNotFoundException e) {
            }

            //融媒体按县或市筛选
            boolean matrixAreaOrClass = false;
            try {
                Thread.currentThread().getContextClassLoader().loadClass("com.ixnevex.matrixnum.ui.MediaChannelManagerFragment");
                Thread.currentThread().getContextClassLoader().loadClass("com.ixnevex.matrixnum.ui.ClassChannelManagerFragment");
                matrixAreaOrClass = true;
            } catch (ClassNotFoundException e) {
            }

            //枪政板块
            boolean loadNewPoliticalPP = false;
            try {
                Thread.currentThread().getContextClassLoader().loadClass("com.example.pengpai.MainFragmentQingHai");
                Thread.currentThread().getContextClassLoader().loadClass("com.example.pengpai.MainFragment");
                Thread.currentThread().getContextClassLoader().loadClass("com.example.pengpai.SubmitAskPoliticsFragment");
                loadNewPoliticalPP = true;
            } catch (ClassNotFoundException e) {
            }

            //政民互动板块
            boolean loadPoliticalPP = false;
            try {
                Thread.currentThread().getContextClassLoader().loadClass("com.example.pengpai.SubmitAskPoliticsFragment");
                loadPoliticalPP = true;
            } catch (ClassNotFoundException e) {
            }

            //公开公示板块
            boolean discloseNoTop = false;
            try {
                Thread.currentThread().getContextClassLoader().loadClass("org.quavetor.app.ui.DiscloseNoTopFragment");
                discloseNoTop = true;
            } catch (ClassNotFoundException e) {
            }

            //区域地图&全局地图板块
            boolean areaMapNoTop = false;
            try {
                Thread.currentThread().getContextClassLoader().loadClass("com.ixnevex.matrixnum.ui.AreaMapFragment");
                Thread.currentThread().getContextClassLoader().loadClass("com.ixnevex.matrixnum.ui.LocationMapFragment");
                areaMapNoTop = true;
            } catch (ClassNotFoundException e) {
            }

            Iterator<PCategory.Category> iterator = pCategory.categoryList.iterator();
            while (iterator.hasNext()) {
                PCategory.Category category = iterator.next();
                if (category.isShow == 2) {
                    iterator.remove();
                    continue;
                }

                //需要先判断
                if (isLiveFuc(category) && !isLiveFuc) {
                    iterator.remove();
                } else if (isMatrix(category) && !isMatrix) {
                    iterator.remove();
                } else if (isShortVideo(category) && !isMatrixShortVideo) {
                    iterator.remove();
                } else if (isTvRadio(category) && !orignalTV) {
                    iterator.remove();
                } else if (isMatrixAreaOrClass(category) && !matrixAreaOrClass) {
                    //融媒体按区县或市
                    iterator.remove();
                } else if (isPolitics(category) && !loadNewPoliticalPP) {
                    iterator.remove();
                } else if (isBurst(category) && !discloseNoTop) {
                    iterator.remove();
                } else if(isQuestion(category) && !loadPoliticalPP){
                    iterator.remove();
                } else if(isMatrixMap(category) && !areaMapNoTop){
                    iterator.remove();
                }
            }
        }

        // This runs even when categoryList is null, so it is given null in that case.
        ChannelUtils.saveAllChannel(getActivity(), buildType, pCategory.categoryList);
        return getCategoryFormCache();
    }

    //直播相关功能
    private boolean isLiveFuc(PCategory.Category category) {
        String typeName = category.typeName;
        return category.isOther == 1 && (
                "live".equals(typeName) || "radio".equals(typeName) || "tv".equals(typeName) || "waterfall_yj".equals(typeName) || "waterfall_zj".equals(typeName) || "video".equals(typeName));
    }

    //判断是否是融媒体相关的功能
    private boolean isMatrix(PCategory.Category category) {
        String typeName = category.typeName;
        return category.isOther == 1 && ("matrixFollow".equals(typeName) || "matrixRecommend".equals(typeName));
    }

    //判断是否是融媒体小视频功能
    private boolean isShortVideo(PCategory.Category category) {
        String typeName = category.typeName;
        return category.isOther == 1 && ("matrixShortVideo".equals(typeName));
    }

    //判断是否是融媒体按县或市筛选
    private boolean isMatrixAreaOrClass(PCategory.Category category) {
        String typeName = category.typeName;
        return category.isOther == 1 && ("matrixAreaPlate".equals(typeName) || "matrixClassPlate".equals(typeName));
    }

    //判断融媒体区域地图&全局地图
    private boolean isMatrixMap(PCategory.Category category) {
        String typeName = category.typeName;
        return category.isOther == 1 && ("matrixMap".equals(typeName) || "matrixMap2".equals(typeName));
    }

    //判断是否是原创直播&点播
    private boolean isTvRadio(PCategory.Category category) {
        String typeName = category.typeName;
        return category.isOther == 1 && ("originalTv".equals(typeName) || "originalRadio".equals(typeName));
    }

    //判断是否是新版本政务、政民互动相关的功能
    private boolean isPolitics(PCategory.Category category) {
        String typeName = category.typeName;
        return category.isOther == 1 && ("newPolitics".equals(typeName) || "politics".equals(typeName) || "question".equals(typeName));
    }

    //判断是否是政民互动相关的功能
    private boolean isQuestion(PCategory.Category category) {
        String typeName = category.typeName;
        return category.isOther == 1 && ("question".equals(typeName));
    }

    //判断是否是公开公示相关的功能
    private boolean isBurst(PCategory.Category category) {
        String typeName = category.typeName;
        return category.isOther == 1 && ("burst".equals(typeName));
    }

    @Override
    public void onPause() {
        //点播和电台停止播放
        EventBus.getDefault().post("stop_tv_original");
        // 埋点
        GSEventManager.getInstance(getContext()).channelStay(true);

        super.onPause();
    }

    @Override
    public void onResume() {
        // 埋点
        GSEventManager.getInstance(getContext()).channelStay(false);

        super.onResume();
    }

    @Override
    public void onDestroyView() {
        UserManager.getInstance().removeOnLoginListener(loginListener);
        UserManager.getInstance().removeOnLogoutListener(logoutListener);

        // Clearing cancels pending config, category and cache subscriptions, so their callbacks
        // cannot reach views after they are destroyed.
        disposables.clear();
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * 更新菜单
     *
     * @param message 接收信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void uploadMenu(String message) {
        // Every String posted on the bus arrives here; only "uploadMenu" reloads the menu.
        if (!TextUtils.isEmpty(message) && "uploadMenu".equals(message)) {
            headView.loadMenu();
        }
    }

    /**
     * @param event 停止新闻item播放
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTMViewPageSelected(String event) {
        if ("stop_tv_original".equals(event)) {
            // Players are released only when the shared itemPlayerPlaying flag says an item video
            // is playing.
            if (ServerConfig.itemPlayerPlaying) {
                GSYVideoManager.releaseAllVideos();
            }
        }
    }

   @Override
    public void onClick(View v) {
        AutoTrackerAgent.onViewClick(v);

       int id = v.getId();
       // 搜索
       if (id == R.id.search) {
           startActivity(new Intent(getActivity(), TMNewsSearchActivity.class));
       }
       // 跳转融媒体
       else if (id == R.id.matrixa) {
           TMNewsNavigateActivity.navigate2Matrixa(getActivity());
       }
       else if (id == R.id.manage) {
           // Starting with REQUEST_CHANNEL routes the manager's result back to onActivityResult
           // below.
           TMNewsManage2Activity.start(this, buildType, REQUEST_CHANNEL);
       }
    }

    private ViewPager.OnPageChangeListener mPageChangeListener;

    /**
     * Out-of-range start indexes fall back to 0. For example, 5 with three categories becomes 0,
     * and -1 (defaultIndex 0) also becomes 0. The list must hold at least one category, since item
     * 0 or the start item is read directly.
     */
    private void initIndicatorAndPager(List<PCategory.Category> categories) {
        mStartIndex = mStartIndex < categories.size() ? mStartIndex : 0;

        mStartIndex = Math.max(mStartIndex, 0);

        categories.get(mStartIndex).isSelect = true;

        tmMainTabAdapter = new TMMainTabAdapter(getContext(), categories, isHighLight);
        recyclerTab.setAdapter(tmMainTabAdapter);

        recyclerTab.scrollToPosition(mStartIndex);
        //recyclerTab点击监听
        tmMainTabAdapter.setOnItemClickListener(i -> {
            //选中状态改变，之前的状态改成未选中，点击后的设置为选中
            setSelectTab(i);
            //设置ViewPager改变
            mViewPager.setCurrentItem(i);
        });

        adapter = new TMNewsMainAdapter(getContext(), getChildFragmentManager(), categories,"main");
        // Keeps up to eight pages on each side of the current one alive while swiping.
        mViewPager.setOffscreenPageLimit(8);
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(mStartIndex);

        // 埋点
        StatisticsManager.pageInfoVisit(ServerConfig.getUserMobile(), categories.get(mStartIndex).plateId + "", categories.get(mStartIndex).plateName, 0, 1, 1,
                "0", "4", "", String.valueOf(categories.get(mStartIndex).plateId));

        // When the start channel is marked grey, an event with saturation 0 is posted so the
        // screen turns grey from the first frame.
        if (categories.get(mStartIndex).isGrey == 1) {
            FcGrayEvent event = new FcGrayEvent();
            event.setSaturation(0f);
            EventBus.getDefault().post(event);
        }

        // 埋点
        GSEventManager.getInstance(getContext()).setChannle(categories.get(mStartIndex).plateId, categories.get(mStartIndex).plateName);
        GSEventManager.getInstance(getContext()).channelStay(false);

        // This method runs again after channel edits. Removing the old listener stops stale
        // listeners, bound to the previous category list, from piling up.
        if (mPageChangeListener != null) {
            mViewPager.removeOnPageChangeListener(mPageChangeListener);
        }
        mPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //切换时停止toTop视频播放
                if (ServerConfig.itemPlayerPlaying) {
                    GSYVideoManager.releaseAllVideos();
                }
                //选中状态改变，之前的状态改成未选中，点击后的设置为选中
                setSelectTab(position);

                // When the new page has no recorded header colour but the header was recoloured,
                // the header is reset to white and the default title bar.
                if (!haveColors.containsKey(position) && isChangeHeadColor){
                    frameHeadMagic.setBackgroundColor(Color.WHITE);
                    CommonUtils.initTitleBar(getActivity(), titleContainer);
                    isChangeHeadColor = false;
                }

                List<PCategory.Category> categoryList = adapter.getCategoryList();

                // Tracking switches channel only while the adapter still holds a list of the same
                // size as the one this listener captured.
                if (categoryList != null && categoryList.size() == categories.size()) {
                    startGSE(categories.get(position).plateId, categories.get(position).plateName);
                }
                // Per-page grey is applied only when global grey is off; saturation 1 restores
                // colour when leaving a grey page.
                if (!Config.getInstance().getEnableGray()) {
                    FcGrayEvent event = new FcGrayEvent();
                    if (categoryList != null && categoryList.get(position).isGrey == 1) {
                        event.setSaturation(0f);
                    } else {
                        event.setSaturation(1f);
                    }
                    EventBus.getDefault().post(event);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        mViewPager.addOnPageChangeListener(mPageChangeListener);
    }

    /**
     * Clears every selection, selects the given tab and scrolls the strip toward centring it.
     * getChildAt takes an index among visible children, so an off-screen tab gives null and no
     * scroll happens.
     */
    private void setSelectTab(int position){
        List<PCategory.Category> category = tmMainTabAdapter.getCategoryList();
        if (category == null || category.size() < 1) {
            return;
        }
        //选中状态改变，之前的状态改成未选中，点击后的设置为选中
        for (PCategory.Category itemCategory : category) {
            itemCategory.isSelect = false;
        }
        category.get(position).isSelect = true;
        tmMainTabAdapter.notifyDataSetChanged();
        //获取单个item的view
        View firstView = recyclerTab.getChildAt(position - gridLayoutManager.findFirstVisibleItemPosition());
        if (firstView != null) {
            //item的宽度的一半，并因为设置margin
            int moveScrollWidth = firstView.getRight() - recyclerTab.getWidth() / 2 - CommonUtils.dip2px(getContext(), 37.5f);
            // For example, a tab with its right edge at 600 px in a 1080 px strip, at a 2x density
            // (37.5 dp = 75 px), gives 600 − 540 − 75 = −15, a 15 px scroll left.
            recyclerTab.smoothScrollBy(moveScrollWidth, 0);
        }
    }

    /**
     * Closes the stay period for the old channel and sets the new one. After 200 ms it reopens the
     * stay and sends the channel-change event.
     */
    private void startGSE(int plateId, String plateName) {
        GSEventManager.getInstance(getContext()).channelStay(true);
        GSEventManager.getInstance(getContext()).setChannle(plateId, plateName);

        mViewPager.postDelayed(() -> {
            GSEventManager.getInstance(getContext()).channelStay(false);
            GSEventManager.getInstance(getContext()).channelChangeEvent();
        }, 200);
    }

    /**
     * Builds the pager's list from the cached myChannel entries, resolving each entry's fragment
     * name. Both callers run it on the IO thread.
     */
    private List<PCategory.Category> getCategoryFormCache() {
        ChannelWarp channelWarp = ChannelUtils.getChannelWarp(getActivity(), buildType, mFixCount);
        List<PCategory.Category> categoryList = new ArrayList<>();
        for (PCategory.Category category : channelWarp.myChannel) {
            category.fragmentName = CategoryHelper.getFragmentName(category);
            categoryList.add(category);
        }
        return categoryList;
    }

    private static final int REQUEST_CHANNEL = 1;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode != Activity.RESULT_OK){
            return ;
        }
        if (requestCode == REQUEST_CHANNEL) {
            if(data == null){
                return ;
            }

            // click_position −1 means no page switch. When the channels were edited, the cache is
            // reread and the pager rebuilt first, so the position refers to the new list.
            boolean isEdited = data.getBooleanExtra("is_edited", false);
            int position = data.getIntExtra("click_position", -1);
            if (isEdited) {
                //重新获取数据
                Disposable disposable = Observable.<List<PCategory.Category>>create(e -> e.onNext(getCategoryFormCache()))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(list -> {
                            initIndicatorAndPager(list);
                            switchPage(position);
                        });
                disposables.add(disposable);
            } else {
                switchPage(position);
            }
        }
    }

    /**
     * @param position 需要跳转的频道的position
     */
    private void switchPage(int position) {
        // Jumps without animation; negative positions are ignored.
        if (position >= 0) {
            //跳转到固定好的频道
            mViewPager.setCurrentItem(position, false);
        }
    }

    @Override
    public void scrollItem(int position, boolean smoothScroll) {
        // Called back by child pages to move the pager, with or without animation.
        mViewPager.setCurrentItem(position, smoothScroll);
    }

    @Override
    public void refreshTitle(String updateTitle) {
        // Renames every tab whose typeName is "regionalRecommend" and redraws the strip; an empty
        // or null list is left alone.
        if (tmMainTabAdapter.getCategoryList() == null || tmMainTabAdapter.getCategoryList().isEmpty()) {
            return;
        }
        for (PCategory.Category category : tmMainTabAdapter.getCategoryList()) {
            if ("regionalRecommend".equals(category.typeName)) {
                category.plateName = updateTitle;
            }
        }
        tmMainTabAdapter.notifyDataSetChanged();
    }

    /**
     * Maps each pager page to the position argument that first claimed it. A position value that
     * already owns a page is not added for another page.
     */
    private Map<Integer, Integer> haveColors = new HashMap<>();
    /**
     * Becomes true once a page recolours the header; onPageSelected uses it to know a white reset
     * is needed.
     */
    private boolean isChangeHeadColor = false;

    /**
     * 设置头图背景和titleBar颜色
     * @param endColor 终点颜色
     * @param currentColor 当前颜色
     * @param offset 偏移量
     * @param position 板块id
     */
    public void changeHeadColor(String endColor, String currentColor, float offset, int position){
        if (!TextUtils.isEmpty(endColor)) {
            if(getActivity() == null)
                return;

            if(endColor.length() < 4)
                return;
            // Color.parseColor reads only "#RRGGBB" and "#AARRGGBB", so "#RGB" is widened first.
            endColor = toLongHex(endColor);
            currentColor = toLongHex(currentColor);

            int pos = mViewPager.getCurrentItem();

            if(haveColors.size() == 0){
                haveColors.put(pos, position);
            }
            else{
                if(haveColors.get(pos) == null){
                    boolean isHave = false;
                    for(Map.Entry<Integer, Integer> color : haveColors.entrySet()){
                        if(color.getValue() == position)
                            isHave = true;
                    }

                    if(!isHave){
                        haveColors.put(pos, position);
                    }
                }
            }

            if(window == null){
                window = getActivity().getWindow();
            }

            if(haveColors.containsKey(pos)){
                if(haveColors.get(pos) == position){
                    isChangeHeadColor = true;
                    // An empty currentColor, or one equal to endColor, falls through to the solid
                    // endColor branch below.
                    if(!TextUtils.isEmpty(currentColor) && !currentColor.equals("") && !TextUtils.equals(endColor, currentColor)) {
                        // 背景颜色渐变
                        int mColor = UIUtils.getCurrentColor(offset, Color.parseColor(endColor), Color.parseColor(currentColor));
                        frameHeadMagic.setBackgroundColor(mColor);
                        CommonUtils.changeTitleBar(getActivity(), titleContainer, mColor);

                        // 白色背景时使用深色状态栏图标
                        if (!TextUtils.equals(currentColor, endColor)) {
                            // The check compares exact strings, so only "#ffffff" and "#FFFFFF"
                            // switch to dark status bar icons; "#fff" qualifies because it was
                            // widened above.
                            if ("#ffffff".equals(endColor) || "#FFFFFF".equals(endColor)) {
                                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                            }
                        }
                    }
                    else{
                        frameHeadMagic.setBackgroundColor(Color.parseColor(endColor));
                        CommonUtils.changeTitleBar(getActivity(), titleContainer, Color.parseColor(endColor));
                        if ("#ffffff".equals(endColor) || "#FFFFFF".equals(endColor)) {
                            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                        }
                    }
                }
            }
        }
    }

    /**
     * Repeats each digit of a "#RGB" string, so "#1a3" becomes "#11aa33". Any other length, and
     * null, is returned unchanged.
     */
    private static String toLongHex(String color) {
        if (color != null && color.length() == 4 && color.charAt(0) == '#') {
            char r = color.charAt(1), g = color.charAt(2), b = color.charAt(3);
            return "#" + r + r + g + g + b + b;
        }
        return color;
    }


    @Override
    public boolean onBackPress() {
        // Back presses are passed to FragmentBackHelper, which decides whether this fragment
        // consumed them.
        return FragmentBackHelper.handleBackPress(this);
    }
}
