/*
 * Shows a plate's items in a nested vertical RecyclerView driven by a MarqueeViewAdapter. The
 * adapter is created the first time a holder is bound, using the plate's head icon and, if valid,
 * its marquee color. Later binds to that holder only call addList with the plate's service list.
 */
package com.pelnelix.ventures.tm_qing_news.viewbinder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnelix.ventures.tm_qing_news.R;
import com.pelnelix.ventures.tm_qing_news.adapter.MarqueeViewAdapter;
import com.pelnelix.ventures.tm_qing_news.pojo.Plates;

import me.drakeet.multitype.ItemViewBinder;

public class MarqueeViewBinder extends ItemViewBinder<Plates.Plate, MarqueeViewBinder.MarqueeViewHolder> {


    @NonNull
    @Override
    protected MarqueeViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_tm_qing_news_marqueeview_list, parent, false);
        return new MarqueeViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull MarqueeViewHolder holder, @NonNull Plates.Plate item) {
        // Only the first bind per holder builds the adapter. The icon and color therefore come
        // from the first plate bound to this holder and stay when the holder is rebound to another
        // plate.
        if (holder.marqueeViewAdapter == null) {
            holder.marqueeViewAdapter = new MarqueeViewAdapter(item.headIcon);
            if (item.extendStyle != null) {
                // The color is passed on only when it is non-empty and starts with "#"; otherwise
                // the adapter keeps its own.
                if (!TextUtils.isEmpty(item.extendStyle.marqueeColor) && item.extendStyle.marqueeColor.startsWith("#")) {
                    holder.marqueeViewAdapter.setMarqueeColor(item.extendStyle.marqueeColor);
                }
            }
            holder.recyclerView.setAdapter(holder.marqueeViewAdapter);
        }
        // Every bind, including rebinds of the same holder, calls addList on the existing adapter,
        // and an empty list is skipped.
        if (!item.serviceLists.isEmpty()) {
            holder.marqueeViewAdapter.addList(item.serviceLists);
        }

    }

    static class MarqueeViewHolder extends RecyclerView.ViewHolder {

        private RecyclerView recyclerView;
        private MarqueeViewAdapter marqueeViewAdapter;

        public MarqueeViewHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.recycler_marqueeView);
            recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
            // Nested scrolling is turned off so that gestures on the inner list are not dispatched
            // as nested scrolls to an outer scrolling parent.
            recyclerView.setNestedScrollingEnabled(false);
        }
    }
}
