/*
 * Supplies a MagicIndicator CommonNavigator with one title tab per category string and a line
 * indicator, both tied to a ViewPager. Each tab shifts from grey to the theme color when selected.
 * Tapping a tab moves the ViewPager to that index, so positions in categoryList must match the
 * pager's pages. The theme color is read once, in the constructor, from ServerConfig.
 */
package com.ixnevex.tvlive2.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.ixnevex.tvlive2.ServerConfig;
import com.ixnevex.tvlive2.utils.UITools;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class PagerNavigator extends CommonNavigatorAdapter {

    private List<String> categoryList;
    private ViewPager viewPager;
    private int indicatorHeight;
    /**
     * Fixed at construction, so every tab and the indicator from this adapter share one color.
     */
    private final int themeColor;

    public PagerNavigator(List<String> cList, ViewPager vPager, int indH) {
        this.categoryList = cList;
        this.viewPager = vPager;
        this.indicatorHeight = indH;
        themeColor = ServerConfig.getThemeColor();
    }

    @Override
    public int getCount() {
        // A null list counts as zero tabs.
        return categoryList == null ? 0 : categoryList.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
        colorTransitionPagerTitleView.setNormalColor(Color.rgb(90, 90, 90));
        colorTransitionPagerTitleView.setTextSize(16);
        colorTransitionPagerTitleView.setSelectedColor(themeColor);
        colorTransitionPagerTitleView.setText(categoryList.get(index));
        colorTransitionPagerTitleView.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            // index is captured per call, so each tab jumps to its own page.
            viewPager.setCurrentItem(index);
        });
        return colorTransitionPagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
        // MODE_EXACTLY keeps the line at the fixed 48dp width set below instead of the tab's
        // width; the height comes from indicatorHeight in dp, so 3 becomes 3dp in pixels.
        linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        linePagerIndicator.setLineWidth(UITools.dip2px(context, 48));
        linePagerIndicator.setLineHeight(UITools.dip2px(context, indicatorHeight));
        linePagerIndicator.setRoundRadius(UITools.dip2px(context, 4));
        linePagerIndicator.setColors(themeColor);
        return linePagerIndicator;
    }
}
