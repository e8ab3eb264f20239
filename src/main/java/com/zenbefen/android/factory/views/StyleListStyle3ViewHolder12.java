/*
 * Shows a bean's sub-items as an image carousel that advances on a timer and appears to loop.
 * setData inflates one image page per sub-item and adds copies of the last and first items at the
 * two ends when there are two or more. It then gives the pages to the adapter, opens on index 1,
 * restarts the timer and calls resetLayoutParams. The page-change listener installed there jumps
 * from either end copy to the matching real page without animation. setPageStart and setPageStop
 * share the scheduledExecutorService field, which is non-null only while a timer is running.
 */
package com.zenbefen.android.factory.views;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.zenbefen.android.factory.adapter.Style3ViewPagerAdapter;
import com.zenbefen.android.factory.adapter.Style3ZoomOutPageTransformer;
import com.zenbefen.android.factory.bean.StyleListBean;
import com.zenbefen.android.factory.modstyleliststyle3.R;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.util.ui.ImageLoaderUtil;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.util.SizeUtils;
import com.zenbefen.android.util.ThreadPoolUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

/**
 * 轮播图排版
 */
public class StyleListStyle3ViewHolder12 extends StyleListStyle3BaseHolder {
    /**
     * Raw list of the inflated page views, recreated on every setData. Its size decides whether
     * the looping listener and the timer are set up.
     */
    private List views;
    private Style3ViewPagerAdapter adapter;
    private ScheduledExecutorService scheduledExecutorService;
    private ViewPager viewPager;
    private LinearLayout mix10_viewpager_container;
    private int imageWidth;
    private int imageHeight;
    /**
     * Banner height in dp taken from module config. When it is empty, setData falls back to 80dp.
     */
    private String small_banner_height;
    /**
     * Kept so the next resetLayoutParams call can remove it before adding a new one, which stops
     * listeners from piling up across rebinds.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    public StyleListStyle3ViewHolder12(Context mContext, ViewGroup aParent) {
        super(mContext, R.layout.style3_list_item12, aParent);
    }

    @Override
    public void initView() {
        super.initView();

        viewPager = (ViewPager) itemView.findViewById(R.id.style3_viewpager);
        mix10_viewpager_container = (LinearLayout) itemView.findViewById(R.id.style3_viewpager_container);
        viewPager.setPageTransformer(true, new Style3ZoomOutPageTransformer());//使用自定义图片缩放切换效果
        // Keeps up to three pages on each side of the current one attached, so the scaled-down
        // neighbour cards stay drawn.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setPageMargin(Util.toDip(10));
        adapter = new Style3ViewPagerAdapter();
        viewPager.setAdapter(adapter);
        small_banner_height = ConfigureUtils.getMultiValue(module_data, "attrs/small_banner_height", "");
    }

    @Override
    public void setData(StyleListBean aBean) {
        super.setData(aBean);
        views = new ArrayList();
        List<StyleListBean> subBeans = new ArrayList<>();
        // Copying into a new list means the end copies added below do not change the bean's own
        // sub-list.
        subBeans.addAll(aBean.getSubStyeListBeans());
        if (subBeans.size() > 0) {

            int pageCount = subBeans.size();

            // Example: [A,B,C] becomes [C,A,B,C] and then [C,A,B,C,A]. Index 0 holds a copy of C,
            // indices 1 to 3 are the real pages, and index 4 holds a copy of A.
            if (pageCount > 1) {
                //首尾各加一个假页面，两头是缩小的卡片，所以宽度需要计算
                subBeans.add(0, subBeans.get(subBeans.size() - 1));
                subBeans.add(subBeans.get(1));
                // With several pages, the image is 38dp narrower than the screen so the
                // neighbouring cards show at the sides. A single page uses the full width.
                imageWidth = Variable.WIDTH - SizeUtils.dp2px(38);

            } else {
                imageWidth = Variable.WIDTH;
            }

            if (!TextUtils.isEmpty(small_banner_height)) {
                // parseInt throws NumberFormatException if the configured value is not a plain
                // integer.
                imageHeight = SizeUtils.dp2px(Integer.parseInt(small_banner_height));
            } else {
                imageHeight = SizeUtils.dp2px(80);
            }
            // A single page stays at a count of 1. Any larger count grows by 2 to take in the two
            // end copies. An empty sub-list never reaches this point, so its page list stays
            // empty.
            if (pageCount != 1) {
                pageCount = pageCount + 2;
            }
            for(int i = 0; i < pageCount; i++){
                final StyleListBean bean = subBeans.get(i);
                View view = LayoutInflater.from(mContext).inflate(R.layout.style3_item9_item, null);
                RoundedImageView imageView = (RoundedImageView) view.findViewById(R.id.style3_grid_icon);
                ImageLoaderUtil.loadingImg(mContext, bean.getImgUrl(), imageView, R.drawable.default_logo_loading_400, imageWidth, imageHeight);
                imageView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // Each page opens the detail for its own bean, so an end copy opens the
                        // same item as the real page it copies.
                        readedHistoryUtil.goDetail(fdb, mContext, bean, false, null);
                    }
                });
                views.add(view);
            }
        }
        adapter.appendData(views);
        // Index 1 is the first real page when end copies exist. With one page or none, ViewPager
        // clamps the index to the range it has.
        viewPager.setCurrentItem(1, false);//从第一个真实页面开始
        setPageStart(mContext);
        resetLayoutParams();
    }

    private void resetLayoutParams() {
        if (pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
            pageChangeListener = null;
        }
        // More than one view means at least four pages: two real ones plus the two copies.
        if (views.size() > 1) {
            final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imageWidth, imageHeight);
            viewPager.setLayoutParams(params);//设置viewPager的宽度和高度
            viewPager.setPageMargin(SizeUtils.dp2px(6));//设置卡片间的间距
            //设置viewpager_container的位置
            mix10_viewpager_container.setGravity(Gravity.LEFT);
            // The same params object was just set on the ViewPager and is changed again later by
            // onPageSelected, so the margins set there affect this ViewPager.
            params.leftMargin = SizeUtils.dp2px(12);
            pageChangeListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // The first index gets a 12dp left margin and the last index gets 28dp, both
                    // left-aligned. Every middle page is centered with no margin.
                    if (position == 0) {
                        mix10_viewpager_container.setGravity(Gravity.LEFT);
                        params.leftMargin = SizeUtils.dp2px(12);
                    } else if (position == adapter.getCount() - 1) {
                        mix10_viewpager_container.setGravity(Gravity.LEFT);
                        params.leftMargin = SizeUtils.dp2px(28);
                    } else {
                        mix10_viewpager_container.setGravity(Gravity.CENTER);
                        params.leftMargin = 0;
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    // States 0, 1 and 2 are ViewPager's idle, dragging and settling states.
                    // Jumping on idle moves the pager off an end copy once the animation ends.
                    // Jumping when a drag starts stops the user from dragging past either end.
                    // Example with five pages: index 0 jumps to 3 (real C) and index 4 jumps to 1
                    // (real A).
                    int max = adapter.getCount();
                    int current = viewPager.getCurrentItem();
                    switch (state) {
                        case 0://No operation状态 （回弹结束调用）
                            if (current == 0) {
                                viewPager.setCurrentItem(max - 2, false);//假页面首页，跳到假页面末页
                            } else if (current == max - 1) {
                                viewPager.setCurrentItem(1, false);//假页面末页，跳到首页
                            }
                            break;
                        case 1:// 正在滚动（主动滚动调用）
                            if (current == 0) {
                                viewPager.setCurrentItem(max - 2, false);//假页面首页，跳到假页面末页
                            } else if (current == max - 1) {
                                viewPager.setCurrentItem(1, false);//假页面末页，跳到首页
                            }
                            break;
                        case 2://Slided状态（被动松手调用）
                            break;
                    }
                }
            };
            viewPager.addOnPageChangeListener(pageChangeListener);

        } else {
            //只有一张图片时
            final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imageWidth, imageHeight);
            viewPager.setLayoutParams(params);//设置viewPager的宽度和高度
        }
    }

    /**
     * 开始自动轮播
     */
    public void setPageStart(Context mContext) {
        // Stopping first means repeated calls never leave two timers running.
        setPageStop();
        if (views.size() > 1) {
            if (scheduledExecutorService == null) {
                if (mContext instanceof Activity) {
                    // A timer starts only for an Activity context, because the task posts its work
                    // through Activity.runOnUiThread. Both timing arguments are 3000.
                    scheduledExecutorService = ThreadPoolUtil.executeScheduleAtFixedRate(new MyTimeTask(mContext), 3000, 3000);
                }
            }
        }
    }


    /**
     * 定时器
     */
    private class MyTimeTask implements Runnable {
        private Context context;

        public MyTimeTask(Context mContext) {
            this.context = mContext;
        }

        /**
         * The timer runs off the main thread, so the page change is posted to the UI thread. The
         * Activity cast holds because setPageStart creates this task only when the context is an
         * Activity.
         */
        public void run() {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (views != null && views.size() > 0) {
                        // Each tick moves one page forward with animation. On reaching the last
                        // copy, the idle handler jumps back to index 1.
                        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);//切换时为顺序效果，设置false为跳转效果
                    }
                }
            });
        }
    }

    /**
     * 停止播放
     */
    public void setPageStop() {
        if (scheduledExecutorService != null) {
            // Clearing the field lets a later setPageStart create a fresh executor.
            ThreadPoolUtil.releaseThreadPool(scheduledExecutorService);
            scheduledExecutorService = null;
        }
    }
}
