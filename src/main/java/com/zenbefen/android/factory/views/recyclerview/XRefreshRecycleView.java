/*
 * Extends SmartRefreshLayout with a slot for one header-move listener, and onHeaderMoved passes
 * percent and offset on to it. onHeaderMoved is package-private, so only classes in this package,
 * such as RecyclerViewLayout, can report header moves.
 */
package com.zenbefen.android.factory.views.recyclerview;

import android.content.Context;

import com.andview.refreshview.listener.RecyclerHeaderMoveListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/** The pull-to-refresh frame of RecyclerViewLayout; tells a listener when its header comes out. */
public class XRefreshRecycleView extends SmartRefreshLayout {
    private boolean moveFootWhenDisablePullLoadMore = true;
    private RecyclerHeaderMoveListener headerMoveListener;

    public XRefreshRecycleView(Context context) {
        super(context);
    }

    public void setMoveFootWhenDisablePullLoadMore(boolean move) {
        this.moveFootWhenDisablePullLoadMore = move;
        // Over-scroll dragging of the frame is switched along with the flag.
        setEnableOverScrollDrag(move);
    }

    public void setHeaderMoveListener(RecyclerHeaderMoveListener listener) {
        this.headerMoveListener = listener;
    }

    void onHeaderMoved(double percent, int offsetY) {
        // With no listener set, the move is dropped.
        if (headerMoveListener != null) {
            headerMoveListener.onHeaderMove(percent, offsetY);
        }
    }
}
