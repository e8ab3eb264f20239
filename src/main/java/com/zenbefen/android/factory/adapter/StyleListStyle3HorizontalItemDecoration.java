/*
 * Spaces out a horizontal RecyclerView. Every item gets the gap on its left, and the item at the
 * adapter's last position also gets it on its right, so the row ends with the same margin it
 * starts with.
 */
package com.zenbefen.android.factory.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenbefen.android.util.SizeUtils;

/** A gap of the given dp before each item of a horizontal list, and after the last. */
public class StyleListStyle3HorizontalItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public StyleListStyle3HorizontalItemDecoration(int dp, Context context) {
        // The pixel value is worked out once here and reused for every item.
        this.space = SizeUtils.dp2px(dp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.left = space;
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // With no adapter set, no item gets a right gap.
        if (adapter != null && position == adapter.getItemCount() - 1) {
            outRect.right = space;
        }
    }
}
