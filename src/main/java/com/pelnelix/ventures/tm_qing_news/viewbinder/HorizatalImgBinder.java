/*
 * Binds a Plates.Plate into a horizontally scrolling AutoPollRecyclerView whose HorizantalAdapter
 * shows the plate's serviceLists. Each holder creates its layout manager, item spacing and adapter
 * once, in the constructor. A bind applies the plate's bottom line, top margin and adapter
 * settings, then hands over the list. A holder already showing that very list object skips all of
 * this.
 */
package com.pelnelix.ventures.tm_qing_news.viewbinder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnelix.ventures.tm_qing_news.R;
import com.pelnelix.ventures.tm_qing_news.adapter.HorizantalAdapter;
import com.pelnelix.ventures.tm_qing_news.common.UIUtils;
import com.pelnelix.ventures.tm_qing_news.pojo.Information;
import com.pelnelix.ventures.tm_qing_news.pojo.Plates;
import com.pelnelix.ventures.tm_qing_news.widget.AutoPollRecyclerView;
import com.pelnelix.ventures.tm_qing_news.widget.LinearSpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

/**
 * @title: HorizatalImgBinder
 */
public class HorizatalImgBinder extends ItemViewBinder<Plates.Plate, HorizatalImgBinder.HorizaltalViewHolder> {

    @NonNull
    @Override
    protected HorizaltalViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.tm_qing_news_horizantal_layout, viewGroup, false);
        HorizaltalViewHolder horizaltalViewHolder = new HorizaltalViewHolder(view);
        return horizaltalViewHolder;
    }

    @Override
    protected void onBindViewHolder(@NonNull HorizaltalViewHolder horizaltalViewHolder, @NonNull Plates.Plate plate) {
        // Rebinding is skipped when the holder already holds this plate's own non-empty list.
        // In that case margin, bottom line and adapter settings stay as they were.
        if (horizaltalViewHolder.informations.size() > 0 && horizaltalViewHolder.informations == plate.serviceLists) {
        } else {
            // Reached when the holder's list is empty or is not the same object as
            // plate.serviceLists; the check uses ==, so a new list with equal contents still
            // rebinds.
            horizaltalViewHolder.informations = plate.serviceLists;
            // Only a value of exactly 1 hides the line; any other value shows it, so a recycled
            // row is reset either way.
            if (plate.hideBottonLine == 1) {
                horizaltalViewHolder.viewBottomLine.setVisibility(View.GONE);
            } else {
                horizaltalViewHolder.viewBottomLine.setVisibility(View.VISIBLE);
            }
            ViewGroup.LayoutParams layoutParams = horizaltalViewHolder.viewMargin.getLayoutParams();
            // styleMargin is taken in dp, so 20 becomes dip2px(20) pixels, and 0 or a negative
            // value uses the 14dp default.
            if (plate.styleMargin > 0) {
                layoutParams.height = UIUtils.dip2px(horizaltalViewHolder.itemView.getContext(), plate.styleMargin);
            } else {
                layoutParams.height = UIUtils.dip2px(horizaltalViewHolder.itemView.getContext(), 14);
            }
            horizaltalViewHolder.viewMargin.setLayoutParams(layoutParams);
            // Every adapter setting is made before addList hands over the list.
            horizaltalViewHolder.horizantalAdapter.setIconAndTitle(plate.showPlayIcon, plate.showTitle);
            //-- 标题位置和视频占比数量
            if (plate.extendStyle != null) {
                // widthHeight is a string that must parse as a double, such as "1.78", or
                // parseDouble throws; when it is empty the adapter keeps whatever ratio it already
                // has.
                if (!TextUtils.isEmpty(plate.extendStyle.widthHeight)) {
                    horizaltalViewHolder.horizantalAdapter.setWidthHeight(Double.parseDouble(plate.extendStyle.widthHeight));
                }
                // numInScreen is passed on unchanged, 0 included, whenever extendStyle exists.
                horizaltalViewHolder.horizantalAdapter.setNumInScreen(plate.extendStyle.numInScreen);
            }
            if (!TextUtils.isEmpty(plate.titlePosition)) {
                horizaltalViewHolder.horizantalAdapter.setTitlePosition(plate.titlePosition);
            }
            // Without extendStyle the jump mode is not set, so the adapter keeps its previous
            // value.
            if (plate.extendStyle != null) {
                horizaltalViewHolder.horizantalAdapter.setJumpMode(plate.extendStyle.isVideoDetail);
            }
            // The adapter was constructed with the holder's initial empty list; this hands it the
            // plate's list, which the holder now also references for the skip check.
            horizaltalViewHolder.horizantalAdapter.addList(horizaltalViewHolder.informations);
        }
    }

    static class HorizaltalViewHolder extends RecyclerView.ViewHolder {
        private AutoPollRecyclerView recycler;
        private HorizantalAdapter horizantalAdapter;
        /**
         * Starts as an empty list so the first bind never passes the skip check.
         */
        private List<Information> informations = new ArrayList<>();
        private View viewMargin;
        private View viewBottomLine;

        HorizaltalViewHolder(View itemView) {
            super(itemView);
            recycler = itemView.findViewById(R.id.auto_recycler);
            viewMargin = itemView.findViewById(R.id.view_margin);
            viewBottomLine = itemView.findViewById(R.id.view_bottom_line);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(itemView.getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recycler.setLayoutManager(linearLayoutManager);
            LinearSpaceItemDecoration linearSpaceItemDecoration = new LinearSpaceItemDecoration(itemView.getContext(), 0, 10);
            // Guards against adding a second spacing decoration if the recycler already carries
            // one.
            if (recycler.getItemDecorationCount() == 0) {
                recycler.addItemDecoration(linearSpaceItemDecoration);
            }
            horizantalAdapter = new HorizantalAdapter(informations, itemView.getContext());
            recycler.setAdapter(horizantalAdapter);
        }
    }
}
