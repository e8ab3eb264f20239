package com.pelnelix.ventures.tm_discover.ui;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Grid inside a scrolling page: it scrolls by itself only when scrollable.
 */
public class NonScrollableGridLayoutManager extends GridLayoutManager {
    private final boolean scrollable;

    public NonScrollableGridLayoutManager(Context context, int spanCount, boolean scrollable) {
        super(context, spanCount);
        this.scrollable = scrollable;
    }

    @Override
    public boolean canScrollVertically() {
        return scrollable && super.canScrollVertically();
    }
}
