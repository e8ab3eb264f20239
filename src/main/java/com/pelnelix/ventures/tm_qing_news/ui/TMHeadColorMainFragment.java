/*
 * Builds a news home screen: a coloured header, a tab strip and a ViewPager of category pages.
 * onViewCreated binds views and reads the plate id and colour overrides from the arguments.
 * onActivityCreated then loads the app config, builds the head view and the floating shortcut, and
 * calls loadData in both the success and the error path. loadData fetches categories, drops those
 * whose optional module classes are not on the classpath, caches them, and hands the user's cached
 * channel list to initIndicatorAndPager. Child pages report header colours and scroll offsets
 * through changeHeadColor, changeShowPosition and changeHeadBgHeight, which share haveColors and
 * the height fields to tint and resize the header.
 */
package com.pelnelix.ventures.tm_qing_news.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.ixnevex.fc.android.sdk.core.base.BaseFragment;
import com.ixnevex.fc.android.sdk.core.config.Config;
import com.ixnevex.fc.android.sdk.core.event.FcGrayEvent;
import com.ixnevex.fc.android.sdk.core.event.MediaAssetEvent;
import com.ixnevex.fc.android.sdk.core.user.OnLoginListener;
import com.ixnevex.fc.android.sdk.core.user.OnLogoutListener;
import com.ixnevex.fc.android.sdk.core.user.User;
import com.ixnevex.fc.android.sdk.core.user.UserManager;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.pelnelix.ventures.devkit.network.TmOkClient;
import com.pelnelix.ventures.devkit.pojo.AppConfig;
import com.pelnelix.ventures.devkit.utils.LogUtils;
import com.pelnelix.ventures.tm_qing_news.R;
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
import com.pelnelix.ventures.tm_qing_news.pojo.BottomConfig;
import com.pelnelix.ventures.tm_qing_news.pojo.ChangeHeadRes;
import com.pelnelix.ventures.tm_qing_news.pojo.ChannelWarp;
import com.pelnelix.ventures.tm_qing_news.pojo.FloatShow;
import com.pelnelix.ventures.tm_qing_news.pojo.PCategory;
import com.pelnelix.ventures.tm_qing_news.web.FragmentBackHelper;
import com.pelnelix.ventures.tm_qing_news.widget.ChangeSizeTitleView;
import com.pelnelix.ventures.tm_qing_news.widget.QinghaiPagerTitleView;
import com.pelnelix.ventures.tm_qing_news.widget.RightAngleIndicator;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import me.bravanex.android.devkit.utils.SizeUtils;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also serves as the TMNewsMainCallback (scrollItem, refreshTitle) for its pages and as the click
 * listener for the header buttons.
 */
public class TMHeadColorMainFragment extends BaseFragment implements TMNewsMainCallback, View.OnClickListener {

    /**
     * Request code that onClick passes to TMNewsManage2Activity.start; onActivityResult reads
     * channel edits only when the returned code matches it.
     */
    private static final int REQUEST_CHANNEL = 1;


    private MagicIndicator magicIndicator;
    /**
     * Rebuilt on each initIndicatorAndPager call; refreshTitle edits its category list in place
     * and redraws the titles.
     */
    private PagerNavigator pagerNavigator;
    private ViewPager mViewPager;
    private FrameLayout mFrameHead;
    private FrameLayout frameFloatwindow;
    private ImageView imageClose;
    private ImageView imageMenu;
    /**
     * Taken from the "plate_id" argument, or from androidParam when that argument is 0; passed to
     * getCategory, to the channel cache and to the manage screen.
     */
    private Integer buildType;
    /**
     * Number of fixed channels, taken from the config's fixedCount and passed to
     * ChannelUtils.getChannelWarp.
     */
    private int mFixCount = 0;
    private TMNewsMainAdapter adapter; // 适配器
    /**
     * Zero-based start tab: the config's one-based defaultIndex minus one, clamped into range in
     * initIndicatorAndPager.
     */
    private int mStartIndex;
    private FrameLayout frameHeadMagic;
    private FrameLayout titleContainer;
    /**
     * Last tab selected through the normal path; a "toapp" tab snaps the pager and indicator back
     * to this index instead of staying selected.
     */
    private int lastTabIndex;

    /**
     * Kept in a field so that a rebuild can remove the old listener before adding a new one;
     * otherwise two listeners would drive the indicator.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;


    /**
     * Set only by a boolean hide_title in androidParam; when true, the status-bar spacer
     * titleContainer is set to GONE.
     */
    private boolean mHideTitle;

    private TMMainHeadView headView;

    /**
     * Holds the base URL under "domain"; the config map step attaches this map to the config
     * before saving it.
     */
    private Map<String, Object> header = new HashMap<>();

    /**
     * Each colour string comes from androidParam and is parsed with Color.parseColor only when it
     * contains '#'; otherwise the code uses a fixed default.
     */
    private String titleColorNormal;
    private String titleColorSelected;
    private String tabNormalColor;
    private String tabSelectColor;
    private String searchNormalHintColor;

    /**
     * Colour for the RightAngleIndicator that is drawn in the isQingHai layout.
     */
    private int themeColor;

    /**
     * On login, refreshes the tracking user and, once headView exists, reloads the header menu and
     * its point marker.
     */
    private OnLoginListener loginListener = new OnLoginListener() {
        @Override
        public void onLogin(User user) {
            Track.setUser(getContext());
            if (headView != null) {
                headView.loadMenu();
                headView.updatePoint();
            }
        }
    };

    /**
     * Refreshes the header point marker after logout; it dereferences headView, which
     * onActivityCreated creates.
     */
    private OnLogoutListener logoutListener = new OnLogoutListener() {
        @Override
        public void onLogout() {
            headView.updatePoint();
        }
    };

