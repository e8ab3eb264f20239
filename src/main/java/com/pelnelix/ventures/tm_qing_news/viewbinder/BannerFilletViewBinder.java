/*
 * Binds a Plates.Plate to a rounded-corner, auto-cycling Banner carousel with a dot indicator.
 * onBindViewHolder first applies the per-plate layout: the bottom line, the bottom spacing, the
 * banner height from an aspect ratio, and the title and indicator visibility. It then calls
 * bindData, which refreshes the adapter and the indicator only when BannerLiveAdapter reports a
 * changed list. The page-change listener set up in the holder reports scroll progress to the
 * BannerSelectListener as two theme colours and an offset, and it does so only for the holder
 * bound at layout position 0. The holder's informations list, set on every bind, is the source of
 * those colours.
 */
package com.pelnelix.ventures.tm_qing_news.viewbinder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bravanex.android.banner.Banner;
import com.pelnelix.ventures.tm_qing_news.R;
import com.pelnelix.ventures.tm_qing_news.adapter.BannerLiveAdapter;
import com.pelnelix.ventures.tm_qing_news.callback.BannerSelectListener;
import com.pelnelix.ventures.tm_qing_news.common.CommonUtils;
import com.pelnelix.ventures.tm_qing_news.common.UIUtils;
import com.pelnelix.ventures.tm_qing_news.config.ServerConfig;
import com.pelnelix.ventures.tm_qing_news.navigator.DotNavigator;
import com.pelnelix.ventures.tm_qing_news.pojo.Information;
import com.pelnelix.ventures.tm_qing_news.pojo.Plates;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 圆角bannerViewBinder
 *
 */


public class BannerFilletViewBinder extends ItemViewBinder<Plates.Plate, BannerFilletViewBinder.FilletBannerViewHolder> {

    /**
     * May be null; each colour callback checks it first.
     */
    private BannerSelectListener selectListener;

    public BannerFilletViewBinder(BannerSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @NonNull
    @Override
    protected BannerFilletViewBinder.FilletBannerViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        View root = layoutInflater.inflate(R.layout.tm_qing_news_banner_fillet_layout, viewGroup, false);
        return new BannerFilletViewBinder.FilletBannerViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull BannerFilletViewBinder.FilletBannerViewHolder viewHolder, @NonNull Plates.Plate plate) {
        // Set before bindData, because both the initial colour there and the later scroll
        // callbacks read this list rather than the plate.
        viewHolder.informations = plate.serviceLists;
        // This is the layout position at bind time. The initial colour is sent only when it is 0,
        // and scroll colour blending also only happens when it is 0.
        viewHolder.itemIndex = viewHolder.getLayoutPosition();
        //隐藏模块下分割线
        if (plate.hideBottonLine==1){
            viewHolder.viewBottomLine.setVisibility(View.GONE);
        }else {
            viewHolder.viewBottomLine.setVisibility(View.VISIBLE);
        }
        //设置模块下间距
        ViewGroup.LayoutParams layoutParams = viewHolder.viewMargin.getLayoutParams();
        // A positive styleMargin is taken in dp, so 8 gives dip2px(8); zero or a negative value
        // falls back to 14 dp.
        if (plate.styleMargin>0){
            layoutParams.height = UIUtils.dip2px(viewHolder.itemView.getContext(), plate.styleMargin);
        }else {
            layoutParams.height = UIUtils.dip2px(viewHolder.itemView.getContext(), 14);
        }
        viewHolder.viewMargin.setLayoutParams(layoutParams);

        // The ratio is width divided by height; the banner height is the window width divided by
        // this value.
        double dynamicRage = 1.77;
        if (plate.extendStyle!=null){
            if (!TextUtils.isEmpty(plate.extendStyle.dynamicRate)){
                String[] split = plate.extendStyle.dynamicRate.split(":");
                // Only a value with exactly two parts replaces the default. For example, "16:9"
                // gives 16/9 = 1.777..., and on a 1080 px wide window the height becomes
                // (int)(1080/1.777...) = 607, against 610 with the default 1.77.
                if (split.length==2){
                    dynamicRage = Double.parseDouble(split[0])/Double.parseDouble(split[1]);
                }
            }
            // An isTitleShown of 0 shows the titles and the indicator, and 1 hides both and shows
            // the dividing line. Any other value hides the titles but keeps the indicator. With no
            // extendStyle none of these change, so a recycled holder keeps its earlier state.
            viewHolder.adapter.setShowTitle(plate.extendStyle.isTitleShown==0);
            if (plate.extendStyle.isTitleShown==1){
                viewHolder.magicIndicator.setVisibility(View.GONE);
                viewHolder.frameDividingLine.setVisibility(View.VISIBLE);
            }else {
                viewHolder.magicIndicator.setVisibility(View.VISIBLE);
                viewHolder.frameDividingLine.setVisibility(View.GONE);
            }
        }
        int windowWidth = UIUtils.getWindowWidth(viewHolder.itemView.getContext());
        ViewGroup.LayoutParams bannerLayoutParams = viewHolder.banner.getLayoutParams();
        bannerLayoutParams.height = (int) (windowWidth/dynamicRage);
        viewHolder.banner.setLayoutParams(bannerLayoutParams);

        // Runs after the visibility choices above, so when it updates it can overwrite the
        // indicator visibility with the bannerStyle rule.
        viewHolder.bindData(plate, viewHolder.adapter, viewHolder.banner, viewHolder.navigator);
    }


    class FilletBannerViewHolder extends RecyclerView.ViewHolder {

