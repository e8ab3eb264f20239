/*
 * Shows up to four news items, each with a title and an optional rounded thumbnail, and opens the
 * tapped item through NavigateUtils.navigate. Each PoliticalVoiceAdapter row creates its own
 * instance of this adapter and fills it with addList. The holder keeps the item it last bound, and
 * its click listener reads that item at tap time.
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
import com.pelnelix.ventures.tm_qing_news.common.CommonUtils;
import com.pelnelix.ventures.tm_qing_news.common.NavigateUtils;
import com.pelnelix.ventures.tm_qing_news.common.RoundTransformation;
import com.pelnelix.ventures.tm_qing_news.pojo.Information;

import java.util.ArrayList;
import java.util.List;

public class PoliticalNewsAdapter extends RecyclerView.Adapter<PoliticalNewsAdapter.PoliticalNewsViewHolder> {

    private List<Information> informations = new ArrayList<>();

    @NonNull
    @Override
    public PoliticalNewsAdapter.PoliticalNewsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PoliticalNewsAdapter.PoliticalNewsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tm_qing_news_political_news, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PoliticalNewsAdapter.PoliticalNewsViewHolder holder, int position) {
        Information information = informations.get(position);
        holder.item = information;
        if (!TextUtils.isEmpty(information.thumbnail)) {
            // The whole thumbnail string is loaded, rounded by 6dp through the holder's
            // RequestOptions. An empty thumbnail hides the image view instead, so the title takes
            // its space.
            Glide.with(holder.itemView).load(information.thumbnail).apply(holder.options).into(holder.imageThumb);
            holder.imageThumb.setVisibility(View.VISIBLE);
        } else {
            holder.imageThumb.setVisibility(View.GONE);
        }

        holder.tvTitle.setText(information.informationTitle);
    }

    @Override
    public int getItemCount() {
        // At most four rows are shown: a list of 7 items yields 4, and a list of 2 yields 2.
        return Math.min(informations.size(), 4);
    }

    /**
     * A null or empty list returns early and keeps the current items. Any other list replaces the
     * content and refreshes all rows.
     */
    public void addList(List<Information> themeInfos) {
        if (themeInfos == null || themeInfos.size() < 1) {
            return;
        }
        informations.clear();
        informations.addAll(themeInfos);
        notifyDataSetChanged();

    }


    class PoliticalNewsViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageThumb;

        private TextView tvTitle;

        /**
         * Built once per holder so that the same rounding transform is reused on every bind.
         */
        private RequestOptions options;

        /**
         * Set in onBindViewHolder. The click listener uses whichever item the holder currently
         * shows.
         */
        private Information item;

        public PoliticalNewsViewHolder(@NonNull View itemView) {
            super(itemView);

            imageThumb = itemView.findViewById(R.id.image_thumb);
            tvTitle = itemView.findViewById(R.id.tv_title);

            options = new RequestOptions().transform(new RoundTransformation(CommonUtils.dip2px(itemView.getContext(), 6)));

            itemView.setOnClickListener((v) -> {
                AutoTrackerAgent.onViewClick(v);
                NavigateUtils.navigate(itemView.getContext(), item);
            });
        }
    }
}
