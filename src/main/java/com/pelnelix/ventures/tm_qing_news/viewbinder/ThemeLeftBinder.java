/*
 * Fills a news-style row from a theme entry: title, first thumbnail URL, an optional type label
 * and the creation date. A tap opens the theme's H5 page. The holder hides the layout parts that
 * theme rows never use, reads the app config and builds rounded image options, all once at
 * creation. Binding stores the entry on the holder, and the click listener reads that field, so a
 * tap always opens the most recently bound theme. Each bind also reports the theme id through
 * Track.showItem.
 */
package com.pelnelix.ventures.tm_qing_news.viewbinder;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.pelnelix.ventures.tm_qing_news.common.Track;
import com.pelnelix.ventures.tm_qing_news.config.ServerConfig;
import com.pelnelix.ventures.tm_qing_news.pojo.ThemeResp;

import me.drakeet.multitype.ItemViewBinder;

public class ThemeLeftBinder extends ItemViewBinder<ThemeResp.ThemeList, ThemeLeftBinder.ThemeViewHolder> {

    @Override
    protected ThemeViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.tm_qing_news_news_item1_layout, parent, false);
        return new ThemeViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ThemeViewHolder holder, @NonNull ThemeResp.ThemeList item) {
        // This must be set before the row can be tapped, because the holder's click listener reads
        // item for all its navigation fields.
        holder.item = item;
        Track.showItem(item.themeId);
        LabelHelper.showSearchTitle(holder.title, item);
        // themeImg holds URLs separated by commas, and only the first is loaded. For example,
        // "a.jpg,b.jpg" loads a.jpg, and a value with no comma is loaded whole.
        String[] strings = item.themeImg.split(",");
        // Only picType "yj" uses the holder's rounded options with the rounded default image. A
        // null config or any other picType builds plain options per bind with the square default
        // image.
        if (holder.config != null && "yj".equals(holder.config.picType)) {
            Glide.with(holder.newsThumbnail)
                    .load(strings[0])
                    .apply(holder.options)
                    .into(holder.newsThumbnail);
        } else {
            RequestOptions options = new RequestOptions()
                    .placeholder(HostDrawable.getItemDefaultImg())
                    .error(HostDrawable.getItemDefaultImg())
                    ;
            Glide.with(holder.newsThumbnail).load(strings[0])
                    .apply(options)
                    .into(holder.newsThumbnail);
        }

        // A non-empty ServerConfig.themeAlias hides the type label. Otherwise the label is shown
        // with the theme icon.
        if (!TextUtils.isEmpty(ServerConfig.themeAlias)) {
            holder.tvType.setVisibility(View.GONE);
        } else {
            holder.tvType.setVisibility(View.VISIBLE);
            Drawable drawable = holder.tvType.getContext().getDrawable(R.mipmap.tm_qing_news_zhuanti);
            // Only the left compound drawable is replaced. Indices 1 to 3 (top, right, bottom) are
            // passed back so they stay as they were.
            holder.tvType.setCompoundDrawablesWithIntrinsicBounds(drawable,
                    holder.tvType.getCompoundDrawables()[1],
                    holder.tvType.getCompoundDrawables()[2],
                    holder.tvType.getCompoundDrawables()[3]);
            if (!TextUtils.isEmpty(ServerConfig.themeAlias)) {
                holder.tvType.setText(ServerConfig.themeAlias);
            } else {
                holder.tvType.setText(holder.itemView.getResources().getString(R.string.tm_qing_news_theme_txt));
            }
        }

        // INVISIBLE keeps the date's space in the layout when there is no create_time, so the row
        // does not shift.
        if (!TextUtils.isEmpty(item.create_time)) {
            holder.newsDate.setText(item.create_time);
            holder.newsDate.setVisibility(View.VISIBLE);
        }else{
            holder.newsDate.setVisibility(View.INVISIBLE);
        }
        CommonUtils.setItemTextColor(holder.title);
    }

    class ThemeViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private TextView newsDate;
        private TextView newsSource;
        private ImageView newsThumbnail;
        private TextView tvType;
        private LinearLayout linearLabel;
        private TextView tvTag;
        private View viewMagin;
        private View viewLine2;
        private ImageView imageAudio;
        private TextView audioState;
        private ThemeResp.ThemeList item;
        /**
         * Read once per holder at creation and checked for null in onBindViewHolder.
         */
        public AppConfig.Config config;
        private RequestOptions options;

        public ThemeViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.news_title);
            newsDate = itemView.findViewById(R.id.news_date);
            newsSource = itemView.findViewById(R.id.news_source);
            newsThumbnail = itemView.findViewById(R.id.news_thumbnail);
            tvType = itemView.findViewById(R.id.type);
            linearLabel = itemView.findViewById(R.id.linear_label);
            tvTag = itemView.findViewById(R.id.tag);
            viewMagin = itemView.findViewById(R.id.view_magin);
            viewLine2 = itemView.findViewById(R.id.view_line2);
            imageAudio = itemView.findViewById(R.id.image_audio);
            audioState = itemView.findViewById(R.id.audio_state);
            config = AppConfiger.getInstance().getConfig(itemView.getContext());
            // These views belong to the shared news layout but are never filled for theme rows, so
            // they are hidden once here rather than on every bind.
            newsSource.setVisibility(View.GONE);
            viewLine2.setVisibility(View.GONE);
            linearLabel.setVisibility(View.GONE);
            tvTag.setVisibility(View.GONE);
            viewMagin.setVisibility(View.GONE);
            imageAudio.setVisibility(View.GONE);
            audioState.setVisibility(View.GONE);
            // The corner radius is 6dp turned into pixels for the current screen density. Rows
            // with picType "yj" reuse these options on every bind.
            options = new RequestOptions()
                    .placeholder(HostDrawable.getItemRoundDefaultImg())
                    .error(HostDrawable.getItemRoundDefaultImg())
                    .transform(new RoundTransformation(CommonUtils.dip2px(itemView.getContext(), 6)));
            CommonUtils.setTextSpance(title);
            // Set once per holder, this listener reads the item field at tap time, so it follows
            // whatever entry was bound last.
            itemView.setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);
                NavigateUtils.navigate2H5(itemView.getContext(), item.themeName, item.desc, item.h5Url, item.themeImg, item.themeId);
            });
        }
    }
}
