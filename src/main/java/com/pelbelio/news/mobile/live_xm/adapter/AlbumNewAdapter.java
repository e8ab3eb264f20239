/*
 * Fills an episode picker where each cell shows either a playing marker with a selection overlay
 * or its 1-based number, plus a VIP badge. The backing list is exposed so callers can change
 * isPlaying flags before notifying. Taps are reported through a listener typed as
 * AlbunVideoAdapter.AlbumItemListener, using the adapter position read at click time.
 */
package com.pelbelio.news.mobile.live_xm.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelio.news.mobile.live_xm.R;
import com.pelbelio.news.mobile.live_xm.pojo.VideoItem;
import com.pelbelio.news.mobile.live_xm.video.utils.VideoUtils;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 新选集adapter
 */
public class AlbumNewAdapter extends RecyclerView.Adapter<AlbumNewAdapter.AlbumNewViewHolder> {
    private List<VideoItem> videoItems = new ArrayList<>();
    public AlbunVideoAdapter.AlbumItemListener albumItemListener;

    /**
     * Returns the live backing list, not a copy; changes made through it appear only after the
     * caller notifies the adapter.
     */
    public List<VideoItem> getVideoItems() {
        return videoItems;
    }

    @NonNull
    @Override
    public AlbumNewViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AlbumNewViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_biz_live_xm_album_new, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AlbumNewViewHolder holder, int position) {
        VideoItem item = videoItems.get(position);
        VideoUtils.setVipIcon(holder.imvVip, item.getPay_type());
        // Both branches set all three views because holders are recycled. For example, a
        // non-playing item at position 0 hides the overlay and shows "1".
        if (videoItems.get(position).isPlaying()) {
            holder.viewSelect.setVisibility(View.VISIBLE);
            holder.imvPlaying.setVisibility(View.VISIBLE);
            holder.tvIndex.setVisibility(View.GONE);
        } else {
            holder.viewSelect.setVisibility(View.GONE);
            holder.imvPlaying.setVisibility(View.GONE);
            holder.tvIndex.setVisibility(View.VISIBLE);
            holder.tvIndex.setText((position + 1) + "");
        }
    }

    @Override
    public int getItemCount() {
        return videoItems.size();
    }

    /**
     * Replaces rather than appends, then rebinds everything so the numbering and playing state
     * redraw.
     */
    public void addList(List<VideoItem> list) {
        videoItems.clear();
        videoItems.addAll(list);
        notifyDataSetChanged();
    }

    public void setAlbumItemListener(AlbunVideoAdapter.AlbumItemListener albumItemListener) {
        this.albumItemListener = albumItemListener;
    }

    class AlbumNewViewHolder extends RecyclerView.ViewHolder {
        private TextView tvIndex;
        private View viewSelect;
        private ImageView imvPlaying, imvVip;

        public AlbumNewViewHolder(@NonNull View itemView) {
            super(itemView);
            tvIndex = itemView.findViewById(R.id.tv_index);
            viewSelect = itemView.findViewById(R.id.view_select);
            imvPlaying = itemView.findViewById(R.id.imv_playing);
            imvVip = itemView.findViewById(R.id.imv_vip);
            // The listener is registered once per holder, so the position comes from
            // getAdapterPosition at tap time; during a pending layout change this can be
            // RecyclerView.NO_POSITION (-1), which is passed on unchanged.
            itemView.setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);
                if (albumItemListener != null) albumItemListener.onItemListener(getAdapterPosition());
            });
        }
    }

    public interface AlbumItemListener {
        void onItemListener(int pos);
    }
}
