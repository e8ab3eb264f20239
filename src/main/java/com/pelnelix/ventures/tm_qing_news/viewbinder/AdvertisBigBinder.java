/*
 * Shows one advertisement as a large image card in a multitype RecyclerView list, taking the first
 * entry of an Information item's advertisResps list. onCreateViewHolder inflates the card, and the
 * holder finds its views and sets one click listener when it is created. onBindViewHolder fills
 * the views and stores the current ad in the holder field that the listener reads, so a click
 * navigates with the ad from the latest bind. Images load through Glide with one RequestOptions
 * object that every bind shares.
 */
package com.pelnelix.ventures.tm_qing_news.viewbinder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.pelnelix.ventures.tm_qing_news.R;
import com.pelnelix.ventures.tm_qing_news.common.NavigateUtils;
import com.pelnelix.ventures.tm_qing_news.common.NewsUtils;
import com.pelnelix.ventures.tm_qing_news.pojo.AdvertisResp;
import com.pelnelix.ventures.tm_qing_news.pojo.Information;
import com.pelnelix.ventures.tm_qing_news.widget.RatioImageView;

import me.drakeet.multitype.ItemViewBinder;

public class AdvertisBigBinder extends ItemViewBinder<Information, AdvertisBigBinder.AdBigImageViewHolder> {

    /**
     * Built once per binder and reused on every bind; the placeholder and the error image are the
     * same default background.
     */
    private final RequestOptions options = new RequestOptions()
            .placeholder(R.drawable.tm_qing_news_ad_flipper_default_bg)
            .error(R.drawable.tm_qing_news_ad_flipper_default_bg);

    @NonNull
    @Override
    protected AdBigImageViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_tm_qing_news_advertis_big, parent, false);
        return new AdBigImageViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull AdBigImageViewHolder holder, @NonNull Information item) {
        // On a null or empty list the holder is cleared, so a recycled holder shows nothing from
        // its previous bind.
        if (item.advertisResps==null || item.advertisResps.isEmpty()){
            // The click listener reads this field, so after an empty bind a click passes null to
            // navigate2Ad.
            holder.advertisResp = null;
            holder.tvTitle.setText(null);
            holder.tvBrand.setText(null);
            // Clearing through Glide cancels any pending load for this view, so an image requested
            // by an earlier bind cannot appear later.
            Glide.with(holder.itemView.getContext()).clear(holder.newsThumbnail);
            holder.tvType.setVisibility(View.GONE);
            return;
        }
        holder.advertisResp = item.advertisResps.get(0);
        holder.tvTitle.setText(item.advertisResps.get(0).getName());
        holder.tvBrand.setText(item.advertisResps.get(0).getBrand_name());
        // The ratio is set before the load starts, so the view takes its shape from defineNum
        // before Glide receives the image.
        holder.newsThumbnail.setRatioRequest(NewsUtils.getWidthHeight(item.defineNum));
        Glide.with(holder.itemView.getContext()).load(item.advertisResps.get(0).getResource_url()).apply(options).into(holder.newsThumbnail);
        if (!TextUtils.isEmpty(item.advertisResps.get(0).getTag())){
            holder.tvType.setText(item.advertisResps.get(0).getTag());
            holder.tvType.setVisibility(View.VISIBLE);
        }else {
            // The tag is hidden rather than left alone, so a recycled holder does not keep the tag
            // from an earlier ad.
            holder.tvType.setVisibility(View.GONE);
        }

    }

    static class AdBigImageViewHolder extends RecyclerView.ViewHolder {

        private AdvertisResp advertisResp;
        private TextView tvTitle;
        private TextView tvBrand;
        private RatioImageView newsThumbnail;
        private TextView tvType;

        public AdBigImageViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvBrand = itemView.findViewById(R.id.tv_brand);
            newsThumbnail = itemView.findViewById(R.id.news_thumbnail);
            tvType = itemView.findViewById(R.id.tv_type);
            itemView.setOnClickListener((v)->{
                AutoTrackerAgent.onViewClick(v);
                NavigateUtils.navigate2Ad(itemView.getContext(),advertisResp);
            });
        }

    }

}
