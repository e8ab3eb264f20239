/*
 * Shows a fixed list of Information items as picture cards, each with an image and a title, and
 * opens an item when its card is tapped. The items are copied once in the constructor and the
 * adapter has no method to change them later. Each bind chooses an image URL and records the item,
 * so the holder's listener navigates with what it currently shows.
 */
package com.pelnelix.ventures.tm_qing_news.adapter;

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
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.pelnelix.ventures.tm_qing_news.R;
import com.pelnelix.ventures.tm_qing_news.common.HostDrawable;
import com.pelnelix.ventures.tm_qing_news.common.NavigateUtils;
import com.pelnelix.ventures.tm_qing_news.pojo.Information;

import java.util.ArrayList;
import java.util.List;

/**
 * 看图说事adapter
 */
public class photosAboutAdapter extends RecyclerView.Adapter<photosAboutAdapter.ViewHolder> {
    private List<Information> items = new ArrayList<>();

    /**
     * A null or empty argument leaves the adapter with zero items; otherwise the references are
     * copied, so later changes to the caller's list are not seen.
     */
    public photosAboutAdapter(List<Information> itemLists) {
        if (itemLists != null && !itemLists.isEmpty()) {
            items.addAll(itemLists);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.tm_qing_news_photos_about_item, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Information pojo = items.get(position);
        holder.item = pojo;

        // thumbnail is preferred; if it is empty, the first comma-separated entry of
        // informationImg is used, so "a.jpg,b.jpg" loads "a.jpg".
        String imageUrl = null;
        if (TextUtils.isEmpty(pojo.thumbnail)) {
            if (!TextUtils.isEmpty(pojo.informationImg)) {
                String[] group = pojo.informationImg.split(",");
                imageUrl = group[0];
            }
        } else {
            imageUrl = pojo.thumbnail;
        }
        // If both fields are empty, imageUrl stays null and Glide shows the error image, because
        // no fallback is set; here the error image is the default drawable.
        Glide.with(holder.imv).load(imageUrl).apply(new RequestOptions().placeholder(holder.drawableDefault).error(holder.drawableDefault)).into(holder.imv);
        holder.tvTitle.setText(pojo.informationTitle);
    }


    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Static, so it holds no reference to the adapter; each holder works only from the item set on
     * it during binding.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imv;
        TextView tvTitle;
        Information item;
        private int drawableDefault;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            imv = itemView.findViewById(R.id.imv);
            tvTitle = itemView.findViewById(R.id.title);
            // Looked up once per holder and reused on every bind as the placeholder and the error
            // image.
            drawableDefault = HostDrawable.getItemDefaultImg();

            itemView.setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);
                NavigateUtils.navigate(itemView.getContext(), item);
            });
        }
    }

}
