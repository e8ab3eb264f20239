/*
 * Shows a grid of VideoItem cards with cover, title, like count and VIP icon, and records a show
 * event each time a card binds. addList swaps in the whole list it is given and remembers the
 * page, choosing between a full refresh and a range insert. A tap reads the card's type and opens
 * the audio detail, the album player or the short-video pager, passing the extras each of those
 * screens reads. The short-video pager also gets the last page number.
 */
package com.pelbelio.news.mobile.live_xm.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.pelbelio.news.mobile.live_xm.audio.ui.AudioDetailsActivity;
import com.pelbelio.news.mobile.live_xm.audio.ui.AudioPlayActivity;
import com.pelbelio.news.mobile.live_xm.dkplayer.TikTokActivity;
import com.pelbelio.news.mobile.live_xm.pojo.VideoItem;
import com.pelbelio.news.mobile.live_xm.video.utils.VideoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The two-column staggered grid of videos: each cover keeps its own height. A video opens the
 * short-video pages at it, an audio its detail, an album its player.
 */
public class WaterRectangleAdapter extends RecyclerView.Adapter<WaterRectangleAdapter.RectangleViewHolder> {
    private final Context mContext;
    private final List<VideoItem> videoItemList = new ArrayList<>();
    /**
     * The page most recently passed to addList, starting at 1. A tap forwards it as the "page"
     * extra.
     */
    private int mPage = 1;

    public WaterRectangleAdapter(Context context) {
        mContext = context;
    }

    /**
     * The list so far (page 1 replaces what was shown, later pages extend it).
     */
    public void addList(List<VideoItem> list, int page) {
        // The list passed in is the whole list so far, not just the new page. For example, with 20
        // shown and a page-2 list of 40, start is 20 and rows 20 to 39 are announced as inserted.
        int start = videoItemList.size();
        videoItemList.clear();
        videoItemList.addAll(list);
        mPage = page;
        // Page 1, or a list shorter than before, cannot be described as an append, so everything
        // is redrawn.
        if (page == 1 || videoItemList.size() < start) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(start, videoItemList.size() - start);
        }
    }

    @NonNull
    @Override
    public RectangleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RectangleViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_biz_live_xm_water_rectangle, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RectangleViewHolder holder, int position) {
        VideoItem item = videoItemList.get(position);
        holder.videoItem = item;
        // Runs on every bind, including rebinds while scrolling, so one item can be recorded more
        // than once.
        VideoUtils.trackShow(item.getVideo_id(), "视频");
        VideoUtils.setVipIcon(holder.imvVip, item.getPay_type());
        Glide.with(holder.cover).load(item.getVideo_img()).into(holder.cover);
        holder.tvTitle.setText(item.getVideo_title());
        // Reads the like-count field directly and shows 0 when it was never set.
        holder.tvLikeNum.setText(String.valueOf(item.thumbsUpNumFront));
    }

    @Override
    public int getItemCount() {
        return videoItemList.size();
    }

    class RectangleViewHolder extends RecyclerView.ViewHolder {
        private final ImageView cover;
        private final TextView tvTitle;
        private final TextView tvLikeNum;
        private final ImageView imvVip;
        private VideoItem videoItem;

        RectangleViewHolder(@NonNull View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.image_cover);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvLikeNum = itemView.findViewById(R.id.tv_like_num);
            imvVip = itemView.findViewById(R.id.imv_vip);
            // Uses the item from the holder's last bind, so a recycled card opens what it now
            // shows.
            itemView.setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);
                Context context = itemView.getContext();
                Intent intent = new Intent();
                // Type 2 opens the audio detail with the whole item as "detail", which that screen
                // shows without a fetch. Type 3 opens the album by "theme_id". Any other type
                // opens the short-video pager.
                if (videoItem.getType() == 2) {
                    intent.setClass(context, AudioDetailsActivity.class);
                    intent.putExtra("detail", videoItem);
                    intent.putExtra("moduleName", "音频");
                    // AudioDetailsActivity reads this extra first and only falls back to the id
                    // inside "detail" when it is absent.
                    intent.putExtra("video_id", videoItem.getVideo_id());
                } else if (videoItem.getType() == 3) {
                    intent.setClass(context, AudioPlayActivity.class);
                    intent.putExtra("theme_id", videoItem.getThemeId());
                } else {
                    intent.setClass(context, TikTokActivity.class);
                    intent.putExtra("indexId", videoItem.getVideo_id());
                    intent.putExtra("platId", videoItem.getPlate_id());
                    intent.putExtra("matrix_id", videoItem.getMatrix_id());
                    intent.putExtra("page", mPage);
                }
                context.startActivity(intent);
            });
        }
    }
}