    /**
     * Only inflates the layout; all view lookups happen in onViewCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tm_qing_news_head_color_fragment_main, container, false);
        return view;
    }


    /**
     * Binds views, reads arguments, then sizes the header. titleContainer gets the status bar
     * height, and imvHead gets that plus 88dp: a 72px status bar at density 3 gives 72 + 264 =
     * 336px. changeShowPosition builds headHeight the same way.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        magicIndicator = view.findViewById(R.id.magic_indicator);
        mViewPager = view.findViewById(R.id.news_view_pager);
        mFrameHead = view.findViewById(R.id.frame_title_head);
        ImageView manage = view.findViewById(R.id.manage);
        // The manage button is the only view in this class that gets this fragment as its click
        // listener.
        manage.setVisibility(View.VISIBLE);
        manage.setOnClickListener(this);
        frameHeadMagic = view.findViewById(R.id.frame_head_magic);
        titleContainer = view.findViewById(R.id.title_container);
        frameFloatwindow = view.findViewById(R.id.frame_floatwindow);
        imageClose = view.findViewById(R.id.image_close);
        imageMenu = view.findViewById(R.id.image_menu);

        imvFrame = view.findViewById(R.id.imv_frame);
        imvHead = view.findViewById(R.id.imv_head);
        imvItem = view.findViewById(R.id.imv_item);

        // Must run before the visibility check below, because it sets mHideTitle.
        getAndroidParam();

        themeColor = ServerConfig.getThemeColor(view.getContext());

        // The status bar height is truncated to whole pixels by the int cast.
        int statusBarHeight = (int) CommonUtils.getStatusBarHeight(getActivity());
        // The casts require titleContainer and imvHead to sit in a LinearLayout, or a
        // ClassCastException is thrown.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) titleContainer.getLayoutParams();
        params.height = statusBarHeight;

        titleContainer.setLayoutParams(params);

        LinearLayout.LayoutParams headLayoutParams = (LinearLayout.LayoutParams) imvHead.getLayoutParams();
        headLayoutParams.height = statusBarHeight + SizeUtils.dp2px(getActivity(), 88f);
        imvHead.setLayoutParams(headLayoutParams);


        if (mHideTitle) {
            titleContainer.setVisibility(View.GONE);
        } else {
            titleContainer.setVisibility(View.VISIBLE);
        }

        // isQingHai stays false when the value is "0", missing or not numeric, because any
        // exception is swallowed. PagerNavigator reads it later to choose the title and indicator
        // style.
        BottomConfig bottomConfig = ServerConfig.getBottomConfig(view.getContext());
        try {
            isQingHai = Integer.parseInt(bottomConfig.isQingHai) == 1;
        } catch (Exception e) {
        }
    }

    /**
     * Argument "plate_id" comes first; the JSON in "androidParam" supplies hide_title, a fallback
     * plate_id and the colour keys. Keys that are missing or not primitives leave their fields
     * unchanged.
     */
    private void getAndroidParam() {
        Bundle arguments = getArguments();
        if (arguments != null) {

            buildType = arguments.getInt("plate_id", 0);

            String androidParam = arguments.getString("androidParam");
            if (!TextUtils.isEmpty(androidParam)) {
                Gson gson = new Gson();
                JsonObject agenterObject = gson.fromJson(androidParam, JsonObject.class);

                // hide_title is read only when it is a JSON boolean, so a string "true" is
                // ignored.
                if (agenterObject.has("hide_title") && agenterObject.get("hide_title").isJsonPrimitive() && agenterObject.get("hide_title").getAsJsonPrimitive().isBoolean()) {
                    mHideTitle = agenterObject.get("hide_title").getAsBoolean();
                }

                // The JSON plate_id is used only when the argument gave 0. A number is read
                // directly and a numeric string is parsed; a non-numeric string makes
                // Integer.parseInt throw NumberFormatException out of onViewCreated.
                if (buildType == 0 && agenterObject.has("plate_id") && agenterObject.get("plate_id").isJsonPrimitive()) {
                    if (agenterObject.get("plate_id").getAsJsonPrimitive().isNumber()) {
                        buildType = agenterObject.get("plate_id").getAsInt();
                    } else if (agenterObject.get("plate_id").getAsJsonPrimitive().isString()) {
                        buildType = Integer.parseInt(agenterObject.get("plate_id").getAsString());
                    }
                }
                // getAsString also accepts numeric primitives, but later code uses these colours
                // only when they contain '#'.
                if (agenterObject.has("titleColorNormal") && agenterObject.get("titleColorNormal").isJsonPrimitive()) {
                    titleColorNormal = agenterObject.get("titleColorNormal").getAsString();
                }

                if (agenterObject.has("titleColorSelected") && agenterObject.get("titleColorSelected").isJsonPrimitive()) {
                    titleColorSelected = agenterObject.get("titleColorSelected").getAsString();
                }

                if (agenterObject.has("tabNormalColor") && agenterObject.get("tabNormalColor").isJsonPrimitive()) {
                    tabNormalColor = agenterObject.get("tabNormalColor").getAsString();
                }

                if (agenterObject.has("tabSelectColor") && agenterObject.get("tabSelectColor").isJsonPrimitive()) {
                    tabSelectColor = agenterObject.get("tabSelectColor").getAsString();
                }

                // The JSON key searchHintColor fills searchNormalHintColor, which
                // getTabNormalColor returns in preference to tabNormalColor.
                if (agenterObject.has("searchHintColor") && agenterObject.get("searchHintColor").isJsonPrimitive()) {
                    searchNormalHintColor = agenterObject.get("searchHintColor").getAsString();
                }
            }
        }
    }

    /**
     * Collects the config, category and cache subscriptions; onDestroyView clears them so their
     * callbacks do not touch views after the view is gone.
     */
    private final Disposables disposables = new Disposables();//事件集合

    /**
     * Stays null when the font asset cannot be loaded; the tab titles then keep their default
     * font.
     */
    private Typeface mTypeface;

    /**
     * Setup order matters: headView must exist before the config subscriber calls addHeadView. The
     * EventBus registration and the UserManager listeners added here are removed in onDestroyView.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getContext() != null) {
            try {

                // the title font of the tabs, assets/TitleFont.ttc
                mTypeface = Typeface.createFromAsset(getContext().getAssets(), "TitleFont.ttc");

            } catch (Exception e) {

            }

        }
        NewsUtils.initModule(getContext());
        header.put("domain", Config.getInstance().getBaseUrl());
        UserManager.getInstance().addOnLoginListener(loginListener);
        UserManager.getInstance().addOnLogoutListener(logoutListener);

        headView = new TMMainHeadView(this);
        headView.setChangeHeadColor(true);

        EventBus.getDefault().register(this);
        // The map step saves the config and copies start index, fixed count, default count,
        // highlight and tab-line flags into fields. The main-thread subscriber then builds the
        // header and the float view, and loadData runs last. That order lets PagerNavigator see
        // isHighLight and showCurTabLine when it builds the titles.
        Disposable disposable = com.pelnelix.ventures.devkit.ServerConfig.getAppConfig()
                .map(new Function<AppConfig, AppConfig>() {
                    @Override
                    public AppConfig apply(AppConfig config) throws Exception {

                        if (config != null && config.config != null) {

                            config.config.header = header;
                            AppConfiger.getInstance().saveConfig(getContext(), config.config);
                            if (!TextUtils.isEmpty(config.config.saasDomain)) {
                                // A non-empty saasDomain replaces the shared TmOkClient.SAAS_V2
                                // value for all later requests.
                                TmOkClient.SAAS_V2 = config.config.saasDomain;
                            }

                            // defaultIndex counts from 1: a value of 3 selects tab index 2, and 0
                            // gives -1, which initIndicatorAndPager raises to 0.
                            mStartIndex = config.config.defaultIndex - 1;
                            mFixCount = config.config.fixedCount;

                            ChannelUtils.setDefaultNum(config.config.defaultCount);

                            isHighLight = config.config.plateHighlight;
                            showCurTabLine = config.config.showCurTabLine;
                        } else {
                            LogUtils.e("config", "app config error");
                        }
                        return config;
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AppConfig>() {
                    @Override
                    public void accept(AppConfig config) {

                        if (config != null && config.config != null) {
                            headView.addHeadView(config.config, mFrameHead);
                            setFloatView(config.config);

                        }

                        // Categories load even when the config is missing; the error consumer
                        // below does the same, so the tabs appear in every outcome.
                        loadData();

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        throwable.printStackTrace();
                        loadData();
                    }
                });

        disposables.add(disposable);

    }

    /**
     * Saved record of earlier float displays (way, count, last date), read in setFloatView and
     * used by showFloatView to increase the count.
     */
    private FloatShow mFloatShow;