        private Banner banner;
        private MagicIndicator magicIndicator;
        private LinearLayout frameDividingLine;
        private View viewMargin;
        private View viewBottomLine;

        private BannerLiveAdapter adapter;
        private DotNavigator navigator;

        private List<Information> informations;
        /**
         * Stays -1 until the first bind, so no colour callback fires before then.
         */
        private int itemIndex = -1;
        /**
         * Holds the previous positionOffsetPixels; a larger new value picks the first branch
         * below.
         */
        private int lastValue = -1;
        public FilletBannerViewHolder(View itemView) {
            super(itemView);
            banner = itemView.findViewById(R.id.banner_vp);
            magicIndicator = itemView.findViewById(R.id.banner_indicator);
            frameDividingLine = itemView.findViewById(R.id.frame_dividing_line);
            viewMargin = itemView.findViewById(R.id.view_margin);
            viewBottomLine = itemView.findViewById(R.id.view_bottom_line);
            banner.setCyclicEnable(true);
            banner.setAutoInterval(5000);
            banner.setScrollDurationFactor(5);
            //预加载的页数
            banner.setOffscreenPageLimit(10);
            banner.setClipToPadding(false);
            //设置露出边界
            banner.setPageMargin(CommonUtils.dip2px(itemView.getContext(), 16));

            adapter = new BannerLiveAdapter(itemView.getContext(),5);
            banner.setAdapter(adapter);
            navigator = new DotNavigator(itemView.getContext());
            navigator.setDotGravity(3);
            navigator.setCircleColor(ServerConfig.getThemeColor(itemView.getContext()));
            navigator.setCircleSpacing(UIUtils.dip2px(itemView.getContext(), 9));
            magicIndicator.setNavigator(navigator);
            // The MagicIndicator gets page selection and scroll state only through this listener.
            banner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    if (selectListener != null && itemIndex == 0) {
                        // A zero offset means the pager rests on a page, so only that page's
                        // colour is sent, with null for the second colour.
                        if (positionOffset != 0) {
                            // Positions at or past the list size send nothing, and so does an
                            // empty list.
                            if (!informations.isEmpty()&&informations.size()>position){
                                if (lastValue < positionOffsetPixels) {
                                    int currentPagePosition = position;
                                    int nextPagePosition = position + 1;
                                    // Wraps past the last page to the first: with 3 items at
                                    // position 2, the colours of pages 2 and 0 are blended by the
                                    // offset.
                                    if (nextPagePosition >= informations.size()) {
                                        nextPagePosition = 0;
                                    }
                                    if (currentPagePosition < 0) {
                                        currentPagePosition = informations.size() - 1;
                                    }
                                    selectListener.onSelected(informations.get(currentPagePosition).themeColor,
                                            informations.get(nextPagePosition).themeColor, positionOffset);
                                } else {
                                    int currentPagePosition = position;
                                    int nextPagePosition = position + 1;
                                    if (nextPagePosition > informations.size()) {
                                        nextPagePosition = position;
                                    } else if (nextPagePosition == informations.size()) {
                                        nextPagePosition = 0;
                                    }
                                    if (currentPagePosition < 0) {
                                        currentPagePosition = informations.size() - 1;
                                    }
                                    selectListener.onSelected(informations.get(currentPagePosition).themeColor,
                                            informations.get(nextPagePosition).themeColor, positionOffset);
                                }
                            }

                        } else {
                            selectListener.onSelected(informations.get(position).themeColor, null, positionOffset);
                        }
                    }
                    // Updated on every callback, even when no colour is sent, so the scroll
                    // direction is judged against the latest offset.
                    lastValue = positionOffsetPixels;
                }

                @Override
                public void onPageSelected(int position) {
                    magicIndicator.onPageSelected(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    magicIndicator.onPageScrollStateChanged(state);
                }
            });
        }

        void bindData(Plates.Plate plate, BannerLiveAdapter adapter, Banner banner, DotNavigator navigator) {
            // When the adapter reports no change, nothing below runs, so the initial colour and
            // the indicator setup happen only for a new list.
            boolean needUpdate = adapter.needUpdate(plate.serviceLists);
            if (needUpdate) {
                adapter.setData(plate.serviceLists);
                adapter.setIcon(plate.icon);
                adapter.setPlateName(plate.plateName);
                adapter.setIsShowHead(plate.isShowHeader);
                adapter.notifyDataSetChanged();
                banner.autoPay();
                // Sends the first page's colour with offset 0, so the colour is set before any
                // scrolling.
                if (selectListener!=null&& itemIndex ==0&& !informations.isEmpty()) {
                    selectListener.onSelected(informations.get(0).themeColor, null, 0);
                }
                // A bannerStyle of 3 hides the indicator, and 2 switches the dots to rounded
                // rectangles.
                if (plate.bannerStyle==3){
                    magicIndicator.setVisibility(View.GONE);
                }else {
                    magicIndicator.setVisibility(View.VISIBLE);
                    int size = plate.serviceLists != null ? plate.serviceLists.size() : 0;
                    // With one item or none, the dots are INVISIBLE and keep their space, since
                    // there is nothing to page through.
                    if (size > 1) {
                        navigator.setVisibility(View.VISIBLE);
                    } else {
                        navigator.setVisibility(View.INVISIBLE);
                    }
                    navigator.setSelectRoundRect(plate.bannerStyle==2);
                    navigator.setCircleCount(size);
                    navigator.notifyDataSetChanged();
                }
            }
        }
    }


}
