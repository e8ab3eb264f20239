/*
 * Binds one news item into a row with a title, an optional source, a date, one thumbnail and a
 * navigation-type label, and opens the item when the row is tapped. onCreateViewHolder inflates
 * the row, and the ViewHolder then finds its views, builds rounded-corner image options and reads
 * the app config once. onBindViewHolder fills those views from each Information. The holder's item
 * field is the state that binding and clicking share: the listener is registered once in the
 * constructor and navigates to whatever item was bound last.
 */
package com.pelnelix.ventures.tm_qing_news.viewbinder;

import android.graphics.drawable.Drawable;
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
import com.pelnelix.ventures.tm_qing_news.common.Track;
import com.pelnelix.ventures.tm_qing_news.pojo.Information;
import com.pelnelix.ventures.tm_qing_news.widget.RatioImageView;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Description: 文章分用户位置投放1个
 */
public class LocationTack1Binder extends ItemViewBinder<Information, LocationTack1Binder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.tm_qing_news_news_item1_style_right_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull Information item) {
        // Stored so that the click listener set in the constructor opens the item shown now, not
        // the one this recycled holder showed before.
        holder.item = item;
        Track.showItem(item.informationId);
        // 新闻来源为空则隐藏新闻来源view
        if (TextUtils.isEmpty(item.resource)) {
            holder.newsSource.setVisibility(View.GONE);
        } else {
            holder.newsSource.setVisibility(View.VISIBLE);
            holder.newsSource.setText(item.resource);
        }

        holder.newsDate.setText(item.time);

        LabelHelper.showTopTitle(holder.title, item, 1);

        // Only the first comma-separated URL is used in this single-image layout.
        String[] thumbnails = item.thumbnail.split(",");
        // 缩略图
        float ratio; // 缩略图的宽高比
        // Width over height comes from the config's "w:h" text, so "4:3" gives 1.33 and "16:9"
        // gives about 1.78. Text without exactly one colon falls back to 1.77. A null proportion
        // or a non-numeric part throws, and the catch sets the same default.
        try {
            String[] split = holder.config.picProportion.split(":");
            if (split.length == 2) {
                ratio = Float.parseFloat(split[0]) / Float.parseFloat(split[1]);
            } else {
                ratio = 1.77f;
            }
        } catch (Exception e) {
            e.printStackTrace();
            ratio = 1.77f;
        }
        holder.newsThumbnail.setRatio(ratio);
        // Below 1.77 (e.g. 4:3) the holder's rounded options apply, with fallback, error and
        // placeholder images. At 1.77 or wider (e.g. 16:9) the image loads unrounded, with only a
        // placeholder and an error image.
        if (ratio < 1.77f) {
            Glide.with(holder.newsThumbnail).load(thumbnails[0]).apply(holder.options).into(holder.newsThumbnail);
        } else {
            Glide.with(holder.newsThumbnail).load(thumbnails[0]).apply(new RequestOptions()
                    .placeholder(HostDrawable.getItemDefaultImg())
                    .error(HostDrawable.getItemDefaultImg()))
                    .into(holder.newsThumbnail);
        }

        NavigateUtils.Type type = NavigateUtils.getNavigateType(holder.itemView.getContext(), item);
        // INVISIBLE rather than GONE keeps the label's space in the layout when the item has no
        // navigation type.
        if (type == null) {
            holder.tvType.setVisibility(View.INVISIBLE);
        } else {
            holder.tvType.setVisibility(View.VISIBLE);
            Drawable drawable = holder.tvType.getContext().getDrawable(type.resId);
            // getCompoundDrawables returns left, top, right and bottom, so only the left icon is
            // replaced and the other three are passed back unchanged.
            holder.tvType.setCompoundDrawablesWithIntrinsicBounds(drawable, holder.tvType.getCompoundDrawables()[1], holder.tvType.getCompoundDrawables()[2], holder.tvType.getCompoundDrawables()[3]);
            holder.tvType.setText(type.name);
        }

        CommonUtils.setItemTextColor(holder.title);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private Information item;
        private TextView title;
        private TextView newsDate;
        private TextView newsSource;
        private RatioImageView newsThumbnail;
        private TextView tvType;
        private RequestOptions options;
        private AppConfig.Config config;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.news_title);
            newsDate = itemView.findViewById(R.id.news_date);
            newsSource = itemView.findViewById(R.id.news_source);
            newsThumbnail = itemView.findViewById(R.id.news_thumbnail);
            tvType = itemView.findViewById(R.id.type);
            // Starts hidden, and each bind shows it again only when the item has a source.
            newsSource.setVisibility(View.GONE);
            CommonUtils.setTextSpance(title);
            // Built once per holder and reused on every bind. The 6 dp corner radius is converted
            // to pixels for this view's display.
            options = new RequestOptions()
                    .fallback(HostDrawable.getItemRoundDefaultImg())
                    .error(HostDrawable.getItemRoundDefaultImg())
                    .placeholder(HostDrawable.getItemRoundDefaultImg())
                    .transform(new RoundTransformation(CommonUtils.dip2px(itemView.getContext(), 6)));

            // Fetched once per holder rather than on every bind.
            config = AppConfiger.getInstance().getConfig(itemView.getContext());
            itemView.setOnClickListener((View v) -> {
                AutoTrackerAgent.onViewClick(v);
                NavigateUtils.navigate(itemView.getContext(), item);
            });
        }
    }
}
