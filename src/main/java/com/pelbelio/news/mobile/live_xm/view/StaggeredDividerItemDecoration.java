/*
 * Spaces each cell of a StaggeredGridLayoutManager grid by the span it was laid into rather than
 * by its adapter position, because in a staggered grid a cell's column does not follow from its
 * position. Views with any other layout params get no offsets.
 */
package com.pelbelio.news.mobile.live_xm.view;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Gaps of space pixels around the cells of a staggered grid of spanCount columns, by the column
 * each cell landed in.
 */
public class StaggeredDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final int spanCount;

    public StaggeredDividerItemDecoration(Activity activity, int space, int spanCount) {
        this.space = space;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (!(view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams)) {
            return;
        }
        int column = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        // The outer columns get twice space at the screen edges and space on their inner sides, so
        // two neighbouring cells are also 2×space apart. Every cell gets space above and below.
        outRect.left = column == 0 ? space * 2 : space;
        outRect.right = column == spanCount - 1 ? space * 2 : space;
        outRect.top = space;
        outRect.bottom = space;
    }
}
