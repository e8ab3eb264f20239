/*
 * Binds an Information news item to a card with one large image. The card shows the source, the
 * date, a title with history and top-label styling, the first thumbnail, a live badge for live
 * items, a type label with an icon, audio controls and a VIP icon. The holder keeps the bound item
 * in a field that its click listeners read when tapped. A tap on the card records the click in
 * history with the title view and then navigates; the two audio views start playback of the item
 * through AudioPlayer.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixnevex.fc.musicplayer.MusicPlayer;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.pelnelix.ventures.tm_qing_news.R;
import com.pelnelix.ventures.tm_qing_news.adapter.BaseViewHolder;
import com.pelnelix.ventures.tm_qing_news.common.AudioPlayer;
import com.pelnelix.ventures.tm_qing_news.common.CommonUtils;
import com.pelnelix.ventures.tm_qing_news.common.HostDrawable;
import com.pelnelix.ventures.tm_qing_news.common.LabelHelper;
import com.pelnelix.ventures.tm_qing_news.common.NavigateUtils;
import com.pelnelix.ventures.tm_qing_news.common.RoundTransformation;
import com.pelnelix.ventures.tm_qing_news.common.Track;
import com.pelnelix.ventures.tm_qing_news.db.HistoryHelper;
import com.pelnelix.ventures.tm_qing_news.pojo.Information;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 新闻大图item
 */

public class BigNewsItem1Binder extends ItemViewBinder<Information, BigNewsItem1Binder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.tm_qing_news_news_item1_style_big_layout, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull Information item) {
        // Called on every bind, so scrolling an item back into view reports it again.
        Track.showItem(item.informationId);
        holder.item = item;
        if (TextUtils.isEmpty(item.resource)) {
            holder.newsSource.setVisibility(View.GONE);
        } else {
            holder.newsSource.setVisibility(View.VISIBLE);
            holder.newsSource.setText(item.resource);

        }
        holder.newsDate.setText(item.time);
        // Both helpers act on the title view, and LabelHelper runs second.
        HistoryHelper.bind(item, holder.title);
        LabelHelper.showTopTitle(holder.title, item,1);
        // thumbnail holds comma-separated URLs and only the first is loaded: "a.jpg,b.jpg" loads
        // a.jpg, and a value with no comma is used whole.
        String[] ss = item.thumbnail.split(",");

        // config comes from BaseViewHolder. A picType of "yj" uses the holder's rounded-corner
        // options, while any other value or a null config builds plain default placeholder and
        // error options on each bind.
        if (holder.config != null && "yj".equals(holder.config.picType)) {//根据服务端配置选择封面样式
            Glide.with(holder.newsThumbnail)
                    .load(ss[0])
                    .apply(holder.options)
                    .into(holder.newsThumbnail);
        } else {
            Glide.with(holder.newsThumbnail)
                    .load(ss[0])
                    .apply(new RequestOptions()
                            .placeholder(HostDrawable.getItemDefaultImg())
                            .error(HostDrawable.getItemDefaultImg()))
                    .into(holder.newsThumbnail);
        }
        // Only "fslive" items take the live path. Every other item hides the live badge and resets
        // the live state, so a recycled holder keeps none from an earlier item.
        if ("fslive".equals(item.moduleName)) {//直播类型的直播封面
            holder.moduleInfo = item.moduleInfo;
            holder.setLive();
        } else {
            holder.liveState.setVisibility(View.GONE);
            holder.setLiveDownViewState(false);
        }

        NavigateUtils.Type type = NavigateUtils.getNavigateType(holder.itemView.getContext(), item);
        if (type == null) {
            // INVISIBLE rather than GONE keeps the label's space, so the layout does not shift
            // between items with and without a type.
            holder.tvType.setVisibility(View.INVISIBLE);
        } else {
            holder.tvType.setVisibility(View.VISIBLE);
            Drawable drawable = holder.tvType.getContext().getDrawable(type.resId);
            // Only the left drawable is replaced; the top, right and bottom drawables at indexes 1
            // to 3 are passed back unchanged.
            holder.tvType.setCompoundDrawablesWithIntrinsicBounds(drawable, holder.tvType.getCompoundDrawables()[1], holder.tvType.getCompoundDrawables()[2], holder.tvType.getCompoundDrawables()[3]);
            holder.tvType.setText(type.name);
        }
        NavigateUtils.setAudioListState(holder.audioState, holder.imageAudio,holder.linearLabel ,item);
        CommonUtils.setVipIcon(holder.imvVip, item.payType);
    }

    static class ViewHolder extends BaseViewHolder {
        private Information item;

        private TextView title;

        private TextView newsDate;
        private TextView newsSource;
        private ImageView newsThumbnail;
        private TextView tvType;
        private LinearLayout linearLabel;
        private ImageView imageAudio;
        private TextView audioState;


        private ImageView imvVip;
        private RequestOptions options;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.news_title);
            newsDate = itemView.findViewById(R.id.news_date);
            newsSource = itemView.findViewById(R.id.news_source);
            newsThumbnail = itemView.findViewById(R.id.news_thumbnail);
            tvType = itemView.findViewById(R.id.type);
            linearLabel = itemView.findViewById(R.id.linear_label);
            imageAudio = itemView.findViewById(R.id.image_audio);
            audioState = itemView.findViewById(R.id.audio_state);
            imvVip = itemView.findViewById(R.id.imv_vip);

            // Built once per holder, with corners rounded by 6 dp. The round default image is used
            // for a null model, for a failed load and while loading.
            options = new RequestOptions().fallback(HostDrawable.getItemRoundDefaultImg()).error(HostDrawable.getItemRoundDefaultImg()).placeholder(HostDrawable.getItemRoundDefaultImg()).transform(new RoundTransformation(CommonUtils.dip2px(itemView.getContext(), 6)));

            CommonUtils.setTextSpance(title);
            itemView.setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);
                HistoryHelper.clickInformation(item, title);
                NavigateUtils.navigate(itemView.getContext(), item);
            });

            // This icon acts only while MusicPlayer is playing, whereas a tap on audioState below
            // always starts playback of the item.
            imageAudio.setOnClickListener((v)->{
                AutoTrackerAgent.onViewClick(v);
                if (MusicPlayer.getInstance().isPlaying()){
                    AudioPlayer.getInstance(itemView.getContext()).playItemAudio(item, itemView.getContext());
                }
            });
            audioState.setOnClickListener((v)->{
                AutoTrackerAgent.onViewClick(v);
                AudioPlayer.getInstance(itemView.getContext()).playItemAudio(item, itemView.getContext());
            });
        }


    }
}
