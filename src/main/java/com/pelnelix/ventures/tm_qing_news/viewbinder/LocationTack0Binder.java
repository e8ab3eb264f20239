/*
 * Binds an Information item into a text-only news row with a title, a date and an optional source.
 * Each bind reports the item's id through Track.showItem. A click opens the item bound most
 * recently.
 */
package com.pelnelix.ventures.tm_qing_news.viewbinder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.pelnelix.ventures.tm_qing_news.R;
import com.pelnelix.ventures.tm_qing_news.common.CommonUtils;
import com.pelnelix.ventures.tm_qing_news.common.LabelHelper;
import com.pelnelix.ventures.tm_qing_news.common.NavigateUtils;
import com.pelnelix.ventures.tm_qing_news.common.Track;
import com.pelnelix.ventures.tm_qing_news.pojo.Information;

import me.drakeet.multitype.ItemViewBinder;

/**
 * @title: LocationTack0Binder
 * 地级市无图
 */
public class LocationTack0Binder extends ItemViewBinder<Information, LocationTack0Binder.ViewHolder> {
    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.tm_qing_news_news_item0_layout, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull Information item) {
        // Set first so the click listener opens this item.
        holder.item = item;
        // Runs on every bind, so an item that scrolls off and back is reported again.
        Track.showItem(item.informationId);
        // Visibility is set in both branches, so a recycled row never keeps the previous item's
        // source state.
        if (TextUtils.isEmpty(item.resource)) {
            holder.newsSource.setVisibility(View.GONE);
        } else {
            holder.newsSource.setVisibility(View.VISIBLE);
            holder.newsSource.setText(item.resource);
        }
        holder.newsDate.setText(item.time);
        // LabelHelper fills the title first; the item text colour is applied after it.
        LabelHelper.showTopTitle(holder.title, item, 0);
        CommonUtils.setItemTextColor(holder.title);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private TextView newsDate;
        private TextView newsSource;
        private Information item;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.news_title);
            newsDate = itemView.findViewById(R.id.news_date);
            newsSource = itemView.findViewById(R.id.news_source);
            // Hidden until a bind finds a non-empty resource.
            newsSource.setVisibility(View.GONE);
            CommonUtils.setTextSpance(title);
            // The lambda reads the item field at click time, which is why each bind must assign
            // it.
            itemView.setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);
                NavigateUtils.navigate(itemView.getContext(), item);
            });
        }
    }
}
