/*
 * Adds dp gaps to the items of a list. Every item gets topSpace above it. The first item gets
 * leftSpace on its left and each other item gets space.
 */
package com.pelnelix.ventures.tm_qing_news.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnelix.ventures.tm_qing_news.common.CommonUtils;

/**
 * Spacing of a horizontal list: space dp between items, leftSpace dp before the first one.
 */
public class LinearSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final Context context;
    private final int topSpace;
    private final int space;
    /**
     * Zero until setLeftSpace is called.
     */
    private int leftSpace;

    public LinearSpaceItemDecoration(Context context, int topSpace, int space) {
        this.context = context;
        this.topSpace = topSpace;
        this.space = space;
    }

    public void setLeftSpace(int leftSpace) {
        this.leftSpace = leftSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.top = CommonUtils.dip2px(context, topSpace);
        // With space 8 and leftSpace 0, position 0 gets no left gap and position 1 gets dip2px(8).
        // A view without an adapter position (-1) also gets space.
        outRect.left = position == 0 ? CommonUtils.dip2px(context, leftSpace) : CommonUtils.dip2px(context, space);
    }
}
