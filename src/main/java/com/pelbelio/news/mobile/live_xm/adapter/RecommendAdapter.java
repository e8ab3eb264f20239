/*
 * A RecyclerView adapter that shows recommended VideoItems as cover, title and VIP mark. addList
 * replaces the whole list, and getRecommend lets a click handler turn a position into its item.
 * Each view holder sets its click listener once, reads the position when the click happens, and
 * passes the view and position to the IOnItemClickListener, if one is set.
 */
package com.pelbelio.news.mobile.live_xm.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pelbelio.news.mobile.live_xm.R;
import com.pelbelio.news.mobile.live_xm.chanel.IOnItemClickListener;
import com.pelbelio.news.mobile.live_xm.pojo.VideoItem;
import com.pelbelio.news.mobile.live_xm.video.utils.VideoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The albums and videos recommended beside an album, as a grid of covers.
 */
public class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.RecommendViewHolder> {
    /**
     * Owned by the adapter; addList copies the given elements into it rather than keeping the
     * caller's list.
     */
    private final List<VideoItem> items = new ArrayList<>();
    private IOnItemClickListener onItemClickListener;

    public void setOnItemClickListener(IOnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The old items are always removed; a null list leaves the grid empty.
     */
    public void addList(List<VideoItem> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public VideoItem getRecommend(int position) {
        // A position outside 0 to getItemCount()-1 throws IndexOutOfBoundsException.
        return items.get(position);
    }

    @NonNull
    @Override
    public RecommendViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecommendViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_biz_live_xm_recommend, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecommendViewHolder holder, int position) {
        VideoItem item = items.get(position);
        // Glide is tied to the cover view, so a recycled holder's earlier load is replaced by this
        // one.
        Glide.with(holder.cover).load(item.getVideo_img()).into(holder.cover);
        holder.title.setText(item.getVideo_title());
        // The VIP mark is set from the item's pay_type through VideoUtils.setVipIcon.
        VideoUtils.setVipIcon(holder.vip, item.getPay_type());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * An inner class, so its click listener can read the adapter's current onItemClickListener.
     */
    class RecommendViewHolder extends RecyclerView.ViewHolder {
        private final ImageView cover;
        private final TextView title;
        private final ImageView vip;

        RecommendViewHolder(@NonNull View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.image_cover);
            title = itemView.findViewById(R.id.tv_title);
            vip = itemView.findViewById(R.id.imv_vip);
            itemView.setOnClickListener(v -> {
                // The position is read at click time, so it stays correct after rebinding, and
                // NO_POSITION clicks during removal are skipped.
                int position = getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onClick(v, position);
                }
            });
        }
    }
}
