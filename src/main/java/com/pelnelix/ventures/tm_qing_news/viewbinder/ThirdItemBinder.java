/*
 * Fills a row from an Information entry: a rounded cover sized to a third of the usable width, the
 * title, a type label, a VIP icon and, for fslive entries, a live state. The holder builds image
 * options and sets the cover width once at creation. Each bind stores the entry in the information
 * field, which the click listener uses to navigate.
 */
package com.pelnelix.ventures.tm_qing_news.viewbinder;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.pelnelix.ventures.tm_qing_news.R;
import com.pelnelix.ventures.tm_qing_news.adapter.BaseViewHolder;
import com.pelnelix.ventures.tm_qing_news.common.CommonUtils;
import com.pelnelix.ventures.tm_qing_news.common.GlideRoundTransform;
import com.pelnelix.ventures.tm_qing_news.common.HostDrawable;
import com.pelnelix.ventures.tm_qing_news.common.NavigateUtils;
import com.pelnelix.ventures.tm_qing_news.common.UIUtils;
import com.pelnelix.ventures.tm_qing_news.pojo.Information;

import me.drakeet.multitype.ItemViewBinder;

public class ThirdItemBinder extends ItemViewBinder<Information, ThirdItemBinder.ThirdViewHolder> {
    @NonNull
    @Override
    protected ThirdViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        ThirdViewHolder holder = new ThirdViewHolder(inflater.inflate(R.layout.item_tm_qing_news_third_layout, parent, false));
        return holder;
    }

    @Override
    protected void onBindViewHolder(@NonNull ThirdViewHolder holder, @NonNull Information item) {
        holder.information = item;
        Glide.with(holder.itemView.getContext())
                .load(item.informationImg)
                .apply(holder.options)
                .into(holder.imageCover);
        holder.tvTitle.setText(item.informationTitle);
        // Only entries whose moduleName is "fslive" pass their moduleInfo to the holder and call
        // setLive. Every other entry hides liveState, so a recycled holder does not keep a live
        // badge from an earlier entry.
        if ("fslive".equals(item.moduleName))
        {
            holder.moduleInfo = item.moduleInfo;
            holder.setLive();
        }else
        {
            holder.liveState.setVisibility(View.GONE);
        }
        // A null navigation type makes the label INVISIBLE rather than GONE, so its space is kept.
        // Otherwise the type supplies both the left icon and the text.
        NavigateUtils.Type type = NavigateUtils.getNavigateType(holder.itemView.getContext(), item);
        if (type == null) {
            holder.tvType.setVisibility(View.INVISIBLE);
        } else {
            holder.tvType.setVisibility(View.VISIBLE);
            Drawable drawable = holder.tvType.getContext().getDrawable(type.resId);
            // Only the left drawable changes. Indices 1 to 3 are passed back unchanged.
            holder.tvType.setCompoundDrawablesWithIntrinsicBounds(drawable,
                    holder.tvType.getCompoundDrawables()[1],
                    holder.tvType.getCompoundDrawables()[2],
                    holder.tvType.getCompoundDrawables()[3]);
            holder.tvType.setText(type.name);
        }
        CommonUtils.setItemTextColor(holder.tvTitle);
        CommonUtils.setVipIcon(holder.imvVip,item.payType);
    }

    class ThirdViewHolder extends BaseViewHolder {
        private ImageView imageCover;
        private TextView tvTitle;
        private TextView tvType;
        private Information information;
        private ImageView imvVip;
        private RequestOptions options;

        public ThirdViewHolder(@NonNull View itemView) {
            super(itemView);

            imageCover = itemView.findViewById(R.id.image_cover);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvType = itemView.findViewById(R.id.type);
            imvVip = itemView.findViewById(R.id.imv_vip);
            CommonUtils.setTextSpance(tvTitle);
            // One default image serves as placeholder, error and fallback. Glide shows the
            // fallback image when the load model is null, so a missing informationImg also gets
            // it.
            int drawableId = HostDrawable.getHorizantalDefaultImg();
            options = new RequestOptions()
                    .placeholder(drawableId)
                    .error(drawableId)
                    .fallback(drawableId)
                    .transform(new GlideRoundTransform(itemView.getContext(), 8));
            // The cover takes a third of the window width minus 42dp. For example, a 1080px window
            // at density 3 gives 1080 - 126 = 954, and 954 / 3 = 318px.
            int width = UIUtils.getWindowWidth(itemView.getContext()) - CommonUtils.dip2px(itemView.getContext(), 42);
            ViewGroup.LayoutParams params = imageCover.getLayoutParams();
            params.width = width / 3;
            imageCover.setLayoutParams(params);
            // This listener reads the information field at tap time, and onBindViewHolder sets
            // that field before the row is shown.
            itemView.setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);
                NavigateUtils.navigate(itemView.getContext(), information);
            });

        }
    }
}
