/*
 * Fills a plate into a card with a background icon and up to two entry slots, each with a title
 * and an image. Tapping a slot opens its entry. The holder keeps the last bound list in
 * informations. Binding compares the new list against it by reference, and the click listeners
 * read their entries from it.
 */
package com.pelnelix.ventures.tm_qing_news.viewbinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.pelnelix.ventures.tm_qing_news.R;
import com.pelnelix.ventures.tm_qing_news.common.NavigateUtils;
import com.pelnelix.ventures.tm_qing_news.pojo.Information;
import com.pelnelix.ventures.tm_qing_news.pojo.Plates;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class TvRadioBinder extends ItemViewBinder<Plates.Plate, TvRadioBinder.TvRadioViewHolder> {
    @NonNull
    @Override
    protected TvRadioViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        TvRadioViewHolder holder = new TvRadioViewHolder(inflater.inflate(R.layout.item_tm_qing_news_tv_radio, parent, false));
        return holder;
    }

    @Override
    protected void onBindViewHolder(@NonNull TvRadioViewHolder holder, @NonNull Plates.Plate item) {

        // Views are refilled whenever the holder is bound to a different entry list. Binding the
        // same list again leaves the current content as it is.
        if (holder.informations != item.serviceLists) {
            // Stored before the views are filled, because the slot listeners read entries 0 and 1
            // from this field.
            holder.informations = item.serviceLists;
            Glide.with(holder.itemView.getContext())
                    .load(item.icon)
                    .into(holder.tvRadioBacground);
            // No entries hide both slots. Exactly one entry hides the second slot. Otherwise only
            // the first two entries are shown. For example, 3 entries display entries 0 and 1.
            if (item.serviceLists.isEmpty()) {
                holder.linear1.setVisibility(View.GONE);
                holder.linear2.setVisibility(View.GONE);
            } else if (item.serviceLists.size() == 1) {
                holder.linear1.setVisibility(View.VISIBLE);
                holder.tvIcon1.setText(item.serviceLists.get(0).informationTitle);
                Glide.with(holder.itemView.getContext())
                        .load(item.serviceLists.get(0).informationImg)
                        .into(holder.imageIcon1);
                // Hiding the second slot also makes the listener that reads index 1 unreachable
                // when only one entry exists.
                holder.linear2.setVisibility(View.GONE);
            } else {
                holder.linear1.setVisibility(View.VISIBLE);
                holder.tvIcon1.setText(item.serviceLists.get(0).informationTitle);
                holder.tvIcon2.setText(item.serviceLists.get(1).informationTitle);
                Glide.with(holder.itemView.getContext())
                        .load(item.serviceLists.get(0).informationImg)
                        .into(holder.imageIcon1);
                Glide.with(holder.itemView.getContext())
                        .load(item.serviceLists.get(1).informationImg)
                        .into(holder.imageIcon2);
                holder.linear2.setVisibility(View.VISIBLE);
            }
        }

    }

    class TvRadioViewHolder extends RecyclerView.ViewHolder {
        private ImageView tvRadioBacground;
        private TextView tvIcon1;
        private TextView tvIcon2;
        private LinearLayout linear1;
        private LinearLayout linear2;
        private ImageView imageIcon1;
        private ImageView imageIcon2;
        /**
         * Starts as its own empty list, which can never be the same object as a plate's list, so
         * the first bind of each holder always fills the views.
         */
        private List<Information> informations = new ArrayList<>();
        public TvRadioViewHolder(@NonNull View itemView) {
            super(itemView);
            tvRadioBacground = itemView.findViewById(R.id.tv_radio_bacground);
            tvIcon1 = itemView.findViewById(R.id.tv_icon1);
            tvIcon2 = itemView.findViewById(R.id.tv_icon2);
            linear1 = itemView.findViewById(R.id.linear1);
            linear2 = itemView.findViewById(R.id.linear2);
            imageIcon1 = itemView.findViewById(R.id.image_icon1);
            imageIcon2 = itemView.findViewById(R.id.image_icon2);

            linear1.setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);
                // linear1 is visible only when the bound list has at least one entry, so index 0
                // exists whenever this slot can be tapped.
                NavigateUtils.navigate(itemView.getContext(), informations.get(0));
            });

            linear2.setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);
                // linear2 is visible only for lists of two or more entries, so index 1 exists
                // whenever this slot can be tapped.
                NavigateUtils.navigate(itemView.getContext(), informations.get(1));
            });
        }
    }
}