    /**
     * Decides whether to show the floating shortcut. Way 1 shows it inside the effectiveDate
     * range; way 2 counts displays per day; any other way shows it every time without saving. For
     * ways 1 and 2, a missing record or a changed way restarts the count at 1, and otherwise the
     * float shows while the saved count is below showTimes. Example: way 2 with showTimes 3 and a
     * record from today at 2 shows once more and saves 3; at 3 it stays hidden.
     */
    private void setFloatView(AppConfig.Config config) {
        if (config.infoShortcuts) {
            mFloatShow = FloatManager.getInstance().getFloatConfig(getActivity());
            if (config.showWay == 1) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                // An empty or missing date range hides the float.
                if (config.effectiveDate == null || config.effectiveDate.isEmpty()) {
                    frameFloatwindow.setVisibility(View.GONE);
                    return;
                }
                try {
                    // The range covers whole days, from 00:00:00 on the first date to 23:59:59 on
                    // the second. A list with one entry makes get(1) throw, and that failure, like
                    // a parse failure, falls into the catch below and hides the float.
                    Date startDate = sdf.parse(config.effectiveDate.get(0) + " 00:00:00");
                    Date endDate = sdf.parse(config.effectiveDate.get(1) + " 23:59:59");
                    Date nowDate = new Date();
                    // Both comparisons are strict, so the exact boundary instants count as outside
                    // the range.
                    if (nowDate.after(startDate) && nowDate.before(endDate)) {
                        if (mFloatShow == null) {
                            showFloatView(config, true, true);
                        } else {
                            // A record written under another display way does not count toward
                            // this way's limit.
                            if (mFloatShow.showWay != config.showWay) {
                                showFloatView(config, true, true);
                            } else {
                                if (mFloatShow.showTimes < config.showTimes) {
                                    showFloatView(config, false, true);
                                } else {
                                    frameFloatwindow.setVisibility(View.GONE);
                                }
                            }
                        }
                    } else {
                        frameFloatwindow.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    frameFloatwindow.setVisibility(View.GONE);
                }
            } else if (config.showWay == 2) {
                if (mFloatShow == null) {
                    showFloatView(config, true, true);
                } else {
                    // Today's record with the same way counts toward the limit; an older record or
                    // a different way starts a fresh count.
                    if (UIUtils.isToDay(mFloatShow.lastShowDatas) && mFloatShow.showWay == config.showWay) {
                        if (mFloatShow.showTimes < config.showTimes) {
                            showFloatView(config, false, true);
                        } else {
                            frameFloatwindow.setVisibility(View.GONE);
                        }
                    } else {
                        showFloatView(config, true, true);
                    }
                }
            } else {
                showFloatView(config, true, false);
            }

        } else {
            frameFloatwindow.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the icon, wires the open and close clicks, and shows the float. When saveSql is set,
     * it stores a new record whose count is 1 for isNews or the previous count plus one otherwise.
     * Callers pass isNews false only when mFloatShow is non-null, which the increment needs.
     */
    private void showFloatView(AppConfig.Config config, boolean isNews, boolean saveSql) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

        Glide.with(getContext()).load(config.infoShortIcon).into(imageMenu);
        frameFloatwindow.setOnClickListener((clickView) -> {
            AutoTrackerAgent.onViewClick(clickView);
            Intent intent = new Intent(getContext(), TMNewsFloatNavigateActivity.class);
            startActivity(intent);
        });

        imageClose.setOnClickListener((clickView) -> {
            AutoTrackerAgent.onViewClick(clickView);
            frameFloatwindow.setVisibility(View.GONE);
        });
        frameFloatwindow.setVisibility(View.VISIBLE);

        // autoCloseTime is in seconds (5 becomes 5000 ms); 0 leaves the float visible until the
        // user closes it.
        if (config.autoCloseTime != 0) {
            frameFloatwindow.postDelayed(() -> {
                frameFloatwindow.setVisibility(View.GONE);
            }, config.autoCloseTime * 1000);
        }
        if (saveSql) {
            FloatShow show = new FloatShow();
            show.showWay = config.showWay;
            show.lastShowDatas = sdf.format(new Date());
            if (isNews) {
                show.showTimes = 1;
            } else {
                show.showTimes = mFloatShow.showTimes + 1;
            }

            FloatManager.getInstance().saveFloatConfig(getContext(), show);
        }
    }

    /**
     * Passes the ServerConfig user id and buildType to getCategory. preHandleCategory is applied
     * before the switch to the main thread, where the result builds the tabs; any failure shows a
     * toast and leaves the pager empty.
     */
    private void loadData() {
        String isOpenMember = ServerConfig.getUserId(getActivity());
        Disposable disposable = Api.getInstance().service.getCategory(isOpenMember, buildType)
                .subscribeOn(Schedulers.io())
                .map(this::preHandleCategory)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::initIndicatorAndPager, e -> {
                    e.printStackTrace();
                    ToastUtils.showToast(getActivity(), getActivity().getString(R.string.tm_qing_news_main_category_tips));
                });
        disposables.add(disposable);
    }

