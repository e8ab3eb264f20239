/*
 * Binds a video entry into a picture card with cover, title, length and VIP tag, and logs a show
 * event each time a card is bound. The holder keeps the bound entry so that its click handler
 * opens that entry through VideoUtils.openDetail and reports the click with its id and title.
 */
package com.pelbelio.news.mobile.live_xm.video.viewbinder;

import android.text.TextUtils;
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
import com.pelbelio.news.mobile.live_xm.common.GSEventManager;
import com.pelbelio.news.mobile.live_xm.pojo.VideoItem;
import com.pelbelio.news.mobile.live_xm.video.utils.VideoUtils;

import me.drakeet.multitype.ItemViewBinder;

/**
 * A video as a picture card (the grid and picture styles of the video list): cover, length, VIP
 * tag and title; a tap opens it.
 */
public class VideoSmallViewBinder extends ItemViewBinder<VideoItem, VideoSmallViewBinder.SmallHolder> {

    @NonNull
    @Override
    protected SmallHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new SmallHolder(inflater.inflate(R.layout.item_small, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull SmallHolder holder, @NonNull VideoItem item) {
        // Set first on each bind so the handler, made once in the constructor, follows the row's
        // current entry when rows are recycled.
        holder.item = item;
        VideoUtils.trackShow(item.getVideo_id(), "视频");
        Glide.with(holder.cover).load(item.getVideo_img()).into(holder.cover);
        holder.title.setText(item.getVideo_title());
        holder.time.setText(item.getVideo_time());
        // Visibility is set both ways on every bind, so a card reused from an entry that had a
        // length hides the label when the new entry has none.
        holder.time.setVisibility(TextUtils.isEmpty(item.getVideo_time()) ? View.GONE : View.VISIBLE);
        // Pay types 2, 3 and 4 show the VIP tag, and any other value hides it.
        VideoUtils.setVipIcon(holder.vip, item.getPay_type());
    }

    static class SmallHolder extends RecyclerView.ViewHolder {
        private final ImageView cover;
        private final TextView title;
        private final TextView time;
        private final ImageView vip;
        private VideoItem item;

        SmallHolder(@NonNull View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.image_cover);
            title = itemView.findViewById(R.id.tv_title);
            time = itemView.findViewById(R.id.tv_video_time);
            vip = itemView.findViewById(R.id.imv_vip);
            itemView.setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);
                VideoUtils.openDetail(v.getContext(), item);
                GSEventManager.getInstance(v.getContext()).itemClickEvent(item.getVideo_id(), item.getVideo_title());
            });
        }
    }
}
