/*
 * Shows two pages of the same manuscript list fragment, listed and not listed, in a ViewPager
 * linked to a MagicIndicator tab bar. The root view is inflated once and reused, and onViewCreated
 * finds the views and creates the navigator only on that first inflation. The loadLazyData hook
 * then attaches the tab and page adapters and binds the indicator to the pager, so the views must
 * already exist when it runs.
 */
package com.ixnevex.matrixnum.ui;

import android.content.Context;

import com.ixnevex.community.ui.fragment.LazyFragment;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixnevex.matrixnum.R;
import com.ixnevex.matrixnum.config.ServerConfig;
import com.ixnevex.matrixnum.utils.UITools;
import com.ixnevex.matrixnum.view.ClipPagerTitleView;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class ManuscriptPassFragment extends LazyFragment {
    /**
     * True only when onCreateView had to inflate, so a reused rootView skips the view lookup in
     * onViewCreated.
     */
    private boolean needBuild;
    private View rootView;
    private CommonNavigator commonNavigator;
    private MagicIndicator magicIndicator;          //顶部的tab导航
    private ViewPager viewPager;//适配更新内容的嵌套viewpage

    @Override
    protected void loadLazyData() {
        setBind();
    }

    /**
     * Needs the three views set by onViewCreated. Each call installs a new WrapAdapter, which
     * creates new page fragments.
     */
    private void setBind() {
        commonNavigator.setAdapter(new TabAdapter());
        commonNavigator.setAdjustMode(true); // 自适应宽度，item平分导航栏的宽度
        magicIndicator.setNavigator(commonNavigator);
        viewPager.setAdapter(new WrapAdapter(getChildFragmentManager()));
        //关联
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Returning the cached rootView keeps the existing pager and tabs when the view is
        // recreated.
        needBuild = rootView == null ? true : false;
        if (needBuild) {
            rootView = inflater.inflate(R.layout.matrix_manuscript_pass_layout, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!needBuild) {
            return;
        }

        magicIndicator = view.findViewById(R.id.magic_manus_other);
        viewPager = view.findViewById(R.id.viewpager_other_manus);//通过viewpage添加fragment
        commonNavigator = new CommonNavigator(view.getContext());

    }

    /**
     * Titles follow WrapAdapter's page order, listed first and not listed second; they are read
     * from resources when the adapter is built, so the fragment must be attached then.
     */
    private class TabAdapter extends CommonNavigatorAdapter {
        private int mUnSelectedColor = Color.parseColor("#B3B3B3");
        private String[] mTitles = {
                getResources().getString(R.string.matrix_like_manuscript_listed_ed),
                getResources().getString(R.string.matrix_like_manuscript_no_listed)
        };

        @Override
        public int getCount() {
            return mTitles.length;
        }

        // 加载未选中的item （灰色普通字）
        @Override
        public IPagerTitleView getTitleView(Context context, int index) {
            ClipPagerTitleView clipTitleView = new ClipPagerTitleView(context);
            clipTitleView.setText(mTitles[index]);
            clipTitleView.setTextColor(mUnSelectedColor);
            clipTitleView.setClipColor(Color.WHITE);   // 裁剪局域的颜色（选中后加载的颜色）
            clipTitleView.setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);
                // index is the title's tab position, which is also the page position because both
                // adapters use the same order.
                viewPager.setCurrentItem(index);//点击后切换到index位置的页面
            });
            return clipTitleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            indicator.setLineHeight(UITools.dip2px(context, 31));//设置mode为LINE_MATCH_PARENT时,lineheight表示矩形的高度
            indicator.setRoundRadius(UITools.dip2px(context, 6));  //设置roundRadius值时只是四个角有弧度，没有达到太圆的效果
            indicator.setColors(ServerConfig.getThemeColor(context));//动态设置背景，写在color中的背景不适用
            return indicator;
        }
    }

    /**
     * Both pages are created up front with the same first argument, and the second argument 1 or 0
     * matches the tab order.
     */
    private static class WrapAdapter extends FragmentPagerAdapter {
        private List<Fragment> clazzs = new ArrayList<>();

        WrapAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
            clazzs.add(ManuscriptOtherFragment.newInstance(2, 1)); //已上线的
            clazzs.add(ManuscriptOtherFragment.newInstance(2, 0)); //未上线的
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return clazzs.get(position);
        }

        @Override
        public int getCount() {
            return clazzs.size();
        }

        /**
         * POSITION_NONE reports every page as changed, so on notifyDataSetChanged the pager
         * removes and re-creates its items.
         */
        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }
}
