/*
 * Binds an Information record to a card-style video news row in a multitype RecyclerView list.
 * onCreateViewHolder inflates the card layout once per holder, and onBindViewHolder refills that
 * holder each time it is reused for a record. The holder's constructor looks up the child views
 * and registers the title click listener once. Because that listener reads the holder's item
 * field, each bind stores the current record there. Binding reports the shown item through Track
 * and shows or hides the source, top marker and tag labels according to the record's fields. It
 * also passes the pay type to CommonUtils for the VIP icon.
 */
package com.pelnelix.ventures.tm_qing_news.viewbinder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixnevex.fc.android.sdk.core.config.Config;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.pelnelix.ventures.tm_qing_news.R;
import com.pelnelix.ventures.tm_qing_news.adapter.BaseVideoViewHolder;
import com.pelnelix.ventures.tm_qing_news.common.CommonUtils;
import com.pelnelix.ventures.tm_qing_news.common.NavigateUtils;
import com.pelnelix.ventures.tm_qing_news.common.TagHelper;
import com.pelnelix.ventures.tm_qing_news.common.Track;
import com.pelnelix.ventures.tm_qing_news.db.HistoryHelper;
import com.pelnelix.ventures.tm_qing_news.pojo.Information;

import me.drakeet.multitype.ItemViewBinder;

public class CardNewsVideoItemBinder extends ItemViewBinder<Information, CardNewsVideoItemBinder.ViewHolder> {
    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.tm_qing_news_news_item1_style_card_video_layout, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull Information information) {
        // Called on every bind, so a holder that is bound to the same record again reports it
        // again.
        Track.showItem(information.informationId);
        // The title listener navigates with whatever record this holder last received, so this
        // must be set on every bind.
        holder.item = information;
        // The base video holder does its own binding of the record before this class fills in its
        // text fields.
        holder.bindView(information);
        // Both branches set visibility explicitly, because a recycled holder may still carry the
        // state of its previous record. A null or empty resource hides the source line.
        if (TextUtils.isEmpty(information.resource)) {
            holder.newsSource.setVisibility(View.GONE);
        } else {
            holder.newsSource.setVisibility(View.VISIBLE);
            holder.newsSource.setText(information.resource);
        }
        holder.newsDate.setText(information.time);
        // Called before the title text is set, with the record and the title view together.
        HistoryHelper.bind(information, holder.newsTitle);
        holder.newsTitle.setText(information.informationTitle);
        // The marker shows only when top is exactly 1. Any other value, such as 0 or 2, hides it.
        if (information.top == 1) {
            holder.newsTop.setVisibility(View.VISIBLE);
        } else {
            holder.newsTop.setVisibility(View.GONE);
        }
        // The container is cleared first, so labels from a record this holder showed earlier are
        // not kept beside the new ones.
        holder.linearLabel.removeAllViews();
        if (!TextUtils.isEmpty(information.tagWords)) {
            // The regex [|] matches a literal pipe, whereas a bare | would match the empty string
            // and split between every character. For example, "hot|local" gives two labels, and
            // "a||b" gives "a", an empty label, and "b".
            String[] strings = information.tagWords.split("[|]");
            for (int i = 0; i < strings.length; i++) {
                // Each label is inflated against linearLabel with attachToRoot false, so it gets
                // the container's layout params without being attached. It is then added at index
                // i, which keeps the tag order.
                View label = LayoutInflater.from(holder.itemView.getContext()).inflate(R.layout.item_tm_qing_news_label_layout,holder.linearLabel,false);
                ((TextView)label.findViewById(R.id.lable_type)).setText(strings[i]);
                TagHelper.setBackGround(label);
                holder.linearLabel.addView(label,i);
            }
        }
        CommonUtils.setVipIcon(holder.imvVip,information.payType);
    }

    /**
     * This is a non-static inner class, so each holder keeps a reference to the binder that
     * created it.
     */
    class ViewHolder extends BaseVideoViewHolder {
        private TextView newsTitle;
        private TextView newsTop;
        private TextView newsDate;
        private TextView newsSource;
        private LinearLayout linearLabel;
        private ImageView imvVip;

        private Information item;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            newsTitle = itemView.findViewById(R.id.news_title);
            newsTop = itemView.findViewById(R.id.news_top);
            newsDate = itemView.findViewById(R.id.news_date);
            newsSource = itemView.findViewById(R.id.news_source);
            linearLabel = itemView.findViewById(R.id.linear_label);
            imvVip = itemView.findViewById(R.id.imv_vip);
            // The title spacing and the top marker's theme color do not depend on the record, so
            // they are applied once per holder.
            CommonUtils.setTextSpance(newsTitle);
            newsTop.setTextColor(Config.getInstance().getThemeColor());
            // This listener is registered once, and it reads item at click time, so it follows
            // whichever record was bound last.
            newsTitle.setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);
                HistoryHelper.clickInformation(item, newsTitle);
                NavigateUtils.navigate(itemView.getContext(), item);
            });
        }
    }
}
