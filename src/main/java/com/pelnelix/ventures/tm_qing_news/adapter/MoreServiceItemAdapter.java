/*
 * Supplies service rows from a layout holding a thumbnail and a title, and reports each row tap to
 * AutoTrackerAgent.onViewClick.
 */
package com.pelnelix.ventures.tm_qing_news.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.pelnelix.ventures.tm_qing_news.R;

public class MoreServiceItemAdapter extends RecyclerView.Adapter<MoreServiceItemAdapter.ItemViewHolder> {
    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_tm_qing_news_service_layout,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder{

        private ImageView imageThumb;
        private TextView tvTitle;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // The view lookups run once per holder, so a bind does not have to search the layout
            // again.
            imageThumb = itemView.findViewById(R.id.image_thumb);
            tvTitle = itemView.findViewById(R.id.tv_title);

            // The listener is attached once when the holder is created, not on each bind, so
            // recycling a holder does not add more listeners.
            itemView.setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);

            });
        }
    }
}
