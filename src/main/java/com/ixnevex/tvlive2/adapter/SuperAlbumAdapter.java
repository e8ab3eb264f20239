/*
 * Shows video albums as rows with a rounded, center-cropped thumbnail and a title; tapping a row
 * opens SuperTvActivity for that album's theme. Data enters only through addList, which replaces
 * the whole contents and triggers a full redraw. Each holder remembers the album it last bound, so
 * its click listener, set once in the constructor, reads the current theme id.
 */
package com.ixnevex.tvlive2.adapter;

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
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.ixnevex.tvlive2.data.VideoAblum;
import com.ixnevex.tvlive2.ui.SuperTvActivity;
import com.ixnevex.tvlive2.utils.UITools;
import com.ixnevex.tvlive2.view.RoundTransformation;
import com.xw.tvlive2.R;

import java.util.ArrayList;
import java.util.List;

public class SuperAlbumAdapter extends RecyclerView.Adapter<SuperAlbumAdapter.AlbumViewHolder> {

    /**
     * Owned by the adapter and never reassigned, so getVideoAblumList hands out the same instance
     * that binding reads from.
     */
    private List<VideoAblum> videoAblumList = new ArrayList<>();

    public SuperAlbumAdapter() {

    }

    /**
     * Copies the items instead of keeping the caller's list, so later changes to that list don't
     * reach the adapter; a null argument fails in addAll. notifyDataSetChanged redraws every row
     * because no diff is computed.
     */
    public void addList(List<VideoAblum> videoAblumList) {
        this.videoAblumList.clear();
        this.videoAblumList.addAll(videoAblumList);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list; a caller that changes it must notify the adapter itself, or the rows
     * and the item count fall out of step.
     */
    public List<VideoAblum> getVideoAblumList() {
        return videoAblumList;
    }

    @NonNull
    @Override
    public AlbumViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tvlive2_super_album_layout,
                parent, false);
        AlbumViewHolder holder = new AlbumViewHolder(inflate);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull AlbumViewHolder holder, int position) {
        VideoAblum videoAblum = videoAblumList.get(position);
        holder.ablum = videoAblum;

        // The Glide request is tied to the item view, and loading into a recycled ImageView
        // replaces that view's earlier request, so a stale thumbnail can't land on a reused row.
        Glide.with(holder.itemView)
                .load(videoAblum.thumbnail)
                .apply(holder.options)
                .into(holder.imageThumb);
        holder.tvTitle.setText(videoAblum.videoTitle);
    }

    @Override
    public int getItemCount() {
        return videoAblumList.size();
    }

    class AlbumViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageThumb;
        private TextView tvTitle;
        private VideoAblum ablum;

        /**
         * Built per holder: CenterCrop runs first, so the corners are rounded on the cropped
         * bitmap. The 8dp radius is converted to pixels for the device's density.
         */
        private RequestOptions options;

        public AlbumViewHolder(@NonNull View itemView) {
            super(itemView);
            imageThumb = itemView.findViewById(R.id.image_thumb);
            tvTitle = itemView.findViewById(R.id.tv_title);

            // Glide图片圆角
            options = new RequestOptions()
                    .transform(new MultiTransformation(new CenterCrop(), new RoundTransformation(UITools.dip2px(itemView.getContext(), 8f))));

            itemView.setOnClickListener((new View.OnClickListener() {
                public final void onClick(View view) {
                    AutoTrackerAgent.onViewClick(view);

                    Context context = itemView.getContext();
                    Intent intent = new Intent(context, SuperTvActivity.class);
                    // ablum is read at click time, so the theme id is that of the album this row
                    // shows at that moment.
                    intent.putExtra("theme_id", ablum.themeId);
                    context.startActivity(intent);
                }
            }));
        }
    }
}
