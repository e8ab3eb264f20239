/*
 * Wraps a vertical RecyclerView in a pull-to-refresh frame and lays two centered hint texts over
 * it, both hidden at first. Each pull down or pull up becomes one onLoadMore call on the listener:
 * isRefresh is true for a refresh and false for the next page. The caller then ends that cycle
 * with showData or showFailure. pullLoadEnable keeps the caller's paging choice, so showData turns
 * load-more back on only when both that choice and hasMore allow it.
 */
package com.zenbefen.android.factory.views.recyclerview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbefen.android.factory.views.recyclerview.listener.RecyclerDataLoadListener;
import com.zenbefen.android.factory.views.recyclerview.listener.RecyclerListener;

/**
 * A module's list: a RecyclerView in a pull-to-refresh frame, with an empty view and a failure
 * view (tap to retry). Pages are asked of the RecyclerDataLoadListener.
 */
public class RecyclerViewLayout extends RelativeLayout implements RecyclerListener {
    private final XRefreshRecycleView refreshView;
    private final RecyclerView recyclerView;
    private final TextView emptyView;
    private final TextView failureView;
    private RecyclerDataLoadListener listLoadCall;
    /**
     * The caller's paging setting; it stays true until setPullLoadEnable changes it.
     */
    private boolean pullLoadEnable = true;

    public RecyclerViewLayout(Context context) {
        super(context);
        refreshView = new XRefreshRecycleView(context);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        refreshView.addView(recyclerView, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(refreshView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        emptyView = hint(context, "暂无数据");
        failureView = hint(context, "加载失败，点击重试");
        // Tapping the failure text starts the same refresh path as a pull.
        failureView.setOnClickListener(v -> startRefreshWithAnim());
        refreshView.setOnRefreshListener(layout -> {
            // Reports the header as fully out (percent 1, offset 0) to any header-move listener
            // before the load is asked for.
            refreshView.onHeaderMoved(1, 0);
            if (listLoadCall != null) {
                listLoadCall.onLoadMore(RecyclerViewLayout.this, true);
            }
        });
        refreshView.setOnLoadMoreListener(layout -> {
            if (listLoadCall != null) {
                listLoadCall.onLoadMore(RecyclerViewLayout.this, false);
            }
        });
    }

    private TextView hint(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.GRAY);
        view.setGravity(Gravity.CENTER);
        // Stays hidden until showData or showFailure picks which hint fits.
        view.setVisibility(GONE);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(view, lp);
        return view;
    }

    public void setListLoadCall(RecyclerDataLoadListener listLoadCall) {
        this.listLoadCall = listLoadCall;
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        // Takes effect at once; a later showData may narrow it by hasMore.
        refreshView.setEnableLoadMore(enable);
    }

    public XRefreshRecycleView getxRefreshRecycleView() {
        return refreshView;
    }

    public RecyclerView getRecyclerview() {
        return recyclerView;
    }

    /** Ends the refresh or load; with no items the empty view shows. */
    public void showData(boolean hasMore) {
        stopRefresh();
        refreshView.finishLoadMore();
        // Example: with pullLoadEnable true and hasMore false, paging stays off until a later
        // showData passes true.
        refreshView.setEnableLoadMore(pullLoadEnable && hasMore);
        failureView.setVisibility(GONE);
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        // Read after the caller has filled the adapter; a missing adapter counts as empty.
        emptyView.setVisibility(adapter == null || adapter.getItemCount() == 0 ? VISIBLE : GONE);
    }

    public void showFailure() {
        emptyView.setVisibility(GONE);
        failureView.setVisibility(VISIBLE);
    }

    public void stopRefresh() {
        refreshView.finishRefresh();
    }

    public void startRefreshWithAnim() {
        failureView.setVisibility(GONE);
        // Scrolls back to the top so the refresh header can come into view.
        recyclerView.scrollToPosition(0);
        // When autoRefresh returns true, the frame runs the refresh and its refresh listener calls
        // onLoadMore. When it returns false, the load is asked for directly here, so a refresh is
        // requested either way.
        if (!refreshView.autoRefresh() && listLoadCall != null) {
            listLoadCall.onLoadMore(this, true);
        }
    }
}
