/*
 * Binds a whole plate of the video list into one horizontal RecyclerView per row and picks the
 * inner adapter from the plate's template style. Each holder owns both inner adapters and one
 * PagerSnapHelper. A bind fills the adapter that fits the style and swaps it into the recycler
 * only when the other one is attached, turning page snapping off for the card strip and on for the
 * big pictures. BigImageAdapter copies the entries into its own list, logs a show event for each
 * bound picture and opens the tapped one through VideoUtils.openDetail.
 */
package com.pelbelio.news.mobile.live_xm.video.viewbinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.pelbelio.news.mobile.live_xm.R;
import com.pelbelio.news.mobile.live_xm.pojo.VideoItem;
import com.pelbelio.news.mobile.live_xm.pojo.VideoPlateResult;
import com.pelbelio.news.mobile.live_xm.video.adapter.HorizonItemAdapter;
import com.pelbelio.news.mobile.live_xm.video.utils.VideoUtils;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

/**
 * A plate of the video list shown whole: "horizontal" as a strip of cards, "banner" and
 * "video_bigimg" as big pictures turned one page at a time.
 */
public class VideoPlateViewBinder extends ItemViewBinder<VideoPlateResult.VideoPlate, VideoPlateViewBinder.PlateHolder> {

    @NonNull
    @Override
    protected PlateHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new PlateHolder(inflater.inflate(R.layout.item_horizontal, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull PlateHolder holder, @NonNull VideoPlateResult.VideoPlate plate) {
        // A plate with no entries hands an empty list to the adapter instead of null.
        List<VideoItem> items = plate.videoItemList == null ? new ArrayList<>() : plate.videoItemList;
        // No template config means no style; like any style other than "horizontal", such as
        // "banner", it falls to the big-picture branch.
        String style = plate.templateConf == null ? null : plate.templateConf.style;
        if ("horizontal".equals(style)) {
            holder.horizonAdapter.addList(items);
            if (holder.recycler.getAdapter() != holder.horizonAdapter) {
                // The snap helper is detached first so the strip scrolls freely; a recycled holder
                // that last showed big pictures would otherwise keep snapping page by page.
                holder.snapHelper.attachToRecyclerView(null);
                holder.recycler.setAdapter(holder.horizonAdapter);
            }
        } else {
            // The items are replaced on every bind, so a banner of 3 entries bound after one of 5
            // shows 3 pages.
            holder.bigAdapter.setItems(items);
            if (holder.recycler.getAdapter() != holder.bigAdapter) {
                // The adapter is set before the snap helper is attached, and only when switching
                // from the strip, so a rebind of the same style leaves both in place.
                holder.recycler.setAdapter(holder.bigAdapter);
                holder.snapHelper.attachToRecyclerView(holder.recycler);
            }
        }
    }

    static class PlateHolder extends RecyclerView.ViewHolder {
        private final RecyclerView recycler;
        private final HorizonItemAdapter horizonAdapter = new HorizonItemAdapter();
        private final BigImageAdapter bigAdapter = new BigImageAdapter();
        private final PagerSnapHelper snapHelper = new PagerSnapHelper();

        PlateHolder(@NonNull View itemView) {
            super(itemView);
            recycler = itemView.findViewById(R.id.horizon_recycler);
            // Set once per holder; both inner adapters lay out left to right with this one
            // manager.
            recycler.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false));
        }
    }

    /**
     * One full-width picture a page, with its title.
     */
    static class BigImageAdapter extends RecyclerView.Adapter<BigImageAdapter.BigHolder> {
        private final List<VideoItem> items = new ArrayList<>();

        void setItems(List<VideoItem> list) {
            // Clearing and then copying keeps the adapter's own list, so later changes to the
            // plate's list do not reach it until the next setItems.
            items.clear();
            items.addAll(list);
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public BigHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new BigHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull BigHolder holder, int position) {
            VideoItem item = items.get(position);
            holder.item = item;
            VideoUtils.trackShow(item.getVideo_id(), "视频");
            Glide.with(holder.cover).load(item.getVideo_img()).into(holder.cover);
            holder.title.setText(item.getVideo_title());
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        static class BigHolder extends RecyclerView.ViewHolder {
            private final ImageView cover;
            private final TextView title;
            private VideoItem item;

            BigHolder(@NonNull View itemView) {
                super(itemView);
                cover = itemView.findViewById(R.id.image_cover);
                title = itemView.findViewById(R.id.tv_title);
                itemView.setOnClickListener(v -> {
                    AutoTrackerAgent.onViewClick(v);
                    VideoUtils.openDetail(v.getContext(), item);
                });
            }
        }
    }
}
