/*
 * Shows a horizontal strip of cards, each either an ad or a video/audio item, and opens the
 * matching screen when a card is tapped. addList fills the adapter's own list and redraws only
 * when the incoming list differs. onBindViewHolder fills a card from the item at its position and
 * stores that item in the holder. The click listener, set up once in the holder constructor, reads
 * the stored item at tap time, so it always acts on whatever was bound last. Ad cards use only the
 * first ad entry; other cards show image, title, time, duration and a VIP icon, and record a show
 * event on every bind.
 */
package com.pelbelio.news.mobile.live_xm.video.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pelbelio.news.mobile.live_xm.R;
import com.pelbelio.news.mobile.live_xm.audio.ui.AudioDetailsActivity;
import com.pelbelio.news.mobile.live_xm.common.GSEventManager;
import com.pelbelio.news.mobile.live_xm.pojo.VideoAdResp;
import com.pelbelio.news.mobile.live_xm.pojo.VideoItem;
import com.pelbelio.news.mobile.live_xm.util.CommonUtils;
import com.pelbelio.news.mobile.live_xm.video.ui.VideoPlayActivity;
import com.pelbelio.news.mobile.live_xm.video.utils.VideoUtils;
import com.pelbelio.news.mobile.live_xm.view.ExternalH5Activity;
import com.pelbelio.news.mobile.live_xm.view.XRatioImageView;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;

import java.util.ArrayList;
import java.util.List;

public class HorizonItemAdapter extends RecyclerView.Adapter<HorizonItemAdapter.HorItemViewHolder> {
    /**
     * Owned by the adapter: addList copies the entries in with addAll, so later edits to the
     * caller's list are not seen until addList runs again.
     */
    private List<VideoItem> videoItems = new ArrayList<>();

    @NonNull
    @Override
    public HorItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_child_horzon, viewGroup, false);
        return new HorItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HorItemViewHolder holder, int i) {
        VideoItem item = videoItems.get(i);
        // Holders are reused for other positions, so the item is stored on each bind for the click
        // listener to read.
        holder.videoItem = item;
        // is_adv == 1 marks an ad. Only entry 0 of the ad list is shown. With a null or empty ad
        // list this bind sets no view at all.
        if (item.getIs_adv() == 1) {
            if (item.getAdRespList() != null && !item.getAdRespList().isEmpty()) {
                Glide.with(holder.itemView.getContext()).load(item.getAdRespList().get(0).getResource_url()).into(holder.imageView);
                holder.text_child_title.setText(item.getAdRespList().get(0).getName());
                if (!TextUtils.isEmpty(item.getAdRespList().get(0).getTag())) {
                    holder.item_type.setVisibility(View.VISIBLE);
                    holder.item_type.setText(item.getAdRespList().get(0).getTag());
                } else {
                    holder.item_type.setVisibility(View.GONE);
                }

                // Set to GONE explicitly because a reused holder may still show a video's time and
                // duration.
                holder.text_creat_time.setVisibility(View.GONE);
                holder.tv_video_time.setVisibility(View.GONE);
            }
        } else {
            Glide.with(holder.itemView.getContext()).load(item.getVideo_img()).into(holder.imageView);
            holder.text_child_title.setText(item.getVideo_title());
            holder.text_creat_time.setText(item.getTime());
            // The tag is hidden for videos because a reused holder may still show an ad's tag.
            // Each bind also calls trackShow, so a video scrolled back into view is recorded
            // again.
            holder.item_type.setVisibility(View.GONE);

            //track
            VideoUtils.trackShow(item.getVideo_id(), "视频");
            // The duration label appears only for a non-empty duration string.
            if (!TextUtils.isEmpty(item.getVideo_time())) {
                holder.tv_video_time.setText(item.getVideo_time());
                holder.tv_video_time.setVisibility(View.VISIBLE);
            } else {
                holder.tv_video_time.setVisibility(View.GONE);
            }
            VideoUtils.setVipIcon(holder.imvVip, item.getPay_type());
        }
    }

    @Override
    public int getItemCount() {
        return videoItems.size();
    }

    static class HorItemViewHolder extends RecyclerView.ViewHolder {
        private XRatioImageView imageView;
        private TextView text_child_title, item_type, text_creat_time, tv_video_time;
        private ConstraintLayout linear_hor_item;
        private VideoItem videoItem;
        private ImageView imvVip;

        HorItemViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.child_image);
            text_child_title = itemView.findViewById(R.id.text_child_title);
            linear_hor_item = itemView.findViewById(R.id.linear_hor_item);
            item_type = itemView.findViewById(R.id.item_type);
            tv_video_time = itemView.findViewById(R.id.tv_video_time);
            text_creat_time = itemView.findViewById(R.id.text_creat_time);
            imvVip = itemView.findViewById(R.id.imv_vip);

            // Card width is the window width less 25dp, divided by 1.98, a little under half the
            // screen. Example: a 1080px window at density 3 gives 1080 - 75 = 1005, and 1005 /
            // 1.98 ≈ 507px.
            int realWidth = CommonUtils.getWindowWidth(itemView.getContext()) - CommonUtils.dip2px(itemView.getContext(), 25);
            ViewGroup.LayoutParams params = itemView.getLayoutParams();
            params.width = (int) (realWidth / 1.98);
            linear_hor_item.setLayoutParams(params);
            // Ads open their external_url in ExternalH5Activity. Type 1 opens the video player and
            // type 2 opens audio details, each receiving the item and its id. Any other type opens
            // nothing, but the click event below is still sent.
            itemView.setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);
                Context context = v.getContext();
                if (videoItem.getIs_adv() == 1) {
                    VideoAdResp data = videoItem.getAdRespList().get(0);
                    Intent intent = new Intent(context, ExternalH5Activity.class);
                    intent.putExtra("h5_url", data.getExternal_url());
                    context.startActivity(intent);
                } else if (videoItem.getType() == 1) {
                    Intent intent1 = new Intent(context, VideoPlayActivity.class);
                    intent1.putExtra("detail", videoItem);
                    intent1.putExtra("video_id", videoItem.getVideo_id());
                    context.startActivity(intent1);
                } else if (videoItem.getType() == 2) {
                    Intent intent2 = new Intent(context, AudioDetailsActivity.class);
                    intent2.putExtra("detail", videoItem);
                    intent2.putExtra("moduleName", "音频");
                    intent2.putExtra("video_id", videoItem.getVideo_id());
                    context.startActivity(intent2);
                }
                // Sent after every branch, so it also fires for ads and for items whose type opens
                // nothing.
                GSEventManager.getInstance(context).itemClickEvent(videoItem.getVideo_id(), videoItem.getVideo_title());
            });
        }
    }

    /**
     * A new size always replaces the list. At the same size, the list is replaced only when the
     * new list does not contain every current item, as judged by VideoItem.equals. Example:
     * current [A, B] and new [B, A] contain the same items, so no redraw happens and the new order
     * is not shown.
     */
    public void addList(List<VideoItem> list) {
        if (videoItems.size() != list.size()) {
            videoItems.clear();
            videoItems.addAll(list);
            notifyDataSetChanged();
        } else {
            if (!list.containsAll(videoItems)) {
                videoItems.clear();
                videoItems.addAll(list);
                notifyDataSetChanged();
            }
        }
    }
}
