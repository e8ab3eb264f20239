/*
 * Stacks a full-size ListView under a centred grey "暂无数据" placeholder that starts hidden; showData
 * switches the placeholder from the adapter's row count.
 */
package com.zenbefen.android.factory.views;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/** A module's ListView with an empty view. */
public class ListViewLayout extends FrameLayout {
    private final ListView listView;
    private final TextView emptyView;

    public ListViewLayout(Context context) {
        super(context);
        listView = new ListView(context);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        emptyView = new TextView(context);
        emptyView.setText("暂无数据");
        emptyView.setTextColor(Color.GRAY);
        emptyView.setVisibility(GONE);
        addView(emptyView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * Setting an adapter does not update the placeholder; showData must be called afterwards.
     */
    public void setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    public ListView getListView() {
        return listView;
    }

    /** Shows the list as it now is; the empty view when it has no rows. */
    public void showData(boolean hasMore) {
        // A null adapter counts as empty, so showData before setAdapter shows the placeholder; the
        // list itself stays visible beneath it.
        ListAdapter adapter = listView.getAdapter();
        emptyView.setVisibility(adapter == null || adapter.getCount() == 0 ? VISIBLE : GONE);
    }
}
