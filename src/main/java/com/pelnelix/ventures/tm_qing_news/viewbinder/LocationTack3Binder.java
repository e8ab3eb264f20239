/*
 * Binds a news item into a row with a title, an optional source, a date, three thumbnails and a
 * navigation-type label, and opens the item on tap. onBindViewHolder reports the item id through
 * Track.showItem and hands the rest to ViewHolder.bind, which fills the views. For each image,
 * loadImage applies either the holder's rounded options or a plain placeholder/error set. The
 * constructor looks up the views, builds the rounded options, reads the app config once per holder
 * and registers a click listener. That listener reads the item field that bind stored last.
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
 * Description: 文章分用户位置投放3个
 */
public class LocationTack3Binder extends ItemViewBinder<Information, LocationTack3Binder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                            @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.tm_qing_news_news_item3_style_right_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull Information item) {
        Track.showItem(item.informationId);
        holder.bind(item);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private Information item;
        private TextView title;
        private TextView newsDate;
        private TextView newsSource;
        private RatioImageView iv1;
        private RatioImageView iv2;
        private RatioImageView iv3;
        private TextView tvType;
        private RequestOptions options;
        private AppConfig.Config config;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.news_title);
            newsDate = itemView.findViewById(R.id.news_date);
            newsSource = itemView.findViewById(R.id.news_source);
            iv1 = itemView.findViewById(R.id.frame1_iv);
            iv2 = itemView.findViewById(R.id.frame2_iv);
            iv3 = itemView.findViewById(R.id.frame3_iv);
            tvType = itemView.findViewById(R.id.type);
            // Hidden until a bind finds a non-empty source.
            newsSource.setVisibility(View.GONE);
            CommonUtils.setTextSpance(title);
            // Created once per holder and shared by all three images. The 6 dp radius is converted
            // to pixels for this display.
            options = new RequestOptions()
                    .fallback(HostDrawable.getItemRoundDefaultImg())
                    .error(HostDrawable.getItemRoundDefaultImg())
                    .placeholder(HostDrawable.getItemRoundDefaultImg())
                    .transform(new RoundTransformation(CommonUtils.dip2px(itemView.getContext(), 6)));
            config = AppConfiger.getInstance().getConfig(itemView.getContext());
            itemView.setOnClickListener((View v) -> {
                AutoTrackerAgent.onViewClick(v);
                NavigateUtils.navigate(itemView.getContext(), item);
            });
        }

        void bind(Information item) {
            // Stored so that the constructor's click listener navigates to the item now shown in
            // this recycled holder.
            this.item = item;
            // 新闻来源为空则隐藏新闻来源view
            if (TextUtils.isEmpty(item.resource)) {
                newsSource.setVisibility(View.GONE);
            } else {
                newsSource.setVisibility(View.VISIBLE);
                newsSource.setText(item.resource);
            }

            newsDate.setText(item.time);

            LabelHelper.showTopTitle(title, item, 3);

            // 缩略图
            String[] thumbnails = item.thumbnail.split(",");
            float ratio; // 缩略图的宽高比
            // The "w:h" proportion becomes a ratio: "4:3" gives 1.33 and "16:9" about 1.78. Text
            // without exactly one colon falls back to 1.77, and a null proportion or a non-numeric
            // part throws and is caught to the same default.
            try {
                String[] split = config.picProportion.split(":");
                if (split.length == 2) {
                    ratio = Float.parseFloat(split[0]) / Float.parseFloat(split[1]);
                } else {
                    ratio = 1.77f;
                }
            } catch (Exception e) {
                e.printStackTrace();
                ratio = 1.77f;
            }
            iv1.setRatio(ratio);
            iv2.setRatio(ratio);
            iv3.setRatio(ratio);
            // Under 1.77 (e.g. "4:3") the rounded options are passed. At 1.77 or above (e.g.
            // "16:9") null is passed, so loadImage builds plain unrounded options.
            if (ratio < 1.77f) {
                loadImage(thumbnails[0], iv1, options);
                loadImage(thumbnails[1], iv2, options);
            } else {
                loadImage(thumbnails[0], iv1, null);
                loadImage(thumbnails[1], iv2, null);
            }
            // The third URL is used only when there are exactly three entries. With four or more,
            // thumb3 stays null and iv3 is still loaded, so Glide shows one of the request's
            // default drawables instead of a picture.
            String thumb3 = null;
            if (thumbnails.length == 3) {
                thumb3 = thumbnails[2];
            }
            if (ratio < 1.77f) {
                loadImage(thumb3, iv3, options);
            } else {
                loadImage(thumb3, iv3, null);
            }

            NavigateUtils.Type type = NavigateUtils.getNavigateType(itemView.getContext(), item);
            // INVISIBLE rather than GONE keeps the label's space in the layout when no navigation
            // type applies.
            if (type == null) {
                tvType.setVisibility(View.INVISIBLE);
            } else {
                tvType.setVisibility(View.VISIBLE);
                Drawable drawable = tvType.getContext().getDrawable(type.resId);
                // The array order is left, top, right, bottom, so only the left icon is swapped
                // and the other three are passed back as they were.
                tvType.setCompoundDrawablesWithIntrinsicBounds(drawable, tvType.getCompoundDrawables()[1], tvType.getCompoundDrawables()[2], tvType.getCompoundDrawables()[3]);
                tvType.setText(type.name);
            }

            CommonUtils.setItemTextColor(title);
        }

        /**
         * A null options argument selects a fresh request with the unrounded default image as both
         * placeholder and error. Otherwise the given options, here the holder's rounded set, are
         * applied as they are.
         */
        private void loadImage(String url, RatioImageView image, RequestOptions options) {
            if (options != null) {
                Glide.with(image).load(url).apply(options).into(image);
            } else {
                Glide.with(image).load(url).apply(new RequestOptions()
                        .placeholder(HostDrawable.getItemDefaultImg())
                        .error(HostDrawable.getItemDefaultImg()))
                        .into(image);
            }
        }
    }
}
