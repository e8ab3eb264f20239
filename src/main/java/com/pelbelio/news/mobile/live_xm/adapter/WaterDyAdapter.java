/*
 * Shows VideoItem records as cover cards with a title, a virtual like count and a VIP badge. Each
 * card opens a different screen depending on the item's type. addList replaces the whole list and
 * records the page number. Binding stores the item on its holder, and the holder's click listener
 * reads that field when tapped. For type 1 the stored page is forwarded to TikTokActivity.
 */
package com.pelbelio.news.mobile.live_xm.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pelbelio.news.mobile.live_xm.R;
import com.pelbelio.news.mobile.live_xm.audio.ui.AudioDetailsActivity;
import com.pelbelio.news.mobile.live_xm.audio.ui.AudioPlayActivity;
import com.pelbelio.news.mobile.live_xm.dkplayer.TikTokActivity;
import com.pelbelio.news.mobile.live_xm.pojo.VideoItem;
import com.pelbelio.news.mobile.live_xm.video.utils.VideoUtils;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;

import java.util.ArrayList;
import java.util.List;

public class WaterDyAdapter extends RecyclerView.Adapter<WaterDyAdapter.RectangleViewHolder> {
    private Context mContext;
    private List<VideoItem> videoItemList = new ArrayList<>();
    /**
     * The page from the last addList call. It is read at tap time and passed to TikTokActivity as
     * "page".
     */
    private int mPage = 1;

    public WaterDyAdapter(Context context) {
        mContext = context;
    }

    @Override
    public RectangleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        RectangleViewHolder holder = new RectangleViewHolder(inflater.inflate(R.layout.item_biz_live_xm_water_dy, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RectangleViewHolder holder, int position) {
        // The item is stored on the holder before the null check, so the click listener always
        // reads the item bound most recently, even a null one.
        final VideoItem videoItem = videoItemList.get(position);
        holder.setVideoItem(videoItem);
        holder.itemView.setTag(position);
        if (videoItem != null) {
            // A show event is reported on every bind, so scrolling a card off screen and back
            // reports it again.
            VideoUtils.trackShow(videoItem.getVideo_id(), "视频");
            VideoUtils.setVipIcon(holder.imvVip, videoItem.getPay_type());
            Glide.with(holder.itemView.getContext()).load(videoItem.getVideo_img()).into(holder.image_cover);
            //虚拟点赞数
            holder.tvLikeNum.setText(String.valueOf(videoItem.thumbsUpNumFront));
            //标题
            holder.tvTitle.setText(videoItem.getVideo_title());
        }
    }

    @Override
    public int getItemCount() {
        return videoItemList.size();
    }

    /**
     * @param list 集合
     * @param page 第几页
     */
    public void addList(List<VideoItem> list, int page) {
        //添加之前的position
        int positionStart = getItemCount();
        // The list is replaced on every page, and both branches redraw everything. A caller that
        // loads more pages must therefore pass every item to show, not only the new ones.
        videoItemList.clear();
        videoItemList.addAll(list);
        this.mPage = page;
        if (mPage == 1) {
            notifyDataSetChanged();
        } else {
            //加载更多
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Using the position as the view type gives each position its own holder pool, so a holder
        // is never reused at a different position.
        return position;
    }

    /**
     * holder
     */
    class RectangleViewHolder extends RecyclerView.ViewHolder {
        private ImageView image_cover;
        private TextView tvTitle;
        private TextView tvLikeNum;
        private ImageView imvVip;
        private VideoItem videoItem;

        public RectangleViewHolder(View itemView) {
            super(itemView);
            image_cover = itemView.findViewById(R.id.image_cover);
            tvLikeNum = itemView.findViewById(R.id.tv_like_num);
            imvVip = itemView.findViewById(R.id.imv_vip);
            tvTitle = itemView.findViewById(R.id.tv_title);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AutoTrackerAgent.onViewClick(v);
                    Intent intent = new Intent();
                    Context context = itemView.getContext();
                    // Type 1 opens TikTokActivity, type 2 opens AudioDetailsActivity with the
                    // whole item, and type 3 opens AudioPlayActivity by theme id. Any other type
                    // does nothing.
                    if (videoItem.getType() == 1) {
                        intent.setClass(context, TikTokActivity.class);
                        intent.putExtra("indexId", videoItem.getVideo_id());
                        intent.putExtra("platId", videoItem.getPlate_id());
                        intent.putExtra("matrix_id", videoItem.getMatrix_id());
                        intent.putExtra("page", mPage);
                        context.startActivity(intent);
                    } else if (videoItem.getType() == 2) {
                        intent.setClass(context, AudioDetailsActivity.class);
                        intent.putExtra("detail", videoItem);
                        intent.putExtra("moduleName", "音频");
                        intent.putExtra("video_id", videoItem.getVideo_id());
                        context.startActivity(intent);
                    } else if (videoItem.getType() == 3) {
                        intent.setClass(context, AudioPlayActivity.class);
                        intent.putExtra("theme_id", videoItem.getThemeId());
                        context.startActivity(intent);
                    }
                }
            });
        }

        public void setVideoItem(VideoItem videoItem) {
            this.videoItem = videoItem;
        }
    }

}
