/*
 * A RecyclerView adapter that shows PoliticalConfig entries as images, sized by how many entries
 * there are. The constructor sets a usable width from the window width minus a margin that depends
 * on the count. Each cell gets that width divided by the count, with a height ratio chosen by the
 * same count. A tap passes the bound entry to JumpUtils.politicalEvent.
 */
package com.ixnevex.matrixnum.binder.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixnevex.matrixnum.R;
import com.ixnevex.matrixnum.bean.PoliticalConfig;
import com.ixnevex.matrixnum.utils.JumpUtils;
import com.ixnevex.matrixnum.utils.UITools;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;

import java.util.ArrayList;
import java.util.List;

public class PoliticalNavigationAdapter extends RecyclerView.Adapter<PoliticalNavigationAdapter.NavigationViewHolder> {
    private List<PoliticalConfig.ConfigValue> configValues = new ArrayList<>();

    private int width;
    private int length;

    public PoliticalNavigationAdapter(List<PoliticalConfig.ConfigValue> configData, Context context) {
        // The caller's list is kept by reference and replaces the empty list from the field
        // initializer; length is fixed here, so the list should not change size afterwards.
        this.configValues = configData;
        length = configData.size();
        // The margin subtracted from the window width shrinks as the count drops: 62 dp for four
        // entries, 56 for three, 51 for two, 45 otherwise.
        if (length == 4) {
            width = UITools.getWindowWidth(context) - UITools.dip2px(context, 62);
        } else if (length == 3) {
            width = UITools.getWindowWidth(context) - UITools.dip2px(context, 56);
        } else if (length == 2) {
            width = UITools.getWindowWidth(context) - UITools.dip2px(context, 51);
        } else {
            width = UITools.getWindowWidth(context) - UITools.dip2px(context, 45);
        }
    }

    @Override
    public NavigationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_matrix_political_navigation, parent, false);
        NavigationViewHolder viewHolder = new NavigationViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(NavigationViewHolder holder, int position) {
        PoliticalConfig.ConfigValue item = configValues.get(position);
        holder.items = item;
        ViewGroup.LayoutParams layoutParams = holder.imageThumb.getLayoutParams();
        // Integer division splits the width evenly, e.g. a width of 900 px with 3 entries gives
        // 300 px per cell.
        layoutParams.width = width / length;
        // Four entries are square; three use a 1.33 ratio (300 / 1.33 gives 225 px); two are half
        // as tall as wide (900 / 2 / 2 = 225); any other count is a quarter (one entry: 900 / 4 =
        // 225).
        if (length == 4) {
            layoutParams.height = width / length;
        } else if (length == 3) {
            layoutParams.height = (int) (width / length / 1.33);
        } else if (length == 2) {
            layoutParams.height = width / length / 2;
        } else {
            layoutParams.height = width / length / 4;
        }
        holder.imageThumb.setLayoutParams(layoutParams);
        Glide.with(holder.itemView).load(item.img).into(holder.imageThumb);
    }

    @Override
    public int getItemCount() {
        return configValues.size();
    }

    class NavigationViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageThumb;
        /**
         * Set on every bind so the click listener, installed once, sends the entry currently
         * shown.
         */
        private PoliticalConfig.ConfigValue items;

        public NavigationViewHolder(View view) {
            super(view);
            imageThumb = view.findViewById(R.id.image_thumb);
            view.setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);
                JumpUtils.politicalEvent(view.getContext(), items);
            });
        }
    }
}
