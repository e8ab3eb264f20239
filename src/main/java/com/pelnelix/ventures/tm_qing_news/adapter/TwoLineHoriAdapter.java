/*
 * Shows Information items in a horizontal row of small cards, each with a cover, a title and a VIP
 * icon, and opens the item when a card is tapped. addList replaces the data. Each holder records
 * the item it last bound so its listener navigates with it.
 */
package com.pelnelix.ventures.tm_qing_news.adapter;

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
import com.pelnelix.ventures.tm_qing_news.common.CommonUtils;
import com.pelnelix.ventures.tm_qing_news.common.NavigateUtils;
import com.pelnelix.ventures.tm_qing_news.common.UIUtils;
import com.pelnelix.ventures.tm_qing_news.pojo.Information;

import java.util.ArrayList;
import java.util.List;

public class TwoLineHoriAdapter extends RecyclerView.Adapter<TwoLineHoriAdapter.HorizantalTwoLineViewHolder> {

    private List<Information> serviceList = new ArrayList<>();

    @NonNull
    @Override
    public HorizantalTwoLineViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tm_qing_news_two_line_horizatal, parent, false);
        return new HorizantalTwoLineViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull HorizantalTwoLineViewHolder holder, int position) {
        Information information = serviceList.get(position);
        holder.items = information;
        // No placeholder or error image is set here, so a slow or failed load leaves the recycled
        // ImageView as Glide clears it.
        Glide.with(holder.itemView.getContext())
                .load(information.informationImg)
                .into(holder.imageCover);
        holder.tvTitle.setText(information.informationTitle);
        CommonUtils.setItemTextColor(holder.tvTitle);
        CommonUtils.setVipIcon(holder.imvVip, information.payType);
    }

    @Override
    public int getItemCount() {
        return serviceList.size();
    }

    /**
     * Replaces all items and redraws every row; a null list throws from addAll.
     */
    public void addList(List<Information> informationList) {
        this.serviceList.clear();
        this.serviceList.addAll(informationList);
        notifyDataSetChanged();
    }

    class HorizantalTwoLineViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout linearTwoLine;
        private ImageView imageCover;
        private TextView tvTitle;
        private Information items;
        private ImageView imvVip;

        public HorizantalTwoLineViewHolder(@NonNull View itemView) {
            super(itemView);
            imageCover = itemView.findViewById(R.id.image_cover);
            tvTitle = itemView.findViewById(R.id.tv_title);
            linearTwoLine = itemView.findViewById(R.id.linear_two_line);
            imvVip = itemView.findViewById(R.id.imv_vip);

            CommonUtils.setTextSpance(tvTitle);

            int windowWidth = UIUtils.getWindowWidth(itemView.getContext());
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            // The card width is the window width less 70 dp, divided by three; for example, a 1080
            // px window with 70 dp at 210 px gives (1080 - 210) / 3 = 290 px per card.
            layoutParams.width = (windowWidth - UIUtils.dip2px(itemView.getContext(),70))/3;
            // The width is written into the LayoutParams taken from itemView and then applied to
            // linear_two_line.
            linearTwoLine.setLayoutParams(layoutParams);

            itemView.setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);
                NavigateUtils.navigate(itemView.getContext(), items);
            });
        }
    }
}
