/*
 * Shows video cards in a RecyclerView grid, each with a cover, a round author logo, author name,
 * title and like count. Pages of VideoData arrive through addList, which resets the list on page 1
 * and appends on other pages, then redraws everything. Taps are passed on as adapter positions to
 * a listener that can be set at any time.
 */
package com.ixnevex.community.binder.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixnevex.community.R;
import com.ixnevex.community.bean.VideoData;
import com.ixnevex.community.config.callBack.OnItemClickListener;
import com.ixnevex.community.utils.GlideUtils;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;

import java.util.ArrayList;
import java.util.List;

public class GridVideoAdapter extends RecyclerView.Adapter<GridVideoAdapter.GridViewHolder> {

    /**
     * Backing list for every bind. Only addList changes it here, and getVideoDataList returns this
     * same instance.
     */
    private List<VideoData> videoDataList = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class GridViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageCover;
        private TextView tvTitle;
        private ImageView imageSmall;
        private TextView tvAuthor;
        private TextView textLikeNum;

        public GridViewHolder(View itemView) {
            super(itemView);
            imageCover = itemView.findViewById(R.id.image_cover);
            tvTitle = itemView.findViewById(R.id.tv_title);
            imageSmall = itemView.findViewById(R.id.image_small);
            tvAuthor = itemView.findViewById(R.id.tv_author);
            textLikeNum = itemView.findViewById(R.id.text_like_num);
            // The listener field is read when the tap happens, so a listener set after holders
            // exist still receives clicks. The position passed is the holder's current adapter
            // position.
            itemView.setOnClickListener(v ->  {
                AutoTrackerAgent.onViewClick(v);
                if (onItemClickListener != null) {
                    onItemClickListener.onItemListener(getAdapterPosition());
                }});
        }
    }

    @NonNull
    @Override
    public GridViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GridViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_fc_community_grid_video, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GridViewHolder holder, int position) {
        VideoData curVideoData = videoDataList.get(position);
        Glide.with(holder.itemView)
                .load(curVideoData.img)
                .into(holder.imageCover);
        GlideUtils.loadCircleImage(holder.itemView.getContext(),curVideoData.matrixLogo,holder.imageSmall);
        holder.tvAuthor.setText(curVideoData.matrixName);
        holder.tvTitle.setText(curVideoData.title);
        // Appending an empty string turns the count into text, e.g. 42 becomes "42".
        holder.textLikeNum.setText(curVideoData.likeNum+"");
    }

    @Override
    public int getItemCount() {
        return videoDataList.size();
    }
    /**
     * Page 1 clears before appending, so a refresh replaces the grid and later pages extend it.
     * For example, 20 items, then addList with 10 items and page 2, gives 30; addList with 5 items
     * and page 1 then gives 5.
     */
    public void addList(List<VideoData> _list, int _page) {
        if (_page == 1) {
            videoDataList.clear();
        }
        videoDataList.addAll(_list);
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list, not a copy, so edits made through it are not announced to the
     * RecyclerView.
     */
    public List<VideoData> getVideoDataList() {
        return videoDataList;
    }
}
