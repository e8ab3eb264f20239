/*
 * Builds a discovery screen that fetches one styled service list, puts its "adv" and "quick"
 * entries in a header list and the plates of its "tab" entries in a four-column service grid with
 * a tab indicator above it. handleSrc is the hub: it fills both adapters, rebuilds the indicator
 * and appends a sized placeholder after the last plate. Scrolling the grid moves the indicator to
 * the plate of the top visible item, and tapping a tab scrolls the grid to that plate. Pressing
 * enter with a keyword adds a child search fragment and hides the grid, while clearing the text
 * removes it and shows the grid again.
 */
package com.pelnelix.ventures.tm_discover.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.ixnevex.fc.android.sdk.core.base.BaseFragment;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.pelnelix.ventures.devkit.TmDevkit;
import com.pelnelix.ventures.devkit.utils.LogUtils;
import com.pelnelix.ventures.tm_discover.R;
import com.pelnelix.ventures.tm_discover.common.CommonUtils;
import com.pelnelix.ventures.tm_discover.common.Disposables;
import com.pelnelix.ventures.tm_discover.config.ServerConfig;
import com.pelnelix.ventures.tm_discover.network.Api;
import com.pelnelix.ventures.tm_discover.pojo.PlaceholderData;
import com.pelnelix.ventures.tm_discover.pojo.Plates;
import com.pelnelix.ventures.tm_discover.pojo.StyleServicePojo;
import com.pelnelix.ventures.tm_discover.pojo.TitleType;
import com.pelnelix.ventures.tm_discover.pojo.WeatherPlate;
import com.pelnelix.ventures.tm_discover.viewbinder.BannerBinder;
import com.pelnelix.ventures.tm_discover.viewbinder.GridPageBinder;
import com.pelnelix.ventures.tm_discover.viewbinder.PlaceholderBinder;
import com.pelnelix.ventures.tm_discover.viewbinder.QuitServiceBinder;
import com.pelnelix.ventures.tm_discover.viewbinder.TitleViewBinder3;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class TMDiscoverMain8Fragment extends BaseFragment {

    /**
     * pager 数据
     */
    private MultiTypeAdapter mHeadAdapter;

    /**
     * 列表数据
     */
    private MultiTypeAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private RecyclerView mPagerGrid;
    private MagicIndicator mListIndicator;
    private ViewGroup mRootGroup;
    /**
     * Used as the selected color of every indicator title.
     */
    private int mThemeColor;
    private AppBarLayout mAppBarLayout;
    /**
     * Holds the subscription made in loadData and is cleared in onDestroyView.
     */
    private Disposables mDisposables = new Disposables();
    private EditText editKey;
    private CoordinatorLayout coordinatorLayout;
    /**
     * Kept so the scroll listener can map a plate name to a tab index; null until the first "tab"
     * entry is handled.
     */
    private ListNavigator mListNavigator;

    /**
     * Plates of every "tab" entry of the latest response, in order; the grid is built from it and
     * it is passed to the search fragment.
     */
    private List<Plates.Plate> plateList = new ArrayList<>();
    /**
     * Keyword of the open search, or null when no search is shown.
     */
    private String lastKeyword;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tm_discover_main8_fragment_layout, container, false);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        mRootGroup = view.findViewById(R.id.root_group);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mPagerGrid = view.findViewById(R.id.pager_grid);
        mListIndicator = view.findViewById(R.id.list_indicator);
        mAppBarLayout = view.findViewById(R.id.app_bar_layout);
        editKey = view.findViewById(R.id.edit_key);
        coordinatorLayout = view.findViewById(R.id.coordinator);

        TmDevkit.init(getContext());
        this.mThemeColor = ServerConfig.getThemeColor();

        // Both adapters get their Items here, since handleSrc casts getItems() to Items.
        initHeadListView();
        initListView();

        loadData();
        setListener();
    }

    @Override
    public void onDestroyView() {
        // Clears the subscriptions collected in loadData before the views go away.
        mDisposables.clear();
        super.onDestroyView();
    }

    private void setListener() {
        this.editKey.setOnKeyListener((v, keyCode, event) -> {
            // The key listener sees both press and release, so only the release of enter searches
            // and one press gives one search. A key that is empty after trimming is consumed
            // without searching.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                // 回车键事件
                String key = editKey.getText().toString().trim();
                if (!TextUtils.isEmpty(key)) { // 搜索
                    searchOrBack(key);
                }

                return true;
            }
            return false;
        });

        this.editKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the box closes search: searchOrBack(null) removes the search fragment
                // and resets lastKeyword. The grid is then shown again, undoing the GONE set
                // inside searchOrBack.
                if (TextUtils.isEmpty(s.toString())) {
                    searchOrBack(null);
                    coordinatorLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void searchOrBack(String key) {
        // Only a repeat of the open keyword is skipped; a null key with lastKeyword null still
        // runs, removing any leftover search fragment.
        if (lastKeyword != null && TextUtils.equals(key, lastKeyword)) {
            LogUtils.i("search", "search same keyword");
            return;
        }

        FragmentManager fragmentManager = getChildFragmentManager(); // 支持嵌套Fragment
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The class name is the tag, so the lookup finds the one search fragment added by an
        // earlier call and it is replaced, not stacked.
        String tab0_tag = TMDiscoverSearchFragment.class.getName();
        Fragment mTabCurrentFragment = fragmentManager.findFragmentByTag(tab0_tag);
        if (mTabCurrentFragment != null) {
            // 移除当前搜索页面
            fragmentTransaction.remove(mTabCurrentFragment);
        }

        if (!TextUtils.isEmpty(key)) {
            lastKeyword = key;
            // The fragment gets plateList as filled so far, which is empty if the response has not
            // arrived yet.
            TMDiscoverSearchFragment searchFragment = TMDiscoverSearchFragment.newInstance(plateList, key, false, true);
            fragmentTransaction.add(R.id.frame_lists, searchFragment, tab0_tag);
        } else {
            lastKeyword = null;
        }

        // commitAllowingStateLoss lets the commit run even after state was saved; such a
        // transaction may be lost when the screen is restored.
        fragmentTransaction.commitAllowingStateLoss();
        // Hidden on both paths; the empty-text path shows it again right after.
        coordinatorLayout.setVisibility(View.GONE);
    }

    private void initHeadListView() {
        mHeadAdapter = new MultiTypeAdapter();
        mHeadAdapter.setItems(new Items());
        mHeadAdapter.register(StyleServicePojo.StyleService.class)
                .to(new BannerBinder(), new QuitServiceBinder())
                .withLinker((position, item) -> {
                    // The linker returns an index into the to(...) list: "quick" picks
                    // QuitServiceBinder and every other style picks BannerBinder.
                    if (item.templateConf.style.equals("quick")) {
                        return 1;
                    }

                    return 0;
                });

        mPagerGrid.setLayoutManager(new LinearLayoutManager(getContext()));
        mPagerGrid.setAdapter(mHeadAdapter);
    }

    private void initListView() {
        mAdapter = new MultiTypeAdapter();
        mAdapter.setItems(new Items());
        mAdapter.register(TitleType.class, new TitleViewBinder3());
        mAdapter.register(Plates.Service.class, new GridPageBinder());
        mAdapter.register(PlaceholderData.class, new PlaceholderBinder());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        // Services take one of four cells, so four fit on a row; titles, placeholders and the
        // other listed types take the whole row.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() { // 自适应跨度
            @Override
            public int getSpanSize(int position) {
                Object object = mAdapter.getItems().get(position);
                if (object instanceof WeatherPlate ||
                        object instanceof Plates.Plate ||
                        object instanceof TitleType ||
                        object instanceof PlaceholderData) {
                    return 4; // 占用4格
                }

                return 1; // 占用1格
            }
        });
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.addOnScrollListener(new ListIndicatorScroll());
    }

    private void setListIndicator(List<Plates.Plate> plates) {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setSkimOver(true);
        // A new navigator replaces the old one on every call.
        this.mListNavigator = new ListNavigator(plates);
        commonNavigator.setAdapter(mListNavigator);
        mListIndicator.setNavigator(commonNavigator);
    }

    private void loadData() {
        Disposable disposable = Api.getInstance().service.getStyleServiceList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(serviceList -> {
                    // Throwing here routes to the error consumer, which only prints the stack
                    // trace, so an empty response leaves both lists unchanged.
                    if (serviceList == null || serviceList.serviceList.isEmpty()) {
                        throw new IllegalArgumentException("服务数据异常");
                    }
                    handleSrc(serviceList.serviceList);
                }, Throwable::printStackTrace);

        mDisposables.add(disposable);
    }

    private void handleSrc(List<StyleServicePojo.StyleService> items) {
        List<StyleServicePojo.StyleService> pagers = new ArrayList<>();
        // Cleared first so a later response does not append to the previous plates.
        this.plateList.clear();

        for (int i = 0; i < items.size(); i++) {
            StyleServicePojo.StyleService serviceLayout = items.get(i);

            // Entries with any other style are dropped.
            if (TextUtils.equals(serviceLayout.templateConf.style, "adv")
                    || TextUtils.equals(serviceLayout.templateConf.style, "quick")) { // 头部轮播与快捷服务
                pagers.add(serviceLayout);
            } else if (TextUtils.equals(serviceLayout.templateConf.style, "tab")) { // 这是列表
                // plateList is cleared once per response and then appended to. The indicator shows
                // just this entry's plates, while plateList keeps every "tab" entry of the response.
                this.plateList.addAll(serviceLayout.plateList);
                // With several "tab" entries, the indicator ends up showing only the last one's
                // plates.
                setListIndicator(serviceLayout.plateList);
            }
        }

        // Head Pager
        Items headItems = (Items) mHeadAdapter.getItems();
        headItems.clear();
        headItems.addAll(pagers);
        mHeadAdapter.notifyDataSetChanged();

        // 服务列表
        Items listItems = new Items();
        Plates.Plate plate;
        int rows = 0;
        // Plates without services add no rows. Every other plate except index 0 gets a title row
        // before its services, which the tab click handler counts the same way.
        for (int i = 0; i < plateList.size(); i++) {
            plate = plateList.get(i);
            if (plate.serviceLists == null || plate.serviceLists.isEmpty()) {
                continue;
            }
            if (i > 0) {
                TitleType titleType = new TitleType();
                titleType.title = plate.plateName;
                listItems.add(titleType);
            }

            for (Plates.Service service : plate.serviceLists) {
                // The plate name is stamped on each service so the scroll listener can map a
                // service row back to its tab.
                service.plateName = plate.plateName;
                listItems.add(service);
            }
        }

        // Rows of the last plate are rounded up: 5 services give (5 + 3) / 4 = 2 rows, 4 give 1.
        if (plateList.size() > 0 && plateList.get(plateList.size() - 1).serviceLists != null)
            rows = (plateList.get(plateList.size() - 1).serviceLists.size() + 3) / 4;

        // The root height minus the indicator, one 58 dp step and one 58 dp step per last-plate
        // row. With a 1600 px root, a 120 px indicator, dip2px(58f) giving 174 and 2 rows: 1600 -
        // 120 - 174 - 348 = 958 px.
        int offset = mRootGroup.getHeight() - mListIndicator.getHeight() - CommonUtils.dip2px(getContext(), 58f) - rows * CommonUtils.dip2px(getContext(), 58f);
        PlaceholderData placeholderData = new PlaceholderData();
        placeholderData.height = offset;
        // Added last and spanning the full row, after the last plate's services.
        listItems.add(placeholderData);

        Items adapterItems = (Items) mAdapter.getItems();
        adapterItems.clear();
        adapterItems.addAll(listItems);
        mAdapter.notifyDataSetChanged();
    }

    private class ListIndicatorScroll extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            // The first attached child is the top visible row. A title gives its plate name
            // directly and a service gives its stamped plateName. The placeholder gives no key, so
            // the indicator stays as it is.
            if (recyclerView.getChildCount() > 0) {
                int position = recyclerView.getChildAdapterPosition(recyclerView.getChildAt(0));
                Object object = mAdapter.getItems().get(position);
                String key = null;
                if (object instanceof TitleType) {
                    key = ((TitleType) object).title;
                } else if (object instanceof Plates.Service) {
                    key = ((Plates.Service) object).plateName;
                }

                if (!TextUtils.isEmpty(key) && mListNavigator != null) {
                    // indexTitle returns 0 when no name matches, so an unknown plate selects the
                    // first tab; duplicate names resolve to the first match.
                    int index = mListNavigator.indexTitle(key);
                    mListIndicator.getNavigator().notifyDataSetChanged();
                    mListIndicator.onPageSelected(index);
                }
            }
        }
    }

    private class ListNavigator extends CommonNavigatorAdapter {

        private List<Plates.Plate> mPlateList;

        ListNavigator(List<Plates.Plate> plates) {
            this.mPlateList = plates;
        }

        @Override
        public int getCount() {
            // Returns 0 for a null list, so no titles are drawn.
            if (mPlateList == null) {
                return 0;
            }
            return mPlateList.size();
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int index) {
            // Each title gets a fixed normal color, the theme color when selected, and bold 14 sp
            // text.
            String title = mPlateList.get(index).plateName;
            SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
            simplePagerTitleView.setNormalColor(Color.parseColor("#161616"));
            simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
            simplePagerTitleView.setSelectedColor(mThemeColor);
            simplePagerTitleView.setTypeface(Typeface.create(simplePagerTitleView.getTypeface(), Typeface.BOLD));
            simplePagerTitleView.setText(title);
            simplePagerTitleView.setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);
                int position = 0;
                int titles = 0;

                // Sums the service rows of the non-empty plates before the tapped one and counts
                // the title rows among them.
                for (int i = 0; i < index; i++) {
                    Plates.Plate p = mPlateList.get(i);
                    if (p.serviceLists == null || p.serviceLists.isEmpty()) {
                        continue;
                    }
                    position += p.serviceLists.size();
                    if (i > 0) {
                        titles++;
                    }
                }

                // Title rows exist only for non-empty plates after the first, so only those are
                // counted. For plates of 5 and 3 services, tapping index 2 gives 5+3+1 = 9,
                // which is plate 2's title row. Empty plates add no rows, as built in handleSrc.
                position = position + titles;

                // The app bar is collapsed so the grid gets the screen, and stopScroll halts any
                // fling that would carry the list past the target. The scroll then puts the target
                // row at the top.
                mAppBarLayout.setExpanded(false, true);
                mRecyclerView.stopScroll();
                ((GridLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
                // The tab is selected directly rather than waiting for the scroll listener to pick
                // it from the top row.
                mListIndicator.getNavigator().notifyDataSetChanged();
                mListIndicator.onPageSelected(index);
            });
            return simplePagerTitleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            // The selected title is marked by an indicator that wraps around it.
            return new WrapPagerIndicator(context);
        }

        /**
         * Linear search by name, used only by the scroll listener; falls back to 0 on a null list
         * or no match.
         */
        private int indexTitle(String title) {
            if (mPlateList != null) {
                for (int i = 0; i < mPlateList.size(); i++) {
                    if (TextUtils.equals(mPlateList.get(i).plateName, title)) {
                        return i;
                    }
                }
            }
            return 0;
        }
    }
}
