/*
 * Hosts the news home screen: a header, a row of channel tabs linked to a ViewPager of channel
 * pages, a floating shortcut icon and a channel-management entry. On view creation it reads launch
 * arguments, then loads the app config on an IO thread, stores its tab and header settings in
 * fields and, on success or failure, fetches the channel list. That list is filtered against the
 * feature modules present at runtime, saved to the channel cache and read back, so the tabs always
 * show the cached arrangement. After channel editing, the fragment rebuilds the pager and tabs
 * from that cache. EventBus events switch tabs, refresh menus, recolor the header and release
 * playing video.
 */
package com.pelnelix.ventures.tm_qing_news.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.ixnevex.fc.android.sdk.core.base.BaseFragment;
import com.ixnevex.fc.android.sdk.core.config.Config;
import com.ixnevex.fc.android.sdk.core.event.FcGrayEvent;
import com.ixnevex.fc.android.sdk.core.event.MediaAssetEvent;
import com.ixnevex.fc.android.sdk.core.event.NavitePageEvent;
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
import com.pelnelix.ventures.tm_qing_news.callback.EditChannelEvent;
import com.pelnelix.ventures.tm_qing_news.callback.TMNewsMainCallback;
import com.pelnelix.ventures.tm_qing_news.common.AppConfiger;
import com.pelnelix.ventures.tm_qing_news.common.CategoryHelper;
import com.pelnelix.ventures.tm_qing_news.common.ChannelUtils;
import com.pelnelix.ventures.tm_qing_news.common.CommonUtils;
import com.pelnelix.ventures.tm_qing_news.common.Disposables;
import com.pelnelix.ventures.tm_qing_news.common.FloatManager;
import com.pelnelix.ventures.tm_qing_news.common.GSEventManager;
import com.pelnelix.ventures.tm_qing_news.common.NavigateUtils;
import com.pelnelix.ventures.tm_qing_news.common.NewsUtils;
import com.pelnelix.ventures.tm_qing_news.common.StatisticsManager;
import com.pelnelix.ventures.tm_qing_news.common.ToastUtils;
import com.pelnelix.ventures.tm_qing_news.common.Track;
import com.pelnelix.ventures.tm_qing_news.common.UIUtils;
import com.pelnelix.ventures.tm_qing_news.config.ServerConfig;
import com.pelnelix.ventures.tm_qing_news.network.Api;
import com.pelnelix.ventures.tm_qing_news.pojo.BottomConfig;
import com.pelnelix.ventures.tm_qing_news.pojo.ChannelWarp;
import com.pelnelix.ventures.tm_qing_news.pojo.FloatShow;
import com.pelnelix.ventures.tm_qing_news.pojo.PCategory;
import com.pelnelix.ventures.tm_qing_news.pojo.TMNewsTurnMatrix;
import com.pelnelix.ventures.tm_qing_news.web.FragmentBackHelper;
import com.pelnelix.ventures.tm_qing_news.web.H5Activity;
import com.pelnelix.ventures.tm_qing_news.widget.ChangeSizeTitleView;
import com.pelnelix.ventures.tm_qing_news.widget.MatrixPopupWindows;
import com.pelnelix.ventures.tm_qing_news.widget.QinghaiPagerTitleView;
import com.pelnelix.ventures.tm_qing_news.widget.RightAngleIndicator;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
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

public class TMNewsMainFragment extends BaseFragment implements TMNewsMainCallback, View.OnClickListener
{
    private MagicIndicator magicIndicator;
    private ViewPager mViewPager;
    /**
     * Rebuilt by each initIndicatorAndPager call; stays null until the first channel list arrives,
     * which onHiddenChanged checks for.
     */
    private TMNewsMainAdapter adapter;
    /**
     * Holds the same list object the adapter gets, so renaming a category through it also changes
     * what the pager sees.
     */
    private PagerNavigator pagerNavigator;
    /**
     * Null when the tab font asset fails to load; title views then keep their default typeface.
     */
    private Typeface mTypeface;
    /**
     * Created in onActivityCreated, while loadConfig starts earlier in onViewCreated; its
     * main-thread callback and the menu events call into this view.
     */
    private TMMainHeadView headView;
    /**
     * Collects every Rx subscription made here so onDestroyView can cancel them all at once.
     */
    private final Disposables disposables = new Disposables();

    private FrameLayout frameHeadBg;
    private FrameLayout frameFloatwindow;

    private FrameLayout mFrameHead;
    /**
     * Zero-based tab to open first, set from the server's one-based defaultIndex;
     * initIndicatorAndPager clamps it into the list range.
     */
    private int mStartIndex;
    /**
     * Count of fixed leading channels, passed to ChannelUtils when the cached channel arrangement
     * is read back.
     */
    private int mFixCount = 0;
    private ImageView imageClose;
    private ImageView imageMenu;
    private ImageView manage;
    /**
     * Holds only the "domain" entry added in onActivityCreated; the same map object is attached to
     * the saved app config.
     */
    private Map<String, Object> header = new HashMap<>();
    // 是否高亮
    private boolean isHighLight = false;

    /**
     * On login, refreshes the tracking user and, only when the header view already exists, reloads
     * its menu, its point count and the matrix popup menu.
     */
    private OnLoginListener loginListener = new OnLoginListener() {

        @Override
        public void onLogin(User user) {
            Track.setUser(getContext());
            if (headView != null) {
                headView.loadMenu();
                headView.updatePoint();

                if (matrixPopupWindows != null) {
                    matrixPopupWindows.loadMenu();
                }
            }
        }
    };

    /**
     * Only refreshes the header point count; headView is assumed to exist by the time a logout can
     * fire.
     */
    private OnLogoutListener logoutListener = new OnLogoutListener() {
        @Override
        public void onLogout() {
            headView.updatePoint();
        }
    };