    /**
     * Probes the class loader for each optional module. A flag turns false when any class in its
     * group is missing. The loop then removes hidden categories (isShow 2) and those owned by a
     * missing module, saves the filtered server list as the full channel set for buildType, and
     * returns the user's cached channel selection instead of the server list.
     */
    private List<PCategory.Category> preHandleCategory(PCategory category) {

        if (category.categoryList != null) {
            boolean joinLive = true;
            try {

                // Each group counts as present only if every class in it loads; one
                // ClassNotFoundException clears the whole flag.
                Objects.requireNonNull(Thread.currentThread().getContextClassLoader()).loadClass("com.pelbelio.news.mobile.live_xm.LiveListFragment");
                Objects.requireNonNull(Thread.currentThread().getContextClassLoader()).loadClass("com.pelbelio.news.mobile.live_xm.video.ui.VideoListFragment");
                Objects.requireNonNull(Thread.currentThread().getContextClassLoader()).loadClass("com.pelbelio.news.mobile.live_xm.video.ui.WaterFallFragment");
                Objects.requireNonNull(Thread.currentThread().getContextClassLoader()).loadClass("com.pelbelio.news.mobile.live_xm.video.ui.WaterFallRectangleFragment");

            } catch (ClassNotFoundException e) {
                joinLive = false;
            }

            boolean joinMatrix = true;
            try {

                Objects.requireNonNull(Thread.currentThread().getContextClassLoader()).loadClass("com.ixnevex.matrixnum.ui.MatrixFragment");
            } catch (ClassNotFoundException e) {
                joinMatrix = false;
            }

            boolean joinShortVideo = true;
            try {
                //判断是否引用了 short 模块,用以判断是否展示 分类数据
                Objects.requireNonNull(Thread.currentThread().getContextClassLoader()).loadClass("com.ixnevex.matrixnum.ui.ShortVideoListFragment");
            } catch (ClassNotFoundException e) {
                joinShortVideo = false;
            }

            boolean joinTv = true;
            try {
                //判断是否引用了 TV_radio 模块,用以判断是否展示 分类数据
                Objects.requireNonNull(Thread.currentThread().getContextClassLoader()).loadClass("com.ixnevex.tvlive2.ui.TvShowDetailsFragment");
                Objects.requireNonNull(Thread.currentThread().getContextClassLoader()).loadClass("com.ixnevex.tvlive2.ui.RadioDetailsNewFragment");
                Objects.requireNonNull(Thread.currentThread().getContextClassLoader()).loadClass("com.ixnevex.tvlive2.ui.TvShowZjFragment");
                Objects.requireNonNull(Thread.currentThread().getContextClassLoader()).loadClass("com.ixnevex.tvlive2.ui.RadioShowZjFragment");
            } catch (ClassNotFoundException e) {
                joinTv = false;
            }

            boolean joinMatrixArea = true;
            try {
                //判断是否引用了 matrixArea 模块,用以判断是否展示 分类数据
                Objects.requireNonNull(Thread.currentThread().getContextClassLoader()).loadClass("com.ixnevex.matrixnum.ui.MediaChannelManagerFragment");
                Objects.requireNonNull(Thread.currentThread().getContextClassLoader()).loadClass("com.ixnevex.matrixnum.ui.ClassChannelManagerFragment");
            } catch (ClassNotFoundException e) {
                joinMatrixArea = false;
            }

            boolean joinPolitics = true;
            try {
                //判断是否引用了 POLITICS 模块,用以判断是否展示 分类数据
                Objects.requireNonNull(Thread.currentThread().getContextClassLoader()).loadClass("com.example.pengpai.MainFragmentQingHai");
                Objects.requireNonNull(Thread.currentThread().getContextClassLoader()).loadClass("com.example.pengpai.MainFragment");
                Objects.requireNonNull(Thread.currentThread().getContextClassLoader()).loadClass("com.example.pengpai.SubmitAskPoliticsFragment");
            } catch (ClassNotFoundException e) {
                joinPolitics = false;
            }

            boolean joinQuestion = true;
            try {
                //判断是否引用了 QUESTION 模块,用以判断是否展示 分类数据
                Objects.requireNonNull(Thread.currentThread().getContextClassLoader()).loadClass("com.example.pengpai.SubmitAskPoliticsFragment");
            } catch (ClassNotFoundException e) {
                joinQuestion = false;
            }

            boolean joinBurst = true;
            try {
                //判断是否引用了 BURST 模块,用以判断是否展示 分类数据
                Objects.requireNonNull(Thread.currentThread().getContextClassLoader()).loadClass("org.quavetor.app.ui.DiscloseNoTopFragment");
            } catch (ClassNotFoundException e) {
                joinBurst = false;
            }

            boolean joinMatrixMap = true;

            try {
                //判断是否引用了 MATRIX_MAP 模块,用以判断是否展示 分类数据
                Objects.requireNonNull(Thread.currentThread().getContextClassLoader()).loadClass("com.ixnevex.matrixnum.ui.AreaMapFragment");
                Objects.requireNonNull(Thread.currentThread().getContextClassLoader()).loadClass("com.ixnevex.matrixnum.ui.LocationMapFragment");
            } catch (ClassNotFoundException e) {
                joinMatrixMap = false;
            }


            // Removing through the iterator is needed here: removing from the list inside a
            // for-each loop would throw ConcurrentModificationException.
            Iterator<PCategory.Category> iterator = category.categoryList.iterator();
            while (iterator.hasNext()) {
                PCategory.Category data = iterator.next();
                // The first matching rule removes an entry. A "question" entry with isOther 1
                // stays only when both the politics and the question probes succeed.
                if (data.isShow == 2) {
                    iterator.remove();
                    continue;
                }
                if (! joinLive && isLiveFuc(data)) {
                    iterator.remove();
                    continue;
                }
                if (! joinMatrix && isMatrix(data)) {
                    iterator.remove();
                    continue;
                }
                if (! joinTv && isTvRadio(data)) {
                    iterator.remove();
                    continue;
                }
                if (! joinMatrixArea && isMatrixAreaOrClass(data)) {
                    iterator.remove();
                    continue;
                }
                if (! joinPolitics && isPolitics(data)) {
                    iterator.remove();
                    continue;
                }
                if (! joinBurst && isBurst(data)) {
                    iterator.remove();
                    continue;
                }
                if (! joinQuestion && isQuestion(data)) {
                    iterator.remove();
                    continue;
                }
                if (! joinShortVideo && isShortVideo(data)) {
                    iterator.remove();
                    continue;
                }
                if (! joinMatrixMap && isMatrixMap(data)) {
                    iterator.remove();

                }
            }
        }

        // Also runs when categoryList is null, since the save sits outside the null check.
        ChannelUtils.saveAllChannel(getActivity(), buildType, category.categoryList);

        // Returns the cached selection (which may differ from the server order or subset) with
        // fragment names filled in.
        return getCategoryFormCache();
    }

