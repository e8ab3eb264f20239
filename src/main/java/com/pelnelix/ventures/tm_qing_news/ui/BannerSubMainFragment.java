/*
 * Shows a plate screen with a banner carousel on top and a tabbed pager of sub-categories below.
 * onViewCreated resolves the plate id from arguments, a JSON parameter or the bottom config, then
 * starts two independent requests. loadBanner feeds the first returned Plate into setBanner.
 * loadData filters the returned categories in loadCategory before initIndicatorAndPager builds the
 * tab strip and child pages. Both subscriptions go into one Disposables that onDestroyView clears.
 * On resume the fragment hooks a listener onto an enclosing ViewPager, so switching parent pages,
 * like switching its own tabs, releases all GSY videos.
 */
package com.pelnelix.ventures.tm_qing_news.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.bravanex.android.banner.Banner;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.ixnevex.fc.android.sdk.core.base.BaseFragment;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.pelnelix.ventures.tm_qing_news.R;
import com.pelnelix.ventures.tm_qing_news.adapter.BannerLiveAdapter;
import com.pelnelix.ventures.tm_qing_news.adapter.TMNewsMainAdapter;
import com.pelnelix.ventures.tm_qing_news.callback.TMNewsMainCallback;
import com.pelnelix.ventures.tm_qing_news.common.CategoryHelper;
import com.pelnelix.ventures.tm_qing_news.common.CommonUtils;
import com.pelnelix.ventures.tm_qing_news.common.Disposables;
import com.pelnelix.ventures.tm_qing_news.common.NewsUtils;
import com.pelnelix.ventures.tm_qing_news.common.UIUtils;
import com.pelnelix.ventures.tm_qing_news.config.ServerConfig;
import com.pelnelix.ventures.tm_qing_news.navigator.DotNavigator;
import com.pelnelix.ventures.tm_qing_news.network.Api;
import com.pelnelix.ventures.tm_qing_news.pojo.BottomConfig;
import com.pelnelix.ventures.tm_qing_news.pojo.PCategory;
import com.pelnelix.ventures.tm_qing_news.pojo.Plates;
import com.pelnelix.ventures.tm_qing_news.pojo.ServiceConfigResp;
import com.pelnelix.ventures.tm_qing_news.web.FragmentBackHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Iterator;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import org.greenrobot.eventbus.EventBus;

/**
 * As a TMNewsMainCallback, it lets callers move the category pager and rename tabs whose typeName
 * is regionalRecommend.
 */
public class BannerSubMainFragment extends BaseFragment implements TMNewsMainCallback {


    /**
     * Collects both request subscriptions. onDestroyView clears them so responses arriving later
     * do not reach views that are being torn down.
     */
    private Disposables disposables = new Disposables();
    private MagicIndicator magicIndicator;
    private ViewPager mViewPager;
    private Banner mBanner;
    /**
     * Tab title adapter. It is null until the category request succeeds, and refreshTitle reads
     * its list.
     */
    private PagerNavigator pagerNavigator;
    /**
     * Banner dot navigator. It stays null when bannerStyle is 3 on the first setBanner call, which
     * is why setBanner checks it before setting the dot count.
     */
    private DotNavigator navigator;
    private BannerLiveAdapter adapter;

    private MagicIndicator bannerIndicator;

    /**
     * Read once in onViewCreated and reused for the banner dots and the tab underline.
     */
    private int themeColor;
    /**
     * Lets onResume add the parent listener only once per view. onDestroyView resets it.
     */
    private boolean mHasAdd;
    /**
     * Kept with its listener so onDestroyView can remove exactly the listener that was added.
     */
    private ViewPager mParentViewPager;
    private ViewPager.OnPageChangeListener mParentPageListener;
    /**
     * 版块号
     */
    private int plateId;
    /**
     * Raw json_parameter argument. It is parsed as ServiceConfigResp only when plate_id is absent
     * or 0.
     */
    private String parameter;
    /**
     * Sent with the category request. It stays 0 unless the JSON parameter carries build_type.
     */
    private int buildType;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching, because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.tm_qing_news_fragment_banner_sub_main, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // 初始化
        magicIndicator = view.findViewById(R.id.magic_indicator);
        mViewPager = view.findViewById(R.id.news_view_pager);
        mBanner = view.findViewById(R.id.banner);
        bannerIndicator = view.findViewById(R.id.banner_indicator);

