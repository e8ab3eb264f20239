/*
 * Hosts tabbed search results: one ViewPager page per SearchItems entry, with a MagicIndicator tab
 * strip above it. The newInstance arguments carry the tab list, the keyword and a start-tab flag,
 * and onViewCreated reads them back. If the list is non-empty, onViewCreated builds both the pager
 * adapter and the PagerNavigator titles from that same list, so tab i and page i always refer to
 * the same entry. themeColor is read before the navigator is built, because the selected title
 * colour and the indicator line both use it.
 */
package com.pelnelix.ventures.tm_qing_news.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.pelnelix.ventures.tm_qing_news.R;
import com.pelnelix.ventures.tm_qing_news.adapter.SearchViewPagerAdapter;
import com.pelnelix.ventures.tm_qing_news.common.CommonUtils;
import com.pelnelix.ventures.tm_qing_news.common.Disposables;
import com.pelnelix.ventures.tm_qing_news.config.ServerConfig;
import com.pelnelix.ventures.tm_qing_news.pojo.SearchItems;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class TMNewsSearchPageFragment extends Fragment {
    private MagicIndicator magicIndicator;
    private ViewPager viewpager;
    /**
     * A value of 1 opens the first tab whose type is "serve"; any other value leaves the pager on
     * its first page.
     */
    private int tabPosition;
    /**
     * Starts empty, so that without arguments the size check in onViewCreated skips the pager
     * setup.
     */
    private List<SearchItems> searchItems = new ArrayList<>();
    private String searchKey;
    private Disposables disposables = new Disposables();
    private PagerNavigator pagerNavigator;
    private SearchViewPagerAdapter adapter;
    private int themeColor;


    /**
     * These three keys must match the ones onViewCreated reads back.
     */
    public static TMNewsSearchPageFragment newInstance(ArrayList<SearchItems> searchItemsList, String searchKey, int tabPosition) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("search_items", searchItemsList);
        bundle.putString("key_word", searchKey);
        bundle.putInt("tab_position", tabPosition);
        TMNewsSearchPageFragment tmNewsSearchPageFragment = new TMNewsSearchPageFragment();
        tmNewsSearchPageFragment.setArguments(bundle);
        return tmNewsSearchPageFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tm_qing_news_search_page, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        magicIndicator = view.findViewById(R.id.magic_indicator);
        viewpager = view.findViewById(R.id.viewpager);
        if (getArguments() != null) {
            Bundle arguments = getArguments();
            searchItems = arguments.getParcelableArrayList("search_items");
            searchKey = arguments.getString("key_word");
            tabPosition = arguments.getInt("tab_position");
        }
        themeColor = ServerConfig.getThemeColor(view.getContext());
        // With no tabs, no adapter or navigator is set, and the pager and indicator stay empty.
        if (searchItems.size() > 0) {
            initIndicatorAndPager();
            // Example: with types ["news", "serve", "video"] and tabPosition 1, the loop stops at
            // index 1 and selects that page. Only the first match is used, and with no match the
            // pager stays on page 0.
            if (tabPosition == 1) {
                for (int i = 0; i < searchItems.size(); i++) {
                    if (searchItems.get(i).type.equals("serve")) {
                        viewpager.setCurrentItem(i);
                        break;
                    }
                }
            }
        }
    }

    private void initIndicatorAndPager() {
        pagerNavigator = new PagerNavigator(searchItems);
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setSkimOver(true);
        commonNavigator.setAdapter(pagerNavigator);
        adapter = new SearchViewPagerAdapter(getContext(), getChildFragmentManager(), searchItems, searchKey);
        // Keeps up to 8 pages on each side of the current one alive, so switching tabs within that
        // range does not recreate their fragments and lose loaded results.
        viewpager.setOffscreenPageLimit(8);
        viewpager.setAdapter(adapter);
        magicIndicator.setNavigator(commonNavigator);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                // Any video playing on the page being left is released before the indicator moves.
                GSYVideoManager.releaseAllVideos();
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
        ViewPagerHelper.bind(magicIndicator, viewpager);
    }

    /**
     * Supplies one title view per list entry, plus a single line indicator. An index here is the
     * same position used by the pager adapter, and a null list yields zero tabs.
     */
    private class PagerNavigator extends CommonNavigatorAdapter {

        private List<SearchItems> searchItems;

        PagerNavigator(List<SearchItems> searchItems) {
            this.searchItems = searchItems;
        }

        @Override
        public int getCount() {
            return searchItems == null ? 0 : searchItems.size();
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int index) {
            ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
            colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            colorTransitionPagerTitleView.setNormalColor(Color.rgb(90, 90, 90));
            // The title fades from the grey normal colour to themeColor as its page scrolls into
            // selection.
            colorTransitionPagerTitleView.setSelectedColor(themeColor);
            colorTransitionPagerTitleView.setText(searchItems.get(index).name);
            colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The click is reported to tracking before the pager jumps to that tab.
                    AutoTrackerAgent.onViewClick(view);
                    viewpager.setCurrentItem(index);
                }
            });
            return colorTransitionPagerTitleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            // MODE_EXACTLY gives the line a fixed 50 dp width under every title, whatever the
            // title's text width.
            indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
            indicator.setLineWidth(CommonUtils.dip2px(context, 50));
            indicator.setLineHeight(CommonUtils.dip2px(context, 2));
            indicator.setRoundRadius(CommonUtils.dip2px(context, 4));
            indicator.setColors(themeColor);
            return indicator;
        }
    }
}
