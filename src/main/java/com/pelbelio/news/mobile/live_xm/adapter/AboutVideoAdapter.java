/*
 * Shows related videos as cards with a title, a rounded cover loaded through Glide, a view count,
 * a duration and a VIP badge. addList swaps the whole backing list and asks for a full rebind. A
 * tap on a card is first reported to AutoTrackerAgent, then passed to the optional item listener
 * with the position captured when that card was bound.
 */
package com.pelbelio.news.mobile.live_xm.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelbelio.news.mobile.live_xm.R;
import com.pelbelio.news.mobile.live_xm.chanel.IOnItemClickListener;
import com.pelbelio.news.mobile.live_xm.pojo.VideoItem;
import com.pelbelio.news.mobile.live_xm.util.CommonUtils;
import com.pelbelio.news.mobile.live_xm.util.RoundedCornersTransform2;
import com.pelbelio.news.mobile.live_xm.video.utils.HostDrawable;
import com.pelbelio.news.mobile.live_xm.video.utils.VideoUtils;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;

import java.util.ArrayList;
import java.util.List;

public class AboutVideoAdapter extends RecyclerView.Adapter<AboutVideoAdapter.AboutViewHolder> {
    /**
     * The adapter owns this list: addList copies elements into it, so later changes to the
     * caller's list do not reach the adapter.
     */
    private List<VideoItem> videoItemList = new ArrayList<>();
    private IOnItemClickListener onItemClickListener;

    public void setOnItemClickListener(IOnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public AboutViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AboutViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.biz_live_xm_video_details_about_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AboutViewHolder holder, int position) {
        VideoItem item = videoItemList.get(position);
        holder.videoTitle.setText(item.getVideo_title());
        Glide.with(holder.itemView)
                .load(item.getVideo_img())
                .apply(holder.options)
                .into(holder.imageCover);

        // The shown count is the sum of the default and real counts, e.g. 1000 default plus 23
        // scans gives 1023, which getPointNumber turns into display text.
        int scanNum = item.getDefault_scan_num() + item.getScan_num();
        String scanNumStr = CommonUtils.getPointNumber(scanNum, holder.itemView.getContext());
        holder.videoScanNum.setText(scanNumStr);

        // A null or empty duration falls back to a zero placeholder, so a recycled holder never
        // keeps the previous item's time.
        if (!TextUtils.isEmpty(item.getVideo_time())) {
            holder.videoTime.setText(item.getVideo_time());
        } else {
            holder.videoTime.setText("00:00:00");
        }
        VideoUtils.setVipIcon(holder.ivVipTag, item.getPay_type());
        // The listener field is read at click time, so a listener set after binding still receives
        // taps. The position is the one captured at bind time, and addList's full rebind refreshes
        // it.
        holder.itemView.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            if (onItemClickListener != null) {
                onItemClickListener.onClick(holder.itemView, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return videoItemList.size();
    }

    /**
     * Replaces the content rather than appending; passing null makes addAll throw after the old
     * items have already been cleared.
     */
    public void addList(List<VideoItem> list) {
        videoItemList.clear();
        videoItemList.addAll(list);
        notifyDataSetChanged();
    }

    class AboutViewHolder extends RecyclerView.ViewHolder {

        private TextView videoTitle;
        private ImageView imageCover, image_play;
        private TextView videoScanNum, videoTime;
        private RequestOptions options;
        private ImageView ivVipTag;

        public AboutViewHolder(@NonNull View itemView) {
            super(itemView);
            videoTitle = itemView.findViewById(R.id.video_title);
            imageCover = itemView.findViewById(R.id.image_cover);
            image_play = itemView.findViewById(R.id.image_play);
            videoScanNum = itemView.findViewById(R.id.video_scan_num);
            videoTime = itemView.findViewById(R.id.video_time);
            ivVipTag = itemView.findViewById(R.id.ivVipTag);
            // The rounded-corner options (radius 18, all corners) are built once per holder and
            // reused on every bind instead of being rebuilt per image load.
            RoundedCornersTransform2 transform2 = new RoundedCornersTransform2(itemView.getContext(),18, RoundedCornersTransform2.CornerType.ALL);
            options = new RequestOptions().transform(transform2);
            // The play icon is the same for every item, so it is set once when the holder is
            // created and not on each bind.
            image_play.setImageResource(HostDrawable.getPlayIcon());
        }
    }


}
