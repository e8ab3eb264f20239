/*
 * Displays up to nine image URLs as a grid of covers loaded with Glide; tapping a cover opens the
 * full list in a large-image viewer at that cover's position.
 */
package com.ixnevex.community.binder.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixnevex.community.R;
import com.ixnevex.community.utils.CommunityUtils;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 帖子图片九宫格
 */
public class CommunityImage9Adapter extends RecyclerView.Adapter<CommunityImage9Adapter.Image9ViewHolder> {
    private List<String> imageItems;

    /**
     * Keeps the passed list itself, so a later addItems clears and refills the caller's list in
     * place.
     */
    public CommunityImage9Adapter(List<String> imageItems) {
        this.imageItems = new ArrayList<>();
        this.imageItems = imageItems;
    }

    public CommunityImage9Adapter() {
        this.imageItems = new ArrayList<>();
    }

    @NonNull
    @Override
    public Image9ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fc_community_item_matrix_image9_layout, parent, false);
        return new Image9ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Image9ViewHolder holder, int position) {
        Glide.with(holder.itemView.getContext()).load(imageItems.get(position)).into(holder.imageCover);
    }

    @Override
    public int getItemCount() {
        // Caps the grid at nine cells: twelve URLs give 9 items, while three give 3.
        return Math.min(imageItems.size(),9);
    }

    public void addItems(String[] imageUrls){
        imageItems.clear();
        // Replaces all URLs with the array's entries in order, then redraws the whole grid.
        Collections.addAll(imageItems, imageUrls);
        notifyDataSetChanged();
    }

    class Image9ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageCover;

        public Image9ViewHolder(View itemView) {
            super(itemView);
            imageCover = itemView.findViewById(R.id.image_cover);
            imageCover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AutoTrackerAgent.onViewClick(v);
                    // Passes the whole list, including any URLs past the ninth, along with the
                    // tapped position.
                    CommunityUtils.showImageBigView(imageCover, imageItems, getAdapterPosition());
                }
            });
        }
    }
}