    /**
     * Each predicate below requires isOther to equal 1; Integer.valueOf(1).equals returns false
     * for a null isOther, so unset entries are never removed as module categories.
     */
    private boolean isLiveFuc(PCategory.Category data) {
        String typeName = data.typeName;

        return Integer.valueOf(1).equals(data.isOther) && ("live".equals(typeName) || "radio".equals(typeName)
                || "tv".equals(typeName) || "waterfall_yj".equals(typeName) || "waterfall_zj".equals(typeName) || "video".equals(typeName));
    }

    private boolean isMatrix(PCategory.Category data) {
        String typeName = data.typeName;

        return Integer.valueOf(1).equals(data.isOther) && ("matrixFollow".equals(typeName) || "matrixRecommend".equals(typeName));
    }

    private boolean isShortVideo(PCategory.Category data) {
        String typeName = data.typeName;

        return Integer.valueOf(1).equals(data.isOther) && ("matrixShortVideo".equals(typeName));
    }

    private boolean isMatrixAreaOrClass(PCategory.Category data) {
        String typeName = data.typeName;

        return Integer.valueOf(1).equals(data.isOther) && ("matrixAreaPlate".equals(typeName) || "matrixClassPlate".equals(typeName));
    }

    private boolean isMatrixMap(PCategory.Category data) {
        String typeName = data.typeName;

        return Integer.valueOf(1).equals(data.isOther) && ("matrixMap".equals(typeName) || "matrixMap2".equals(typeName));
    }

    private boolean isTvRadio(PCategory.Category data) {
        String typeName = data.typeName;

        return Integer.valueOf(1).equals(data.isOther) && ("originalTv".equals(typeName) || "originalRadio".equals(typeName));
    }

    private boolean isPolitics(PCategory.Category data) {
        String typeName = data.typeName;

        // Matches "question" as well, so question categories also depend on the politics module.
        return Integer.valueOf(1).equals(data.isOther) && ("newPolitics".equals(typeName) || "politics".equals(typeName) || "question".equals(typeName));
    }

    private boolean isQuestion(PCategory.Category data) {
        String typeName = data.typeName;
        return Integer.valueOf(1).equals(data.isOther) && ("question".equals(typeName));
    }

    private boolean isBurst(PCategory.Category data) {
        String typeName = data.typeName;
        return Integer.valueOf(1).equals(data.isOther) && ("burst".equals(typeName));
    }

    /**
     * Posts the same string that onTMViewPageSelected listens for, so leaving the screen releases
     * a playing video. channelStay(true) here pairs with channelStay(false) in onResume.
     */
    @Override
    public void onPause() {
        EventBus.getDefault().post("stop_tv_original");
        GSEventManager.getInstance(getContext()).channelStay(true);
        super.onPause();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // 如果当前展示的界面需要灰度，从其他颜色界面切回该界面时，需要重新发送消息设置灰度
        if (! hidden && adapter != null && adapter.getCategoryList() != null) {
            List<PCategory.Category> categoryList = adapter.getCategoryList();
            int currentIndex = mViewPager.getCurrentItem();
            if (currentIndex >= 0 && currentIndex < categoryList.size() && categoryList.get(currentIndex).isGrey == 1) {
                FcGrayEvent fcGrayEvent = new FcGrayEvent();
                fcGrayEvent.setSaturation(0.0f);
                EventBus.getDefault().post(fcGrayEvent);
            }
        }
    }

    @Override
    public void onResume() {

        GSEventManager.getInstance(getContext()).channelStay(false);

        super.onResume();
    }

