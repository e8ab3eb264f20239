/*
 * Fills a plate into a horizontally scrolling nested list. The plate sets the top margin height,
 * whether the bottom line shows, and the adapter's settings, and then its serviceLists go to a
 * ThirdHorizatalAdapter. The holder creates the layout manager, spacing decoration and adapter
 * once, so each bind reuses the same adapter and only reconfigures it.
 */
package com.pelnelix.ventures.tm_qing_news.viewbinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnelix.ventures.tm_qing_news.R;
import com.pelnelix.ventures.tm_qing_news.adapter.ThirdHorizatalAdapter;
import com.pelnelix.ventures.tm_qing_news.common.UIUtils;
import com.pelnelix.ventures.tm_qing_news.pojo.Plates;
import com.pelnelix.ventures.tm_qing_news.widget.LinearSpaceItemDecoration;

import me.drakeet.multitype.ItemViewBinder;

public class ThirdMoreHorinBinder extends ItemViewBinder<Plates.Plate, ThirdMoreHorinBinder.ThirdHorizonViewHolder> {

    @NonNull
    @Override
    protected ThirdHorizonViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        ThirdHorizonViewHolder holder = new ThirdHorizonViewHolder(inflater.inflate(R.layout.tm_qing_news_horizantal_layout, parent, false));
        return holder;
    }

    @Override
    protected void onBindViewHolder(@NonNull ThirdHorizonViewHolder holder, @NonNull Plates.Plate item) {
        // Only the value 1 hides the bottom line. Any other value shows it.
        if (item.hideBottonLine == 1) {
            holder.viewBottomLine.setVisibility(View.GONE);
        } else {
            holder.viewBottomLine.setVisibility(View.VISIBLE);
        }
        ViewGroup.LayoutParams layoutParams = holder.viewMargin.getLayoutParams();
        // styleMargin is in dp, and zero or a negative value falls back to 14dp. For example, 20
        // gives 20dp and 0 gives 14dp.
        if (item.styleMargin > 0) {
            layoutParams.height = UIUtils.dip2px(holder.itemView.getContext(), item.styleMargin);
        } else {
            layoutParams.height = UIUtils.dip2px(holder.itemView.getContext(), 14);
        }
        holder.viewMargin.setLayoutParams(layoutParams);
        holder.horizatalAdapter.setIconAndTitle(item.showPlayIcon, item.showTitle);
        // The plate id is passed only when it is positive. Otherwise the adapter keeps whatever id
        // it was given before, which on a recycled holder may come from another plate.
        if (item.otherPlateId > 0) {
            holder.horizatalAdapter.setPlateId(item.otherPlateId);
        }
        // The mode is set only when extendStyle is present. With no extendStyle, the adapter's
        // earlier mode stays in place.
        if (item.extendStyle != null) {
            holder.horizatalAdapter.setmMode(item.extendStyle.isVideoDetail);
        }

        // Configuration is applied before the list is handed over, so the entries are added with
        // the current settings in place.
        holder.horizatalAdapter.addList(item.serviceLists);
    }

    class ThirdHorizonViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView recycler;
        private ThirdHorizatalAdapter horizatalAdapter;
        private View viewMargin;
        private View viewBottomLine;

        public ThirdHorizonViewHolder(@NonNull View itemView) {
            super(itemView);
            recycler = itemView.findViewById(R.id.auto_recycler);
            viewMargin = itemView.findViewById(R.id.view_margin);
            viewBottomLine = itemView.findViewById(R.id.view_bottom_line);
            final LinearLayoutManager manager = new LinearLayoutManager(itemView.getContext());
            // A horizontal LinearLayoutManager lets the nested entries scroll sideways inside the
            // vertical parent list.
            manager.setOrientation(RecyclerView.HORIZONTAL);
            recycler.setLayoutManager(manager);
            LinearSpaceItemDecoration decoration = new LinearSpaceItemDecoration(itemView.getContext(), 0, 8);
            decoration.setLeftSpace(12);
            // The decoration is added only when none is attached, so the spacing is never applied
            // twice.
            if (recycler.getItemDecorationCount() == 0) {
                recycler.addItemDecoration(decoration);
            }

            horizatalAdapter = new ThirdHorizatalAdapter(itemView.getContext());
            recycler.setAdapter(horizatalAdapter);
        }
    }
}
