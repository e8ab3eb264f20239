/*
 * Scrolls the list by itself: start posts a runnable that scrolls 2 px along x and reposts itself
 * every 16 ms while running is set, and stop or detaching clears the flag and removes the pending
 * post.
 */
package com.pelnelix.ventures.tm_qing_news.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal list that can scroll itself slowly while started.
 */
public class AutoPollRecyclerView extends RecyclerView {
    /**
     * At 16 ms a step, 62.5 steps a second of 2 px each move the list about 125 px a second.
     */
    private static final long TIME_AUTO_POLL = 16;
    private boolean running;
    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            if (running) {
                scrollBy(2, 0);
                postDelayed(this, TIME_AUTO_POLL);
            }
        }
    };

    public AutoPollRecyclerView(Context context) {
        super(context);
    }

    public AutoPollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        // Without this guard, a second start would post a parallel chain of runnables and double
        // the speed.
        if (!running) {
            running = true;
            postDelayed(poll, TIME_AUTO_POLL);
        }
    }

    public void stop() {
        running = false;
        removeCallbacks(poll);
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}
