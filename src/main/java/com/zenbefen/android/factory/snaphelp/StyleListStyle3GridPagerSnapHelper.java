/*
 * Adds page reporting to PagerSnapHelper for a grid of row times column items. It listens to the
 * list's scroll, and when the scroll becomes idle it turns the snapped item's position into a page
 * number. It reports only a change of page.
 */
package com.zenbefen.android.factory.snaphelp;

import android.view.View;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbefen.android.factory.ui.views.interfaces.OnPageSelectListener;

/** Snaps a sideways grid to whole pages of row x colum items and reports the page shown. */
public class StyleListStyle3GridPagerSnapHelper extends PagerSnapHelper {
    /**
     * At least 1, so a zero row or column count cannot cause a division by zero.
     */
    private final int pageSize;
    private OnPageSelectListener pageSelectListener;
    /**
     * Starts at -1, so the first idle scroll always reports a page.
     */
    private int currentPage = -1;

    public StyleListStyle3GridPagerSnapHelper(int colum, int row) {
        this.pageSize = Math.max(1, colum * row);
    }

    public void setPageSelectListener(OnPageSelectListener listener) {
        this.pageSelectListener = listener;
    }

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) {
        super.attachToRecyclerView(recyclerView);
        // Detaching, with null, only detaches the snap helper; no listener is added.
        if (recyclerView == null) {
            return;
        }
        // Each attach adds another scroll listener to the list given.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                // Only a settled scroll counts, so pages passed during a fling are not reported.
                if (newState != RecyclerView.SCROLL_STATE_IDLE || rv.getLayoutManager() == null) {
                    return;
                }
                View snap = findSnapView(rv.getLayoutManager());
                if (snap == null) {
                    return;
                }
                // Page is the item position divided by the page size; for example 4 columns by 2
                // rows give 8 per page, and item 17 is on page 2.
                int page = rv.getLayoutManager().getPosition(snap) / pageSize;
                // A settle on the same page does not report again.
                if (page != currentPage) {
                    currentPage = page;
                    if (pageSelectListener != null) {
                        pageSelectListener.onPageSelect(page);
                    }
                }
            }
        });
    }
}
