/*
 * Binds a plate's title row: first the name, then either the plate's icon loaded from its URL or,
 * when there is none, an empty icon view filled with the theme colour, and last the row background
 * from the plate's colour string.
 */
package com.pelbelio.news.mobile.live_xm.video.viewbinder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pelbelio.news.mobile.live_xm.R;
import com.pelbelio.news.mobile.live_xm.util.ServerConfig;
import com.pelbelio.news.mobile.live_xm.video.pojo.VideoTitle;

import me.drakeet.multitype.ItemViewBinder;

/**
 * The name of a plate above its entries, with its icon (or a bar in the theme colour) on the
 * plate's background colour.
 */
public class VideoTitleViewBinder extends ItemViewBinder<VideoTitle, VideoTitleViewBinder.TitleHolder> {

    @NonNull
    @Override
    protected TitleHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new TitleHolder(inflater.inflate(R.layout.item_title, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull TitleHolder holder, @NonNull VideoTitle item) {
        holder.title.setText(item.getTitle());
        if (!TextUtils.isEmpty(item.getIcon())) {
            // Clears any theme-colour fill a recycled row may carry, so only the loaded icon
            // shows.
            holder.icon.setBackgroundColor(Color.TRANSPARENT);
            Glide.with(holder.icon).load(item.getIcon()).into(holder.icon);
        } else {
            // Drops an earlier row's icon image so it does not cover the coloured bar.
            holder.icon.setImageDrawable(null);
            holder.icon.setBackgroundColor(ServerConfig.getThemeColor(holder.itemView.getContext()));
        }
        // White is used both when no colour is given and when the string cannot be parsed:
        // "#1E90FF" gives that colour, but "abc" throws and leaves white.
        int background = Color.WHITE;
        if (!TextUtils.isEmpty(item.getBackColor())) {
            try {
                background = Color.parseColor(item.getBackColor());
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        holder.itemView.setBackgroundColor(background);
    }

    static class TitleHolder extends RecyclerView.ViewHolder {
        private final TextView title;
        private final ImageView icon;

        TitleHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            icon = itemView.findViewById(R.id.image_title_logo);
        }
    }
}