        themeColor = ServerConfig.getThemeColor(view.getContext());
        NewsUtils.initModule(getContext());
        if (getArguments() != null) {
            //获取板块号
            plateId = getArguments().getInt("plate_id");
            // May be absent, which leaves parameter null; the isEmpty check below treats that like
            // an empty string.
            parameter = getArguments().getString("json_parameter");
        }
        // Fetched up front, though it is used only when plate_id is 0 and no JSON parameter is
        // given.
        BottomConfig bottomConfig = ServerConfig.getBottomConfig(view.getContext());

        // Fallback order when plate_id is 0: first the JSON parameter, then bottomConfig.plateId3.
        // A non-empty parameter takes this branch even if it fails to parse, and then the bottom
        // config is not consulted and plateId stays 0.
        if (plateId == 0) {
            if (!TextUtils.isEmpty(parameter)) {
                try {
                    // Example: {"plate_id":"12","build_type":"1"} gives plateId 12 and buildType
                    // 1.
                    ServiceConfigResp configResp = new Gson().fromJson(parameter, ServiceConfigResp.class);
                    if (configResp != null) {
                        // A null or non-numeric plate_id makes parseInt throw; the catch below
                        // leaves plateId at 0. If only build_type fails, plateId has already been
                        // set.
                        plateId = Integer.parseInt(configResp.plantId);
                        if (configResp.buildType != null) {
                            buildType = Integer.parseInt(configResp.buildType);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (bottomConfig != null && !TextUtils.isEmpty(bottomConfig.plateId3)) {
                try {
                    // A non-numeric plateId3 is caught below and leaves plateId at 0.
                    plateId = Integer.parseInt(bottomConfig.plateId3);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        //加载
        loadBanner();
        // Runs alongside loadBanner and neither waits for the other, so the banner and the tabs
        // can fill in either order.
        loadData();
    }


    /**
     * Fetches the category tree for plateId and buildType on the io scheduler and handles it on
     * the main thread. An empty list leaves the tab area untouched, and errors are only printed.
     */
    private void loadData() {
        Disposable disposable = Api.getInstance().service.getCategoryByPlateId(ServerConfig.getUserId(getContext()), plateId,buildType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(category -> {
                    if (category != null && !category.categoryList.isEmpty()) {
                        // The received list is handed over as is and is filtered in place.
                        loadCategory(category.categoryList);
                    }
                }, error -> {
                    error.printStackTrace();
                });
        disposables.add(disposable);
    }

    /**
     * 加载Banner 加载指示板
     */
    private void loadBanner() {
        // Requests the plate list for plateId. Only the first Plate drives the banner, and a null
        // or empty list leaves the banner unconfigured.
        Disposable disposable = Api.getInstance().service.getIndexListV2(plateId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(plates -> {
                    if (plates.plateList != null && !plates.plateList.isEmpty()) {
                        //banner 数据
                        setBanner(plates.plateList.get(0));
                    }

                }, error -> {
                    error.printStackTrace();
                });
        disposables.add(disposable);
    }

    /**
     * Configures the banner pager, its dot indicator and its height from one Plate. It then loads
     * the plate's items into the adapter only when needUpdate reports a change.
     */
    private void setBanner(Plates.Plate plate) {
        //banner 属性
        mBanner.setCyclicEnable(true);
        mBanner.setAutoInterval(5000);
        mBanner.setScrollDurationFactor(8d);
        mBanner.setOffscreenPageLimit(10);
        // With clipToPadding off, the 16dp side padding leaves room where neighbouring pages can
        // show, spaced 8dp apart by the page margin.
        mBanner.setClipToPadding(false);
        mBanner.setPadding(CommonUtils.dip2px(getContext(), 16), 0, CommonUtils.dip2px(getContext(), 16), 0);
        mBanner.setPageMargin(CommonUtils.dip2px(getContext(), 8));
        // Each call builds a new adapter and replaces any earlier one on the banner.
        adapter = new BannerLiveAdapter(getContext(), 5);
        mBanner.setAdapter(adapter);
        //设置指示板
        if (plate.bannerStyle != 3) {
            //设置navigator
            navigator = new DotNavigator(getContext());
            // This dot setup runs only when bannerStyle is not 3. Style 2 turns on
            // setSelectRoundRect, and every other style passes false.
            navigator.setDotGravity(3);
            navigator.setCircleColor(themeColor);
            navigator.setCircleSpacing(UIUtils.dip2px(getContext(), 9));
            navigator.setSelectRoundRect(plate.bannerStyle == 2);

            //设置指示板
            bannerIndicator.setNavigator(navigator);
            // Forwards only page selection and scroll state to the indicator; scroll offsets are
            // not passed on.
            mBanner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    bannerIndicator.onPageSelected(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    bannerIndicator.onPageScrollStateChanged(state);
                }
            });
            bannerIndicator.setVisibility(View.VISIBLE);
        } else {
            // No DotNavigator is built in this branch, so on a first call navigator stays null.
            bannerIndicator.setVisibility(View.GONE);
        }

        // Default width-to-height ratio of 1.77. A dynamicRate of "16:9" gives 16/9 ≈ 1.78, while
        // "16" or "16:9:1" splits into a count other than 2 and keeps the default.
        double ratio = 1.77;
        if (plate.extendStyle != null) {
            if (!TextUtils.isEmpty(plate.extendStyle.dynamicRate)) {
                String[] rate = plate.extendStyle.dynamicRate.split(":");
                if (rate.length == 2) {
                    ratio = Double.parseDouble(rate[0]) / Double.parseDouble(rate[1]);
                }
            }

            // Titles show only when isTitleShown is 0; any other value hides them.
            adapter.setShowTitle(plate.extendStyle.isTitleShown == 0);
            // Recomputes the indicator visibility set above, also hiding it when isTitleShown is
            // 1. Without extendStyle, the earlier choice stands.
            if (plate.bannerStyle == 3 || plate.extendStyle.isTitleShown == 1) {
                bannerIndicator.setVisibility(View.GONE);
            } else {
                bannerIndicator.setVisibility(View.VISIBLE);
            }
        }

        //设置高度
        int width = UIUtils.getWindowWidth(getContext());
        // Height is the window width divided by the ratio. For example, a 1080px width with the
        // default 1.77 gives (int)(1080 / 1.77) = 610.
        ViewGroup.LayoutParams layoutParams = mBanner.getLayoutParams();
        layoutParams.height = (int) (width / ratio);
        mBanner.setLayoutParams(layoutParams);

        //如果adapter已经设置了就不更新
        if (adapter.needUpdate(plate.serviceLists)) {
            // Data, header icon, plate name and header flag are all set before
            // notifyDataSetChanged, so the redraw sees every one of them.
            adapter.setData(plate.serviceLists);

            //设置头部标题头像
            adapter.setIcon(plate.icon);
            adapter.setPlateName(plate.plateName);
            adapter.setIsShowHead(plate.isShowHeader);

            adapter.notifyDataSetChanged();
            mBanner.autoPay();

            // A null serviceLists counts as 0 items, which hides the dots and sets the dot count
            // to 0.
            int listCount = 0;
            if (plate.serviceLists != null) {
                listCount = plate.serviceLists.size();
            }

            // navigator is null when no DotNavigator has been built, for example when bannerStyle
            // is 3 on the first call.
            if (navigator != null) {
                // A single item gets no dots. INVISIBLE rather than GONE keeps the indicator's
                // space in the layout.
                if (listCount > 1) {
                    navigator.setVisibility(View.VISIBLE);
                } else {
                    //设置指示板不显示
                    navigator.setVisibility(View.INVISIBLE);
                }
                navigator.setSelectRoundRect(plate.bannerStyle == 2);
                // The count is set before notifyDataSetChanged, so the navigator redraws with the
                // new number of dots.
                navigator.setCircleCount(listCount);
                navigator.notifyDataSetChanged();
            }
        }
    }

    /**
     * Removes categories this build cannot show, sets fragmentName on each one kept, then builds
     * the tabs. It changes the passed list in place through its iterator, so that list must
     * support remove.
     */
    private void loadCategory(List<PCategory.Category> categoryList) {
        //过滤当前无法显示的板块
        try {
            // On an empty list initIndicatorAndPager is never called, and the tab area stays as it
            // was.
            if (categoryList.isEmpty()) {
                return;
            }
            boolean hasLive = false;
            boolean hasMatrix = false;
            boolean hasShortVideo = false;
            // Each optional screen is detected by loading its class through the thread's context
            // class loader. A ClassNotFoundException means that module is absent, and the matching
            // categories are dropped below.
            try {
                Thread.currentThread().getContextClassLoader().loadClass("com.pelbelio.news.mobile.live_xm.LiveListFragment");
                hasLive = true;
            } catch (ClassNotFoundException ignore) {
                //
            }
            try {
                Thread.currentThread().getContextClassLoader().loadClass("com.ixnevex.matrixnum.ui.MatrixFragment");
                hasMatrix = true;
            } catch (ClassNotFoundException ignore) {
                //
            }
            try {
                Thread.currentThread().getContextClassLoader().loadClass("com.ixnevex.matrixnum.ui.ShortVideoListFragment");
                hasShortVideo = true;
            } catch (ClassNotFoundException ignore) {
                //
            }

            // Rules are checked in order: isShow 2 first, then live, matrix and short-video
            // categories whose module is absent. Each continue means only the first matching rule
            // removes a category.
            Iterator<PCategory.Category> iterator = categoryList.iterator();
            while (iterator.hasNext()) {
                PCategory.Category category = iterator.next();
                //过滤不显示的板块
                if (category.isShow == 2) {
                    iterator.remove();
                    continue;
                }
                if (NewsUtils.isLiveFuc(category) && !hasLive) {
                    iterator.remove();
                    continue;
                }
                if (NewsUtils.isMatrix(category) && !hasMatrix) {
                    iterator.remove();
                    continue;
                }
                if ( NewsUtils.isShortVideo(category) && !hasShortVideo) {
                    iterator.remove();
                    continue;
                }

                // Filled in only for kept categories, before TMNewsMainAdapter receives the list.
                category.fragmentName = CategoryHelper.getFragmentName(category);
            }
            // Runs after filtering, so tabs and pages match the kept categories. If every category
            // was removed, it still runs with an empty list.
            initIndicatorAndPager(categoryList);
        } catch (Exception exception) {
            // Any failure, including one while building the tabs, is printed and leaves the tab
            // area as it was.
            exception.printStackTrace();

        }
    }

    /**
     * Posts the plain string "stop_tv_original" on the default EventBus before the superclass
     * pause, so String-event subscribers receive it each time this fragment pauses.
     */
    @Override
    public void onPause() {
        //发送关闭播放声音
        EventBus.getDefault().post("stop_tv_original");
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Disposing first stops a late response from calling setBanner or initIndicatorAndPager
        // while the views are being torn down.
        disposables.clear();
        // Unhooks the parent listener and clears mHasAdd, so a recreated view hooks again on its
        // next onResume.
        if (mParentViewPager != null) {
            mParentViewPager.removeOnPageChangeListener(mParentPageListener);
            mParentViewPager = null;
            mHasAdd = false;
        }
        super.onDestroyView();
    }

    /**
     * Supplies tab titles and the underline indicator from the filtered list it was built with;
     * refreshTitle edits that same list.
     */
    private class PagerNavigator extends CommonNavigatorAdapter {

        private final List<PCategory.Category> categoryList;

        PagerNavigator(List<PCategory.Category> categoryList) {
            this.categoryList = categoryList;
        }

        @Override
        public int getCount() {
            // A null list yields zero tabs.
            return categoryList == null ? 0 : categoryList.size();
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int index) {
            CommonPagerTitleView view = new CommonPagerTitleView(context);
            // Inflated with a null parent, so its layout params come from the
            // FrameLayout.LayoutParams passed to setContentView below.
            View layout = LayoutInflater.from(context).inflate(R.layout.tm_qing_news_layout_pager_title, null);
            ImageView imageView = layout.findViewById(R.id.title_img);
            TextView text = layout.findViewById(R.id.title_text);
            // Each tab shows the category's head_icon image above or beside its plateName text, as
            // the layout arranges them.
            Glide.with(context).load(categoryList.get(index).head_icon).into(imageView);
            text.setText(categoryList.get(index).plateName);
            // Each tab is a fixed width of window width / 5.3; for example, 1080 / 5.3 gives
            // 203px, so about five tabs fit with part of the next one showing.
            int width = (int) (UIUtils.getWindowWidth(context) / 5.3);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.MATCH_PARENT);
            view.setContentView(layout, params);
            // Selected and deselected both set the same grey 0xff9b9b9b, so the title colour does
            // not mark the current tab; only the underline does.
            view.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                @Override
                public void onSelected(int i, int i1) {
                    text.setTextColor(0xff9b9b9b);
                }

                @Override
                public void onDeselected(int i, int i1) {
                    text.setTextColor(0xff9b9b9b);
                }

                @Override
                public void onLeave(int i, int i1, float v, boolean b) {

                }

                @Override
                public void onEnter(int i, int i1, float v, boolean b) {

                }
            });
            // A tap reports the click to AutoTrackerAgent first, then moves the pager to that
            // tab's index.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AutoTrackerAgent.onViewClick(v);
                    mViewPager.setCurrentItem(index);
                }
            });
            return view;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            // MODE_EXACTLY draws a fixed 55dp by 3dp underline in the theme colour, whatever the
            // title width.
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
            indicator.setLineWidth(CommonUtils.dip2px(context, 55));
            indicator.setLineHeight(CommonUtils.dip2px(context, 3));
            indicator.setColors(themeColor);
            return indicator;
        }
    }