    // 是否隐藏标题栏
    private boolean mHideTitle;
    // 板块id
    private Integer buildType;
    // 是否包含板块，1包含
    private int containPlate;
    private FrameLayout frameHeadMagic;
    // 是否青海版本标识
    private boolean isQingHai = false;

    private FrameLayout titleContainer;
    private ImageView imvCmsManager;
    private int themeColor;
    // 频道排序Activity
    private ActivityResultLauncher<Intent> activityResult;
    /**
     * The channel screen is launched through activityResult below, not with this request code.
     */
    private static final int REQUEST_CHANNEL = 1;

    private MatrixPopupWindows matrixPopupWindows;
    private View imvShade;
    private ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * Only inflates the layout; all view lookup and setup happens in onViewCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.tm_qing_news_fragment_main, container, false);
    }

    /** 是否显示当前页签的指示线 */
    private boolean showCurTabLine;

    /**
     * Order matters here: getAndroidParam must fill buildType, containPlate and mHideTitle before
     * loadConfig starts and before the title bar is configured from them.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        frameHeadBg = view.findViewById(R.id.frame_head_bg);
        magicIndicator = view.findViewById(R.id.magic_indicator);
        mViewPager = view.findViewById(R.id.news_view_pager);
        mFrameHead = view.findViewById(R.id.frame_title_head);
        manage = view.findViewById(R.id.manage);
        manage.setVisibility(View.VISIBLE);
        manage.setOnClickListener(this);
        frameHeadMagic = view.findViewById(R.id.frame_head_magic);
        titleContainer = view.findViewById(R.id.title_container);
        imvShade = view.findViewById(R.id.imv_shade);
        frameFloatwindow = view.findViewById(R.id.frame_floatwindow);
        imageClose = view.findViewById(R.id.image_close);
        imageMenu = view.findViewById(R.id.image_menu);
        imvCmsManager = view.findViewById(R.id.imv_cms_manager);
        getAndroidParam();
        // Runs asynchronously; the config fields it sets are read later by loadData and
        // initIndicatorAndPager.
        loadConfig();
        themeColor = ServerConfig.getThemeColor(view.getContext());
        // A plate-contained page uses a taller head background and drops the shade under the tabs;
        // otherwise only the title container is set up.
        if (containPlate == 1) {
            CommonUtils.initTitleBarPlate(getActivity(), frameHeadBg, titleContainer, 88);
            imvShade.setVisibility(View.GONE);
        } else {
            CommonUtils.initTitleBar(getActivity(), titleContainer);
        }
        if (mHideTitle) {
            titleContainer.setVisibility(View.GONE);
        } else {
            titleContainer.setVisibility(View.VISIBLE);
        }
        // 板块导航栏的配置
        BottomConfig bottomConfig = ServerConfig.getBottomConfig(view.getContext());
        // A missing or non-numeric flag throws and is swallowed, leaving isQingHai false, which
        // selects the default tab style.
        try {
            isQingHai = Integer.parseInt(bottomConfig.isQingHai) == 1 ? true : false;
        } catch (Exception e) {
        }
        // Registered during view creation because the Activity Result API refuses registration
        // once the fragment is started. The channel screen returns is_edited and click_position; a
        // position of -1 (the default) leaves the current page as is.
        activityResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    Intent data = result.getData();
                    if (data != null) {
                        boolean isEdited = data.getBooleanExtra("is_edited", false);
                        int clickPosition = data.getIntExtra("click_position", -1);
                        // An edited arrangement means the cached channel list changed, so it is
                        // re-read on an IO thread and the pager is rebuilt before switching to the
                        // tapped channel.
                        if (isEdited) {
                            Disposable disposable = Observable
                                    .create((ObservableOnSubscribe<List<PCategory.Category>>) emitter -> {
                                        List<PCategory.Category> categories = getCategoryFormCache();
                                        emitter.onNext(categories);
                                    })
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(categories -> {
                                        initIndicatorAndPager(categories);
                                        switchPage(clickPosition);
                                    });
                            disposables.add(disposable);
                        } else {
                            switchPage(clickPosition);
                        }

                    }
        });
        // Opens an H5 page under the configured base URL; onResume shows this button only to users
        // whose isObsInstruct() is 1.
        imvCmsManager.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            Intent cms = new Intent(getActivity(), H5Activity.class);
            cms.putExtra("LOAD_URL", Config.getInstance().getBaseUrl() + "/application/observe/h5");
            cms.putExtra("EXTERNAL", true);
            startActivity(cms);
        });
        // The popup loads its menu now so tmnws2Matrix can check the user's identity when a matrix
        // entry event arrives.
        matrixPopupWindows = new MatrixPopupWindows(this);
        matrixPopupWindows.loadMenu();
    }

    /**
     * 获取板块id和隐不隐藏标题
     * */
    private void getAndroidParam(){
        // The bundle's plate_id wins; the JSON copy in androidParam is consulted only when the
        // bundle gives 0 or leaves it out. With no arguments at all, buildType stays null, which
        // initIndicatorAndPager treats like plate 0 or 1.
        Bundle bundle = getArguments();
        if (bundle != null) {
            buildType = bundle.getInt("plate_id", 0);
            String androidParam = bundle.getString("androidParam");
            if (!TextUtils.isEmpty(androidParam)) {
                // androidParam is a JSON object string; each key is read only when it holds a
                // primitive of the expected kind, so other types are ignored rather than throwing.
                JsonObject param = new Gson().fromJson(androidParam, JsonObject.class);
                // 是否隐藏标题
                if (param.has("hide_title") && param.get("hide_title").isJsonPrimitive()) {
                    if (param.get("hide_title").getAsJsonPrimitive().isBoolean()) {
                        mHideTitle = param.get("hide_title").getAsBoolean();
                    }
                }
                if (buildType == 0) {
                    if (param.has("plate_id") && param.get("plate_id").isJsonPrimitive()) {
                        if (param.get("plate_id").getAsJsonPrimitive().isNumber()) {
                            buildType = param.get("plate_id").getAsInt();
                        } else if (param.get("plate_id").getAsJsonPrimitive().isString()) {
                            // A string plate_id such as "15" becomes 15; a non-numeric string
                            // throws NumberFormatException out of this method.
                            buildType = Integer.parseInt(param.get("plate_id").getAsString());
                        }
                    }
                }
                // 是否包含板块
                if (param.has("contain_plate") &&
                        param.get("contain_plate").isJsonPrimitive() &&
                        param.get("contain_plate").getAsJsonPrimitive().isString()) {
                    // contain_plate is read only when sent as a string; the value 1 switches
                    // onViewCreated to the plate title-bar layout.
                    containPlate = Integer.parseInt(param.get("contain_plate").getAsString());
                }
                // h5传递过来的颜色
                if (param.has("plate_select_color") &&
                        param.get("plate_select_color").isJsonPrimitive() &&
                        param.has("plate_normal_color") &&
                        param.get("plate_normal_color").isJsonPrimitive()) {
                    // Both colors are written only when both keys are present; they go into static
                    // ServerConfig fields that PagerNavigator reads when it builds tab titles and
                    // indicators.
                    ServerConfig.plateSelectColor = param.get("plate_select_color").getAsString();
                    ServerConfig.plateNormalColor = param.get("plate_normal_color").getAsString();
                }
            }
        }
    }

    /**
     * Loads the title font of the tabs, assets/TitleFont.ttc.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getContext() != null) {
            try {
                // A missing or unreadable asset is swallowed so the tabs still render.
                mTypeface = Typeface.createFromAsset(getContext().getAssets(), "TitleFont.ttc");
            } catch (Exception e) {
            }
        }

        NewsUtils.initModule(getContext());

        // Fills the shared header map that loadConfig attaches to the saved config.
        header.put("domain", Config.getInstance().getBaseUrl());

        // Paired with the removals in onDestroyView so the manager does not keep calling this
        // fragment after its view is gone.
        UserManager.getInstance().addOnLoginListener(loginListener);
        UserManager.getInstance().addOnLogoutListener(logoutListener);
        headView = new TMMainHeadView(this);
        // Must be matched by unregister in onDestroyView; registering twice would throw, so this
        // is called once per view lifecycle.
        EventBus.getDefault().register(this);
    }

    /**
     * The map step runs on the IO thread and stores the config and every field that tab building
     * needs; the subscribe step runs on the main thread and touches views. loadData is chained
     * after both success and error, so channels always load, but after a failed config they load
     * with the default field values.
     */
    private void loadConfig() {
        Disposable disposable = com.pelnelix.ventures.devkit.ServerConfig.getAppConfig()
                .map(response -> {
                    if (response != null && response.config != null) {
                        response.config.header = header;
                        AppConfiger.getInstance().saveConfig(getContext(), response.config);
                        if (!TextUtils.isEmpty(response.config.saasDomain)) {
                            // Overrides a static client endpoint for every later request that
                            // reads it, not only for this fragment.
                            TmOkClient.SAAS_V2 = response.config.saasDomain;
                        }
                        // One-based on the server, so defaultIndex 1 becomes tab 0 and
                        // defaultIndex 3 becomes tab 2.
                        mStartIndex = response.config.defaultIndex - 1;
                        mFixCount = response.config.fixedCount;
                        // 默认显示栏目数量
                        ChannelUtils.setDefaultNum(response.config.defaultCount);
                        // 是否高亮
                        isHighLight = response.config.plateHighlight;
                        // 板块导航是否显示当前页签指示线
                        showCurTabLine = response.config.showCurTabLine;
                    } else {
                        LogUtils.e("config", "app config error");
                    }
                    return response;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response != null && response.config != null) {
                        headView.addHeadView(response.config, mFrameHead);
                        setFloatView(response.config);
                        // Replaces the default manage icon only when the config supplies an image
                        // URL.
                        if (!TextUtils.isEmpty(response.config.plateManagerIcon)) {
                            Glide.with(getContext()).load(response.config.plateManagerIcon)
                                    .into(manage);
                        }
                        // 页面背景色
                        if (!TextUtils.isEmpty(response.config.appBackColor)) {
                            // Color.parseColor throws IllegalArgumentException on a malformed
                            // value, which would reach the error handler and still call loadData.
                            mViewPager.setBackgroundColor(Color.parseColor(response.config.appBackColor));
                        }
                    }
                    loadData();
                }, e -> {
                    e.printStackTrace();
                    loadData();
                });
        disposables.add(disposable);
    }

    private FloatShow mFloatShow;
    /*
     * 悬浮图标配置
     * config.showWay:
     *    1.指定日期内弹出
     *    2.每天弹出
     *    其他.每次启动 app 弹出
     * config.infoShortcuts: 是否开启悬浮框，false 关闭，true 开启
     * config.infoShortIcon: 图标地址
     * config.effectiveDate: 有效日期区间
     * config.autoCloseTime: 自动关闭，0 不自动关闭，否则多少秒后自动关闭
     * config.showTimes: 显示次数
     * */
    private void setFloatView(AppConfig.Config config) {
        // Decides whether the floating shortcut shows, using the last saved FloatShow record (null
        // on first use) to count showings per mode. Example for daily mode with showTimes 3: a
        // record from today with showTimes 2 shows it and saves 3; the next launch today finds 3 <
        // 3 false and hides it.
        if (config.infoShortcuts) {
            // 最后一次显示数据
            mFloatShow = FloatManager.getInstance().getFloatConfig(getActivity());
            if (config.showWay == 1) { // 指定日期内弹出
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                if (config.effectiveDate == null || config.effectiveDate.isEmpty()) {
                    frameFloatwindow.setVisibility(View.GONE);
                } else {
                    try {
                        // The date range is inclusive of whole days, from 00:00:00 of the first
                        // entry to 23:59:59 of the second; a list with one entry throws on get(1)
                        // and falls into the catch, which hides the icon.
                        Date start = df.parse(config.effectiveDate.get(0) + " 00:00:00");
                        Date end = df.parse(config.effectiveDate.get(1) + " 23:59:59");
                        Date now = new Date();
                        if (now.after(start) && now.before(end)) {
                            if (mFloatShow == null) {
                                showFloatView(config, true, true);
                            } else {
                                // A record left by another show mode does not count toward this
                                // mode's limit, so the count restarts at 1.
                                if (mFloatShow.showWay == config.showWay) {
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
                            frameFloatwindow.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        frameFloatwindow.setVisibility(View.GONE);
                    }
                }
            } else if (config.showWay == 2) { // 每天弹出
                if (mFloatShow == null) {
                    showFloatView(config, true, true);
                } else {
                    String time = mFloatShow.lastShowDatas;
                    boolean isToDay = UIUtils.isToDay(time);
                    // A record from an earlier day, or from another mode, restarts the count for
                    // today.
                    if (isToDay && mFloatShow.showWay == config.showWay) {
                        if (mFloatShow.showTimes < config.showTimes) {
                            showFloatView(config, false, true);
                        } else {
                            frameFloatwindow.setVisibility(View.GONE);
                        }
                    } else {
                        showFloatView(config, true, true);
                    }
                }
            } else { // 每次启动 app 弹出
                // Every-launch mode shows the icon unconditionally and saves no record, so the
                // other modes' counters are left untouched.
                showFloatView(config, true, false);
            }
        } else {
            frameFloatwindow.setVisibility(View.GONE);
        }
    }

    /**
     * isNews starts a fresh count of 1; otherwise the count is the last record's plus one, which
     * relies on mFloatShow being non-null, as it is on every path that passes false. saveConfig
     * false skips persisting entirely.
     */
    private void showFloatView(AppConfig.Config config, boolean isNews, boolean saveConfig) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        Glide.with(getContext()).load(config.infoShortIcon).into(imageMenu);
        frameFloatwindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                // Tapping the icon body opens the float navigation screen, while the close image
                // only hides the window for this session.
                startActivity(new Intent(getContext(), TMNewsFloatNavigateActivity.class));
            }
        });
        imageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                frameFloatwindow.setVisibility(View.GONE);
            }
        });
        frameFloatwindow.setVisibility(View.VISIBLE);
        if (config.autoCloseTime != 0) { // 自动关闭时间配置
            // autoCloseTime is in seconds, so 5 schedules the hide after 5000 ms; 0 keeps the icon
            // until closed by hand.
            frameFloatwindow.postDelayed(() -> {
                frameFloatwindow.setVisibility(View.GONE);
            }, config.autoCloseTime * 1000);
        }
        if (saveConfig) {
            FloatShow floatShow = new FloatShow();
            // The timestamp saved here is what daily mode later tests with UIUtils.isToDay.
            floatShow.lastShowDatas = df.format(new Date());
            floatShow.showWay = config.showWay;
            if (isNews) {
                floatShow.showTimes = 1;
            } else {
                floatShow.showTimes = mFloatShow.showTimes+1;
            }
            FloatManager.getInstance().saveFloatConfig(getContext(), floatShow);
        }
    }

    /**
     * The category request and preHandleCategory both run on the IO thread; only
     * initIndicatorAndPager runs on the main thread. A failed request leaves any existing pager
     * untouched and shows a toast.
     */
    private void loadData() {
        String userId = ServerConfig.getUserId(getActivity());
        Disposable disposable = Api.getInstance().service
                .getCategory(userId, buildType)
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
     * Runs on the IO thread. Each flag is set only when every class in its try block loads from
     * the context class loader, so one missing class leaves the whole module marked absent.
     * Categories the server hides (isShow 2) or whose module is absent are removed, the result is
     * saved to the channel cache, and the cached arrangement is returned instead of the filtered
     * list.
     */
    private List<PCategory.Category> preHandleCategory(PCategory category) {
        if (category.categoryList != null) {
            // 判断各模块是否集成
            boolean mLive = false;
            boolean mMatrix = false;
            boolean mMatrixShortVideo = false;
            boolean mTVOrigin = false;
            boolean mMatrixAreaOrClass = false;
            boolean mPolitics = false;
            boolean mBurst = false;
            boolean mQuestion = false;
            boolean mMatrixMap = false;
            try {
                Class mLiveListFragment = Thread.currentThread().getContextClassLoader().loadClass("com.pelbelio.news.mobile.live_xm.LiveListFragment");
                Class mVideoListFragment = Thread.currentThread().getContextClassLoader().loadClass("com.pelbelio.news.mobile.live_xm.video.ui.VideoListFragment");
                Class mWaterFallFragment = Thread.currentThread().getContextClassLoader().loadClass("com.pelbelio.news.mobile.live_xm.video.ui.WaterFallFragment");
                Class mWaterFallRectangleFragment = Thread.currentThread().getContextClassLoader().loadClass("com.pelbelio.news.mobile.live_xm.video.ui.WaterFallRectangleFragment");
                mLive = true;
            } catch (ClassNotFoundException e) {
            }
            try {
                Class mLiveListFragment = Thread.currentThread().getContextClassLoader().loadClass("com.ixnevex.matrixnum.ui.MatrixFragment");
                mMatrix = true;
            } catch (ClassNotFoundException e) {
            }
            try {
                Class matrixFragmentClass =  Thread.currentThread().getContextClassLoader().loadClass("com.ixnevex.matrixnum.ui.ShortVideoListFragment");
                mMatrixShortVideo = true;
            } catch (ClassNotFoundException e) {
            }
           try {
                Class mTvShowDetailsFragment = Thread.currentThread().getContextClassLoader().loadClass("com.ixnevex.tvlive2.ui.TvShowDetailsFragment");
                Class mRadioDetailsFragment = Thread.currentThread().getContextClassLoader().loadClass("com.ixnevex.tvlive2.ui.RadioDetailsNewFragment");
                Class mTvShowZjFragment = Thread.currentThread().getContextClassLoader().loadClass("com.ixnevex.tvlive2.ui.TvShowZjFragment");
                Class mRadioShowZjFragment = Thread.currentThread().getContextClassLoader().loadClass("com.ixnevex.tvlive2.ui.RadioShowZjFragment");
               mTVOrigin = true;
            } catch (ClassNotFoundException e) {
           }
            try {
                // 媒体频道管理
                Class mediaChannelManagerFragment = Thread.currentThread().getContextClassLoader().loadClass("com.ixnevex.matrixnum.ui.MediaChannelManagerFragment");
                // 分类频道管理
                Class classChannelManagerFragment = Thread.currentThread().getContextClassLoader().loadClass("com.ixnevex.matrixnum.ui.ClassChannelManagerFragment");
                mMatrixAreaOrClass = true;
            } catch (ClassNotFoundException e) {

            }
            try {
                Class takePictureSelectActivity = Thread.currentThread().getContextClassLoader().loadClass("com.example.pengpai.MainFragmentQingHai");
                Class takePictureSelectFragmentActivity = Thread.currentThread().getContextClassLoader().loadClass("com.example.pengpai.MainFragment");
                Class takePictureFragmentActivity = Thread.currentThread().getContextClassLoader().loadClass("com.example.pengpai.SubmitAskPoliticsFragment");
                mPolitics = true;
            } catch (ClassNotFoundException e) {

            }
            // Because "question" also matches isPolitics and the else-if chain stops at the first
            // match, a question category survives only when both the politics and the question
            // probes succeed.
            try {
                Class submitAskPoliticsFragment = Thread.currentThread().getContextClassLoader().loadClass("com.example.pengpai.SubmitAskPoliticsFragment");
                mQuestion = true;
            } catch (ClassNotFoundException e) {

            }
            try {
                Class discloseNofToFragment = Thread.currentThread().getContextClassLoader().loadClass("org.quavetor.app.ui.DiscloseNoTopFragment");
                mBurst = true;
            } catch (ClassNotFoundException e) {
            }

            try {
                Class mAreaMapFragment = Thread.currentThread().getContextClassLoader().loadClass("com.ixnevex.matrixnum.ui.AreaMapFragment");
                Class mLocationMapFragment = Thread.currentThread().getContextClassLoader().loadClass("com.ixnevex.matrixnum.ui.LocationMapFragment");
                mMatrixMap = true;
            } catch (ClassNotFoundException e) {
            }

            // Removal goes through the iterator so the list can shrink while it is walked without
            // a ConcurrentModificationException.
            Iterator<PCategory.Category> it = category.categoryList.iterator();
            while (it.hasNext()) {
                PCategory.Category cat = it.next();
                if (cat.isShow == 2) { //进行远程隐藏显示
                    it.remove();
                } else if (isLiveFuc(cat) && !mLive) {
                    // 未集成直播，但接口返回是直播板块，移除
                    it.remove();
                } else if (isMatrix(cat) && !mMatrix) {
                    it.remove();
                } else if (isShortVideo(cat) && !mMatrixShortVideo) {
                    it.remove();
                } else if (isTvRadio(cat) && !mTVOrigin) {
                    it.remove();
                } else if (isMatrixAreaOrClass(cat) && !mMatrixAreaOrClass) {
                    it.remove();
                } else if (isPolitics(cat) && !mPolitics) {
                    it.remove();
                } else if (isBurst(cat) && !mBurst) {
                    it.remove();
                } else if (isQuestion(cat) && !mQuestion) {
                    it.remove();
                } else if (isMatrixMap(cat) && !mMatrixMap) {
                    it.remove();
                }

            }
        }
        // Saved even when categoryList is null; the returned list always comes from the cache,
        // whose order and fixed count reflect the user's edits.
        ChannelUtils.saveAllChannel(getActivity(), buildType, category.categoryList);
        return getCategoryFormCache();
    }

    /**
     * Every module test requires isOther 1, so a category with another isOther value is never
     * dropped for a missing module, whatever its typeName.
     */
    private boolean isLiveFuc(PCategory.Category cat) {
        String typeName = cat.typeName;
        return cat.isOther == 1 && ("live".equals(typeName) || "radio".equals(typeName)
                || "tv".equals(typeName) || "waterfall_yj".equals(typeName)
                || "waterfall_zj".equals(typeName) || "video".equals(typeName));
    }

    private boolean isMatrix(PCategory.Category cat) {
        String typeName = cat.typeName;
        return cat.isOther == 1 && ("matrixFollow".equals(typeName) || "matrixRecommend".equals(typeName));
    }

    private boolean isShortVideo(PCategory.Category cat) {
        String typeName = cat.typeName;
        return cat.isOther == 1 && ("matrixShortVideo".equals(typeName));
    }

    private boolean isMatrixAreaOrClass(PCategory.Category cat) {
        String typeName = cat.typeName;
        return cat.isOther == 1 && ("matrixAreaPlate".equals(typeName) || "matrixClassPlate".equals(typeName));
    }

    private boolean isMatrixMap(PCategory.Category cat) {
        String typeName = cat.typeName;
        return cat.isOther == 1 && ("matrixMap".equals(typeName) || "matrixMap2".equals(typeName));
    }

    private boolean isTvRadio(PCategory.Category cat) {
        String typeName = cat.typeName;
        return cat.isOther == 1 && ("originalTv".equals(typeName) || "originalRadio".equals(typeName));
    }

    private boolean isPolitics(PCategory.Category cat) {
        String typeName = cat.typeName;
        return cat.isOther == 1 && ("newPolitics".equals(typeName) || "politics".equals(typeName) || "question".equals(typeName));
    }

    private boolean isQuestion(PCategory.Category cat) {
        String typeName = cat.typeName;
        return cat.isOther == 1 && ("question".equals(typeName));
    }

    private boolean isBurst(PCategory.Category cat) {
        String typeName = cat.typeName;
        return cat.isOther == 1 && ("burst".equals(typeName));
    }

    /**
     * The posted string reaches this fragment's own onTMViewPageSelected on the main thread, which
     * releases playing video; channelStay(true) is set for the current channel while the screen is
     * paused.
     */
    @Override
    public void onPause() {
        EventBus.getDefault().post("stop_tv_original");
        GSEventManager.getInstance(getContext()).channelStay(true);
        super.onPause();
    }

    /**
     * When the fragment becomes visible again, a grey current channel re-posts a zero-saturation
     * event, since the gray state may have changed while it was hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (adapter == null || adapter.getCategoryList() == null) {
                return;
            }
            List<PCategory.Category> list = adapter.getCategoryList();
            int pos = mViewPager.getCurrentItem();
            // The range check covers an adapter list shorter than the pager's current position.
            if (pos>=0 && pos<list.size()) {
                if (list.get(pos).isGrey == 1) {
                    FcGrayEvent event = new FcGrayEvent();
                    event.setSaturation(0f);
                    EventBus.getDefault().post(event);
                }
            }
        }

    }

    @Override
    public void onResume() {
        // Clears the stay flag set in onPause before the base class resumes.
        GSEventManager.getInstance(getContext()).channelStay(false);
        super.onResume();
        // Any failure while reading the user hides the CMS button, the same as having no user or a
        // flag other than 1.
        try {
            User user = UserManager.getInstance().getUser();
            if (user != null) {
                if (user.isObsInstruct() == 1) {
                    imvCmsManager.setVisibility(View.VISIBLE);
                } else {
                    imvCmsManager.setVisibility(View.GONE);
                }
            } else {
                imvCmsManager.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            imvCmsManager.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        UserManager.getInstance().removeOnLoginListener(loginListener);
        UserManager.getInstance().removeOnLogoutListener(logoutListener);
        // Cancels pending config, category and cache loads so their callbacks never touch views
        // that no longer exist.
        disposables.clear();
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Receives every String posted on the bus, including "stop_tv_original"; only the value
     * "uploadMenu" triggers a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void uploadMenu(String code) {
        if (!TextUtils.isEmpty(code) && "uploadMenu".equals(code)) {
            headView.loadMenu();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMediaMenu(MediaAssetEvent code) {
        headView.loadMenu();
    }

    /**
     * Jumps to the tab whose plateId matches the event; only "information" events with a positive
     * id are handled, and when several tabs match, the last one wins.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void navitionPage(NavitePageEvent event) {
        if (event != null && pagerNavigator != null && event.getPlateId() > 0 && TextUtils.equals(event.getModelName(), "information")) {
            List<PCategory.Category> categoryList = pagerNavigator.getCategoryList();
            for (int i = 0; i < categoryList.size(); i++) {
                if (categoryList.get(i).plateId == event.getPlateId()) {
                    mViewPager.setCurrentItem(i);
                }
            }
        }
    }

    /**
     * Mirrors the channel-screen result handler: an edited list is re-read from the cache on an IO
     * thread before the page switch, otherwise it only switches pages.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void editChannel(EditChannelEvent event) {
        if (event.mEditedChannel){
            Disposable disposable = Observable
                    .create((ObservableOnSubscribe<List<PCategory.Category>>) emitter -> {
                        List<PCategory.Category> categories = getCategoryFormCache();
                        emitter.onNext(categories);
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(categories -> {
                        initIndicatorAndPager(categories);
                        switchPage(event.clickPosition);
                    });
            disposables.add(disposable);
        } else {
            switchPage(event.clickPosition);
        }
    }

    /**
     * 收到停止原创电视播放的事件时，释放正在播放的视频
     *
     * @param event 事件名
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTMViewPageSelected(String event) {
        if ("stop_tv_original".equals(event) && ServerConfig.itemPlayerPlaying) {
            GSYVideoManager.releaseAllVideos();
        }
    }

    @Override
    public void onClick(View v) {
        AutoTrackerAgent.onViewClick(v);
        int id = v.getId();
        if (id == R.id.search) {
            Intent search = new Intent(getActivity(), TMNewsSearchActivity.class);
            startActivity(search);
        } else if (id == R.id.manage) {
            // Stays null only if view creation never ran; with no plate id known, -666 is passed
            // instead.
            if (activityResult != null) {
                Intent channel = new Intent(getContext(), TMNewsManage2Activity.class);
                if (this.buildType != null) {
                    channel.putExtra("plate_id", this.buildType.intValue());
                } else {
                    channel.putExtra("plate_id", -666);
                }
                activityResult.launch(channel);
            }
        } else if (id == R.id.matrixa) { // 矩阵号入口
            TMNewsNavigateActivity.navigate2Matrixa(getActivity());
        }
    }

    /**
     * Expects a non-empty list, since mStartIndex is read directly. For buildType 0
     * or 1, the configured default tab is clamped into [0, size). Example: defaultIndex 3 gives
     * mStartIndex 2, which becomes 0 when only 2 categories exist, and defaultIndex 0 gives -1,
     * which becomes 0. Any other plate always opens on the first tab. Each call builds a new
     * adapter and navigator.
     */
    private void initIndicatorAndPager(List<PCategory.Category> categories) {
        // Only plates 0 and 1, or an unknown plate, honor the configured start tab.
        if (buildType == null || buildType <= 1) {
            mStartIndex = mStartIndex < categories.size() ? mStartIndex : 0;
            mStartIndex = Math.max(mStartIndex, 0);
        } else {
            mStartIndex = 0;
        }
        pagerNavigator = new PagerNavigator(categories);
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setSkimOver(true);
        commonNavigator.setAdapter(pagerNavigator);
        adapter = new TMNewsMainAdapter(getContext(), getChildFragmentManager(), categories, "main");
        // Keeps up to 8 pages on each side of the current one alive, so switching nearby tabs does
        // not recreate their fragments.
        mViewPager.setOffscreenPageLimit(8);
        mViewPager.setAdapter(adapter);
        magicIndicator.setNavigator(commonNavigator);
        mViewPager.setCurrentItem(mStartIndex);
        magicIndicator.onPageSelected(mStartIndex);
        // Reads categories.get(mStartIndex), so an empty list throws here, as the doc comment
        // above requires.
        StatisticsManager.pageInfoVisit(ServerConfig.getUserMobile(), categories.get(mStartIndex).plateId + "", categories.get(mStartIndex).plateName, 0, 1, 1, "0",
                "4", "", categories.get(mStartIndex).plateId + "");
        // A grey start channel posts saturation 0 right away, since onPageSelected does not fire
        // for the initial item.
        if(categories.get(mStartIndex).isGrey == 1) {
            FcGrayEvent event = new FcGrayEvent();
            event.setSaturation(0f);
            EventBus.getDefault().post(event);
        }
        GSEventManager.getInstance(getContext()).setChannle(categories.get(mStartIndex).plateId,categories.get(mStartIndex).plateName);
        GSEventManager.getInstance(getContext()).channelStay(false);
        // Rebuilding the pager must drop the previous listener, or every rebuild would stack
        // another one and each page change would fire all of them.
        if (pageChangeListener != null) {
            mViewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(final int position, float positionOffset, int positionOffsetPixels) {

                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(final int position) {

                // Any playing item video is released on every tab switch.
                if (ServerConfig.itemPlayerPlaying) {
                    GSYVideoManager.releaseAllVideos();
                }
                magicIndicator.onPageSelected(position);
                // Once a page has recolored the header, moving to a page that never claimed a
                // color restores the white head, the title bar and the shade.
                if(!haveColors.containsKey(position) && isChangeHeadColor) {
                    imvShade.setVisibility(View.VISIBLE);
                    frameHeadMagic.setBackgroundColor(Color.WHITE);
                    CommonUtils.initTitleBar(getActivity(), titleContainer);
                    isChangeHeadColor = false;
                }
                List<PCategory.Category> curList = adapter.getCategoryList();
                // Channel statistics are sent only while the adapter's list still matches the list
                // this listener was built with; categories is the list captured at build time.
                if(curList != null && curList.size() == categories.size()) {
                    startGSE(categories.get(position).plateId,categories.get(position).plateName);
                }
                // When global gray mode is off, each page switch sets saturation from that
                // channel: 0 for grey channels, 1 otherwise.
                if (!Config.getInstance().getEnableGray()) {
                    FcGrayEvent event = new FcGrayEvent();
                    if(curList != null && curList.get(position).isGrey == 1) {
                        event.setSaturation(0f);
                    } else {
                        event.setSaturation(1.0f);
                    }
                    EventBus.getDefault().post(event);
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
     * Flags a stay for the channel being left, records the new channel, then 200 ms later clears
     * the stay flag and sends the change event.
     */
    private void startGSE(int plateId,String plateName) {
        GSEventManager.getInstance(getContext()).channelStay(true);
        GSEventManager.getInstance(getContext()).setChannle(plateId,plateName);
        mViewPager.postDelayed(() -> {
            GSEventManager.getInstance(getContext()).channelStay(false);
            GSEventManager.getInstance(getContext()).channelChangeEvent();
        },200);
    }

    /**
     * Builds a new list from the cached "my channel" entries for this plate, setting each entry's
     * fragmentName through CategoryHelper; the entries are the cached objects themselves and are
     * changed in place.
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
     * Negative positions, such as the -1 default when none was tapped, are ignored; the switch is
     * instant, without scroll animation.
     */
    private void switchPage(final int clickPosition) {
        if (clickPosition >=0) {
            mViewPager.setCurrentItem(clickPosition, false);
        }
    }

    @Override
    public void scrollItem(int position, boolean smoothScroll) {
        mViewPager.setCurrentItem(position, smoothScroll);
    }

    @Override
    public void refreshTitle(String originTitle) {
        // Every "regionalRecommend" tab takes the new title; the adapter shares this list, so it
        // sees the rename as well.
        for (PCategory.Category category : pagerNavigator.categoryList) {
            if ("regionalRecommend".equals(category.typeName)) {
                category.plateName = originTitle;
            }
        }
        pagerNavigator.notifyDataSetChanged();
    }

    private Window window;
    /**
     * Maps a page position to the plateId that first set a head color there, so one plate colors
     * at most one position.
     */
    private Map<Integer,Integer> haveColors = new HashMap<>();
    /**
     * True after a head color is applied; onPageSelected uses it to restore the default head once
     * on reaching an uncolored page.
     */
    private boolean isChangeHeadColor = false;

    /**
     * 切换顶部栏的背景色
     *
     * @param headColor 顶部背景色
     * @param lastColor 上一个顶部背景色
     * @param point     渐变进度
     * @param plateId   板块id
     */
    public void changeHeadColor(String headColor, String lastColor, float point, int plateId) {
        if (TextUtils.isEmpty(headColor) || getActivity() == null) {
            return;
        }
        if (Config.getInstance().getEnableGray()) {
            return;
        }
        // Shorter than "#RGB", the value cannot be parsed as a color.
        if(headColor.length() < 4) {
            return;
        }
        // Color.parseColor reads only "#RRGGBB" and "#AARRGGBB", so "#RGB" is widened first.
        headColor = toLongHex(headColor);
        lastColor = toLongHex(lastColor);
        int positon = mViewPager.getCurrentItem();
        if (haveColors.size() == 0) {
            haveColors.put(positon,plateId);
        } else {
            if (haveColors.get(positon) == null) {
                boolean isContain = false;
                Iterator<Map.Entry<Integer, Integer>> iterator = haveColors.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<Integer, Integer> next = iterator.next();
                    if (next.getValue() == plateId) {
                        isContain = true;
                    }
                }
                if (!isContain) {
                    haveColors.put(positon,plateId);
                }
            }
        }
        if (window == null) {
            window = getActivity().getWindow();
        }
        if (!haveColors.containsKey(positon)) {
            return;
        } else {
            if (haveColors.get(positon) != plateId) {
                return;
            }
        }
        isChangeHeadColor = true;
        // With a distinct previous color, the head is blended between the two colors by the
        // progress point, so a swipe fades the header instead of jumping.
        if (!TextUtils.isEmpty(lastColor) && !lastColor.equals("") && !TextUtils.equals(headColor,lastColor)) {
            int currentColor = UIUtils.getCurrentColor(point, Color.parseColor(headColor), Color.parseColor(lastColor));
            frameHeadMagic.setBackgroundColor(currentColor);
            CommonUtils.changeTitleBar(getActivity(), titleContainer, currentColor);
            // A white target switches the status bar to dark icons so they stay visible against
            // the light header.
            if (!TextUtils.equals(lastColor,headColor) && ("#ffffff".equals(headColor) || "#FFFFFF".equals(headColor))) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        } else {
            frameHeadMagic.setBackgroundColor(Color.parseColor(headColor));
            CommonUtils.changeTitleBar(getActivity(), titleContainer, Color.parseColor(headColor));
            if ("#ffffff".equals(headColor) || "#FFFFFF".equals(headColor)) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
        // The shade under the tabs is hidden while a custom head color is shown; onPageSelected
        // makes it visible again.
        imvShade.setVisibility(View.INVISIBLE);
    }

    /**
     * Expands three-digit hex such as "#1af" to "#11aaff"; null or any other form is returned
     * unchanged.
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
        return FragmentBackHelper.handleBackPress(this);
    }

    /**
     * Supplies the tab titles and the indicator line to the MagicIndicator. Each title is built
     * from the category list it was created with, so refreshTitle must call notifyDataSetChanged
     * to redraw.
     */
    private class PagerNavigator extends CommonNavigatorAdapter {

        private List<PCategory.Category> categoryList;

        PagerNavigator(List<PCategory.Category> categoryList) {
            this.categoryList = categoryList;
        }

        public List<PCategory.Category> getCategoryList() {
            return categoryList;
        }

        @Override
        public int getCount() {
            return categoryList == null ? 0 : categoryList.size();
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int index) {
            ColorTransitionPagerTitleView simplePagerTitleView;
            // The three title styles depend on isQingHai, then isHighLight; the highlight style
            // sets no text size here.
            if (isQingHai) {
                simplePagerTitleView = new QinghaiPagerTitleView(context);
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            } else if (isHighLight) {
                simplePagerTitleView = new ChangeSizeTitleView(context);

            } else {
                simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            }
            // Colors from the launch arguments win only when both are set; otherwise the theme
            // color marks the selected tab against a grey normal tab.
            if (!TextUtils.isEmpty(ServerConfig.plateSelectColor) && !TextUtils.isEmpty(ServerConfig.plateNormalColor)) {
                simplePagerTitleView.setNormalColor(Color.parseColor(ServerConfig.plateNormalColor));
                simplePagerTitleView.setSelectedColor(Color.parseColor(ServerConfig.plateSelectColor));
            } else {
                simplePagerTitleView.setNormalColor(Color.rgb(90, 90, 90));
                simplePagerTitleView.setSelectedColor(themeColor);
            }
            if (mTypeface != null) {
                simplePagerTitleView.setTypeface(mTypeface);
            }
            if (isQingHai) {
                String name = categoryList.get(index).plateName;
                SpannableString mSpannableString = new SpannableString(name);
                // Enlarges the first character to 18dp, which expects a non-empty plateName since
                // the span covers index 0 to 1.
                mSpannableString.setSpan(new AbsoluteSizeSpan(18,true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                simplePagerTitleView.setText(mSpannableString);
            } else {
                simplePagerTitleView.setText(categoryList.get(index).plateName);
            }
            simplePagerTitleView.setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);
                // Tapping a title moves the pager with its default scroll; the pager listener then
                // updates the indicator.
                mViewPager.setCurrentItem(index);
            });
            return simplePagerTitleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            // Returning null leaves the tabs without any indicator line when the config disables
            // it.
            if (showCurTabLine) {
                if (isQingHai) {
                    RightAngleIndicator indicator = new RightAngleIndicator(context);
                    if (!TextUtils.isEmpty(ServerConfig.plateSelectColor)) {
                        indicator.setColors(Color.parseColor(ServerConfig.plateSelectColor));
                    } else {
                        indicator.setColors(themeColor);
                    }
                    return indicator;
                } else {
                    LinePagerIndicator indicator = new LinePagerIndicator(context);
                    indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                    // A fixed 20dp by 2dp line with 4dp rounded corners, independent of the title
                    // width.
                    indicator.setLineWidth(CommonUtils.dip2px(context, 20));
                    indicator.setLineHeight(CommonUtils.dip2px(context, 2));
                    indicator.setRoundRadius(CommonUtils.dip2px(context, 4));
                    if (!TextUtils.isEmpty(ServerConfig.plateSelectColor)) {
                        indicator.setColors(Color.parseColor(ServerConfig.plateSelectColor));
                    } else {
                        indicator.setColors(themeColor);
                    }
                    return indicator;
                }
            } else {
                return null;
            }

        }
    }

    /**
     *
     * 收到融媒矩阵入口
     * @param turnMatrix 融媒矩阵实体
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tmnws2Matrix(TMNewsTurnMatrix turnMatrix) {
        if (matrixPopupWindows == null) {
            return;
        }
        if (CommonUtils.toLogin(getContext()) == null) {
            return;
        }
        if (matrixPopupWindows.getMenuResp().identity != 1) {
            NavigateUtils.navigateAsset(getContext());
            return;
        }
        matrixPopupWindows.showNmPopupwindow();
    }
}
