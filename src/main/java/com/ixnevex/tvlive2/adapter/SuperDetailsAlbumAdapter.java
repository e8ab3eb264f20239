/*
 * Lists the videos of an album, each with a rounded thumbnail and a title whose color marks the
 * checked item. addList replaces the contents and redraws everything. The host reacts to taps
 * through OnItemListener, which receives the VideoItem object the tapped row last bound rather
 * than its position. Selection lives in each VideoItem's isChecked flag, so the color moves only
 * after the flags change and the adapter is refreshed.
 */
package com.ixnevex.tvlive2.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.ixnevex.tvlive2.data.VideoItem;
import com.ixnevex.tvlive2.utils.UITools;
import com.ixnevex.tvlive2.view.RoundTransformation;
import com.xw.tvlive2.R;

import java.util.ArrayList;
import java.util.List;

public class SuperDetailsAlbumAdapter extends RecyclerView.Adapter<SuperDetailsAlbumAdapter.AlbumViewHolder> {

    private List<VideoItem> videoItemList = new ArrayList<>();
    private OnItemListener onItemListener;

    public SuperDetailsAlbumAdapter() {

    }

    /**
     * Callback for row taps. It is optional, and taps are ignored while none is set.
     */
    public interface OnItemListener {

        void onItemClick(VideoItem videoItem);
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    public List<VideoItem> getVideoItemList() {
        return videoItemList;
    }

    @NonNull
    @Override
    public AlbumViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tvlive2_super_album_details_layout,
                parent, false);
        AlbumViewHolder holder = new AlbumViewHolder(inflate);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull AlbumViewHolder holder, int position) {
        VideoItem videoItem = videoItemList.get(position);
        // Saved so the click listener can pass the item object itself, which stays correct even if
        // positions shift before the tap is handled.
        holder.videoItem = videoItem;

        Glide.with(holder.itemView)
                .load(videoItem.videoImg)
                .apply(holder.options)
                .into(holder.imageThumb);
        holder.tvTitle.setText(videoItem.videoTitle);
        // Both branches set a color because holders are recycled; without the else, a row that
        // once showed the checked red would keep it. Red #EA1C1C marks the checked item and
        // #2A2A2A marks the rest.
        if (videoItem.isChecked) {
            holder.tvTitle.setTextColor(Color.parseColor("#EA1C1C"));
        } else {
            holder.tvTitle.setTextColor(Color.parseColor("#2A2A2A"));
        }
    }

    @Override
    public int getItemCount() {
        return videoItemList.size();
    }

    /**
     * Copies into the adapter's own list. getVideoItemList returns that live list, so callers who
     * flip isChecked through it must notify the adapter afterwards.
     */
    public void addList(List<VideoItem> videoItemList) {
        this.videoItemList.clear();
        this.videoItemList.addAll(videoItemList);
        notifyDataSetChanged();
    }

    class AlbumViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageThumb;
        private TextView tvTitle;
        private VideoItem videoItem;

        private RequestOptions options;

        public AlbumViewHolder(@NonNull View itemView) {
            super(itemView);
            imageThumb = itemView.findViewById(R.id.image_thumb);
            tvTitle = itemView.findViewById(R.id.tv_title);

            // Glide图片圆角 RoundTransformation
            options = new RequestOptions()
                    .transform(new MultiTransformation(new CenterCrop(), new RoundTransformation(UITools.dip2px(itemView.getContext(), 8f))));

            // The listener field is read at click time, so a listener set after the rows were
            // created still receives taps.
            itemView.setOnClickListener((new View.OnClickListener() {
                public final void onClick(View view) {
                    AutoTrackerAgent.onViewClick(view);

                    if (onItemListener != null) {
                        onItemListener.onItemClick(videoItem);
                    }
                }
            }));
        }
    }
}
