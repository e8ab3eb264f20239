/*
 * Binds a one-image news entry to a RecyclerView row through a generated view binding. The
 * ViewHolder builds its Glide options and click listeners once. onBindViewHolder then sets every
 * part of the row for the current Information and stores it in holder.item, so the listeners act
 * on the item now shown. Rows whose moduleName is "fslive" get the live badge through setLive. The
 * type label comes from NavigateUtils.getNavigateType, and the audio widgets and VIP icon are set
 * last.
 */
package com.pelnelix.ventures.tm_qing_news.viewbinder;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.pelnelix.ventures.tm_qing_news.adapter.BaseViewHolder;
import com.pelnelix.ventures.tm_qing_news.common.AudioPlayer;
import com.pelnelix.ventures.tm_qing_news.common.CommonUtils;
import com.pelnelix.ventures.tm_qing_news.common.HostDrawable;
import com.pelnelix.ventures.tm_qing_news.common.LabelHelper;
import com.pelnelix.ventures.tm_qing_news.common.NavigateUtils;
import com.pelnelix.ventures.tm_qing_news.common.RoundTransformation;
import com.pelnelix.ventures.tm_qing_news.common.Track;
import com.pelnelix.ventures.tm_qing_news.databinding.TmQingNewsNewsItem1LayoutBinding;
import com.pelnelix.ventures.tm_qing_news.db.HistoryHelper;
import com.pelnelix.ventures.tm_qing_news.pojo.Information;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 单图新闻 item: title, source, date and the type label beside one thumbnail; audio items show
 * their play state, live items their live badge.
 */
public class NewsItem1Binder extends ItemViewBinder<Information, NewsItem1Binder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(TmQingNewsNewsItem1LayoutBinding.inflate(inflater, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull Information item) {
        TmQingNewsNewsItem1LayoutBinding b = holder.binding;
        holder.item = item;
        Track.showItem(item.informationId);
        if (TextUtils.isEmpty(item.resource)) {
            b.newsSource.setVisibility(View.GONE);
        } else {
            b.newsSource.setVisibility(View.VISIBLE);
            b.newsSource.setText(item.resource);
        }
        b.newsDate.setText(item.time);
        LabelHelper.showTopTitle(b.newsTitle, item, 1);
        CommonUtils.setItemTextColor(b.newsTitle);
        HistoryHelper.bind(item, b.newsTitle);
        // Only the first entry of the comma-separated list is used, so "a.jpg,b.jpg" loads
        // "a.jpg". An empty or null list loads null, and the row shows the options' default image
        // instead of a stale picture from a recycled row.
        String thumbnail = TextUtils.isEmpty(item.thumbnail) ? null : item.thumbnail.split(",")[0];
        // Loading into the view on every bind also replaces any request still pending for the
        // previous item of a recycled row.
        Glide.with(b.newsThumbnail).load(thumbnail).apply(holder.options).into(b.newsThumbnail);
        // setLive takes no arguments, so moduleInfo must be put on the holder before it is called.
        // Any other module hides the live badge, which a recycled row may still show.
        if ("fslive".equals(item.moduleName)) {
            holder.moduleInfo = item.moduleInfo;
            holder.setLive();
        } else {
            b.liveState.setVisibility(View.GONE);
        }
        NavigateUtils.Type type = NavigateUtils.getNavigateType(holder.itemView.getContext(), item);
        // With no navigate type, the label becomes INVISIBLE rather than GONE, so it keeps its
        // space and the row layout does not shift.
        if (type == null) {
            b.type.setVisibility(View.INVISIBLE);
        } else {
            b.type.setVisibility(View.VISIBLE);
            // The icon is drawn left of the text at its intrinsic size. The icon and the text both
            // come from the same Type.
            Drawable drawable = b.type.getContext().getDrawable(type.resId);
            b.type.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            b.type.setText(type.name);
        }
        NavigateUtils.setAudioListState(b.audioState, b.imageAudio, b.linearLabel, item);
        CommonUtils.setVipIcon(b.imvVip, item.payType);
    }

    static class ViewHolder extends BaseViewHolder {
        private final TmQingNewsNewsItem1LayoutBinding binding;
        /**
         * Built once per holder and reused on every bind. The corner radius is 6 dp, turned into
         * pixels for this device by dip2px.
         */
        private final RequestOptions options;
        private Information item;

        ViewHolder(TmQingNewsNewsItem1LayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            options = new RequestOptions()
                    .placeholder(HostDrawable.getItemRoundDefaultImg())
                    .error(HostDrawable.getItemRoundDefaultImg())
                    .transform(new RoundTransformation(CommonUtils.dip2px(itemView.getContext(), 6)));
            CommonUtils.setTextSpance(binding.newsTitle);
            itemView.setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);
                HistoryHelper.clickInformation(item, binding.newsTitle);
                NavigateUtils.navigate(itemView.getContext(), item);
            });
            // Plays the item's audio through the AudioPlayer instance instead of opening the
            // article. Like the row listener, it reads holder.item when the click happens.
            binding.audioState.setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);
                AudioPlayer.getInstance(v.getContext()).playItemAudio(item, v.getContext());
            });
        }
    }
}
