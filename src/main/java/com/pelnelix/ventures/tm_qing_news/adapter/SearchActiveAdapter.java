/*
 * Shows news search results in a RecyclerView, one row per Information with its date, its title
 * and an optional thumbnail. addList feeds the data page by page: page 1 replaces what is shown,
 * later pages are appended, and every row is redrawn. Each view holder reads the app config and
 * builds a rounded-corner Glide request once, when it is created. On bind, a picType of "yj"
 * selects that rounded request, and any other value selects a plain request with the same default
 * image. Tapping a row tracks the click, records it through HistoryHelper and navigates to the
 * item bound last.
 */
package com.pelnelix.ventures.tm_qing_news.adapter;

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
import com.pelnelix.ventures.devkit.pojo.AppConfig;
import com.pelnelix.ventures.tm_qing_news.R;
import com.pelnelix.ventures.tm_qing_news.common.AppConfiger;
import com.pelnelix.ventures.tm_qing_news.common.CommonUtils;
import com.pelnelix.ventures.tm_qing_news.common.HostDrawable;
import com.pelnelix.ventures.tm_qing_news.common.LabelHelper;
import com.pelnelix.ventures.tm_qing_news.common.NavigateUtils;
import com.pelnelix.ventures.tm_qing_news.common.RoundTransformation;
import com.pelnelix.ventures.tm_qing_news.db.HistoryHelper;
import com.pelnelix.ventures.tm_qing_news.pojo.Information;
import com.pelnelix.ventures.tm_qing_news.widget.RatioImageView;

import java.util.ArrayList;
import java.util.List;

public class SearchActiveAdapter extends RecyclerView.Adapter<SearchActiveAdapter.SearchActiveViewHolder> {

    private List<Information> informationList = new ArrayList<>();

    @NonNull
    @Override
    public SearchActiveViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SearchActiveViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tm_qing_news_news_search_active_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SearchActiveViewHolder holder, int position) {
        Information information = informationList.get(position);
        // The click listener is set once in the constructor and reads this field, so a recycled
        // holder opens the item it currently shows rather than its first one.
        holder.item = information;
        holder.newsDate.setText(information.time);
        HistoryHelper.bind(information, holder.newsTitle);
        LabelHelper.showTopTitle(holder.newsTitle, information, 1);
        if (!TextUtils.isEmpty(information.thumbnail)) {
            // The thumbnail field can hold several comma-separated URLs, and only the first piece
            // is loaded: "a.jpg,b.jpg" loads "a.jpg".
            String[] split = information.thumbnail.split(",");
            // 他动列表做圆角
            if (holder.config != null && "yj".equals(holder.config.picType)) {
                // A null config falls through to the plain request in the else branch.
                Glide.with(holder.newsThumbnail)
                        .load(split[0])
                        .apply(holder.options)
                        .into(holder.newsThumbnail);
            } else {
                Glide.with(holder.newsThumbnail)
                        .load(split[0])
                        .apply(new RequestOptions().fallback(HostDrawable.getItemRoundDefaultImg()).error(HostDrawable.getItemRoundDefaultImg()).placeholder(HostDrawable.getItemRoundDefaultImg())).into(holder.newsThumbnail);
            }

            // Visibility is set on both branches because holders are recycled, and a row without a
            // thumbnail must hide an image left from an earlier bind.
            holder.newsThumbnail.setVisibility(View.VISIBLE);
        } else {
            holder.newsThumbnail.setVisibility(View.GONE);
        }


    }

    @Override
    public int getItemCount() {
        return informationList.size();
    }

    /**
     * mPage 1 clears the list first, and any other value appends, so page 2 adds its items after
     * page 1's. datas must not be null, because ArrayList.addAll throws on null.
     */
    public void addList(List<Information> datas, int mPage) {
        if (mPage == 1) {
            informationList.clear();
        }
        informationList.addAll(datas);
        // Even a pure append redraws all rows, not only the new range.
        notifyDataSetChanged();
    }

    class SearchActiveViewHolder extends RecyclerView.ViewHolder {

        private TextView newsTitle;
        private RatioImageView newsThumbnail;
        private TextView newsDate;
        private Information item;
        public AppConfig.Config config;
        private RequestOptions options;

        public SearchActiveViewHolder(@NonNull View itemView) {
            super(itemView);
            newsTitle = itemView.findViewById(R.id.news_title);
            newsThumbnail = itemView.findViewById(R.id.news_thumbnail);
            newsDate = itemView.findViewById(R.id.news_date);

            // The config is read once per holder, so a config change later is not seen by holders
            // that already exist.
            config = AppConfiger.getInstance().getConfig(itemView.getContext());
            // The same default image serves as fallback, error and placeholder, and corners are
            // rounded by 6dp converted to pixels for this screen.
            options = new RequestOptions().fallback(HostDrawable.getItemRoundDefaultImg()).error(HostDrawable.getItemRoundDefaultImg()).placeholder(HostDrawable.getItemRoundDefaultImg())
                    .transform(new RoundTransformation(CommonUtils.dip2px(itemView.getContext(), 6)));
            CommonUtils.setTextSpance(newsTitle);
            itemView.setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);
                // Tracking runs first, then the history record for the title view, then navigation
                // to the bound item.
                HistoryHelper.clickInformation(item, newsTitle);
                NavigateUtils.navigate(itemView.getContext(), item);
            });
        }
    }
}
