/*
 * Shows a two-tab video screen, with a MagicIndicator tab strip above a ViewPager of child
 * fragments. onCreateView inflates the layout once and keeps it, and onViewCreated wires up the
 * views only on that first pass. WrapAdapter loads its page fragment classes by name and passes
 * the plate_id argument on to the first page. TabAdapter builds the tab titles and a rounded white
 * indicator, and the page-change listener keeps it in step with the pager. Playing videos are
 * released whenever the page changes or this fragment stops being visible to the user.
 */
package com.pelnelix.ventures.tm_qing_news.ui;

import com.ixnevex.community.ui.fragment.LazyFragment;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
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

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.pelnelix.ventures.tm_qing_news.R;
import com.pelnelix.ventures.tm_qing_news.config.ServerConfig;
import com.pelnelix.ventures.tm_qing_news.widget.ClipPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import me.bravanex.android.devkit.utils.SizeUtils;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class VideoWrapFragment extends LazyFragment {

    private int mThemeColor;
    private MagicIndicator mMagicIndicator;
    private ViewPager mViewPager;
    private Typeface mTypeface;

    /**
     * Kept across view recreation, so a later onCreateView returns the same tree instead of
     * inflating a new one.
     */
    private View rootView;

    /**
     * Set by each onCreateView and read by onViewCreated, so the adapters and listeners are
     * attached only to a freshly inflated view and never twice to the same one.
     */
    private boolean needBuild;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        needBuild = rootView == null;
        if (needBuild) {
            rootView = inflater.inflate(R.layout.tm_qing_news_fragment_video_wrap, container, false);
        }
        return rootView;
    }

    /**
     * Nothing is deferred to the lazy-load hook; all setup happens eagerly in onViewCreated.
     */
    @Override
    protected void loadLazyData() {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A reused rootView already has its navigator, adapter and listener, so setting them up
        // again is skipped.
        if (!needBuild) return;
        Context context = view.getContext();
        mThemeColor = ServerConfig.getThemeColor(view.getContext());
        mMagicIndicator = view.findViewById(R.id.indicator);
        mViewPager = view.findViewById(R.id.view_pager);
        try {
            // The title font of the tabs, assets/TitleFont.ttc.
            mTypeface = Typeface.createFromAsset(context.getAssets(), "TitleFont.ttc");
        } catch (Exception e) {
            // If the font cannot be loaded, mTypeface stays null and is still passed to every
            // title view.
            e.printStackTrace();
        }

        CommonNavigator navigator = new CommonNavigator(context);
        navigator.setAdapter(new TabAdapter());
        // Adjust mode spreads the tab titles evenly over the indicator width instead of letting
        // them scroll.
        navigator.setAdjustMode(true);
        mMagicIndicator.setNavigator(navigator);

        Bundle bundle = getArguments();
        // Missing arguments or a missing key both give 0, which WrapAdapter still forwards to the
        // first page.
        int videoId = bundle != null ? bundle.getInt("plate_id", 0) : 0;

        // The child fragment manager ties the page fragments' lifecycle to this fragment rather
        // than to the host activity.
        mViewPager.setAdapter(new WrapAdapter(getChildFragmentManager(), videoId));

        // The MagicIndicator does not watch the pager itself, so each scroll callback is forwarded
        // to it by hand.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mMagicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                // Releasing before the indicator update stops any video still playing on the page
                // being left.
                GSYVideoManager.releaseAllVideos();
                mMagicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                mMagicIndicator.onPageScrollStateChanged(state);
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming hidden inside a parent pager releases all videos, so nothing keeps playing off
        // screen.
        if (!isVisibleToUser) {
            GSYVideoManager.releaseAllVideos();
        }
    }

    /**
     * Supplies one fresh fragment instance per page, built from the classes found in the
     * constructor.
     */
    private static class WrapAdapter extends FragmentPagerAdapter {

        private int videoId;
        /**
         * Page order is list order: index 0 gets plate_id, index 1 gets no arguments.
         */
        private List<Class<? extends Fragment>> clazzs = new ArrayList<>();

        WrapAdapter(@NonNull FragmentManager fm, int videoId) {
            super(fm);
            this.videoId = videoId;
            // The page fragments live in other modules and are looked up by class name
            try {
                // If either lookup throws, the second class is never added, so a failed first
                // lookup leaves the list empty and getCount returns 0.
                Class<? extends Fragment> videoClass = (Class<? extends Fragment>) Class.forName("com.pelbelio.news.mobile.live_xm.video.ui.VideoListFragment");
                Class<? extends Fragment> shortClass = (Class<? extends Fragment>) Class.forName("com.ixnevex.matrixnum.ui.ShortVideoListFragment");
                clazzs.add(videoClass);
                clazzs.add(shortClass);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            Class<? extends Fragment> clazz = clazzs.get(position);
            Fragment fragment = null;
            try {
                // Needs a public no-argument constructor; if creation throws, null is returned.
                fragment = clazz.newInstance();
                if (position == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("plate_id", videoId);
                    fragment.setArguments(bundle);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return clazzs.size();
        }

        /**
         * POSITION_NONE makes the pager treat every page as gone after notifyDataSetChanged, so
         * all pages are rebuilt.
         */
        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }

    /**
     * Non-static so the title views can read mTypeface, mThemeColor and mViewPager from the
     * fragment.
     */
    private class TabAdapter extends CommonNavigatorAdapter {

        /**
         * The count of titles is fixed at two and sets the number of tabs, apart from how many
         * pages the pager actually has.
         */
        private String[] mTitles = new String[]{"视频", "短视频"};

        private int mUnSelectedColor = Color.parseColor("#999999");

        @Override
        public int getCount() {
            return mTitles.length;
        }

        @Override
        public IPagerTitleView getTitleView(Context context, int index) {
            // Unselected text is grey, and the part covered by the indicator is redrawn in the
            // theme color.
            ClipPagerTitleView titleView = new ClipPagerTitleView(context, mTypeface);
            titleView.setText(mTitles[index]);
            titleView.setTextColor(mUnSelectedColor);
            titleView.setClipColor(mThemeColor);
            // A tap records the click first and then moves the pager; the indicator then follows
            // through the page listener.
            titleView.setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);
                mViewPager.setCurrentItem(index);
            });
            return titleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            int navHeight = 40, desLen = 4, lineHeight = 6;
            // The pill fills the 40dp bar less 4dp at top and bottom; at density 2 that is 80 -
            // 8*2 = 64px tall.
            int indicatorHeight = SizeUtils.dp2px(context, navHeight)
                    - SizeUtils.dp2px(context, desLen) * 2;
            indicator.setLineHeight(indicatorHeight);
            // The variable named lineHeight is used only as the corner radius, 6dp, which is 12px
            // at density 2.
            indicator.setRoundRadius(SizeUtils.dp2px(context, lineHeight));
            // Together with the 4dp x offset, this insets the pill 4dp from every edge of its tab.
            indicator.setYOffset(SizeUtils.dp2px(context, desLen));
            indicator.setXOffset(SizeUtils.dp2px(context, desLen));
            indicator.setColors(Color.WHITE);
            return indicator;
        }
    }

}
