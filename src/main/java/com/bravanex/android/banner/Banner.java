/*
 * Extends ViewPager so that an Adapter can be shown endlessly and turned on a timer. setAdapter
 * and setCyclicEnable push the cyclic flag into the Adapter, which then reports CYCLES rounds of
 * its items, and toMiddle jumps to the middle round whenever the adapter is set or its data
 * changes. The turn runnable, posted on the view, advances one page per interval, while touches
 * and window detach and attach pause and restart it. Page listeners are wrapped so they receive
 * item indices, and a reflected scroller stretches the turn animation.
 */
package com.bravanex.android.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * A pager of banner pages from an {@link Adapter}, optionally endless ({@link #setCyclicEnable}) and
 * turning by itself ({@link #autoPay()}). Page listeners receive the item's own index.
 */
public class Banner extends ViewPager {

    private boolean cyclic;
    /**
     * In milliseconds; it is also the delay before the first turn after autoPay, a touch release
     * or reattachment.
     */
    private long autoInterval = 3000;
    private boolean autoPlaying;
    private DurationScroller scroller;
    /**
     * Maps each caller's listener to the wrapper actually registered, so
     * removeOnPageChangeListener can find that wrapper.
     */
    private final Map<OnPageChangeListener, OnPageChangeListener> wrapped = new HashMap<>();

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (!autoPlaying || adapter == null || adapter.getCount() <= 1) {
                return;
            }
            // Past the last page the banner jumps back to page 0 without animation; in an endless
            // banner of 5 items, that happens only after 5000 pages.
            int next = getCurrentItem() + 1;
            if (next >= adapter.getCount()) {
                setCurrentItem(0, false);
            } else {
                setCurrentItem(next, true);
            }
            // Reposts itself, so a single post keeps the banner turning until stopPlay, a touch or
            // detachment removes it.
            postDelayed(this, autoInterval);
        }
    };

    public Banner(@NonNull Context context) {
        super(context);
        init();
    }

    public Banner(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Replaces ViewPager's private scroller with one that scales durations, reusing
        // ViewPager's own interpolator so that only the speed changes.
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            Field interpolator = ViewPager.class.getDeclaredField("sInterpolator");
            interpolator.setAccessible(true);
            scroller = new DurationScroller(getContext(), (Interpolator) interpolator.get(null));
            field.set(this, scroller);
        } catch (Exception e) {
            // If reflection fails, the stock scroller stays and setScrollDurationFactor does
            // nothing.
            scroller = null;
        }
    }

    public void setCyclicEnable(boolean enable) {
        cyclic = enable;
        if (getAdapter() instanceof Adapter) {
            ((Adapter<?>) getAdapter()).setCyclic(enable);
            getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Milliseconds between two automatic turns.
     */
    public void setAutoInterval(long interval) {
        autoInterval = interval;
    }

    /**
     * How many times slower than a plain pager a page turns.
     */
    public void setScrollDurationFactor(double factor) {
        if (scroller != null) {
            scroller.factor = factor;
        }
    }

    public void setAdapter(Adapter<?> adapter) {
        // Set before super.setAdapter so that the first getCount already includes the rounds.
        adapter.setCyclic(cyclic);
        super.setAdapter(adapter);
        // Every notifyDataSetChanged, including the one from setCyclicEnable, moves the banner
        // back to the middle round.
        adapter.registerDataSetObserver(new android.database.DataSetObserver() {
            @Override
            public void onChanged() {
                toMiddle();
            }
        });
        toMiddle();
    }

    /**
     * An endless banner starts in the middle of its rounds, so that it can be swiped both ways.
     */
    private void toMiddle() {
        if (getAdapter() instanceof Adapter && ((Adapter<?>) getAdapter()).isLooping()) {
            Adapter<?> adapter = (Adapter<?>) getAdapter();
            int real = adapter.toRealPosition(getCurrentItem());
            // Keeps the current item index: with 5 items and real index 2, the page becomes 5 ×
            // 500 + 2 = 2502 of 5000.
            setCurrentItem(adapter.getRealCount() * (Adapter.CYCLES / 2) + real, false);
        }
    }

    /**
     * Starts turning the pages every {@link #setAutoInterval interval} (again from now when it runs
     * already).
     */
    public void autoPay() {
        autoPlaying = true;
        // Removes any pending turn first, so repeated calls leave only one.
        removeCallbacks(turn);
        postDelayed(turn, autoInterval);
    }

    public void stopPlay() {
        autoPlaying = false;
        removeCallbacks(turn);
    }

    @Override
    public void addOnPageChangeListener(@NonNull OnPageChangeListener listener) {
        OnPageChangeListener real = new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                listener.onPageScrolled(realPosition(position), positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                listener.onPageSelected(realPosition(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                listener.onPageScrollStateChanged(state);
            }
        };
        wrapped.put(listener, real);
        super.addOnPageChangeListener(real);
    }

    @Override
    public void removeOnPageChangeListener(@NonNull OnPageChangeListener listener) {
        OnPageChangeListener real = wrapped.remove(listener);
        super.removeOnPageChangeListener(real != null ? real : listener);
    }

    private int realPosition(int position) {
        // Adapters other than Adapter get the raw position; with 5 items, page 2502 reports 2.
        return getAdapter() instanceof Adapter ? ((Adapter<?>) getAdapter()).toRealPosition(position) : position;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (autoPlaying) {
            int action = ev.getActionMasked();
            // A finger on the banner cancels the pending turn; lifting or cancelling schedules a
            // fresh one a full interval later.
            if (action == MotionEvent.ACTION_DOWN) {
                removeCallbacks(turn);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                removeCallbacks(turn);
                postDelayed(turn, autoInterval);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes turning after reattachment, because onDetachedFromWindow dropped the pending
        // turn.
        if (autoPlaying) {
            removeCallbacks(turn);
            postDelayed(turn, autoInterval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }

    private static class DurationScroller extends Scroller {
        double factor = 1;

        DurationScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // Multiplies every scroll duration by factor: 600 ms at a factor of 2.5 becomes 1500
            // ms.
            super.startScroll(startX, startY, dx, dy, (int) (duration * factor));
        }
    }
}
