/*
 * Shows a strip of numbered episode titles, with the playing one on a gold background, followed by
 * a trailing "load more" cell while fewer items are loaded than the total. addList sets the items
 * and the total together. Taps report the adapter position, so the listener sees the trailing cell
 * as a position equal to the number of loaded items.
 */
package com.pelbelio.news.mobile.live_xm.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelio.news.mobile.live_xm.R;
import com.pelbelio.news.mobile.live_xm.pojo.VideoItem;
import com.pelbelio.news.mobile.live_xm.util.CommonUtils;
import com.pelbelio.news.mobile.live_xm.video.utils.VideoUtils;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;

import java.util.ArrayList;
import java.util.List;

public class AlbunVideoAdapter extends RecyclerView.Adapter<AlbunVideoAdapter.VideoAlbunViewHolder> {
    private List<VideoItem> videoItems = new ArrayList<>();
    /**
     * Total number of episodes reported with the list; when it is larger than the loaded count, an
     * extra "load more" cell is added.
     */
    private int totalNums = 0;
    public AlbumItemListener albumItemListener;

    @NonNull
    @Override
    public VideoAlbunViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VideoAlbunViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_biz_live_xm_albun_video_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VideoAlbunViewHolder holder, int position) {
        // The index equal to the list size exists only as the extra cell added by getItemCount, so
        // it never reads past the list.
        if (position == videoItems.size()) {
            holder.tv_video_title.setText(holder.itemView.getContext().getResources().getString(R.string.biz_lieve_xm_album_load_more));
            // The VIP badge is hidden and the plain background restored because this recycled
            // holder may have shown a real episode before.
            holder.ivVipTag.setVisibility(View.GONE);
            holder.linearVideoBg.setBackgroundResource(R.drawable.live_img_txt_change_bg_for_live);
        } else {
            // Numbering is 1-based, e.g. position 0 titled "Intro" shows "1 . Intro".
            String tiitle = (position + 1) + " . " + videoItems.get(position).getVideo_title();
            holder.tv_video_title.setText(tiitle);
            VideoUtils.setVipIcon(holder.ivVipTag, videoItems.get(position).getPay_type());
            // The background is set in both branches so a recycled holder does not keep the gold
            // highlight.
            if (videoItems.get(position).isPlaying()) {
                holder.linearVideoBg.setBackgroundResource(R.drawable.live_img_txt_change_bg_gold);
            } else {
                holder.linearVideoBg.setBackgroundResource(R.drawable.live_img_txt_change_bg_for_live);
            }
        }
    }

    @Override
    public int getItemCount() {
        // An empty list gives 0 rows even if the total is larger. With 20 loaded out of 50 there
        // are 21 rows, the last being "load more"; with 50 of 50 there are 50.
        return videoItems.isEmpty() ? 0 : (videoItems.size() < totalNums ? videoItems.size() + 1 : videoItems.size());
    }

    /**
     * Clears, copies and stores the total before one full rebind, so the item count and the "load
     * more" cell agree.
     */
    public void addList(List<VideoItem> list, int totalNums) {
        videoItems.clear();
        videoItems.addAll(list);
        this.totalNums = totalNums;
        notifyDataSetChanged();
    }

    class VideoAlbunViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_video_title;
        private LinearLayout linearVideoBg;
        private ImageView ivVipTag;

        public VideoAlbunViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_video_title = itemView.findViewById(R.id.tv_video_title);
            linearVideoBg = itemView.findViewById(R.id.linear_video_bg);
            ivVipTag = itemView.findViewById(R.id.ivVipTag);
            ViewGroup.LayoutParams params = tv_video_title.getLayoutParams();
            // Makes each title one third of the window width minus 30dp; with a 1080px window and
            // dip2px returning 90, each title is (1080 - 90) / 3 = 330px wide.
            params.width = (CommonUtils.getWindowWidth(itemView.getContext()) - CommonUtils.dip2px(itemView.getContext(), 30f)) / 3;
            tv_video_title.setLayoutParams(params);
            itemView.setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);
                if (albumItemListener != null) albumItemListener.onItemListener(getAdapterPosition());
            });
        }
    }

    public void setAlbumItemListener(AlbumItemListener albumItemListener) {
        this.albumItemListener = albumItemListener;
    }

    public interface AlbumItemListener {
        void onItemListener(int pos);
    }
}
