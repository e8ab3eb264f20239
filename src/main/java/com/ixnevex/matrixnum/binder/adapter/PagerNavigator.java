/*
 * Supplies a MagicIndicator CommonNavigator with one title per category string and a line
 * indicator under the selected title. Tapping a title moves the linked ViewPager to the same
 * position, so titles and pages share one index. Unselected titles use a fixed grey, and the theme
 * color read at construction colors both the selected title and the indicator.
 */
package com.ixnevex.matrixnum.binder.adapter;

import android.content.Context;
import android.graphics.Color;

import androidx.viewpager.widget.ViewPager;

import com.ixnevex.fc.android.sdk.core.config.Config;
import com.ixnevex.matrixnum.utils.UITools;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 自定义栏目Adapter(频道)
 */
public class PagerNavigator extends CommonNavigatorAdapter {
    /**
     * May be null; getCount then reports zero titles.
     */
    private List<String> categoryList;
    private ViewPager viewPager;
    private final int themeColor;// 主题颜色

    public PagerNavigator(List<String> categoryList, ViewPager viewPager) {
        this.categoryList = categoryList;
        this.viewPager = viewPager;
        // Read once here, so a later theme change is not picked up by this instance.
        themeColor = Config.getInstance().getThemeColor();
    }

    @Override
    public int getCount() {
        return categoryList == null ? 0 : categoryList.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int position) {
        ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
        // Unselected titles use RGB 90/90/90 and the selected one uses the theme color.
        colorTransitionPagerTitleView.setNormalColor(Color.rgb(90, 90, 90));
        colorTransitionPagerTitleView.setTextSize(16);
        colorTransitionPagerTitleView.setSelectedColor(themeColor);
        colorTransitionPagerTitleView.setText(categoryList.get(position));
        colorTransitionPagerTitleView.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            // The title index is used directly as the page index, so the category list must be in
            // the same order as the pager's pages.
            viewPager.setCurrentItem(position);
        });
        return colorTransitionPagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator ipagertitleview = new LinePagerIndicator(context);
        // MODE_EXACTLY uses the fixed 20 dp line width below instead of the title's text width.
        ipagertitleview.setMode(LinePagerIndicator.MODE_EXACTLY);
        ipagertitleview.setLineWidth(UITools.dip2px(context, 20));
        ipagertitleview.setLineHeight(UITools.dip2px(context, 2));
        ipagertitleview.setRoundRadius(UITools.dip2px(context, 4));
        ipagertitleview.setColors(themeColor);
        return ipagertitleview;
    }
}
