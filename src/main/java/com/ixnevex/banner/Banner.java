/*
 * Shows a swiping banner that loops without end. It puts a copy of the last image before the first
 * and a copy of the first after the last, so n > 1 images give n + 2 pages, with pages 1..n being
 * the real ones. The setters only store values; start() rebuilds the bottom bar, the page views
 * and the adapter from them. A Runnable posted on this view moves currentItem forward every
 * delayTime ms; touches pause it and detaching stops it. Page callbacks map pager positions to
 * image indexes with toRealPosition, and once scrolling settles they jump off a copy page to its
 * real twin.
 */
package com.ixnevex.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixnevex.banner.listener.OnBannerListener;
import com.ixnevex.banner.loader.ImageLoaderInterface;
import com.ixnevex.banner.view.BannerViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * An endless, self-turning banner of images, with an indicator and titles by style. Set it up with
 * the setters, then call {@link #start()}.
 */
public class Banner extends FrameLayout implements ViewPager.OnPageChangeListener {

    /**
     * Styles for setBannerStyle choose dots (circle), a count such as 2/5 (num) and titles. A
     * value not listed here shows no dots, count or title, but the bar itself still appears.
     */
    public static final int NOT_INDICATOR = 0;
    public static final int CIRCLE_INDICATOR = 1;
    public static final int NUM_INDICATOR = 2;
    public static final int NUM_INDICATOR_TITLE = 3;
    public static final int CIRCLE_INDICATOR_TITLE = 4;
    public static final int CIRCLE_INDICATOR_TITLE_INSIDE = 5;
    /** Titles with the indicator beside them, the current page's mark drawn as a bar. */
    public static final int ROUND_INDICATOR_TITLE = 6;

    /**
     * Values for setIndicatorGravity. They place the indicator only when no title is shown, and
     * any value other than LEFT or RIGHT centres it.
     */
    public static final int LEFT = 5;
    public static final int CENTER = 6;
    public static final int RIGHT = 7;

    private int bannerStyle = CIRCLE_INDICATOR;
    private int indicatorGravity = CENTER;
    /**
     * Milliseconds between automatic turns, and also the wait before the first turn after
     * startAutoPlay.
     */
    private int delayTime = 2000;
    private boolean isAutoPlay = true;
    private final List<Object> imageUrls = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    private final List<View> imageViews = new ArrayList<>();
    private final List<View> indicators = new ArrayList<>();
    @SuppressWarnings("rawtypes")
    private ImageLoaderInterface imageLoader;
    private OnBannerListener listener;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private int count;
    /**
     * A pager page index, not an image index: it runs 0..count+1 while looping, and page 1 is the
     * first real image.
     */
    private int currentItem;

    private final BannerViewPager viewPager;
    private final LinearLayout bottomBar;
    private final TextView titleView;
    private final LinearLayout indicatorView;
    private final TextView numIndicator;

    private final Runnable task = new Runnable() {
        @Override
        public void run() {
            // When this is false the task is not posted again, so auto play stays off until
            // startAutoPlay runs.
            if (count > 1 && isAutoPlay) {
                // With count 3 the steps go 1→2→3→4 with animation, and page 4 repeats the first
                // image; from 4 or 0 the step gives 4 % 4 + 1 = 1.
                currentItem = currentItem % (count + 1) + 1;
                // Landing on page 1 from a copy page happens without animation, and the task is
                // posted again at once, so the animated move to page 2 follows without another
                // delay.
                if (currentItem == 1) {
                    viewPager.setCurrentItem(currentItem, false);
                    post(this);
                } else {
                    viewPager.setCurrentItem(currentItem);
                    postDelayed(this, delayTime);
                }
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new BannerViewPager(context);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        bottomBar = new LinearLayout(context);
        bottomBar.setGravity(Gravity.CENTER_VERTICAL);
        int padding = dp(10);
        bottomBar.setPadding(padding, 0, padding, 0);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        // Width 0 with weight 1 lets the title take all leftover space, which pushes the dots or
        // count to the end of the bar.
        bottomBar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        indicatorView = new LinearLayout(context);
        indicatorView.setGravity(Gravity.CENTER_VERTICAL);
        bottomBar.addView(indicatorView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(20)));
        numIndicator = new TextView(context);
        numIndicator.setTextColor(Color.WHITE);
        bottomBar.addView(numIndicator, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Added after the pager, the bar is drawn over the pager's lower 32 dp.
        addView(bottomBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(32), Gravity.BOTTOM));
    }

    public Banner setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        return this;
    }

    public Banner setIndicatorGravity(int type) {
        indicatorGravity = type;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public Banner isAutoPlay(boolean isAutoPlay) {
        this.isAutoPlay = isAutoPlay;
        return this;
    }

    @SuppressWarnings("rawtypes")
    public Banner setImageLoader(ImageLoaderInterface imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    /**
     * A null list leaves no images. count changes at once, but the pages are rebuilt only by
     * start().
     */
    public Banner setImages(List<?> imageUrls) {
        this.imageUrls.clear();
        if (imageUrls != null) {
            this.imageUrls.addAll(imageUrls);
        }
        count = this.imageUrls.size();
        return this;
    }

    public Banner setBannerTitles(List<String> titles) {
        this.titles.clear();
        if (titles != null) {
            this.titles.addAll(titles);
        }
        return this;
    }

    public Banner setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        try {
            // The class is created by reflection and needs a public no-argument constructor. Any
            // failure is printed and the pager keeps its former transformer; true draws the pages
            // in reverse order.
            viewPager.setPageTransformer(true, transformer.newInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        pageChangeListener = onPageChangeListener;
    }

    /**
     * Builds the pages from the images (and titles) set so far and starts turning them.
     */
    public Banner start() {
        // The order matters: setStyleUI needs count and titles, setImageList builds the page
        // views, and setData makes an adapter whose page count is the size of that view list.
        stopAutoPlay();
        setStyleUI();
        setImageList();
        setData();
        return this;
    }

    public void startAutoPlay() {
        // Removing first leaves a single pending run, however often this is called.
        removeCallbacks(task);
        postDelayed(task, delayTime);
    }

    public void stopAutoPlay() {
        removeCallbacks(task);
    }

    private boolean showsTitle() {
        return bannerStyle == NUM_INDICATOR_TITLE || bannerStyle == CIRCLE_INDICATOR_TITLE
                || bannerStyle == CIRCLE_INDICATOR_TITLE_INSIDE || bannerStyle == ROUND_INDICATOR_TITLE;
    }

    private void setStyleUI() {
        boolean circle = bannerStyle == CIRCLE_INDICATOR || bannerStyle == CIRCLE_INDICATOR_TITLE
                || bannerStyle == CIRCLE_INDICATOR_TITLE_INSIDE || bannerStyle == ROUND_INDICATOR_TITLE;
        boolean num = bannerStyle == NUM_INDICATOR || bannerStyle == NUM_INDICATOR_TITLE;
        boolean title = showsTitle() && !titles.isEmpty();
        // The bar hides for NOT_INDICATOR, or when there is at most one image and no title. For
        // example, one image with CIRCLE_INDICATOR_TITLE and a title keeps the bar for the title
        // alone.
        bottomBar.setVisibility(bannerStyle == NOT_INDICATOR || count <= 1 && !title ? GONE : VISIBLE);
        bottomBar.setBackgroundColor(title ? Color.parseColor("#44000000") : Color.TRANSPARENT);
        titleView.setVisibility(title ? VISIBLE : GONE);
        indicatorView.setVisibility(circle && count > 1 ? VISIBLE : GONE);
        numIndicator.setVisibility(num && count > 1 ? VISIBLE : GONE);
        // With a title, the gravity from the constructor or an earlier start() is kept, and the
        // weighted title pushes the indicator to the end.
        if (!title) {
            int gravity = indicatorGravity == LEFT ? Gravity.START : indicatorGravity == RIGHT ? Gravity.END : Gravity.CENTER_HORIZONTAL;
            bottomBar.setGravity(gravity | Gravity.CENTER_VERTICAL);
        }
        indicatorView.removeAllViews();
        indicators.clear();
        // One 6 dp dot per image, for dot styles only; updateIndicator colours the dots later and
        // may widen the selected one.
        for (int i = 0; i < count && circle; i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.leftMargin = dp(3);
            lp.rightMargin = dp(3);
            indicatorView.addView(dot, lp);
            indicators.add(dot);
        }
    }

    @SuppressWarnings("unchecked")
    private void setImageList() {
        imageViews.clear();
        if (imageLoader == null || count == 0) {
            return;
        }
        // For example, 3 images give 5 pages showing images 2, 0, 1, 2, 0, while a single image
        // gives one page and no copies.
        int pages = count > 1 ? count + 2 : count;
        for (int i = 0; i < pages; i++) {
            View view = imageLoader.createImageView(getContext());
            // When the loader returns null, a plain ImageView is used instead.
            if (view == null) {
                view = new ImageView(getContext());
            }
            if (view instanceof ImageView) {
                ((ImageView) view).setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            Object url = imageUrls.get(toRealPosition(i));
            // Every page, copies included, loads its image here, so a copy page already shows its
            // image when the pager lands on it.
            imageLoader.displayImage(getContext(), url, view);
            imageViews.add(view);
        }
    }

    private void setData() {
        // Page 1 is the first real image when looping; with zero or one image the only page is 0.
        currentItem = count > 1 ? 1 : 0;
        viewPager.setAdapter(new BannerPagerAdapter());
        // Removing before adding keeps a single registration when start() runs again.
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
        viewPager.setCurrentItem(currentItem, false);
        // With one image or none, the pager can't be swiped.
        viewPager.setScrollable(count > 1);
        // The indicator starts on image 0.
        updateIndicator(0);
        if (isAutoPlay && count > 1) {
            startAutoPlay();
        }
    }

    /**
     * The image index shown by pager page {@code position}; the first and last pages repeat the
     * last and first images.
     */
    public int toRealPosition(int position) {
        // With zero or one image, every page maps to image 0.
        if (count <= 1) {
            return 0;
        }
        // With count 3, page 0 gives -1 % 3 = -1, which is corrected to 2; page 4 gives 3 % 3 = 0.
        int real = (position - 1) % count;
        return real < 0 ? real + count : real;
    }

    private void updateIndicator(int real) {
        for (int i = 0; i < indicators.size(); i++) {
            boolean selected = i == real;
            // Each call makes a new rounded drawable per dot: white for the selected image,
            // translucent white for the rest.
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(selected ? Color.WHITE : Color.parseColor("#88FFFFFF"));
            shape.setCornerRadius(dp(3));
            View dot = indicators.get(i);
            dot.setBackground(shape);
            ViewGroup.LayoutParams lp = dot.getLayoutParams();
            // In ROUND_INDICATOR_TITLE the selected dot widens from 6 dp to 14 dp and becomes a
            // bar.
            lp.width = selected && bannerStyle == ROUND_INDICATOR_TITLE ? dp(14) : dp(6);
            dot.setLayoutParams(lp);
        }
        // The count is 1-based: image index 1 of 3 reads 2/3.
        numIndicator.setText((real + 1) + "/" + count);
        if (!titles.isEmpty()) {
            // When there are fewer titles than images, the extra pages show an empty title.
            titleView.setText(real < titles.size() ? titles.get(real) : "");
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // This runs before the pager sees the touch. A press anywhere on the banner pauses
        // turning, and lifting or cancelling restarts it with a full delayTime wait.
        if (isAutoPlay) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL
                    || action == MotionEvent.ACTION_OUTSIDE) {
                startAutoPlay();
            } else if (action == MotionEvent.ACTION_DOWN) {
                stopAutoPlay();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes only once start() has set an adapter, so attaching before setup starts nothing.
        if (isAutoPlay && count > 1 && viewPager.getAdapter() != null) {
            startAutoPlay();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (pageChangeListener != null) {
            // Listeners get image indexes; positions on copy pages map to the image those pages
            // repeat.
            pageChangeListener.onPageScrolled(toRealPosition(position), positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps currentItem in step with swipes, so the next automatic turn continues from the
        // page the user left.
        currentItem = position;
        updateIndicator(toRealPosition(position));
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(toRealPosition(position));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(state);
        }
        if (count <= 1 || state != ViewPager.SCROLL_STATE_IDLE) {
            return;
        }
        // The repeated first and last pages hand over to the real ones without an animation.
        currentItem = viewPager.getCurrentItem();
        // With 3 images, settling on page 0 (a copy of image 2) jumps to page 3, and settling on
        // page 4 (a copy of image 0) jumps to page 1.
        if (currentItem == 0) {
            viewPager.setCurrentItem(count, false);
        } else if (currentItem == count + 1) {
            viewPager.setCurrentItem(1, false);
        }
    }

    private int dp(int dp) {
        // Rounds to the nearest pixel: at density 2.75, dp(6) is 16.5, which rounds to 17.
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Equals the number of prebuilt pages, so it stays 0 until start() builds pages with a
            // loader set.
            return imageViews.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = imageViews.get(position);
            // A view can have only one parent, so a page still held by an earlier container is
            // detached before it is added.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view);
            if (listener != null) {
                // Reports the image index, so a tap on a copy page gives the image it repeats. The
                // handler is set only if a listener exists when the page is instantiated.
                view.setOnClickListener(v -> listener.OnBannerClick(toRealPosition(position)));
            }
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the view from the pager only; it stays in imageViews for reuse.
            container.removeView((View) object);
        }
    }
}
