/*
 * Builds the home tab: a ViewPager of category pages under a MagicIndicator title strip, plus a
 * button that opens the channel manager. On view creation it fetches the app config on an io
 * thread. It stores the start index, fixed channel count and title-style flags in fields, then
 * loads the categories for the plate id, whether or not the config request succeeded. Categories
 * are filtered on the io thread, saved with ChannelUtils and re-read from that cache. The main
 * thread then builds the indicator and pager from that list. The manager's activity result and two
 * EventBus events can rebuild the list or move to another tab.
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
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.ixnevex.fc.android.sdk.core.base.BaseFragment;
import com.ixnevex.fc.android.sdk.core.config.Config;
import com.ixnevex.fc.android.sdk.core.event.NavitePageEvent;
import com.ixnevex.fc.android.sdk.core.user.OnLoginListener;
import com.ixnevex.fc.android.sdk.core.user.User;
import com.ixnevex.fc.android.sdk.core.user.UserManager;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.pelnelix.ventures.devkit.network.TmOkClient;
import com.pelnelix.ventures.devkit.utils.LogUtils;
import com.pelnelix.ventures.tm_qing_news.R;
import com.pelnelix.ventures.tm_qing_news.adapter.TMNewsMainAdapter;
import com.pelnelix.ventures.tm_qing_news.callback.TMNewsMainCallback;
import com.pelnelix.ventures.tm_qing_news.common.AppConfiger;
import com.pelnelix.ventures.tm_qing_news.common.CategoryHelper;
import com.pelnelix.ventures.tm_qing_news.common.ChannelUtils;
import com.pelnelix.ventures.tm_qing_news.common.CommonUtils;
import com.pelnelix.ventures.tm_qing_news.common.Disposables;
import com.pelnelix.ventures.tm_qing_news.common.GSEventManager;
import com.pelnelix.ventures.tm_qing_news.common.NavigateUtils;
import com.pelnelix.ventures.tm_qing_news.common.NewsUtils;
import com.pelnelix.ventures.tm_qing_news.common.StatisticsManager;
import com.pelnelix.ventures.tm_qing_news.common.ToastUtils;
import com.pelnelix.ventures.tm_qing_news.common.Track;
import com.pelnelix.ventures.tm_qing_news.config.ServerConfig;
import com.pelnelix.ventures.tm_qing_news.network.Api;
import com.pelnelix.ventures.tm_qing_news.pojo.BottomConfig;
import com.pelnelix.ventures.tm_qing_news.pojo.ChannelWarp;
import com.pelnelix.ventures.tm_qing_news.pojo.PCategory;
import com.pelnelix.ventures.tm_qing_news.pojo.TMNewsTurnMatrix;
import com.pelnelix.ventures.tm_qing_news.web.FragmentBackHelper;
import com.pelnelix.ventures.tm_qing_news.widget.ChangeSizeTitleView;
import com.pelnelix.ventures.tm_qing_news.widget.MatrixPopupWindows;
import com.pelnelix.ventures.tm_qing_news.widget.QinghaiPagerTitleView;
import com.pelnelix.ventures.tm_qing_news.widget.RightAngleIndicator;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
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

/**
 * 首页 TAB 主界面
 */

public class TMNewsMain3Fragment extends BaseFragment implements TMNewsMainCallback, View.OnClickListener {