    /**
     * Undoes the registrations made in onActivityCreated. Clearing disposables stops pending
     * config, category and cache callbacks from reaching destroyed views.
     */
    @Override
    public void onDestroyView() {
        UserManager.getInstance().removeOnLoginListener(loginListener);
        UserManager.getInstance().removeOnLogoutListener(logoutListener);

        disposables.clear();

        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Every String posted on the bus reaches both String subscribers; each acts only on its own
     * value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void uploadMenu(String tag) {
        if (!TextUtils.isEmpty(tag) && "uploadMenu".equals(tag)) {
            headView.loadMenu();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTMViewPageSelected(String url) {
        if ("stop_tv_original".equals(url) && ServerConfig.itemPlayerPlaying) {
            // 退出播放内容
            GSYVideoManager.releaseAllVideos();
        }
    }

    /**
     * Handles the search, manage and matrixa ids; in this class only the manage view is registered
     * here.
     */
    @Override
    public void onClick(@NonNull View view) {
        AutoTrackerAgent.onViewClick(view);
        int viewID = view.getId();
        if (viewID == R.id.search) {
            startActivity(new Intent(getActivity(), TMNewsSearchActivity.class));
        } else if (viewID == R.id.manage) {
            // The manage screen returns is_edited and click_position, which onActivityResult reads
            // under REQUEST_CHANNEL.
            TMNewsManage2Activity.start(this, buildType, REQUEST_CHANNEL);
        } else if (viewID == R.id.matrixa) {
            TMNewsNavigateActivity.navigate2Matrixa(getActivity());
        }
    }

    /**
     * Builds the tab strip and pager for a list and must get at least one category, because the
     * start entry is read with get. The start index is clamped first: with 5 categories, 7 becomes
     * 0, and -1 stays -1 after the first step and then becomes 0 through Math.max.
     */
    private void initIndicatorAndPager(List<PCategory.Category> categoryList) {
        mStartIndex = mStartIndex < categoryList.size() ? mStartIndex : 0;
        mStartIndex = Math.max(mStartIndex, 0);
        pagerNavigator = new PagerNavigator(categoryList);
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setSkimOver(true);
        commonNavigator.setAdapter(pagerNavigator);
        // The pager adapter and pagerNavigator share the same list instance.
        adapter = new TMNewsMainAdapter(getContext(), getChildFragmentManager(), categoryList, "main");
        // Keeps up to 8 pages on each side of the current one alive, so swiping back does not
        // rebuild them.
        mViewPager.setOffscreenPageLimit(8);
        mViewPager.setAdapter(adapter);
        magicIndicator.setNavigator(commonNavigator);
        // The page listener is attached only at the end, so the start page's indicator state,
        // visit statistics, grey event and channel stay are applied directly here.
        mViewPager.setCurrentItem(mStartIndex);

        magicIndicator.onPageSelected(mStartIndex);

        StatisticsManager.pageInfoVisit(ServerConfig.getUserMobile(), categoryList.get(mStartIndex).plateId + "", categoryList.get(mStartIndex).plateName, 0, 1, 1, "0", "4", "", categoryList.get(mStartIndex).plateId + "");

        // 如果当前频道置灰 (isGrey = 1)，设置饱和度0.0

        if (categoryList.get(mStartIndex).isGrey == 1) {
            FcGrayEvent fcGrayEvent = new FcGrayEvent();
            fcGrayEvent.setSaturation(0.0f);
            EventBus.getDefault().post(fcGrayEvent);
        }

        GSEventManager.getInstance(getContext()).setChannle(categoryList.get(mStartIndex).plateId, categoryList.get(mStartIndex).plateName);
        GSEventManager.getInstance(getContext()).channelStay(false);
        if (pageChangeListener != null) {
            mViewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                if (ServerConfig.itemPlayerPlaying) {
                    GSYVideoManager.releaseAllVideos();
                }
                // A "toapp:" tab is never shown as a page. The indicator and pager return to
                // lastTabIndex, and the JSON after the prefix opens SecondStartActivity. Moving
                // back fires onPageSelected again for that tab through the normal path.
                PCategory.Category category = adapter.getCategory(position);
                if (!TextUtils.isEmpty(category.url) && category.url.startsWith("toapp:")) {
                    magicIndicator.onPageSelected(lastTabIndex);
                    mViewPager.setCurrentItem(lastTabIndex);
                    try {
                        // replace removes every occurrence of "toapp:", not only the leading one.
                        String json_parameter = category.url.replace("toapp:", "");
                        Intent navi_intent = new Intent(getContext(), Class.forName("com.ixnevex.fc.android.sdk.navi.ui.SecondStartActivity"));
                        navi_intent.putExtra("json_parameter", json_parameter);
                        startActivity(navi_intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    magicIndicator.onPageSelected(position);
                    lastTabIndex = position;


                    // The header is tinted only when global gray mode is off. A page with stored
                    // colours, while the header is not collapsed to headHeight, gets its start
                    // colour fading to white; otherwise the header uses titleColorNormal with no
                    // gradient.
                    if (! Config.getInstance().getEnableGray()) {
                        if (haveColors.containsKey(position) && isChangeHeadColor && viewFrameHeight != headHeight) {
                            ChangeHeadRes res = haveColors.get(position);
                            if (res != null) {
                                imvHead.setBackgroundColor(Color.parseColor(res.startColor));
                                int[] colors = new int[]{Color.parseColor(res.startColor), Color.WHITE};//分别为开始颜色，结束颜色
                                GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
                                imvItem.setBackground(gradientDrawable);
                            }

                            headView.changeHeadColor(false);
                        } else {

                            if (! TextUtils.isEmpty(titleColorNormal) && titleColorNormal.contains("#")) {
                                imvHead.setBackgroundColor(Color.parseColor(titleColorNormal));
                            }

                            imvItem.setBackground(null);
                            headView.changeHeadColor(true);

                        }
                    }


                    List<PCategory.Category> categories = adapter.getCategoryList();

                    /*categories 有可能为null*/
                    if (categories != null && categories.size() == categoryList.size()) {
                        startGSE(categoryList.get(position).plateId, categoryList.get(position).plateName);

                    }
                    /*根据当前栏目的置灰属性(isGrey)重新设置灰度*/
                    if (! Config.getInstance().getEnableGray()) {
                        FcGrayEvent fcGrayEvent = new FcGrayEvent();
                        if (categories != null && categories.get(position).isGrey == 1) { //isGrey 为1时，栏目置灰
                            fcGrayEvent.setSaturation(0.0f);
                        } else { //恢复正常
                            fcGrayEvent.setSaturation(1.0f);
                        }
                        EventBus.getDefault().post(fcGrayEvent);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);

            }
        };
        mViewPager.addOnPageChangeListener(pageChangeListener);


    }

    /**
     * Marks the stay as paused, switches the channel, and after 200 ms resumes the stay and emits
     * the change event; posting through the pager runs these calls on the main thread.
     */
    private void startGSE(int clumnID, String pageName) {
        GSEventManager.getInstance(getContext()).channelStay(true);
        GSEventManager.getInstance(getContext()).setChannle(clumnID, pageName);
        mViewPager.postDelayed(() -> {
            GSEventManager.getInstance(getContext()).channelStay(false);
            GSEventManager.getInstance(getContext()).channelChangeEvent();
        }, 200);
    }

    /**
     * Reads the cached channel set for buildType, keeping mFixCount fixed entries, and fills in
     * each category's fragmentName through CategoryHelper. The list is new, but the Category
     * objects are the cached ones.
     */
    private List<PCategory.Category> getCategoryFormCache() {
        ChannelWarp channelWarp = ChannelUtils.getChannelWarp(getActivity(), buildType, mFixCount);
        List<PCategory.Category> categories = new ArrayList<>();
        for (PCategory.Category category : channelWarp.myChannel) {
            category.fragmentName = CategoryHelper.getFragmentName(category);
            categories.add(category);
        }

        return categories;
    }

    /**
     * Ignores any result that is not RESULT_OK. An edited channel set is reloaded from the cache
     * off the main thread and rebuilds the tabs before switching. Otherwise it only switches. A
     * missing click_position gives -1, which switchPage ignores.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        if (REQUEST_CHANNEL == requestCode && data != null) {
            boolean isEdited = data.getBooleanExtra("is_edited", false);
            int position = data.getIntExtra("click_position", -1);
            if (isEdited) {
                // The emitter sends one list and never completes; the subscriber casts it back to
                // the category list type.
                Disposable disposable = Observable.create(e -> e.onNext(getCategoryFormCache()))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(obj -> {
                            initIndicatorAndPager((List<PCategory.Category>) obj);
                            switchPage(position);
                        }, e -> {
                            e.printStackTrace();
                        });
                disposables.add(disposable);
            } else {
                switchPage(position);
            }
        }
    }

    /**
     * A negative position does nothing. A category whose url starts with "toapp" opens
     * SecondStartActivity and only resets the indicator. Any other category is selected without
     * animation, which runs the page listener when the page changes.
     */
    private void switchPage(int position) {
        if (position >= 0) {
            PCategory.Category category = adapter.getCategory(position);
            if (category != null && !TextUtils.isEmpty(category.url) && category.url.startsWith("toapp")) {
                magicIndicator.onPageSelected(lastTabIndex);
                try {
                    String json_parameter = category.url.replace("toapp:", "");
                    Intent navi_intent = new Intent(getContext(), Class.forName("com.ixnevex.fc.android.sdk.navi.ui.SecondStartActivity"));

                    navi_intent.putExtra("json_parameter", json_parameter);

                    startActivity(navi_intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                mViewPager.setCurrentItem(position, false);
            }
        }
    }

    /**
     * Lets child pages move the pager; an index out of range is left to ViewPager to handle.
     */
    @Override
    public void scrollItem(int index, boolean smoothScroll) {
        mViewPager.setCurrentItem(index, smoothScroll);
    }

    /**
     * Renames every "regionalRecommend" tab to the given title. pagerNavigator must already exist,
     * so this only works after initIndicatorAndPager has run.
     */
    @Override
    public void refreshTitle(String title) {
        for (PCategory.Category category : pagerNavigator.categoryList) {
            if ("regionalRecommend".equals(category.typeName)) {
                category.plateName = title;
            }
        }
        pagerNavigator.notifyDataSetChanged();
    }

    // 是否是高亮显示
    private boolean isHighLight = false;

    // QingHai
    private boolean isQingHai = false;
    /**
     * imvHead is the solid header colour, imvItem the gradient from that colour to white below it,
     * and imvFrame the container whose height changeShowPosition adjusts.
     */
    private View imvHead;
    private View imvItem;
    private LinearLayout imvFrame;
    private Window window;

    /**
     * Page index to the colours reported by changeHeadColor for that page's plate; read on page
     * change and while scrolling.
     */
    private Map<Integer, ChangeHeadRes> haveColors = new HashMap<>();
    /**
     * Becomes true the first time changeHeadColor stores colours for the current page, and nothing
     * in this class sets it back to false.
     */
    private boolean isChangeHeadColor = false;
    /**
     * baseHeight and headHeight are computed once, on the first changeShowPosition call that gets
     * past its checks; viewFrameHeight tracks the current height of imvFrame.
     */
    private int baseHeight = 0;
    private int headHeight = 0;
    private int viewFrameHeight = 0;
    /**
     * Threshold set by changeHeadBgHeight: 0 turns changeShowPosition off, 2 selects a 300dp base
     * height, and any other value 1 or higher selects 240dp.
     */
    private int isNoImg = 0;
    private int startChangeIndex = 0;

    /**
     * Called by a page with its plate's header colours and a progress value. Nothing happens
     * without an activity or in gray mode, and an empty start colour falls back to a default.
     * Colours are stored only when plateId matches the current page. The header then shows the
     * colour between start and last at that progress, or the start colour when last is empty or
     * equal.
     */
    public void changeHeadColor(String startColor, String lastColor, float progress, int plateId) {
        if (getActivity() == null || Config.getInstance().getEnableGray()) return;
        if (TextUtils.isEmpty(startColor)) {
            startColor = "#1C86EE";
        }
        // Colour strings shorter than "#RGB" are rejected before any parsing.
        if (startColor.length() < 4) {
            return;
        }
        // Color.parseColor reads only "#RRGGBB" and "#AARRGGBB", so "#RGB" is widened first.
        startColor = toLongHex(startColor);
        // A null lastColor stays null and takes the plain start-colour branch below.
        lastColor = toLongHex(lastColor);
        int currentIndex = mViewPager.getCurrentItem();
        List<PCategory.Category> categories = adapter.getCategoryList();

        if (categories != null && categories.size() > 0 && categories.size() > currentIndex) {
            if (categories.get(currentIndex).plateId == plateId) {
                ChangeHeadRes item = new ChangeHeadRes();
                item.startColor = startColor;
                item.lastColor = lastColor;
                item.plateId = plateId;
                haveColors.put(currentIndex, item);

            }
        }
        if (window == null) {
            window = getActivity().getWindow();
        }
        if (haveColors.get(currentIndex) != null && haveColors.get(currentIndex).plateId == plateId) {

            isChangeHeadColor = true;
            if (! TextUtils.isEmpty(lastColor) && ! lastColor.equals("") && ! TextUtils.equals(startColor, lastColor)) {
                // Color.parseColor throws IllegalArgumentException for a string that is not a
                // valid colour.
                int color = UIUtils.getCurrentColor(progress, Color.parseColor(startColor), Color.parseColor(lastColor));

                imvHead.setBackgroundColor(color);
                int[] colors = new int[]{color, Color.WHITE};//分别为开始颜色，结束颜色
                GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
                imvItem.setBackground(gradientDrawable);

                if (TextUtils.equals(lastColor, startColor)) {
                    return;
                } else {

                    // Only the exact strings "#ffffff" and "#FFFFFF" switch to dark status-bar
                    // icons. "#fff" matches after widening, but "#FfFfFf" does not.
                    if ("#ffffff".equals(startColor) || "#FFFFFF".equals(startColor)) {
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    }
                }

            } else {

                imvHead.setBackgroundColor(Color.parseColor(startColor));

                int[] colors = new int[]{Color.parseColor(startColor), Color.WHITE};//分别为开始颜色，结束颜色
                GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
                imvItem.setBackground(gradientDrawable);

                if ("#ffffff".equals(startColor) || "#FFFFFF".equals(startColor)) {


                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

                }
            }
        }
    }

    /**
     * Doubles each digit of a four-character "#RGB" string, so "#f0a" becomes "#ff00aa". Any other
     * input, including null and "#1C86EE", is returned unchanged.
     */
    private static String toLongHex(String color) {
        if (color != null && color.length() == 4 && color.charAt(0) == '#') {
            char r = color.charAt(1), g = color.charAt(2), b = color.charAt(3);
            return "#" + r + r + g + g + b + b;
        }
        return color;
    }

    /**
     * Shrinks or grows the header as the current page scrolls; dy is subtracted from the height.
     * It runs only outside gray mode, once colours are stored, with isNoImg of 1 or more and
     * colours for the current page. From position isNoImg onward the header collapses to
     * headHeight and a solid titleColorSelected. Before that it moves within (headHeight,
     * baseHeight], starting at startChangeIndex.
     */
    public void changeShowPosition(int currentpostion, int dy) {


        if (! Config.getInstance().getEnableGray() && isChangeHeadColor && isNoImg >= 1) {
            int currentIndex = mViewPager.getCurrentItem();
            if (haveColors.containsKey(currentIndex)) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imvFrame.getLayoutParams();

                // Computed once, so a later change of isNoImg from 2 to 1 keeps the first base
                // height.
                if (baseHeight == 0) {
                    if (isNoImg == 2) {
                        baseHeight = CommonUtils.dip2px(getActivity(), 300);
                        viewFrameHeight = CommonUtils.dip2px(getActivity(), 300);
                    } else {
                        baseHeight = CommonUtils.dip2px(getActivity(), 240);
                        viewFrameHeight = CommonUtils.dip2px(getActivity(), 240);
                    }
                }
                if (headHeight == 0) {
                    int h1 = (int) CommonUtils.getStatusBarHeight(getActivity());
                    int h2 = CommonUtils.dip2px(getActivity(), 88);
                    headHeight = h1 + h2;
                }

                //此时需要直接设置背景色
                if (currentpostion >= isNoImg) {
                    viewFrameHeight = headHeight;

                    if (! TextUtils.isEmpty(titleColorSelected) && titleColorSelected.contains("#")) {
                        imvHead.setBackgroundColor(Color.parseColor(titleColorSelected));
                        imvItem.setBackground(null);
                        imvItem.setBackgroundColor(Color.parseColor(titleColorSelected));
                    }

                    headView.changeHeadColor(true);

                } else {

                    // A step applies only when the new height stays above headHeight and at most
                    // baseHeight. At density 3 with isNoImg 2, baseHeight is 900px: dy 50 takes
                    // 900 to 850, while dy -50 would give 950 and is skipped.
                    if (viewFrameHeight - dy > headHeight && viewFrameHeight - dy <= baseHeight) {

                        //此时才有效果
                        if (currentpostion >= startChangeIndex) {
                            viewFrameHeight = viewFrameHeight - dy;
                            headView.changeHeadColor(false);
                        }

                    }


                    ChangeHeadRes res = haveColors.get(currentIndex);
                    if (res != null) {
                        imvHead.setBackgroundColor(Color.parseColor(res.startColor));
                        int[] colors = new int[]{Color.parseColor(res.startColor), Color.WHITE};//分别为开始颜色，结束颜色
                        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
                        imvItem.setBackground(gradientDrawable);
                    }
                }
                layoutParams.height = viewFrameHeight;
                imvFrame.setLayoutParams(layoutParams);

            }
        }

    }

    /**
     * From the config's showCurTabLine; when false, getIndicator returns null and no underline is
     * drawn.
     */
    private boolean showCurTabLine;


    /**
     * Supplies a title view for each category in the list it was built with, and an optional
     * underline for the tab strip.
     */
    private class PagerNavigator extends CommonNavigatorAdapter {
        private List<PCategory.Category> categoryList;

        PagerNavigator(List<PCategory.Category> list) {
            categoryList = list;
        }

        @Override
        public int getCount() {
            return categoryList == null ? 0 : categoryList.size();
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int index) {
            // Style order: isQingHai first, then isHighLight, then the plain title at 16dp. The
            // highlight view gets no text size here.
            ColorTransitionPagerTitleView colorTransitionPagerTitleView;
            if (isQingHai) {
                colorTransitionPagerTitleView = new QinghaiPagerTitleView(context);
                colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            } else if (isHighLight) {
                colorTransitionPagerTitleView = new ChangeSizeTitleView(context);
            } else {
                colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            }
            if (! TextUtils.isEmpty(tabNormalColor) && tabNormalColor.contains("#")) {
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor(tabNormalColor));
            } else {
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#999999"));
            }
            if (! TextUtils.isEmpty(tabSelectColor) && tabSelectColor.contains("#")) {
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor(tabSelectColor));
            } else {
                colorTransitionPagerTitleView.setSelectedColor(Color.WHITE);
            }

            if (mTypeface != null) {
                colorTransitionPagerTitleView.setTypeface(mTypeface);
            }
            // The isQingHai style draws the first character at 18dp; setSpan over index 0 to 1
            // needs a plateName of at least one character.
            if (isQingHai) {
                String name = categoryList.get(index).plateName;
                SpannableString ss = new SpannableString(name);
                AbsoluteSizeSpan ass = new AbsoluteSizeSpan(18, true);
                ss.setSpan(ass, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                colorTransitionPagerTitleView.setText(ss);
            } else {
                colorTransitionPagerTitleView.setText(categoryList.get(index).plateName);
            }
            // Title clicks scroll the pager with animation, so they pass through the page
            // listener, including its "toapp" redirect.
            colorTransitionPagerTitleView.setOnClickListener((clickView) -> {
                AutoTrackerAgent.onViewClick(clickView);
                mViewPager.setCurrentItem(index);
            });
            return colorTransitionPagerTitleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            // Without the tab-line flag no indicator is drawn. isQingHai draws a
            // RightAngleIndicator in themeColor; the others draw a 20dp by 2dp rounded line in
            // tabNormalColor or white.
            if (showCurTabLine) {
                if (isQingHai) {
                    RightAngleIndicator rightAngleIndicator = new RightAngleIndicator(context);
                    rightAngleIndicator.setColors(themeColor);
                    return rightAngleIndicator;
                } else {
                    LinePagerIndicator indicator = new LinePagerIndicator(context);
                    indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                    indicator.setLineWidth(CommonUtils.dip2px(context, 20));
                    indicator.setLineHeight(CommonUtils.dip2px(context, 2));
                    indicator.setRoundRadius(CommonUtils.dip2px(context, 4));
                    if (! TextUtils.isEmpty(tabNormalColor) && tabNormalColor.contains("#")) {
                        indicator.setColors(Color.parseColor(tabNormalColor));
                    } else {
                        indicator.setColors(Color.WHITE);
                    }
                    return indicator;
                }
            } else {
                return null;
            }

        }
    }

    /**
     * Back handling is delegated to FragmentBackHelper, which decides whether this fragment
     * consumed the press.
     */
    @Override
    public boolean onBackPress() {
        return FragmentBackHelper.handleBackPress(this);
    }

    /**
     * Any MediaAssetEvent reloads the header menu.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMediaMenu(MediaAssetEvent event) {
        headView.loadMenu();
    }

    /**
     * Stores the threshold read by changeShowPosition; resizing starts one position earlier, so 2
     * gives a startChangeIndex of 1.
     */
    public void changeHeadBgHeight(int isChangeIndex) {
        isNoImg = isChangeIndex;
        startChangeIndex = isChangeIndex - 1;
    }

    /**
     * Prefers the search hint colour from androidParam and falls back to tabNormalColor; returns
     * null when neither was given.
     */
    public String getTabNormalColor() {
        if (! TextUtils.isEmpty(searchNormalHintColor)) {
            return searchNormalHintColor;
        }
        return tabNormalColor;
    }
}
