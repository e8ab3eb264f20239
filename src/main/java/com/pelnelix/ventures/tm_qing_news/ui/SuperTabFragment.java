/*
 * Shows a strip of news channel tabs above a ViewPager of channel pages. The work runs in this
 * order: onViewCreated reads the arguments; onActivityCreated loads the app config on an io
 * thread; the floating shortcut may then be shown; loadData then fetches the categories. The
 * categories are filtered by which module classes are on the classpath, saved, and read back from
 * the channel cache before the indicator and pager are built on the main thread. Page selection,
 * and calls from the parent fragment (changeHeadColor, changeShowPosition, setHeadHeight,
 * changeHeadBgHeight), drive the header colour, gray-mode EventBus events and channel stay
 * tracking. Channel edits come back through onActivityResult or EditChannelEvent, and both rebuild
 * the pager from the cache.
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
import com.ixnevex.fc.android.sdk.core.event.NavitePageEvent;
import com.ixnevex.fc.android.sdk.core.user.OnLoginListener;
import com.ixnevex.fc.android.sdk.core.user.OnLogoutListener;
import com.ixnevex.fc.android.sdk.core.user.User;
import com.ixnevex.fc.android.sdk.core.user.UserManager;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.pelnelix.ventures.devkit.ServerConfig;
import com.pelnelix.ventures.devkit.network.TmOkClient;
import com.pelnelix.ventures.devkit.pojo.AppConfig;
import com.pelnelix.ventures.devkit.utils.LogUtils;
import com.pelnelix.ventures.tm_qing_news.R;
import com.pelnelix.ventures.tm_qing_news.adapter.TMNewsMainAdapter;
import com.pelnelix.ventures.tm_qing_news.callback.EditChannelEvent;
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
import com.pelnelix.ventures.tm_qing_news.network.Api;
import com.pelnelix.ventures.tm_qing_news.pojo.ChangeHeadRes;
import com.pelnelix.ventures.tm_qing_news.pojo.ChannelWarp;
import com.pelnelix.ventures.tm_qing_news.pojo.FloatShow;
import com.pelnelix.ventures.tm_qing_news.pojo.PCategory;
import com.pelnelix.ventures.tm_qing_news.widget.ChangeSizeTitleView;
import com.pelnelix.ventures.tm_qing_news.widget.QinghaiPagerTitleView;
import com.pelnelix.ventures.tm_qing_news.widget.RightAngleIndicator;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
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

public class SuperTabFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Request code passed to the channel manager in onClick; onActivityResult only handles results
     * that carry this code.
     */
    private static final int REQUEST_CHANNEL = 1;

    private MagicIndicator magicIndicator;
    private ViewPager mViewPager;
    /**
     * Collects each Rx subscription this fragment starts, for the config, the categories and cache
     * reloads; onDestroyView calls clear on it.
     */
    private Disposables disposables = new Disposables();
    /**
     * Comes from the server config; when false, getIndicator returns null and the tabs get no
     * underline.
     */
    private boolean showCurTabLine;
    /**
     * Passed to ChannelUtils.getChannelWarp each time the channel list is read from the cache, so
     * it must be set before loadData runs.
     */
    private int mFixCount = 0;// 不可编辑的栏目的数量 为[0, mFixCount)， 不包括mFixCount.

    private PagerNavigator pagerNavigator;
    private TMNewsMainAdapter adapter;
    private ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * Zero-based tab to open first. The config's defaultIndex is one-based, so defaultIndex 3
     * gives 2; initIndicatorAndPager later clamps it into the list.
     */
    private int mStartIndex;
    /**
     * Plate id from the arguments or androidParam; it is the key for both the category request and
     * the channel cache.
     */
    private Integer buildType;
    /**
     * Both tab colours are used only when the string contains '#'; otherwise the title views fall
     * back to #999999 (normal) and white (selected).
     */
    private String tabNormalColor;
    private String tabSelectColor;

    private ImageView imageClose, imageMenu;
    private FrameLayout frameFloatwindow;
    private FloatShow mFloatShow;

    private Typeface mTypeface;
    /**
     * Holds the "domain" entry set in onActivityCreated; it is attached to the config before
     * AppConfiger saves it.
     */
    private Map<String, Object> header = new HashMap<>();
    /**
     * Set from config.plateHighlight; when true, and isQingHai is false, the tabs use
     * ChangeSizeTitleView.
     */
    private boolean isHighLight = false;
    private TMNewsSuperMainFragment parentFragment;

    /**
     * Registered in onActivityCreated and removed in onDestroyView, so Track is updated only while
     * this view exists.
     */
    private OnLoginListener loginListener = new OnLoginListener() {
        @Override
        public void onLogin(User user) {
            Track.setUser(getContext());
        }
    };

    /**
     * Registered and removed together with loginListener.
     */
    private OnLogoutListener logoutListener = new OnLogoutListener() {
        @Override
        public void onLogout() {

        }
    };

    /**
     * Header colour that onPageSelected restores when no stored colour applies to the selected
     * page.
     */
    private String titleColorNormal;
    private String titleColorSelected;
    private int themeColor;
    /**
     * When true, the tabs use QinghaiPagerTitleView with a larger first character, and the
     * indicator is a RightAngleIndicator in themeColor.
     */
    private boolean isQingHai = false;
    /**
     * Maps a page index to the last header colour reported for it. plateId is stored with the
     * colour, so a reordered list does not reuse a colour that belongs to another channel.
     */
    private Map<Integer, ChangeHeadRes> haveColors = new HashMap<>();
    /**
     * Activity window, fetched on the first changeHeadColor call and reused to set the status bar
     * flags.
     */
    private Window window;
    /**
     * Becomes true the first time changeHeadColor applies a colour; until then changeShowPosition
     * does nothing and page selection never reuses stored colours.
     */
    private boolean isChangeHeadColor = false;
    /**
     * Header height in pixels set by the parent; a stored colour is reused on page selection only
     * while this differs from viewFrameHeight.
     */
    private int headHeight = 0;
    private int viewFrameHeight = 0;
    /**
     * Set together with startChangeIndex by changeHeadBgHeight; changeShowPosition forwards
     * scrolls only when this is at least 1.
     */
    private int isNoImg = 0;
    private int startChangeIndex = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager attaches the returned
        // view.
        return inflater.inflate(R.layout.tm_qing_news_super_tab, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        magicIndicator = view.findViewById(R.id.magic_indicator);
        mViewPager = view.findViewById(R.id.news_view_pager);
        // The channel manager button is always made visible; its clicks go to onClick, which
        // starts the manager for a result.
        ImageView mChannelManager = view.findViewById(R.id.manage);
        mChannelManager.setVisibility(View.VISIBLE);
        mChannelManager.setOnClickListener(this);
        frameFloatwindow = view.findViewById(R.id.frame_floatwindow);
        imageClose = view.findViewById(R.id.image_close);
        imageMenu = view.findViewById(R.id.image_menu);
        // Null when there is no parent fragment, and every use checks for null; a parent of
        // another type makes this cast throw ClassCastException.
        parentFragment = (TMNewsSuperMainFragment) getParentFragment();
        // Must run here, before onActivityCreated, because loadData sends buildType with the
        // category request.
        getAndroidParam();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // If the font asset is missing the exception is swallowed and mTypeface stays null, so the
        // tab titles keep the default font.
        if (null != getContext()) {
            try {
                // the title font of the tabs, assets/TitleFont.ttc
                mTypeface = Typeface.createFromAsset(getContext().getAssets(), "TitleFont.ttc");
            } catch (Exception error) {
                //nothing to do
            }
        }
        NewsUtils.initModule(getContext());
        header.put("domain", Config.getInstance().getBaseUrl());
        UserManager.getInstance().addOnLoginListener(loginListener);
        UserManager.getInstance().addOnLogoutListener(logoutListener);

        // Enables navitionPage and editChannel; unregistered in onDestroyView. EventBus rejects a
        // second register of the same object, so the pairing is what lets a recreated view
        // register again.
        EventBus.getDefault().register(this);

        // The map step runs on the io thread. It saves the config and copies the start index,
        // fixed count, highlight and underline flags into fields, all before the main-thread
        // subscriber calls loadData that reads them.
        Disposable disposable = ServerConfig.getAppConfig()
                .map(appInfo -> {
                    if (null != appInfo && null != appInfo.config) {
                        appInfo.config.header = header;
                        AppConfiger.getInstance().saveConfig(getContext(), appInfo.config);

                        if (!TextUtils.isEmpty(appInfo.config.saasDomain)) {
                            TmOkClient.SAAS_V2 = appInfo.config.saasDomain;
                        }

                        // Example: defaultIndex 1 gives 0, the first tab; defaultIndex 0 gives -1,
                        // which initIndicatorAndPager raises to 0.
                        mStartIndex = appInfo.config.defaultIndex - 1;
                        mFixCount = appInfo.config.fixedCount;


                        // 设置默认固定频道的个数
                        ChannelUtils.setDefaultNum(appInfo.config.defaultCount);
                        isHighLight = appInfo.config.plateHighlight;
                        showCurTabLine = appInfo.config.showCurTabLine;
                    } else {
                        // Reached when the config is null; the fields keep their defaults (start
                        // index 0, no fixed channels), and the categories are still loaded.
                        LogUtils.e("config", "app config error");
                    }

                    return appInfo;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(appInfo -> {
                    if (null != appInfo && null != appInfo.config) {
                        // The floating shortcut is decided only when the config arrived; loadData
                        // runs in both branches.
                        setFloatView(appInfo.config);
                    }
                    loadData();
                }, throwable -> {
                    throwable.printStackTrace();
                    // On a failed config request the categories still load, using the defaults
                    // left in the fields.
                    loadData();
                });

        disposables.add(disposable);
    }

    /**
     * Decides whether to show the floating shortcut, based on config.showWay and the stored
     * FloatShow record (last show time, way, count). Way 1 shows it inside the effectiveDate
     * window, way 2 counts shows per day, and any other way shows it every time without saving.
     * Example for way 2 with showTimes 3: last shown today with count 3 hides it; last shown
     * yesterday shows it and saves count 1.
     */
    private void setFloatView(AppConfig.Config config) {
        if (config.infoShortcuts) {
            //悬浮窗
            mFloatShow = FloatManager.getInstance().getFloatConfig(getActivity());
            if (config.showWay == 1) {
                //从date到date2
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                // effectiveDate holds a start day and an end day; the window covers the start day
                // from 00:00:00 to the end day at 23:59:59.
                if (config.effectiveDate != null && !config.effectiveDate.isEmpty()) {
                    try {
                        Date date = df.parse(config.effectiveDate.get(0) + " 00:00:00");
                        // A list with only one date makes get(1) throw; the catch below then hides
                        // the window, as it does for an unparseable date.
                        Date date2 = df.parse(config.effectiveDate.get(1) + " 23:59:59");
                        Date dateNow = new Date();
                        // after and before are strict, so the exact boundary seconds fall outside
                        // the window.
                        if (dateNow.after(date) && dateNow.before(date2)) {
                            if (mFloatShow == null) {
                                showFloatView(config, true, true);
                            } else {
                                // A record saved under another showWay does not count; the show
                                // restarts the count at 1.
                                if (mFloatShow.showWay == config.showWay) {
                                    // Example: showTimes 2 and a stored count of 1 means one more
                                    // show, saved with count 2.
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
                    } catch (Exception E) {
                        E.printStackTrace();
                        frameFloatwindow.setVisibility(View.GONE);
                    }
                } else {
                    frameFloatwindow.setVisibility(View.GONE);
                }
            } else if (config.showWay == 2) {
                //每天显示
                if (mFloatShow == null) {
                    showFloatView(config, true, true);
                } else {
                    // In daily mode a record from an earlier day is ignored and the count restarts
                    // at 1.
                    if (UIUtils.isToDay(mFloatShow.lastShowDatas)) {
                        if (mFloatShow.showWay == config.showWay) {
                            if (mFloatShow.showTimes < config.showTimes) {
                                showFloatView(config, false, true);
                            } else {
                                frameFloatwindow.setVisibility(View.GONE);
                            }
                        } else {
                            showFloatView(config, true, true);
                        }
                    } else {
                        showFloatView(config, true, true);
                    }
                }
            } else {
                // Other showWay values show the shortcut on every call, and nothing is saved, so
                // no count builds up.
                showFloatView(config, true, false);
            }
        } else {
            frameFloatwindow.setVisibility(View.GONE);
        }
    }

    /**
     * Displays the floating shortcut and, when saveSql is true, saves a new FloatShow record.
     * isNews true starts the count at 1, and false adds one to mFloatShow's count. The callers
     * pass false only in branches where mFloatShow is non-null.
     */
    private void showFloatView(AppConfig.Config config, boolean isNews, boolean saveSql) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        Glide.with(getContext()).load(config.infoShortIcon).into(imageMenu);
        // Tapping the shortcut opens the float navigation activity, and the close icon only hides
        // the frame; neither changes the saved count.
        frameFloatwindow.setOnClickListener(view -> {
            AutoTrackerAgent.onViewClick(view);
            startActivity(new Intent(getContext(), TMNewsFloatNavigateActivity.class));
        });
        imageClose.setOnClickListener(view -> {
            AutoTrackerAgent.onViewClick(view);
            frameFloatwindow.setVisibility(View.GONE);
        });
        frameFloatwindow.setVisibility(View.VISIBLE);
        if (config.autoCloseTime != 0) {
            // autoCloseTime is in seconds and 0 disables it; for example, 5 hides the frame after
            // 5000 ms.
            frameFloatwindow.postDelayed(() -> frameFloatwindow.setVisibility(View.GONE), config.autoCloseTime * 1000);
        }
        if (saveSql) {
            FloatShow floatShow = new FloatShow();
            // The show time is stored in the same yyyy-MM-dd HH:mm:ss pattern used to build the
            // effectiveDate bounds.
            floatShow.lastShowDatas = df.format(new Date());
            floatShow.showWay = config.showWay;
            if (isNews) {
                floatShow.showTimes = 1;
            } else {
                floatShow.showTimes = mFloatShow.showTimes + 1;
            }
            FloatManager.getInstance().saveFloatConfig(getContext(), floatShow);
        }
    }

    /**
     * Requests the categories for the current user and buildType. preHandleCategory filters them,
     * saves them and reads them back from the cache before observeOn, so off the main thread. The
     * pager is then built on the main thread. On failure only a toast is shown and no pager is
     * built.
     */
    private void loadData() {
        String userId = com.pelnelix.ventures.tm_qing_news.config.ServerConfig.getUserId(getActivity());
        Disposable disposable = Api.getInstance().service.getCategory(
                userId, buildType
        )
                .subscribeOn(Schedulers.io())
                .map(this::preHandleCategory)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(this::initIndicatorAndPager, throwable -> {
                    throwable.printStackTrace();

                    ToastUtils.showToast(getActivity(), getActivity().getString(R.string.tm_qing_news_main_category_tips));
                });

        disposables.add(disposable);
    }


    /**
     * Builds a new navigator and adapter each time it is called: after loading, and after channel
     * edits. categoryList must be non-empty, since the start tab is read from it.
     */
    private void initIndicatorAndPager(List<PCategory.Category> categoryList) {

        // Clamps the start index: an index at or past the list size becomes 0, and a negative
        // index becomes 0. For example, index 5 with 3 channels opens tab 0.
        mStartIndex = mStartIndex < categoryList.size() ? mStartIndex : 0;
        mStartIndex = Math.max(mStartIndex, 0);
        pagerNavigator = new PagerNavigator(categoryList);

        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setSkimOver(true);
        commonNavigator.setAdapter(pagerNavigator);
        adapter = new TMNewsMainAdapter(getContext(), getChildFragmentManager(), categoryList, "main");
        // Keeps up to 8 pages on each side of the current one alive, so nearby channels are not
        // recreated on every swipe.
        mViewPager.setOffscreenPageLimit(8);
        // The old listener is removed before setAdapter and the new one is added only at the end.
        // Because of this, rebuilding does not stack listeners, and the initial setCurrentItem
        // does not run the listener. The start tab's gray event and channel tracking are done by
        // hand below.
        if (pageChangeListener != null) {
            mViewPager.removeOnPageChangeListener(pageChangeListener);
        }
        mViewPager.setAdapter(adapter);
        magicIndicator.setNavigator(commonNavigator);

        mViewPager.setCurrentItem(mStartIndex);
        magicIndicator.onPageSelected(mStartIndex);
        // categoryList must be non-empty here: the get(mStartIndex) calls throw on an empty list.
        // The visit is reported for the start tab, the one shown.
        StatisticsManager.pageInfoVisit(com.pelnelix.ventures.tm_qing_news.config.ServerConfig.getUserMobile(), categoryList.get(mStartIndex).plateId + "", categoryList.get(mStartIndex).plateName, 0, 1, 1, "0", "4", "", categoryList.get(mStartIndex).plateId + "");

        // Only saturation 0 is posted for the start tab; a non-gray start tab posts nothing.
        if (categoryList.get(mStartIndex).isGrey == 1) {
            FcGrayEvent event = new FcGrayEvent();
            event.setSaturation(0);
            EventBus.getDefault().post(event);
        }

        // Sets the start channel and clears the stay flag; later tab changes go through startGSE.
        GSEventManager.getInstance(getContext()).setChannle(categoryList.get(mStartIndex).plateId, categoryList.get(mStartIndex).plateName);
        GSEventManager.getInstance(getContext()).channelStay(false);
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                // Releases any playing video when the user leaves its page.
                if (com.pelnelix.ventures.tm_qing_news.config.ServerConfig.itemPlayerPlaying) {
                    GSYVideoManager.releaseAllVideos();
                }
                PCategory.Category category = adapter.getCategory(position);
                // A category whose url starts with "toapp:" is not shown as a page. The pager
                // jumps back to tab 0 and launches SecondStartActivity, passing the rest of the
                // url as json_parameter. For example, "toapp:{...}" passes "{...}". replace
                // removes every occurrence of "toapp:", not only the prefix.
                if (!TextUtils.isEmpty(category.url) && category.url.startsWith("toapp:")) {
                    magicIndicator.onPageSelected(0);
                    mViewPager.setCurrentItem(0);
                    try {
                        String jsonParameter = category.url.replace("toapp:", "");
                        Intent intent = new Intent(getContext(), Class.forName("com.ixnevex.fc.android.sdk.navi.ui.SecondStartActivity"));
                        intent.putExtra("json_parameter", jsonParameter);
                        startActivity(intent);
                    } catch (Exception exception) {
                        // If the activity class cannot be loaded, the error is only logged, and
                        // the pager stays on tab 0.
                        exception.printStackTrace();
                    }
                } else {
                    magicIndicator.onPageSelected(position);
                    if (!Config.getInstance().getEnableGray()) {
                        // A stored colour is reused only if it belongs to this page's plateId, a
                        // colour has been applied before, and headHeight differs from
                        // viewFrameHeight. Otherwise the header goes back to titleColorNormal with
                        // the flag false.
                        if (haveColors.containsKey(position) && haveColors.get(position).plateId == category.plateId && isChangeHeadColor && viewFrameHeight != headHeight) {
                            ChangeHeadRes res = haveColors.get(position);
                            if (res != null) {
                                if (null != parentFragment) {
                                    parentFragment.setHeadBackGround(res.startColor, true);
                                }
                            }
                        } else {
                            if (null != parentFragment) {
                                parentFragment.setHeadBackGround(titleColorNormal, false);
                            }
                        }
                    }
                    List<PCategory.Category> newCategoryList = adapter.getCategoryList();
                    // categoryList is the list this listener was built with; the size check keeps
                    // it from being indexed when the adapter now holds a list of another length.
                    if (newCategoryList != null && newCategoryList.size() == categoryList.size()) {
                        startGSE(categoryList.get(position).plateId, categoryList.get(position).plateName);
                    }
                    // Unless gray mode is enabled in the global config, each selection posts a
                    // saturation event: 0 for a gray channel and 1 for the others, so leaving a
                    // gray tab restores colour.
                    if (!Config.getInstance().getEnableGray()) {
                        FcGrayEvent event = new FcGrayEvent();
                        if (newCategoryList != null && newCategoryList.get(position).isGrey == 1) {
                            event.setSaturation(0);
                        } else {
                            event.setSaturation(1);
                        }
                        EventBus.getDefault().post(event);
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
     * Turns the category list into tab title views and an optional indicator for the
     * CommonNavigator; index positions match the pager adapter built from the same list.
     */
    private class PagerNavigator extends CommonNavigatorAdapter {
        private List<PCategory.Category> categoryList;

        PagerNavigator(List<PCategory.Category> categoryList) {
            this.categoryList = categoryList;
        }

        @Override
        public int getCount() {
            // A null list yields zero tabs rather than an exception.
            return categoryList == null ? 0 : categoryList.size();
        }

        /**
         * Style precedence is isQingHai, then isHighLight, then the default 16dp view. The colour
         * strings only need to contain '#' to be passed on, and Color.parseColor still throws
         * IllegalArgumentException on other malformed values.
         */
        @Override
        public IPagerTitleView getTitleView(Context context, final int index) {
            ColorTransitionPagerTitleView pagerTitleView;
            if (isQingHai) {
                pagerTitleView = new QinghaiPagerTitleView(context);
                pagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            } else if (isHighLight) {
                pagerTitleView = new ChangeSizeTitleView(context);
            } else {
                pagerTitleView = new ColorTransitionPagerTitleView(context);
                pagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            }
            if (!TextUtils.isEmpty(tabNormalColor) && tabNormalColor.contains("#")) {
                pagerTitleView.setNormalColor(Color.parseColor(tabNormalColor));
            } else {
                pagerTitleView.setNormalColor(Color.parseColor("#999999"));
            }
            if (!TextUtils.isEmpty(tabSelectColor) && tabSelectColor.contains("#")) {
                pagerTitleView.setSelectedColor(Color.parseColor(tabSelectColor));
            } else {
                pagerTitleView.setSelectedColor(Color.WHITE);
            }
            if (null != mTypeface) {
                pagerTitleView.setTypeface(mTypeface);
            }
            if (isQingHai) {
                // The first character of the name is drawn at 18dp through a span over index 0 to
                // 1, so the name must not be empty here.
                SpannableString spanString = new SpannableString(categoryList.get(index).plateName);
                AbsoluteSizeSpan span = new AbsoluteSizeSpan(18, true);
                spanString.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                pagerTitleView.setText(spanString);
            } else {
                pagerTitleView.setText(categoryList.get(index).plateName);
            }
            // Selecting the page here runs the page change listener, so tab taps get the same
            // colour, gray and tracking handling as swipes.
            pagerTitleView.setOnClickListener(view -> {
                AutoTrackerAgent.onViewClick(view);
                mViewPager.setCurrentItem(index);
            });
            return pagerTitleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            // The plain line indicator is 20dp wide, 2dp high with 4dp rounding, and drawn in the
            // normal tab colour, or white when none is set.
            if (showCurTabLine) {
                if (isQingHai) {
                    RightAngleIndicator navLinePagerIndicator = new RightAngleIndicator(context);
                    navLinePagerIndicator.setColors(themeColor);
                    return navLinePagerIndicator;
                } else {
                    LinePagerIndicator navLinePagerIndicator = new LinePagerIndicator(context);
                    navLinePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                    navLinePagerIndicator.setLineWidth(CommonUtils.dip2px(context, 20));
                    navLinePagerIndicator.setLineHeight(CommonUtils.dip2px(context, 2));
                    navLinePagerIndicator.setRoundRadius(CommonUtils.dip2px(context, 4));
                    if (!TextUtils.isEmpty(tabNormalColor) && tabNormalColor.contains("#")) {
                        navLinePagerIndicator.setColors(Color.parseColor(tabNormalColor));
                    } else {
                        navLinePagerIndicator.setColors(Color.WHITE);
                    }
                    return navLinePagerIndicator;
                }
            } else {
                return null;
            }
        }
    }

    /**
     * Called by the parent with a channel's header colour; alpha blends from colorString toward
     * lastColor. The colour is stored for the current page only when that page's plateId matches,
     * and it is applied only if a matching entry exists. Example: "#fff" for the current plate
     * becomes "#ffffff", is stored, painted, and switches the status bar to dark icons.
     */
    public void changeHeadColor(String colorString, String lastColor, float alpha, int plateId) {
        if (getActivity() == null || Config.getInstance().getEnableGray()) {
            return;
        }
        // An empty colour falls back to #1C86EE; a string shorter than 4 characters cannot be a
        // hex colour and is ignored.
        if (TextUtils.isEmpty(colorString)) {
            colorString = "#1C86EE";
        }
        if (colorString.length() < 4) {
            return;
        }
        // Color.parseColor reads only "#RRGGBB" and "#AARRGGBB", so "#RGB" is widened first.
        colorString = toLongHex(colorString);
        lastColor = toLongHex(lastColor);
        int pagerIndex = mViewPager.getCurrentItem();
        List<PCategory.Category> newCategoryList = adapter.getCategoryList();
        if (newCategoryList != null && newCategoryList.size() > 0 && newCategoryList.size() > pagerIndex && newCategoryList.get(pagerIndex).plateId == plateId) {
            ChangeHeadRes res = new ChangeHeadRes();
            res.startColor = colorString;
            res.lastColor = lastColor;
            res.plateId = plateId;
            haveColors.put(pagerIndex, res);
        }
        if (window == null) {
            window = getActivity().getWindow();
        }
        // Colours reported for a plate that is not on the current page are dropped here, so a late
        // callback cannot repaint the wrong channel.
        if (haveColors.get(pagerIndex) == null || haveColors.get(pagerIndex).plateId != plateId) {
            return;
        }
        isChangeHeadColor = true;
        // With a different lastColor, the header gets a colour blended by alpha through
        // UIUtils.getCurrentColor; otherwise colorString is applied as it stands.
        if (!TextUtils.isEmpty(lastColor) && !lastColor.equals("") && !TextUtils.equals(colorString, lastColor)) {
            int currentColor = UIUtils.getCurrentColor(alpha, Color.parseColor(colorString), Color.parseColor(lastColor));
            if (parentFragment != null) {
                parentFragment.setHeadBackGround(currentColor, true);
            }
            if (!TextUtils.equals(lastColor, colorString)) {
                // Only an exact white string switches the status bar to dark icons; mixed case
                // does not match.
                if ("#ffffff".equals(colorString) || "#FFFFFF".equals(colorString)) {
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
            }
        } else {
            if (parentFragment != null) {
                parentFragment.setHeadBackGround(colorString, true);
            }
            if ("#ffffff".equals(colorString) || "#FFFFFF".equals(colorString)) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }

    /**
     * Widens a three-digit hex colour: "#1af" becomes "#11aaff". Null, or any string that is not
     * '#' plus three characters, is returned unchanged.
     */
    private static String toLongHex(String color) {
        if (color != null && color.length() == 4 && color.charAt(0) == '#') {
            char r = color.charAt(1), g = color.charAt(2), b = color.charAt(3);
            return "#" + r + r + g + g + b + b;
        }
        return color;
    }

    /**
     * Height in pixels, compared with viewFrameHeight when a page is selected.
     */
    public void setHeadHeight(int heightPx) {
        headHeight = heightPx;
    }

    /**
     * Forwards scroll offsets to the parent. This happens only after a header colour has been
     * applied, with gray mode off, when the current page has a stored colour and isNoImg is at
     * least 1.
     */
    public void changeShowPosition(int page, int positionOffsetPixels) {
        if (!isChangeHeadColor || Config.getInstance().getEnableGray()) {
            return;
        }
        int position = mViewPager.getCurrentItem();
        if (haveColors.containsKey(position) && isNoImg >= 1) {
            if (null != parentFragment) {
                parentFragment.setImvFrameBackGround(page, positionOffsetPixels, haveColors.get(position), isNoImg, startChangeIndex);
            }
        }
    }

    /**
     * Sets the stay flag, switches the tracked channel, and then, 200 ms later on the pager's
     * handler, clears the flag and reports the channel change.
     */
    private void startGSE(int plafromId, String name) {
        GSEventManager.getInstance(getContext()).channelStay(true);
        GSEventManager.getInstance(getContext()).setChannle(plafromId, name);
        mViewPager.postDelayed(() -> {
            GSEventManager.getInstance(getContext()).channelStay(false);
            GSEventManager.getInstance(getContext()).channelChangeEvent();
        }, 200);
    }


    /**
     * Reads the user's channel arrangement for buildType and mFixCount from ChannelUtils and fills
     * each category's fragmentName; only myChannel is returned. The callers run it off the main
     * thread.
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

    /**
     * Drops categories with isShow 2 and those whose module classes cannot be loaded, then saves
     * the rest through ChannelUtils. The saved list is then read back through
     * getCategoryFormCache, so the pager follows the user's stored channel order rather than the
     * server order.
     */
    private List<PCategory.Category> preHandleCategory(PCategory category) {
        if (null != category.categoryList) {
            /* 根据插件状态，删除不应该出现的栏目 */

            boolean hasLiveFuc;
            boolean hasMatrix;
            boolean hasShortVideo;
            boolean hasTvRadio;
            boolean hasTopic;
            boolean hasMatrixAreaOrClassPlate;
            boolean hasQuestionFuc;
            boolean hasBurst;
            boolean hasMatrixMapFuc;

            // Each probe needs every listed class; if any one is missing, the whole feature counts
            // as absent.
            try {
                Thread.currentThread().getContextClassLoader()
                        .loadClass("com.pelbelio.news.mobile.live_xm.LiveListFragment");
                Thread.currentThread().getContextClassLoader()
                        .loadClass("com.pelbelio.news.mobile.live_xm.video.ui.VideoListFragment");
                Thread.currentThread().getContextClassLoader()
                        .loadClass("com.pelbelio.news.mobile.live_xm.video.ui.WaterFallFragment");
                Thread.currentThread().getContextClassLoader()
                        .loadClass("com.pelbelio.news.mobile.live_xm.video.ui.WaterFallRectangleFragment");
                hasLiveFuc = true;
            } catch (ClassNotFoundException e) {
                hasLiveFuc = false;
            }
            try {
                Thread.currentThread().getContextClassLoader().loadClass("com.ixnevex.matrixnum.ui.MatrixFragment");
                hasMatrix = true;
            } catch (ClassNotFoundException e) {
                hasMatrix = false;
            }
            try {
                Thread.currentThread().getContextClassLoader().loadClass("com.ixnevex.matrixnum.ui.ShortVideoListFragment");
                hasShortVideo = true;
            } catch (ClassNotFoundException e) {
                hasShortVideo = false;
            }
            try {
                Thread.currentThread().getContextClassLoader().loadClass("com.ixnevex.tvlive2.ui.TvShowDetailsFragment");
                Thread.currentThread().getContextClassLoader().loadClass("com.ixnevex.tvlive2.ui.RadioDetailsNewFragment");
                Thread.currentThread().getContextClassLoader().loadClass("com.ixnevex.tvlive2.ui.TvShowZjFragment");
                Thread.currentThread().getContextClassLoader().loadClass("com.ixnevex.tvlive2.ui.RadioShowZjFragment");
                hasTvRadio = true;
            } catch (ClassNotFoundException e) {
                hasTvRadio = false;
            }
            try {
                Thread.currentThread().getContextClassLoader().loadClass("com.ixnevex.matrixnum.ui.MediaChannelManagerFragment");
                Thread.currentThread().getContextClassLoader().loadClass("com.ixnevex.matrixnum.ui.ClassChannelManagerFragment");
                hasMatrixAreaOrClassPlate = true;
            } catch (ClassNotFoundException e) {
                hasMatrixAreaOrClassPlate = false;
            }
            try {
                Thread.currentThread().getContextClassLoader().loadClass("com.example.pengpai.MainFragmentQingHai");
                Thread.currentThread().getContextClassLoader().loadClass("com.example.pengpai.MainFragment");
                Thread.currentThread().getContextClassLoader().loadClass("com.example.pengpai.SubmitAskPoliticsFragment");
                hasTopic = true;

            } catch (ClassNotFoundException e) {
                hasTopic = false;
            }
            try {
                Thread.currentThread().getContextClassLoader().loadClass("com.example.pengpai.SubmitAskPoliticsFragment");
                hasQuestionFuc = true;

            } catch (ClassNotFoundException e) {
                hasQuestionFuc = false;
            }
            try {
                Thread.currentThread().getContextClassLoader().loadClass("org.quavetor.app.ui.DiscloseNoTopFragment");
                hasBurst = true;

            } catch (ClassNotFoundException e) {
                hasBurst = false;
            }
            try {
                Thread.currentThread().getContextClassLoader().loadClass("com.ixnevex.matrixnum.ui.AreaMapFragment");
                Thread.currentThread().getContextClassLoader().loadClass("com.ixnevex.matrixnum.ui.LocationMapFragment");
                hasMatrixMapFuc = true;
            } catch (ClassNotFoundException e) {
                hasMatrixMapFuc = false;
            }
            Iterator<PCategory.Category> iterator = category.categoryList.iterator();

            while (iterator.hasNext()) {
                PCategory.Category value = iterator.next();

                // The checks run in order and stop at the first match. A "question" category is
                // caught by isPolitics first, so it is removed whenever hasTopic is false, even
                // when hasQuestionFuc is true.
                if (value.isShow == 2) {
                    iterator.remove();
                } else if (isLiveFuc(value) && !hasLiveFuc) {
                    iterator.remove();
                } else if (isMatrix(value) && !hasMatrix) {
                    iterator.remove();
                } else if (isShortVideo(value) && !hasShortVideo) {
                    iterator.remove();
                } else if (isTvRadio(value) && !hasTvRadio) {
                    iterator.remove();
                } else if (isMatrixAreaOrClass(value) && !hasMatrixAreaOrClassPlate) {
                    iterator.remove();
                } else if (isPolitics(value) && !hasTopic) {
                    iterator.remove();
                } else if (isBurst(value) && !hasBurst) {
                    iterator.remove();
                } else if (isQuestion(value) && !hasQuestionFuc) {
                    iterator.remove();
                } else if (isMatrixMap(value) && !hasMatrixMapFuc) {
                    iterator.remove();
                }
            }
        }

        // Saved before reading back, so the cache read below sees this filtered list.
        ChannelUtils.saveAllChannel(getActivity(), buildType, category.categoryList);

        return getCategoryFormCache();
    }

    /**
     * Like every predicate below, this matches only categories with isOther 1 and an exact,
     * case-sensitive typeName.
     */
    private boolean isLiveFuc(PCategory.Category category) {

        String typeName = category.typeName;

        return category.isOther == 1 && ("live".equals(typeName) || "radio".equals(typeName) || "tv".equals(typeName)
                || "waterfall_yj".equals(typeName) || "waterfall_zj".equals(typeName) || "video".equals(typeName));
    }

    private boolean isMatrix(PCategory.Category category) {
        String typeName = category.typeName;
        return category.isOther == 1 && ("matrixFollow".equals(typeName) || "matrixRecommend".equals(typeName));
    }

    private boolean isShortVideo(PCategory.Category category) {
        String typeName = category.typeName;
        return category.isOther == 1 && "matrixShortVideo".equals(typeName);
    }

    private boolean isMatrixAreaOrClass(PCategory.Category category) {
        String typeName = category.typeName;
        return category.isOther == 1 && ("matrixAreaPlate".equals(typeName) || "matrixClassPlate".equals(typeName));
    }

    private boolean isMatrixMap(PCategory.Category category) {
        String typeName = category.typeName;
        return category.isOther == 1 && ("matrixMap".equals(typeName) || "matrixMap2".equals(typeName));
    }

    private boolean isTvRadio(PCategory.Category category) {
        String typeName = category.typeName;
        return category.isOther == 1 && ("originalTv".equals(typeName) || "originalRadio".equals(typeName));
    }

    private boolean isPolitics(PCategory.Category category) {
        String typeName = category.typeName;
        return category.isOther == 1 && ("newPolitics".equals(typeName) || "politics".equals(typeName) || "question".equals(typeName));
    }

    private boolean isQuestion(PCategory.Category category) {
        String typeName = category.typeName;
        return category.isOther == 1 && "question".equals(typeName);
    }

    private boolean isBurst(PCategory.Category category) {
        String typeName = category.typeName;
        return category.isOther == 1 && "burst".equals(typeName);
    }

    /**
     * Posts the "stop_tv_original" string event; channelStay(true) here and channelStay(false) in
     * onResume bracket the time this fragment is not resumed.
     */
    @Override
    public void onPause() {
        EventBus.getDefault().post("stop_tv_original");
        GSEventManager.getInstance(getContext()).channelStay(true);
        super.onPause();
    }

    /**
     * When the fragment is shown again on a gray channel, saturation 0 is posted again; a non-gray
     * channel posts nothing here.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {

            if (adapter != null && adapter.getCategoryList() != null) {
                List<PCategory.Category> mCategoryList = adapter.getCategoryList();
                int selectedPosition = mViewPager.getCurrentItem();
                // The bounds check keeps a stale pager position from indexing past a list that has
                // since shrunk.
                if (selectedPosition >= 0 && selectedPosition < mCategoryList.size() && mCategoryList.get(selectedPosition).isGrey == 1) {
                    FcGrayEvent event = new FcGrayEvent();
                    event.setSaturation(0);
                    EventBus.getDefault().post(event);
                }
            }
        }
    }

    @Override
    public void onResume() {
        GSEventManager.getInstance(getContext()).channelStay(false);
        super.onResume();
    }

    /**
     * Undoes each registration made in onActivityCreated before the view goes away.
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
     * plate_id from the arguments wins unless it is 0. Only then is androidParam's plate_id used,
     * read either as a number or as a numeric string: "12" gives 12, and a non-numeric string
     * makes parseInt throw NumberFormatException. The four colour keys are read only when they are
     * JSON primitives.
     */
    private void getAndroidParam() {
        Bundle mBundle = getArguments();
        if (mBundle != null) {
            buildType = mBundle.getInt("plate_id", 0);
            String androidParam = mBundle.getString("androidParam");
            if (!TextUtils.isEmpty(androidParam)) {
                JsonObject jsonObject;
                Gson gson = new Gson();
                jsonObject = gson.fromJson(androidParam, JsonObject.class);
                if (buildType == 0 && jsonObject.has("plate_id") && jsonObject.get("plate_id").isJsonPrimitive()) {
                    if (jsonObject.get("plate_id").getAsJsonPrimitive().isNumber()) {
                        buildType = jsonObject.get("plate_id").getAsInt();
                    } else if (jsonObject.get("plate_id").getAsJsonPrimitive().isString()) {
                        buildType = Integer.parseInt(jsonObject.get("plate_id").getAsString());
                    }
                }
                if (jsonObject.has("titleColorNormal") && jsonObject.get("titleColorNormal").isJsonPrimitive()) {
                    titleColorNormal = jsonObject.get("titleColorNormal").getAsString();
                }
                if (jsonObject.has("titleColorSelected") && jsonObject.get("titleColorSelected").isJsonPrimitive()) {
                    titleColorSelected = jsonObject.get("titleColorSelected").getAsString();
                }
                if (jsonObject.has("tabNormalColor") && jsonObject.get("tabNormalColor").isJsonPrimitive()) {
                    tabNormalColor = jsonObject.get("tabNormalColor").getAsString();
                }
                if (jsonObject.has("tabSelectColor") && jsonObject.get("tabSelectColor").isJsonPrimitive()) {
                    tabSelectColor = jsonObject.get("tabSelectColor").getAsString();
                }
            }
        }
    }

    /**
     * Opens the channel manager for buildType; the edit outcome returns through onActivityResult.
     */
    @Override
    public void onClick(View view) {
        AutoTrackerAgent.onViewClick(view);
        if (R.id.manage == view.getId()) {
            TMNewsManage2Activity.start(this, buildType, REQUEST_CHANNEL);
        }
    }

    /**
     * Example: 3 sets isNoImg to 3 and startChangeIndex to 2; 0 keeps changeShowPosition from
     * forwarding anything.
     */
    public void changeHeadBgHeight(int isChangeIndex) {
        isNoImg = isChangeIndex;
        startChangeIndex = isChangeIndex - 1;
    }

    /**
     * 栏目跳转
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void navitionPage(NavitePageEvent event) {
        // Acts only on "information" events with a positive plateId after the pager exists. The
        // loop does not stop at the first match, so with duplicate plate ids the last matching tab
        // is selected.
        if (null != event) {
            if (event.getPlateId() > 0 && TextUtils.equals(event.getModelName(),"information") && adapter != null) {
                List<PCategory.Category> categoryList = adapter.getCategoryList();
                for (int i = 0; i < categoryList.size(); i++) {
                    if (categoryList.get(i).plateId == event.getPlateId()) {
                        mViewPager.setCurrentItem(i);
                    }
                }
            }
        }
    }


    /**
     * 栏目管理编辑后按钮的回调
     *
     * @param event event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void editChannel(@NonNull EditChannelEvent event) {
        // An edited list is re-read from the cache off the main thread and the pager is rebuilt;
        // the page switch runs after the rebuild, so the index refers to the new list.
        if (event.mEditedChannel) {


            Disposable disposable = Observable.create(
                    (ObservableEmitter<List<PCategory.Category>> emitter)
                            -> emitter.onNext(getCategoryFormCache()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(list -> {
                        initIndicatorAndPager(list);
                        switchPage(event.clickPosition);
                    });

            disposables.add(disposable);

        } else {

            switchPage(event.clickPosition);
        }
    }

    /**
     * A negative index, such as the -1 default from onActivityResult, leaves the page as it is;
     * false jumps without the smooth scroll.
     */
    private void switchPage(int currentPageIndex) {
        if (currentPageIndex >= 0) {
            mViewPager.setCurrentItem(currentPageIndex, false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data are ignored; click_position defaults to -1, which switchPage treats
        // as "no switch".
        if (requestCode == REQUEST_CHANNEL && null != data) {

            boolean hasEditedChannel = data.getBooleanExtra("is_edited", false);
            int currentPageIndex = data.getIntExtra("click_position", -1);

            // Same handling as editChannel: rebuild from the cache when channels changed,
            // otherwise only switch the page.
            if (hasEditedChannel) {

                Disposable disposable = Observable.create(
                        (ObservableEmitter<List<PCategory.Category>> emitter)
                                -> emitter.onNext(getCategoryFormCache()))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(list -> {
                            initIndicatorAndPager(list);
                            switchPage(currentPageIndex);
                        });

                disposables.add(disposable);

            } else {

                switchPage(currentPageIndex);
            }
        }
    }
}
