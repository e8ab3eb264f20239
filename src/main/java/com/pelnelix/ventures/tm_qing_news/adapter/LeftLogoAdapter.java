/*
 * Shows a horizontal strip of logo images, sized in the holder constructor so that four fit across
 * the window. Bind loads each item's informationImg with Glide and stores the item on the holder,
 * whose click listener navigates to it. addList replaces the whole list and redraws.
 */
package com.pelnelix.ventures.tm_qing_news.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.pelnelix.ventures.tm_qing_news.R;
import com.pelnelix.ventures.tm_qing_news.common.NavigateUtils;
import com.pelnelix.ventures.tm_qing_news.common.UIUtils;
import com.pelnelix.ventures.tm_qing_news.pojo.Information;

import java.util.ArrayList;
import java.util.List;

public class LeftLogoAdapter extends RecyclerView.Adapter<LeftLogoAdapter.LeftViewHolder> {

    private List<Information> serviceList = new ArrayList<>();

    @NonNull
    @Override
    public LeftViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LeftViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tm_qing_news_left_logo_layout,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull LeftViewHolder holder, int position) {
        // The holder keeps the bound item so a click on a recycled view uses the current one.
        Information information = serviceList.get(position);
        holder.items=information;
        Glide.with(holder.itemView.getContext())
                .load(information.informationImg)
                .into(holder.image_logo);

    }

    @Override
    public int getItemCount() {
        return serviceList.size();
    }

    class LeftViewHolder extends RecyclerView.ViewHolder{
        private ImageView image_logo;
        private ConstraintLayout constranLayout;

        private Information items ;

        public LeftViewHolder(@NonNull View itemView) {
            super(itemView);
            image_logo = itemView.findViewById(R.id.image_logo);
            constranLayout = itemView.findViewById(R.id.constranLayout);
            // Computed once per holder, not per bind, so the width stays fixed while the view is
            // reused.
            int windowWidth = UIUtils.getWindowWidth(itemView.getContext());
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            // 一屏显示4个
            layoutParams.width = (windowWidth - UIUtils.dip2px(itemView.getContext(),4)) / 4;
            // The item view's params object, now with the new width, is applied to the inner
            // ConstraintLayout.
            constranLayout.setLayoutParams(layoutParams);
            itemView.setOnClickListener(view -> {
                AutoTrackerAgent.onViewClick(view);
                NavigateUtils.navigate(itemView.getContext(),items);
            });
        }
    }

    public void addList(List<Information> informationList) {
        // Replaces the contents of the existing list and redraws every item.
        serviceList.clear();
        serviceList.addAll(informationList);
        notifyDataSetChanged();
    }

}
