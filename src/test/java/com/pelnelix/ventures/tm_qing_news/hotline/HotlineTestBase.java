package com.pelnelix.ventures.tm_qing_news.hotline;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import backend.AppTestBase;

/**
 * The backend stand-in with the data of src/test/resources/hotline/backend (plus each test's own
 * files); the main screen builds its hotline tab from that data's app config.
 */
public abstract class HotlineTestBase extends AppTestBase {
    protected HotlineTestBase() {
        super("/hotline/backend");
    }

    protected static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Lays out a list so that its rows can be clicked. */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) throw new AssertionError("no row " + position);
        return holder.itemView;
    }
}
