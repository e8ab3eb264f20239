/*
 * Shows a plate's entries in a ViewFlipper, two titles per page, with both icon backgrounds tinted
 * in the theme color. Each bind empties the flipper and rebuilds it from serviceLists, one page
 * per pair, then starts flipping. Tapping a title reports the click to the tracker and then
 * navigates to that title's entry. A null or empty list returns before any page is added and
 * before startFlipping is called.
 */
package com.pelnelix.ventures.tm_qing_news.viewbinder;

import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.pelnelix.ventures.tm_qing_news.R;
import com.pelnelix.ventures.tm_qing_news.common.LabelHelper;
import com.pelnelix.ventures.tm_qing_news.common.NavigateUtils;
import com.pelnelix.ventures.tm_qing_news.config.ServerConfig;
import com.pelnelix.ventures.tm_qing_news.pojo.Plates;

import me.drakeet.multitype.ItemViewBinder;

public class TextViewFiller extends ItemViewBinder<Plates.Plate, TextViewFiller.ViewFillerViewHolder> {

    @Override
    protected ViewFillerViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new ViewFillerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tm_qing_news_text_viewfiller, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewFillerViewHolder holder, @NonNull Plates.Plate item) {

        // Clearing first stops a recycled holder from piling new pages on top of pages from an
        // earlier bind.
        holder.viewFlipper.removeAllViews();
        if (item.serviceLists == null || item.serviceLists.isEmpty())
            return;
        // each flipper page shows two consecutive entries
        for (int i = 0; i < item.serviceLists.size(); i += 2) {
            View view = LayoutInflater.from(holder.itemView.getContext()).inflate(R.layout.item_viewfiller_text, null);
            ImageView view_icon1 = view.findViewById(R.id.view_icon);
            ImageView view_icon2 = view.findViewById(R.id.view_icon2);
            TextView tv_title1 = view.findViewById(R.id.tv_title);
            TextView tv_title2 = view.findViewById(R.id.tv_title2);
            // The cast relies on view_icon's background being a GradientDrawable. Both icons are
            // given this same drawable object, so one setColor call tints both.
            GradientDrawable drawable = (GradientDrawable) view_icon1.getBackground();
            drawable.setColor(ServerConfig.getThemeColor(holder.itemView.getContext()));
            view_icon1.setBackground(drawable);
            view_icon2.setBackground(drawable);
            LabelHelper.showTopTitle(tv_title1, item.serviceLists.get(i), 1);
            // An odd count leaves the last page half filled: with 3 entries, the page at i = 2 has
            // no entry 3, so the second title is blanked.
            if (item.serviceLists.size() > i + 1) {
                LabelHelper.showTopTitle(tv_title2, item.serviceLists.get(i + 1), 1);
            } else {
                tv_title2.setText("");
            }

            // Each page's lambdas capture their own copy of the starting index, because they
            // cannot capture the loop variable.
            int position = i;
            tv_title1.setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);
                NavigateUtils.navigate(holder.itemView.getContext(), item.serviceLists.get(position));
            });

            tv_title2.setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);
                // This guard makes the blank second title on the last page of an odd list do
                // nothing when tapped.
                if (position + 1 < item.serviceLists.size()) {
                    NavigateUtils.navigate(holder.itemView.getContext(), item.serviceLists.get(position + 1));
                }
            });
            holder.viewFlipper.addView(view);
        }
        holder.viewFlipper.startFlipping();
    }

    class ViewFillerViewHolder extends RecyclerView.ViewHolder {
        private ViewFlipper viewFlipper;

        public ViewFillerViewHolder(@NonNull View itemView) {
            super(itemView);
            viewFlipper = itemView.findViewById(R.id.viewFlipper);
        }
    }
}
