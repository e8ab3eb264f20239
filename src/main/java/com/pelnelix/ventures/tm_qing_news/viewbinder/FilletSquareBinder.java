/*
 * Binds one Information item into a card whose cover sits in a RatioImageView sized from the item,
 * centre-cropped and rounded on all corners, with a title, circular source logo, source name,
 * live-state badge and VIP icon. Each holder creates its Glide options and reads the app config
 * once, and every bind reuses them. The badge and source name depend on the item's LiveModuleInfo.
 * A tap navigates to the item most recently bound to that holder.
 */
package com.pelnelix.ventures.tm_qing_news.viewbinder;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.pelnelix.ventures.devkit.pojo.AppConfig;
import com.pelnelix.ventures.tm_qing_news.R;
import com.pelnelix.ventures.tm_qing_news.common.AppConfiger;
import com.pelnelix.ventures.tm_qing_news.common.AppInfoUtils;
import com.pelnelix.ventures.tm_qing_news.common.CommonUtils;
import com.pelnelix.ventures.tm_qing_news.common.CropCircleTransformation;
import com.pelnelix.ventures.tm_qing_news.common.NavigateUtils;
import com.pelnelix.ventures.tm_qing_news.common.UIUtils;
import com.pelnelix.ventures.tm_qing_news.config.ServerConfig;
import com.pelnelix.ventures.tm_qing_news.pojo.Information;
import com.pelnelix.ventures.tm_qing_news.pojo.LiveModuleInfo;
import com.pelnelix.ventures.tm_qing_news.widget.RatioImageView;

import me.drakeet.multitype.ItemViewBinder;

/**
 * @title: FilletSquareBinder
 * 圆角正方形
 */
