/*
 * Renders a section header in a discover list. The header shows the section name, a background
 * color taken from the record, and a "more" control that is hidden when the record has nothing
 * more to show. Each bind stores the DiscoverTitle in the holder's item field. The click listener
 * set once in the constructor reads that field to pick a screen: TMNewsServiceMoreActivity when a
 * custom Android link is present, otherwise TMNewsListMoreActivity. The list screen receives the
 * plate's id, its style, and its jx banner values.
 */
package com.pelnelix.ventures.tm_qing_news.viewbinder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.pelnelix.ventures.tm_qing_news.R;
import com.pelnelix.ventures.tm_qing_news.config.ServerConfig;
import com.pelnelix.ventures.tm_qing_news.pojo.DiscoverTitle;
import com.pelnelix.ventures.tm_qing_news.ui.TMNewsListMoreActivity;
import com.pelnelix.ventures.tm_qing_news.ui.TMNewsServiceMoreActivity;

import me.drakeet.multitype.ItemViewBinder;

public class DiscoverDefaultTitleBinder extends ItemViewBinder<DiscoverTitle, DiscoverDefaultTitleBinder.DiscoverViewHolder> {
    @NonNull
    @Override
    protected DiscoverViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new DiscoverViewHolder(inflater.inflate(R.layout.tm_qing_news_news_title_layout, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull DiscoverViewHolder holderth, @NonNull DiscoverTitle discoverTitle) {
        // Stored here for the more-click listener, which reads it only when tapped.
        holderth.item = discoverTitle;
        holderth.title.setText(discoverTitle.typeName);
        // An empty value or a lone "#" falls back to the light grey default. Any other string goes
        // to Color.parseColor, which accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException for text it cannot parse.
        if(!TextUtils.isEmpty(discoverTitle.backColor) && !"#".equals(discoverTitle.backColor)) {
            holderth.constraintLayout.setBackgroundColor(Color.parseColor(discoverTitle.backColor));
        } else {
            holderth.constraintLayout.setBackgroundColor(Color.parseColor("#EFEFEF"));
        }
        // Only isMore equal to 0 hides the control. INVISIBLE rather than GONE keeps its layout
        // space, so the title does not shift between rows.
        if(discoverTitle.isMore == 0) {
            holderth.newsGroupMore.setVisibility(View.INVISIBLE);
            holderth.imageRight.setVisibility(View.INVISIBLE);
        } else {
            holderth.newsGroupMore.setVisibility(View.VISIBLE);
            holderth.imageRight.setVisibility(View.VISIBLE);
        }
    }

    static class DiscoverViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private ConstraintLayout constraintLayout;
        private View newsGroupMore;
        private View imageRight;

        private DiscoverTitle item;

        public DiscoverViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.news_group_text);
            // The prefix bar's theme color does not change with the record, so it is applied once
            // per holder.
            itemView.findViewById(R.id.group_prefix).setBackgroundColor(ServerConfig.getThemeColor(itemView.getContext()));
            constraintLayout = itemView.findViewById(R.id.layout_back);
            newsGroupMore = itemView.findViewById(R.id.news_group_more);
            imageRight = itemView.findViewById(R.id.image_right);
            // The listener sits on the same view that bind makes INVISIBLE when isMore is 0. An
            // invisible view receives no taps, so hidden rows cannot open either screen.
            itemView.findViewById(R.id.news_group_more).setOnClickListener(v->{
                AutoTrackerAgent.onViewClick(v);
                Context context = v.getContext();
                // A non-empty moreAndroidUrl selects the custom-link screen. In this branch
                // moreAndroidParam, not plateId, is sent under the plate_id key.
                if (!TextUtils.isEmpty(item.moreAndroidUrl)) {
                    // 自定义链接
                    Intent intent = new Intent(context, TMNewsServiceMoreActivity.class);
                    intent.putExtra("title", item.typeName);
                    intent.putExtra("url", item.moreAndroidUrl);
                    intent.putExtra("plate_id", item.moreAndroidParam);
                    context.startActivity(intent);
                } else {
                    // The default branch sends the plate id, the style, and the jxWH and jxRow
                    // banner values to the list screen.
                    Intent intent = new Intent(context, TMNewsListMoreActivity.class);
                    intent.putExtra("title", item.typeName);
                    intent.putExtra("plate_id", item.plateId);
                    intent.putExtra("plate_style", item.style);
                    intent.putExtra("jx_banner_wh", item.jxWH);
                    intent.putExtra("jx_banner_row", item.jxRow);
                    context.startActivity(intent);
                }
            });
        }
    }
}