    private static final int REQUEST_CHANNEL = 3;
    /**
     * Collects every Rx subscription made here; cleared in onDestroyView so no result arrives
     * after the views are gone.
     */
    private Disposables disposables = new Disposables();
    private MagicIndicator magicIndicator;
    private ViewPager mViewPager;
    private FrameLayout mFrameHead;
    private FrameLayout manage;
    private FrameLayout frameHeadMagic;
    private ImageView imvManager;
    private FrameLayout titleContainer;
    /**
     * Replaced on each initIndicatorAndPager call; refreshTitle and navitionPage read its list, so
     * they always act on the latest list and need at least one load to have finished.
     */
    private PagerNavigator pagerNavigator;
    /**
     * Kept so the listener bound to the previous category list can be removed before a new one is
     * added.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;
    private Typeface mTypeface;
    /**
     * Set from the config's fixedCount; passed to ChannelUtils.getChannelWarp and compared with
     * the list size to decide whether the manage button shows.
     */
    private int mFixCount = 0; //定义系统标题数量
    /**
     * Filled with the "domain" entry in onActivityCreated and attached, as the same map object, to
     * the config saved in loadConfig.
     */
    private Map<String, Object> header = new HashMap<>();
    /**
     * Zero-based copy of the config's defaultIndex, clamped into the list's range in
     * initIndicatorAndPager before use.
     */
    private int mStartIndex; //自定义 默认展示模块
    private int themeColor;
    private MatrixPopupWindows matrixPopupWindows;
    /**
     * From the config's plateHighlight; when set and isQingHai is false, titles use
     * ChangeSizeTitleView.
     */
    private boolean isHighLight = false; //是否高亮显示
    /**
     * From the config's showCurTabLine; when false, getIndicator returns null and no underline is
     * drawn.
     */
    private boolean showCurTabLine;
    private ActivityResultLauncher<Intent> activityResult;
    /**
     * Registered in onActivityCreated and removed in onDestroyView; after a login it refreshes the
     * tracking user and reloads the popup menu, whose content uses the user's identity.
     */
    private OnLoginListener loginListener = new OnLoginListener() {
        @Override
        public void onLogin(User user) {
            Track.setUser(getContext());
            if (matrixPopupWindows != null) {
                matrixPopupWindows.loadMenu();
            }
        }
    };

    /**
     * Read from the bottom config in onViewCreated; selects the QinghaiPagerTitleView title, the
     * first-letter span and RightAngleIndicator.
     */
    private boolean isQingHai = false;

    /**
     * Plate id sent with the category request, the channel cache calls and the manager activity; 2
     * unless the "plate_id" argument overrides it.
     */
    private Integer buildType = 2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.tm_qing_news_fragment_main3, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        magicIndicator = view.findViewById(R.id.magic_indicator);
        mViewPager = view.findViewById(R.id.news_view_pager);
        mFrameHead = view.findViewById(R.id.frame_title_head);
        manage = view.findViewById(R.id.frame_manager);
        // Only the manage frame gets this fragment as its click listener in this method.
        manage.setOnClickListener(this);
        frameHeadMagic = view.findViewById(R.id.frame_head_magic);
        titleContainer = view.findViewById(R.id.title_container);
        imvManager = view.findViewById(R.id.imv_manager);

