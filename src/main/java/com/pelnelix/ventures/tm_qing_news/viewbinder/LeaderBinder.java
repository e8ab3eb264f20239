/*
 * Binds an Information item into a row with a picture, name, description and a themed button. The
 * holder styles the button once in its constructor, and bind() fills the fields for each item. A
 * tap opens the item bound most recently.
 */
package com.pelnelix.ventures.tm_qing_news.viewbinder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.pelnelix.ventures.tm_qing_news.R;
import com.pelnelix.ventures.tm_qing_news.common.HostDrawable;
import com.pelnelix.ventures.tm_qing_news.common.NavigateUtils;
import com.pelnelix.ventures.tm_qing_news.config.ServerConfig;
import com.pelnelix.ventures.tm_qing_news.pojo.Information;

import me.drakeet.multitype.ItemViewBinder;
import me.bravanex.android.devkit.QuickDrawable;
import me.bravanex.android.devkit.utils.SizeUtils;

/**
 * 领导
 */
public class LeaderBinder extends ItemViewBinder<Information, LeaderBinder.ViewHolder> {
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.tm_qing_news_binder_leader, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull Information item) {
        holder.bind(item);
    }

    /**
     * Caches the row's views and the current item; the item is replaced on every bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView imvPic;
        private final TextView tvInfoName;
        private final TextView tvInfoDescription;
        private Information item;

        ViewHolder(@NonNull View itemView) {
            super(itemView);

            Context context = itemView.getContext();
            imvPic = itemView.findViewById(R.id.head_pic);
            tvInfoName = itemView.findViewById(R.id.info_name);
            tvInfoDescription = itemView.findViewById(R.id.info_description);
            TextView btn = itemView.findViewById(R.id.tv_btn);
            // The button background is built once per holder from the server theme colour and a
            // 15dp corner size, so a theme change reaches only holders created afterwards.
            btn.setBackground(new QuickDrawable().corner(SizeUtils.dp2px(context, 15)).color(ServerConfig.getThemeColor(context)).build());

            // The listener reads the item field when clicked, so it follows the latest bind.
            itemView.setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);
                NavigateUtils.navigate(itemView.getContext(), item);
            });
        }

        void bind(Information item) {
            // Stored first so that clicks go to this item.
            this.item = item;
            tvInfoName.setText(item.informationTitle);
            tvInfoDescription.setText(item.intro);
            // thumbnail is a comma-separated list and only the first entry is loaded, so
            // "a.jpg,b.jpg" loads "a.jpg"; it must be non-null for split, and a string of only
            // commas such as ",," splits to an empty array and gives null.
            String[] thumb_arr = item.thumbnail.split(",");
            String thumb = thumb_arr.length > 0 ? thumb_arr[0] : null;
            // Glide.with(itemView) ties the request to the view's lifecycle; the default item
            // image is used both while loading and on error.
            Glide.with(itemView)
                    .load(thumb)
                    .apply(new RequestOptions().placeholder(HostDrawable.getItemDefaultImg()).error(HostDrawable.getItemDefaultImg()))
                    .into(imvPic);
        }
    }
}
