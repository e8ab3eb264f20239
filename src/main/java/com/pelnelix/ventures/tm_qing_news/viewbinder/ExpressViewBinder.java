/*
 * Shows a plate of quick-news items as one row. A NoticeView cycles through the plate's service
 * list, next to an image whose width follows a ratio from the plate's extend style. bind stores
 * the plate in the holder's item field, reports every item through Track, picks the background,
 * sizes and loads the image, and starts or stops flipping. The listeners set in the constructor
 * read item later, so the more link and the image both open the same list screen for the plate
 * last bound. Tapping a notice navigates directly to that notice's record.
 */
package com.pelnelix.ventures.tm_qing_news.viewbinder;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.pelnelix.ventures.tm_qing_news.R;
import com.pelnelix.ventures.tm_qing_news.common.NavigateUtils;
import com.pelnelix.ventures.tm_qing_news.common.Track;
import com.pelnelix.ventures.tm_qing_news.common.UIUtils;
import com.pelnelix.ventures.tm_qing_news.pojo.Plates;
import com.pelnelix.ventures.tm_qing_news.ui.TMNewsListMoreActivity;
import com.pelnelix.ventures.tm_qing_news.widget.NoticeView;

import me.drakeet.multitype.ItemViewBinder;

public class ExpressViewBinder extends ItemViewBinder<Plates.Plate, ExpressViewBinder.ViewHolder> {
    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.tm_qing_news_express_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull Plates.Plate plate) {
        viewHolder.bind(plate);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout linearLayout;
        private NoticeView newsTitle;
        private ImageView imageExpress;
        /**
         * This field is set in bind and read by the more-link and image listeners.
         */
        private Plates.Plate item;

        ViewHolder(View itemView) {
            super(itemView);
            linearLayout = itemView.findViewById(R.id.linearLayout);
            newsTitle = itemView.findViewById(R.id.news_title);
            imageExpress = itemView.findViewById(R.id.image_express);
            // The notice view supplies both the position and the record that was tapped. Only the
            // record is used for navigation.
            newsTitle.setOnNoticeClickListener((position, information) -> {
                NavigateUtils.navigate(itemView.getContext(), information);
            });
            itemView.findViewById(R.id.news_more).setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);
                Context context = itemView.getContext();
                // When templateConf is null, a null style is passed to the list screen.
                String style = item.templateConf == null ? null : item.templateConf.style;
                Intent intent = new Intent(context, TMNewsListMoreActivity.class);
                intent.putExtra("title", item.plateName);
                intent.putExtra("plate_id", item.plateId);
                intent.putExtra("plate_style", style);
                context.startActivity(intent);
            });
            // This does the same as the more link, so tapping the image opens the identical list
            // screen.
            imageExpress.setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);
                Context context = itemView.getContext();
                String style = item.templateConf == null ? null : item.templateConf.style;
                Intent intent = new Intent(context, TMNewsListMoreActivity.class);
                intent.putExtra("title", item.plateName);
                intent.putExtra("plate_id", item.plateId);
                intent.putExtra("plate_style", style);
                context.startActivity(intent);
            });
        }

        private void bind(Plates.Plate plate) {
            this.item = plate;
            // Every item in the list is reported on every bind, not only the one currently showing
            // in the notice view.
            for (int i = 0; i < plate.serviceLists.size(); i++) {
                Track.showItem(plate.serviceLists.get(i).informationId);
            }
            // When extendStyle is null, neither branch runs, so the background left from inflation
            // or from an earlier bind stays in place.
            if (plate.extendStyle != null) {
                // A kuaixunIsShadow value of exactly 1 selects the margin drawable. Any other
                // value selects the image background.
                if (plate.extendStyle.kuaixunIsShadow == 1) {
                    linearLayout.setBackgroundResource(R.drawable.tm_qing_news_express_margin);
                } else {
                    Drawable drawable = itemView.getResources().getDrawable(R.mipmap.tm_qing_news_expressview_bg);
                    linearLayout.setBackground(drawable);
                }
            }
            // The notices are added before the flipping state is chosen at the end of bind.
            newsTitle.addNotice(plate.serviceLists);
            // The width:height ratio defaults to 2 when no ratio is configured or when parsing
            // fails.
            float proportion = 2f;
            try {
                if (plate.extendStyle != null && !TextUtils.isEmpty(plate.extendStyle.kuaixunProportion)) {
                    // The value is read as "width:height", so "3:1" gives 3.0 / 1.0 = 3.0. A value
                    // without a colon throws ArrayIndexOutOfBoundsException, and non-numeric text
                    // throws NumberFormatException. Both are caught, which leaves proportion at 2.
                    String[] split = plate.extendStyle.kuaixunProportion.split(":");
                    float p1 = Float.parseFloat(split[0]);
                    float p2 = Float.parseFloat(split[1]);
                    proportion = p1 / p2;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            ViewGroup.LayoutParams layoutParams = imageExpress.getLayoutParams();
            // The height is 60dp as returned by dip2px, and the width is that height times the
            // ratio. For example, if dip2px returns 180, a ratio of 2 gives a width of 360.
            int heightPx = UIUtils.dip2px(itemView.getContext(), 60);
            layoutParams.width = (int) (heightPx * proportion);
            layoutParams.height = heightPx;
            // The changed params are applied back to the view so it lays out at the new size.
            imageExpress.setLayoutParams(layoutParams);
            // Glide loads plate.icon asynchronously into the resized view.
            Glide.with(itemView.getContext()).load(plate.icon).into(imageExpress);
            // Flipping starts only when there are two or more items. A single item stays still.
            if (plate.serviceLists.size() > 1) {
                newsTitle.startFlipping();
            } else {
                newsTitle.stopFlipping();
            }
        }
    }
}