        // 设置区域
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing "plate_id" key keeps the default of 2.
            buildType = bundle.getInt("plate_id", 2);
        }
        themeColor = ServerConfig.getThemeColor(view.getContext());

        titleContainer.setVisibility(View.GONE);  //此处设置顶部View隐藏
        // Paired with unregister in onDestroyView; both @Subscribe methods need this registration
        // to receive events.
        EventBus.getDefault().register(this);
        // Starts the config request; the category load is chained after it, so the tabs appear
        // only once that request has ended.
        loadConfig();

        BottomConfig bottomConfig = ServerConfig.getBottomConfig(view.getContext());
        // A missing bottom config or a non-numeric isQingHai value is caught here and leaves the
        // flag false; only the number 1 turns it on.
        try {
            isQingHai = Integer.parseInt(bottomConfig.isQingHai) == 1;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Registered before the fragment starts, as the Activity Result API requires; the manage
        // button launches it and this callback handles what the manager activity returns.
        activityResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            Intent data = result.getData();

            if (data != null) {
                boolean edited = data.getBooleanExtra("is_edited", false);
                // -1 when the extra is absent, which switchPage ignores, so the current tab stays.
                int click = data.getIntExtra("click_position", -1);
                if (edited) {
                    // After an edit the cache is read on an io thread and the pager is rebuilt on
                    // the main thread before switching. Since a rebuild with an existing adapter
                    // first selects item 0, a click of 3 ends on page 3 only because switchPage
                    // runs afterwards.
                    Disposable disposable = Observable.create((ObservableEmitter<List<PCategory.Category>> emitter) -> emitter.onNext(getCategoryFormCache())).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(list -> {
                        initIndicatorAndPager(list);
                        switchPage(click);
                    });
                    disposables.add(disposable);
                } else {
                    // Nothing changed, so only the page selection is applied; no rebuild.
                    switchPage(click);
                }
            }
        });

        // The menu is loaded once here and again from loginListener after each login.
        matrixPopupWindows = new MatrixPopupWindows(this);
        matrixPopupWindows.loadMenu();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getContext() != null) {
            try {
                // If the font asset is missing or unreadable, mTypeface stays null and
                // getTitleView keeps the default typeface.
                mTypeface = Typeface.createFromAsset(getContext().getAssets(), "TitleFont.ttc");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        NewsUtils.initModule(getContext());

        // Puts the domain into the same map object that loadConfig assigns to the config's header.
        header.put("domain", Config.getInstance().getBaseUrl());
        UserManager.getInstance().addOnLoginListener(loginListener);
    }

    private void loadConfig() {
        // The config request runs on an io thread; the map step also runs there, so the fields it
        // writes are set before the main-thread subscriber runs.
        Disposable disposable = com.pelnelix.ventures.devkit.ServerConfig.getAppConfig()
                .subscribeOn(Schedulers.io())
                .map(response -> {
                    if (response != null && response.config != null) {
                        // Attaches the shared header map before the config is saved through
                        // AppConfiger.
                        response.config.header = header;
                        AppConfiger.getInstance().saveConfig(getContext(), response.config);
                        if (!TextUtils.isEmpty(response.config.saasDomain)) {
                            // The static SAAS_V2 address is replaced only when the config gives a
                            // non-empty saasDomain.
                            TmOkClient.SAAS_V2 = response.config.saasDomain;
                        }
                        // Converts the one-based defaultIndex to a page index: 1 becomes 0, 3
                        // becomes 2; 0 gives -1, which initIndicatorAndPager clamps to 0.
                        mStartIndex = response.config.defaultIndex - 1;
                        mFixCount = response.config.fixedCount;
                        isHighLight = response.config.plateHighlight;
                        showCurTabLine = response.config.showCurTabLine;
                    } else {
                        LogUtils.e("config", "app config error");
                    }
                    return response;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // A custom manager icon is loaded with Glide only when the config names one;
                    // otherwise the layout's image stays.
                    if (!TextUtils.isEmpty(response.config.plateManagerIcon)) {
                        Glide.with(getContext()).load(response.config.plateManagerIcon).into(imvManager);
                    }
                    // Categories are loaded only after the config fields are set, because building
                    // the pager reads mStartIndex, mFixCount and the style flags.
                    loadData();
                }, throwable -> {
                    throwable.printStackTrace();
                    // On failure the categories still load, using the field defaults: start index
                    // 0, fixed count 0 and plain titles.
                    loadData();
                });
        disposables.add(disposable);
    }

    private void loadData() {
        String userId = ServerConfig.getUserId(getActivity());
        // The category request and preHandleCategory run on an io thread; initIndicatorAndPager
        // runs on the main thread with the filtered, cached list.
        Disposable disposable = Api.getInstance().service.getCategory(userId, buildType)
                .subscribeOn(Schedulers.io())
                .map(this::preHandleCategory)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::initIndicatorAndPager, throwable -> {
                    throwable.printStackTrace();
                    // A failed load only shows a toast; the pager keeps whatever it had before, or
                    // stays empty on the first load.
                    ToastUtils.showToast(getActivity(), getActivity().getString(R.string.tm_qing_news_main_category_tips));
                });
        disposables.add(disposable);
    }

    /**
     * 本地过滤掉一些模块
     */
    private List<PCategory.Category> preHandleCategory(PCategory pCategory) {
        // A null list skips filtering but is still handed to saveAllChannel before the cache is
        // read.
        if (pCategory.categoryList != null) {
            boolean isImportLive = false;
            // Each probe group loads optional module classes through the context class loader; all
            // classes in a group must load for the flag to become true, and any
            // ClassNotFoundException leaves it false.
            try {
                Thread.currentThread().getContextClassLoader().loadClass("com.pelbelio.news.mobile.live_xm.LiveListFragment");
                Thread.currentThread().getContextClassLoader().loadClass("com.pelbelio.news.mobile.live_xm.video.ui.VideoListFragment");
                Thread.currentThread().getContextClassLoader().loadClass("com.pelbelio.news.mobile.live_xm.video.ui.WaterFallFragment");//瀑布流布局
                Thread.currentThread().getContextClassLoader().loadClass("com.pelbelio.news.mobile.live_xm.video.ui.WaterFallRectangleFragment");//矩形布局
                isImportLive = true;
            } catch (ClassNotFoundException cc) {
            }

            boolean isImportMatrix = false;
            try {
                Thread.currentThread().getContextClassLoader().loadClass("com.ixnevex.matrixnum.ui.MatrixFragment");
                isImportMatrix = true;
            } catch (ClassNotFoundException cc) {
            }

            boolean isImportShortVideo = false;
            try {
                Thread.currentThread().getContextClassLoader().loadClass("com.ixnevex.matrixnum.ui.ShortVideoListFragment");
                isImportShortVideo = true;
            } catch (ClassNotFoundException cc) {
            }

            boolean isImportTV = false;
            try {
                Thread.currentThread().getContextClassLoader().loadClass("com.ixnevex.tvlive2.ui.TvShowDetailsFragment");
                Thread.currentThread().getContextClassLoader().loadClass("com.ixnevex.tvlive2.ui.RadioDetailsNewFragment");
                isImportTV = true;
            } catch (ClassNotFoundException cc) {
            }
            boolean isImportMatrixChannelList = false;
            try {
                Thread.currentThread().getContextClassLoader().loadClass("com.ixnevex.matrixnum.ui.MediaChannelManagerFragment");
                Thread.currentThread().getContextClassLoader().loadClass("com.ixnevex.matrixnum.ui.ClassChannelManagerFragment");
                isImportMatrixChannelList = true;
            } catch (ClassNotFoundException cc) {
            }
            boolean isImportPolitics = false;
            try {
                Thread.currentThread().getContextClassLoader().loadClass("com.example.pengpai.MainFragmentQingHai");
                Thread.currentThread().getContextClassLoader().loadClass("com.example.pengpai.MainFragment");
                Thread.currentThread().getContextClassLoader().loadClass("com.example.pengpai.SubmitAskPoliticsFragment");
                isImportPolitics = true;
            } catch (ClassNotFoundException cc) {
            }
            boolean isImportBurst = false;
            try {
                Thread.currentThread().getContextClassLoader().loadClass("org.quavetor.app.ui.DiscloseNoTopFragment");
                isImportBurst = true;
            } catch (ClassNotFoundException cc) {
            }
            boolean isImportMatrixMap = false;
            try {
                Thread.currentThread().getContextClassLoader().loadClass("com.ixnevex.matrixnum.ui.AreaMapFragment");
                Thread.currentThread().getContextClassLoader().loadClass("com.ixnevex.matrixnum.ui.LocationMapFragment");
                isImportMatrixMap = true;
            } catch (ClassNotFoundException cc) {
            }

            // The explicit iterator allows removal during the loop without a
            // ConcurrentModificationException.
            Iterator<PCategory.Category> iterator = pCategory.categoryList.iterator();
            while (iterator.hasNext()) {
                PCategory.Category category = iterator.next();
                //如果不显示在首页就过滤
                if (category.isShow == 2) {
                    // Categories with isShow 2 are dropped before any type check.
                    iterator.remove();
                } else {
                    //如果直播功能组件不存在就过滤
                    if (isLiveFuc(category)) {

                        if (isImportLive == false) {
                            iterator.remove();
                        }
                    } else if (isMatrix(category)) {
                        if (isImportMatrix == false) {
                            iterator.remove();
                        }
                    } else if (isShortVideo(category)) {
                        if (isImportShortVideo == false) {
                            iterator.remove();
                        }
                    } else if (isTvRadio(category)) {
                        if (isImportTV == false) {
                            iterator.remove();
                        }
                    } else if (isMatrixAreaOrClass(category)) {
                        if (isImportMatrixChannelList == false) {
                            iterator.remove();
                        }
                    } else if (isPolitics(category)) {
                        if (isImportPolitics == false) {
                            iterator.remove();
                        }
                    } else if (isBurst(category)) {
                        if (isImportBurst == false) {
                            iterator.remove();
                        }
                    } else if (isMatrixMap(category)) {
                        if (isImportMatrixMap == false) {
                            iterator.remove();
                        }
                    }
                }

            }
        }

        // The filtered list is stored and then read back, so the pager shows the list ChannelUtils
        // builds from storage, not the raw server list.
        ChannelUtils.saveAllChannel(getActivity(), buildType, pCategory.categoryList);
        return getCategoryFormCache();
    }

    /**
     * Like the predicates below, this returns true only when isOther is 1 and typeName is one of
     * the listed names; any other isOther value never matches.
     */
    private boolean isLiveFuc(PCategory.Category category) {

        String typeName = category.typeName;
        int isOther = category.isOther;
        if (isOther == 1 && ("live".equals(typeName) || "radio".equals(typeName) || "tv".equals(typeName)))
            return true;
        return false;
    }


    /**
     * Matches the two matrix list types, which need the matrix module's fragment class.
     */
    private boolean isMatrix(PCategory.Category category) {
        String typeName = category.typeName;
        int isOther = category.isOther;
        if (isOther == 1 && ("matrixFollow".equals(typeName) || "matrixRecommend".equals(typeName)


        )) {
            return true;
        }
        return false;
    }

    /**
     * Matches only "matrixShortVideo", gated by the short-video fragment class probe.
     */
    private boolean isShortVideo(PCategory.Category category) {
        String typeName = category.typeName;
        int isOther = category.isOther;
        if (isOther == 1 && "matrixShortVideo".equals(typeName)) {
            return true;
        }
        return false;
    }

    /**
     * Matches the area and class plate types, gated by both channel-manager fragment classes.
     */
    private boolean isMatrixAreaOrClass(PCategory.Category category) {
        String typeName = category.typeName;
        int isOther = category.isOther;
        if (isOther == 1 && ("matrixAreaPlate".equals(typeName) || "matrixClassPlate".equals(typeName))) {
            return true;
        }
        return false;
    }

    /**
     * Matches both map types, gated by both map fragment classes.
     */
    private boolean isMatrixMap(PCategory.Category category) {
        String typeName = category.typeName;
        int isOther = category.isOther;
        if (isOther == 1 && ("matrixMap".equals(typeName) || "matrixMap2".equals(typeName))) {
            return true;
        }
        return false;
    }

    /**
     * Matches the two "original" TV and radio types; kept apart from isLiveFuc's "tv" and "radio"
     * names.
     */
    private boolean isTvRadio(PCategory.Category category) {
        String typeName = category.typeName;
        int isOther = category.isOther;
        if (isOther == 1 && ("originalTv".equals(typeName) || "originalRadio".equals(typeName))) {
            return true;
        }
        return false;
    }

    /**
     * Any of the three politics or question types requires all three probed politics classes.
     */
    private boolean isPolitics(PCategory.Category category) {
        String typeName = category.typeName;
        int isOther = category.isOther;
        if (isOther == 1 && ("newPolitics".equals(typeName) || "politics".equals(typeName) || "question".equals(typeName))) {
            return true;
        }
        return false;
    }

    /**
     * Matches only "burst", gated by a single probed class.
     */
    private boolean isBurst(PCategory.Category category) {
        String typeName = category.typeName;
        int isOther = category.isOther;
        if (isOther == 1 && "burst".equals(typeName)) {
            return true;
        }
        return false;
    }

    @Override
    public void onPause() {
        // Posts a plain string event so any subscriber can stop TV playback, and marks the channel
        // stay as paused before the fragment pauses.
        EventBus.getDefault().post("stop_tv_original");
        GSEventManager.getInstance(getContext()).channelStay(true);
        super.onPause();
    }

    @Override
    public void onResume() {
        // Resumes the channel stay count before super.onResume.
        GSEventManager.getInstance(getContext()).channelStay(false);
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Undoes the registrations from onViewCreated and onActivityCreated, and disposes pending
        // requests so no callback touches the destroyed views.
        UserManager.getInstance().removeOnLoginListener(loginListener);
        disposables.clear();
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
        AutoTrackerAgent.onViewClick(view);

        int id = view.getId();
        if (id == R.id.search) {
            startActivity(new Intent(getActivity(), TMNewsSearchActivity.class));
        } else if (id == R.id.frame_manager) {
            // Does nothing if the launcher was never registered, which happens only before
            // onViewCreated.
            if (activityResult != null) {
                Intent intent = new Intent(getContext(), TMNewsManage2Activity.class);
                if (buildType != null) {
                    intent.putExtra("plate_id", buildType.intValue());
                } else {
                    intent.putExtra("plate_id", -666);
                }
                // The result comes back to the launcher callback in onViewCreated, which may
                // rebuild the tabs and switch page.
                activityResult.launch(intent);
            }
        } else if (id == R.id.matrixa) {
            TMNewsNavigateActivity.navigate2Matrixa(getActivity());

        }
    }

    private void initIndicatorAndPager(List<PCategory.Category> categoryList) {
        // Hides the manage button when the fixed channels cover the whole list: 5 fixed of 5
        // categories leaves nothing to manage; 5 of 7 shows it.
        if (mFixCount >= categoryList.size()) {
            manage.setVisibility(View.GONE);
        } else {
            manage.setVisibility(View.VISIBLE);
        }
        // Clamps the start index into range: 7 with 5 categories becomes 0, and -1 becomes 0 on
        // the next line. The list must not be empty, since both branches below read an element by
        // index.
        mStartIndex = mStartIndex < categoryList.size() ? mStartIndex : 0;
        mStartIndex = Math.max(mStartIndex, 0);
        pagerNavigator = new PagerNavigator(categoryList);
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setSkimOver(true);
        commonNavigator.setAdapter(pagerNavigator);
        // On a rebuild the existing adapter gets the new data and the pager returns to item 0,
        // recording the first category; only the first build uses mStartIndex.
        if (mViewPager.getAdapter() instanceof TMNewsMainAdapter) {
            TMNewsMainAdapter adapter = (TMNewsMainAdapter) mViewPager.getAdapter();
            adapter.resetData(categoryList);
            magicIndicator.setNavigator(commonNavigator);
            mViewPager.setCurrentItem(0);
            GSEventManager.getInstance(getContext()).setChannle(categoryList.get(0).plateId, categoryList.get(0).plateName);
            //统计用户页面浏览
            StatisticsManager.pageInfoVisit(ServerConfig.getUserMobile(), categoryList.get(0).plateId + "", categoryList.get(0).plateName, 0, 1, 1, "0", "4", "", categoryList.get(0).plateId + "");
        } else {
            TMNewsMainAdapter adapter = new TMNewsMainAdapter(getContext(), getChildFragmentManager(), categoryList);
            // Keeps up to 8 pages on each side of the current one alive, so switching tabs nearby
            // does not recreate their fragments.
            mViewPager.setOffscreenPageLimit(8);
            mViewPager.setAdapter(adapter);
            magicIndicator.setNavigator(commonNavigator);
            mViewPager.setCurrentItem(mStartIndex);
            // The page change listener is attached only further down, so the indicator is told
            // about the start page directly.
            magicIndicator.onPageSelected(mStartIndex);
            GSEventManager.getInstance(getContext()).setChannle(categoryList.get(mStartIndex).plateId, categoryList.get(mStartIndex).plateName);
            // Starts counting stay time on the start channel just set.
            GSEventManager.getInstance(getContext()).channelStay(false);
            //统计用户页面浏览
            StatisticsManager.pageInfoVisit(ServerConfig.getUserMobile(), categoryList.get(mStartIndex).plateId + "", categoryList.get(mStartIndex).plateName, 0, 1, 1, "0", "4", "", categoryList.get(mStartIndex).plateId + "");
        }
        // 移除旧列表的监听，避免引用过期的栏目列表
        if (pageChangeListener != null) {
            mViewPager.removeOnPageChangeListener(pageChangeListener);
        }
        // The listener captures this call's categoryList, so positions map to the list the adapter
        // now holds.
        pageChangeListener = new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                // Stops every video player when an item player was playing, so playback does not
                // continue on a page that is no longer shown.
                if (ServerConfig.itemPlayerPlaying) {
                    GSYVideoManager.releaseAllVideos();
                }
                magicIndicator.onPageSelected(position);
                // Records the tab switch for statistics by plate id and name.
                startGSE(categoryList.get(position).plateId, categoryList.get(position).plateName);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        };
        mViewPager.addOnPageChangeListener(pageChangeListener);

    }

    /**
     * Ends the stay on the old channel, switches to the new one, and 200 ms later on the pager's
     * handler resumes the stay count and sends the channel change event.
     */
    private void startGSE(int plateId, String channelName) {
        GSEventManager.getInstance(getContext()).channelStay(true);
        GSEventManager.getInstance(getContext()).setChannle(plateId, channelName);
        mViewPager.postDelayed(() -> {
            GSEventManager.getInstance(getContext()).channelStay(false);
            GSEventManager.getInstance(getContext()).channelChangeEvent();
        }, 200);
    }

    /**
     * 从缓存中当中获取Category
     */
    private List<PCategory.Category> getCategoryFormCache() {

        // Reads stored channels with the fixed count applied and sets each category's fragmentName
        // from CategoryHelper. The category objects are changed in place; both callers run this on
        // an io thread.
        ChannelWarp channelWarp = ChannelUtils.getChannelWarp(getActivity(), buildType, mFixCount);
        List<PCategory.Category> categories = new ArrayList<>();
        for (PCategory.Category category : channelWarp.myChannel) {
            String fragmentName = CategoryHelper.getFragmentName(category);
            category.fragmentName = fragmentName;
            categories.add(category);
        }
        return categories;
    }

    private void switchPage(int position) {
        // Negative positions, such as the -1 default of click_position, are ignored; valid ones
        // jump without animation.
        if (position >= 0) {
            mViewPager.setCurrentItem(position, false);
        }
    }


    @Override
    public void scrollItem(int index, boolean smoothScroll) {
        //移动到对应的item
        mViewPager.setCurrentItem(index, smoothScroll);
    }

    @Override
    public void refreshTitle(String city) {

        // Renames every "regionalRecommend" category to the city and redraws the titles; needs
        // pagerNavigator, so it must follow the first successful load.
        List<PCategory.Category> categoryList = pagerNavigator.categoryList;
        for (PCategory.Category category : categoryList) {
            if ("regionalRecommend".equals(category.typeName)) {
                category.plateName = city;
            }
        }
        pagerNavigator.notifyDataSetChanged();
    }

    @Override
    public boolean onBackPress() {
        return FragmentBackHelper.handleBackPress(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void navitionPage(NavitePageEvent event) {
        // Acts only for a positive plate id from the "information" module; if several categories
        // share the plate id, the last match is selected.
        if (event != null && pagerNavigator != null && event.getPlateId() > 0 && TextUtils.equals(event.getModelName(), "information")) {
            List<PCategory.Category> categoryList = pagerNavigator.getCategoryList();
            for (int i = 0; i < categoryList.size(); i++) {
                if (categoryList.get(i).plateId == event.getPlateId()) {
                    mViewPager.setCurrentItem(i);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tmnws2Matrix(TMNewsTurnMatrix event) {
        // Does nothing until the popup exists; a null result from CommonUtils.toLogin also stops
        // here.
        if (matrixPopupWindows == null) return;
        if (CommonUtils.toLogin(getContext()) == null) {
            return;
        }
        // Users whose menu identity is not 1 are sent to the asset page instead of seeing the
        // popup.
        if (matrixPopupWindows.getMenuResp().identity != 1) {
            NavigateUtils.navigateAsset(getContext());
            return;
        }
        matrixPopupWindows.showNmPopupwindow();
    }

    /**
     * 顶部导航栏 adapter
     */

    private class PagerNavigator extends CommonNavigatorAdapter {
        /**
         * Same list object the pager adapter and page listener use, so title index i and page i
         * are the same category.
         */
        private List<PCategory.Category> categoryList;

        PagerNavigator(List<PCategory.Category> categoryList) {
            this.categoryList = categoryList;
        }

        public List<PCategory.Category> getCategoryList() {
            return categoryList;
        }


        @Override
        public int getCount() {
            // A null list gives no titles.
            return categoryList == null ? 0 : categoryList.size();
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int index) {
            ColorTransitionPagerTitleView colorTransitionPagerTitleView = null;
            // Title style: QinghaiPagerTitleView at 14 dip when isQingHai is set; otherwise
            // ChangeSizeTitleView when highlighted, whose size is not set here, or a plain view at
            // 16 dip.
            if (isQingHai) {
                QinghaiPagerTitleView qingHaiPagerTitleView = new QinghaiPagerTitleView(context);
                qingHaiPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                colorTransitionPagerTitleView = qingHaiPagerTitleView;
            } else {
                if (isHighLight) {
                    colorTransitionPagerTitleView = new ChangeSizeTitleView(context);
                } else {
                    colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                    colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                }

            }
            // Unselected titles are gray (90, 90, 90); the selected one takes the theme color.
            colorTransitionPagerTitleView.setNormalColor(Color.rgb(90, 90, 90));
            colorTransitionPagerTitleView.setSelectedColor(themeColor);
            // the title font of assets/TitleFont.ttc
            if (mTypeface != null)
                colorTransitionPagerTitleView.setTypeface(mTypeface);
            // Only the first character is enlarged to 18 dip, the true flag meaning dip units; the
            // rest keeps the view's text size.
            if (isQingHai) {
                String name = categoryList.get(index).plateName;
                SpannableString ss = new SpannableString(name);
                AbsoluteSizeSpan span = new AbsoluteSizeSpan(18, true);
                ss.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                colorTransitionPagerTitleView.setText(ss);
            } else {
                colorTransitionPagerTitleView.setText(categoryList.get(index).plateName);
            }

            // A title tap selects its page; the page change listener then moves the indicator and
            // records the switch.
            colorTransitionPagerTitleView.setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);
                mViewPager.setCurrentItem(index);
            });
            return colorTransitionPagerTitleView;
        }


        @Override
        public IPagerIndicator getIndicator(Context context) {
            // Returning null leaves the strip without an underline.
            if (showCurTabLine) {
                if (isQingHai) {
                    RightAngleIndicator indicator = new RightAngleIndicator(context);
                    indicator.setColors(themeColor);
                    return indicator;
                } else {
                    LinePagerIndicator indicator = new LinePagerIndicator(context);
                    // MODE_EXACTLY draws the line at the fixed 20 dp width, 2 dp high with 4 dp
                    // rounded corners, instead of the title's width.
                    indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                    indicator.setLineWidth(CommonUtils.dip2px(context, 20));
                    indicator.setLineHeight(CommonUtils.dip2px(context, 2));
                    indicator.setRoundRadius(CommonUtils.dip2px(context, 4));
                    indicator.setColors(themeColor);
                    return indicator;
                }
            } else {
                return null;
            }
        }

    }

}
