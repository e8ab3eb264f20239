/*
 * Binds a three-image news entry to a RecyclerView row. The ViewHolder finds the title, date,
 * source and three image views once and builds one set of Glide options that all three loads
 * share. onBindViewHolder fills the text from the Information and keeps it in holder.item for the
 * click listener. It then loads one thumbnail URL into each image slot.
 */
package com.pelnelix.ventures.tm_qing_news.viewbinder;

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
import com.pelnelix.ventures.tm_qing_news.common.HostDrawable;
import com.pelnelix.ventures.tm_qing_news.common.LabelHelper;
import com.pelnelix.ventures.tm_qing_news.common.NavigateUtils;
import com.pelnelix.ventures.tm_qing_news.common.Track;
import com.pelnelix.ventures.tm_qing_news.db.HistoryHelper;
import com.pelnelix.ventures.tm_qing_news.pojo.Information;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 三图新闻 item: title above three thumbnails (the first three of the comma-separated list).
 */
public class NewsItem3Binder extends ItemViewBinder<Information, NewsItem3Binder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.tm_qing_news_news_item3_layout, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull Information item) {
        holder.item = item;
        Track.showItem(item.informationId);
        if (TextUtils.isEmpty(item.resource)) {
            holder.newsSource.setVisibility(View.GONE);
        } else {
            holder.newsSource.setVisibility(View.VISIBLE);
            holder.newsSource.setText(item.resource);
        }
        holder.newsDate.setText(item.time);
        LabelHelper.showTopTitle(holder.title, item, 1);
        CommonUtils.setItemTextColor(holder.title);
        HistoryHelper.bind(item, holder.title);
        // An empty or null thumbnail gives an empty array, so the loop below needs no null check.
        String[] thumbnails = TextUtils.isEmpty(item.thumbnail) ? new String[0] : item.thumbnail.split(",");
        // The loop runs over the three image views, not over the URLs. With "a.jpg,b.jpg" the
        // slots get a.jpg, b.jpg and null, and the third shows the default image. A fourth or
        // later URL is ignored.
        for (int i = 0; i < holder.images.length; i++) {
            String url = i < thumbnails.length ? thumbnails[i] : null;
            // Each slot is loaded even when its URL is null, so a recycled row never keeps a
            // picture from an earlier item.
            Glide.with(holder.images[i]).load(url).apply(holder.options).into(holder.images[i]);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView title;
        private final TextView newsDate;
        private final TextView newsSource;
        private final ImageView[] images;
        private final RequestOptions options;
        private Information item;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.news_title);
            newsDate = itemView.findViewById(R.id.news_date);
            newsSource = itemView.findViewById(R.id.news_source);
            // The order of this array decides where each URL goes: frame1 gets the first entry of
            // the list, frame3 the third.
            images = new ImageView[]{itemView.findViewById(R.id.frame1_iv), itemView.findViewById(R.id.frame2_iv),
                    itemView.findViewById(R.id.frame3_iv)};
            // Placeholder and error are the same default image. Unlike the one-image row, no
            // rounding transformation is applied.
            options = new RequestOptions()
                    .placeholder(HostDrawable.getItemDefaultImg())
                    .error(HostDrawable.getItemDefaultImg());
            CommonUtils.setTextSpance(title);
            itemView.setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);
                HistoryHelper.clickInformation(item, title);
                NavigateUtils.navigate(itemView.getContext(), item);
            });
        }
    }
}
