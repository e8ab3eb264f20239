/*
 * Shows a live broadcast as a row with its thumbnail, name and start time, and opens it through
 * LiveUtils.startLiveAndId when tapped. The holder keeps the bound entry so that the one click
 * handler, set when the holder is made, always acts on the row's current broadcast.
 */
package com.pelbelio.news.mobile.live_xm.video.viewbinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.pelbelio.news.mobile.live_xm.R;
import com.pelbelio.news.mobile.live_xm.pojo.Live2Details;
import com.pelbelio.news.mobile.live_xm.util.LiveUtils;

import me.drakeet.multitype.ItemViewBinder;

/**
 * A live broadcast of the search results: cover, name and start; a tap opens the live.
 */
public class LiveViewBinder extends ItemViewBinder<Live2Details, LiveViewBinder.LiveHolder> {

    @NonNull
    @Override
    protected LiveHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new LiveHolder(inflater.inflate(R.layout.live_list_item_layout, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull LiveHolder holder, @NonNull Live2Details item) {
        // Must be set on each bind because the handler reads this field when tapped, so a recycled
        // row opens the broadcast it shows and not an earlier one.
        holder.item = item;
        Glide.with(holder.cover).load(item.getThumbnail()).into(holder.cover);
        holder.title.setText(item.getName());
        // The start time is shown as Live2Details gives it, with no formatting.
        holder.time.setText(item.getStart_time());
    }

    static class LiveHolder extends RecyclerView.ViewHolder {
        private final ImageView cover;
        private final TextView title;
        private final TextView time;
        private Live2Details item;

        LiveHolder(@NonNull View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.image_cover);
            title = itemView.findViewById(R.id.tv_title);
            time = itemView.findViewById(R.id.tv_live_time);
            itemView.setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);
                LiveUtils.startLiveAndId(v.getContext(), item);
            });
        }
    }
}