public class FilletSquareBinder extends ItemViewBinder<Information, FilletSquareBinder.SquareViewHolder> {
    @NonNull
    @Override
    protected SquareViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_tm_qing_news_fillet_square, parent, false);
        return new SquareViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull SquareViewHolder holder, @NonNull Information item) {
        // Assigned first so the click listener built in the constructor opens this item rather
        // than one the recycled row showed before.
        holder.information = item;
        // The ratio comes from informationExtend.widthHeight when above 0; a missing extend block
        // or a value of 0 or less falls back to 1, so widthHeight 1.5 gives 1.5 and 0 gives 1.
        if (item.informationExtend != null && item.informationExtend.widthHeight > 0) {
            holder.imageLiveCover.setRatioRequest(item.informationExtend.widthHeight);
        } else {
            holder.imageLiveCover.setRatioRequest(1);
        }
        // Here options1 is the cover transform (centre crop, then rounded corners) and options2 is
        // the circular logo transform, the reverse of the naming in FilletRectangleBinder.
        Glide.with(holder.itemView.getContext())
                .load(item.informationImg)
                .apply(holder.options1)
                .into(holder.imageLiveCover);
        holder.tvLiveTitle.setText(item.informationTitle);
        // The logo falls back from the module's source logo to the configured site logo to the
        // app's own bitmap, so each branch issues a load into the logo view.
        if (item.moduleInfo != null && !TextUtils.isEmpty(item.moduleInfo.sourceLogo)) {
            Glide.with(holder.itemView.getContext())
                    .load(item.moduleInfo.sourceLogo)
                    .apply(holder.options2)
                    .into(holder.imageLogoSite);
        } else if (holder.config != null && !TextUtils.isEmpty(holder.config.siteLogo)) {
            Glide.with(holder.itemView.getContext())
                    .load(holder.config.siteLogo)
                    .apply(holder.options2)
                    .into(holder.imageLogoSite);
        } else {
            Glide.with(holder.itemView.getContext())
                    .load(AppInfoUtils.getBitmap(holder.itemView.getContext()))
                    .apply(holder.options2)
                    .into(holder.imageLogoSite);
        }
        // Without module info the badge is hidden and the app name is shown; with it, an empty
        // source also falls back to the app name.
        if (item.moduleInfo != null) {
            LiveModuleInfo liveModuleInfo = item.moduleInfo;
            if (!TextUtils.isEmpty(liveModuleInfo.source)) {
                holder.appName.setText(liveModuleInfo.source);
            } else {
                holder.appName.setText(AppInfoUtils.getAppName(holder.itemView.getContext()));
            }
            holder.tvLiveState.setVisibility(View.VISIBLE);
            // mutate() keeps the colour change local to this row's badge; the cast needs
            // tv_live_state to have a GradientDrawable background in the layout.
            GradientDrawable gradientDrawable = (GradientDrawable) holder.tvLiveState.getBackground().mutate();
            //-- 直播已结束
            if (liveModuleInfo.status == 1) {
                holder.tvLiveState.setText(holder.itemView.getResources().getString(R.string.tm_qing_news_live_state_after));
                // Ended streams use a fixed colour rather than a configured one.
                gradientDrawable.setColor(Color.parseColor("#F65656"));
                //-- 直播中
            } else if (liveModuleInfo.status == 2) {
                String nowLiveText = holder.itemView.getResources().getString(R.string.tm_qing_news_live_state_now);
                holder.tvLiveState.setText("·" + nowLiveText);
                gradientDrawable.setColor(ServerConfig.getThemeColor(holder.itemView.getContext()));
                //-- 直播未开始
            } else {
                // Every status except 1 and 2 ends up here; the badge is shown only when
                // UIUtils.getPlayBackUrl returns true and is hidden otherwise.
                if (UIUtils.getPlayBackUrl(liveModuleInfo)) {
                    String beforLiveText = holder.itemView.getResources().getString(R.string.tm_qing_news_live_state_before);
                    holder.tvLiveState.setText(beforLiveText);
                    // helpColor, when not empty, must parse with Color.parseColor or the bind
                    // throws; otherwise the theme colour is used.
                    if (holder.config != null && !TextUtils.isEmpty(holder.config.helpColor)) {
                        gradientDrawable.setColor(Color.parseColor(holder.config.helpColor));
                    } else {
                        gradientDrawable.setColor(ServerConfig.getThemeColor(holder.itemView.getContext()));
                    }
                    holder.tvLiveState.setVisibility(View.VISIBLE);
                } else {
                    holder.tvLiveState.setVisibility(View.GONE);
                }
            }
        } else {
            holder.tvLiveState.setVisibility(View.GONE);
            holder.appName.setText(AppInfoUtils.getAppName(holder.itemView.getContext()));
        }
        CommonUtils.setItemTextColor(holder.tvLiveTitle);
        CommonUtils.setVipIcon(holder.imvVip, item.payType);
    }

    /**
     * Holds the row's views, the last bound item, the Glide options and the app config, all but
     * the item set up once in the constructor.
     */
    class SquareViewHolder extends RecyclerView.ViewHolder {
        private RatioImageView imageLiveCover;
        private TextView tvOnlineNum;
        private TextView tvLiveState;
        private TextView tvLiveTitle;
        private ImageView imageLogoSite;
        private TextView appName;
        private Information information;
        private ImageView imvVip;
        private RequestOptions options1;
        private RequestOptions options2;
        private AppConfig.Config config;

        public SquareViewHolder(@NonNull View itemView) {
            super(itemView);
            imageLiveCover = itemView.findViewById(R.id.image_live_cover);
            tvOnlineNum = itemView.findViewById(R.id.tv_online_num);
            tvLiveState = itemView.findViewById(R.id.tv_live_state);
            tvLiveTitle = itemView.findViewById(R.id.tv_live_title);
            imageLogoSite = itemView.findViewById(R.id.image_logo_site);
            appName = itemView.findViewById(R.id.app_name);
            imvVip = itemView.findViewById(R.id.imv_vip);
            CommonUtils.setTextSpance(tvLiveTitle);
            // Read once here, so config changes after creation do not reach this holder.
            config = AppConfiger.getInstance().getConfig(itemView.getContext());
            // MultiTransformation applies CenterCrop before RoundedCorners, so the corners are cut
            // on the already cropped image; 8dp is converted to pixels first.
            options1 = new RequestOptions().transform(new MultiTransformation(new CenterCrop(), new RoundedCorners(CommonUtils.dip2px(itemView.getContext(), 8))));
            options2 = new RequestOptions().transform(new CropCircleTransformation());
            // The listener reads the information field at click time, so it follows whatever was
            // bound last.
            itemView.setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);
                NavigateUtils.navigate(itemView.getContext(), information);
            });
        }
    }
}
