/*
 * Supplies a MagicIndicator CommonNavigator with one tab title per category string and a
 * fixed-width underline indicator, and links tab taps to a ViewPager. The navigator uses getCount
 * for the number of tabs, getTitleView for each index, and getIndicator for the underline. A
 * title's index matches both its position in categoryList and its ViewPager page.
 */
package com.ixnevex.community.binder.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.ixnevex.community.utils.UITools;
import com.ixnevex.fc.android.sdk.core.config.Config;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class PagerNavigator extends CommonNavigatorAdapter {

    private List<String> categoryList;
    private ViewPager viewPager;
    /**
     * Read from the SDK Config once, at construction, so the indicator keeps the theme color that
     * was current at that moment.
     */
    private final int themeColor;

    public PagerNavigator(List<String> categoryList, ViewPager _viewPager) {
        this.categoryList = categoryList;
        this.viewPager = _viewPager;
        themeColor = Config.getInstance().getThemeColor();
    }

    @Override
    public int getCount() {
        // A null category list gives zero tabs instead of failing.
        return categoryList == null ? 0 : categoryList.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        // ColorTransitionPagerTitleView blends between the normal color and the selected color as
        // the pager scrolls between pages.
        ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
        simplePagerTitleView.setNormalColor(Color.parseColor("#B9B9B9"));
        simplePagerTitleView.setTextSize(15);
        simplePagerTitleView.setSelectedColor(Color.parseColor("#232323"));

        simplePagerTitleView.setText(categoryList.get(index));
        simplePagerTitleView.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            // The captured index is the title's position in categoryList, so a tap selects the
            // matching page.
            viewPager.setCurrentItem(index);
            });
        return simplePagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_EXACTLY draws the line at the fixed 20dp width set below, instead of matching the
        // title's width.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineWidth(UITools.dip2px(context, 20));
        indicator.setLineHeight(UITools.dip2px(context, 2));
        indicator.setRoundRadius(UITools.dip2px(context, 4));
        indicator.setColors(themeColor);
        return indicator;
    }
}