    /**
     * Moves the category pager directly. The tab strip follows through the pager listener set in
     * initIndicatorAndPager.
     */
    @Override
    public void scrollItem(int position, boolean smoothScroll) {
        mViewPager.setCurrentItem(position, smoothScroll);
    }

    /**
     * Renames every tab whose typeName is regionalRecommend to the given title, then redraws the
     * titles. pagerNavigator must already exist, meaning the categories have loaded.
     */
    @Override
    public void refreshTitle(String title) {
        for (PCategory.Category category:pagerNavigator.categoryList) {
            if ("regionalRecommend".equals(category.typeName)) {
                category.plateName = title;
            }
        }
        pagerNavigator.notifyDataSetChanged();
    }

    @Override
    public boolean onBackPress() {
        return FragmentBackHelper.handleBackPress(this);
    }

    /**
     * Hooks the parent pager at most once per view, on the first resume where the view's parent is
     * a ViewPager.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!mHasAdd) {
            hookParentViewPager();
        }
    }

    //父级ViewPager切换时释放视频
    private void hookParentViewPager() {
        // With no view there is nothing to hook; mHasAdd stays false, so a later resume tries
        // again.
        if (getView() == null) {
            return;
        }
        // Only a direct ViewPager parent counts. For any other parent no listener is added, and
        // each resume checks again.
        if (getView().getParent() instanceof ViewPager) {
            ViewPager viewPagerParent = (ViewPager) getView().getParent();
            //监听父级ViewPager的切换
            mParentViewPager = viewPagerParent;
            mParentPageListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Any page change in the parent releases all GSY videos, so playback from this
                    // fragment's pages stops when it is swiped away.
                    GSYVideoManager.releaseAllVideos();
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            };
            viewPagerParent.addOnPageChangeListener(mParentPageListener);
            mHasAdd = true;
        }
    }

    /**
     * Builds the tab strip and the page adapter from the same filtered list so that tab i matches
     * page i, then links pager events to the indicator.
     */
    private void initIndicatorAndPager(List<PCategory.Category> categoryList) {
        pagerNavigator = new PagerNavigator(categoryList);
        CommonNavigator navigator = new CommonNavigator(getContext());
        navigator.setSkimOver(true);
        // 板块不多于5个时铺满
        if (categoryList.size() <= 5) {
            // With six or more categories adjust mode stays off, so tabs keep their fixed width
            // and the strip can scroll.
            navigator.setAdjustMode(true);
        }
        navigator.setAdapter(pagerNavigator);

        // Pages use getChildFragmentManager, so they are tied to this fragment's lifecycle rather
        // than the activity's.
        TMNewsMainAdapter mainAdapter = new TMNewsMainAdapter(getContext(), getChildFragmentManager(), categoryList);
        mViewPager.setAdapter(mainAdapter);
        magicIndicator.setNavigator(navigator);
        // Every pager event is forwarded to magicIndicator so the underline tracks swipes and
        // taps.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                // Releasing before updating the indicator stops any playing video as soon as a
                // different tab is selected.
                GSYVideoManager.releaseAllVideos();
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
    }
}
