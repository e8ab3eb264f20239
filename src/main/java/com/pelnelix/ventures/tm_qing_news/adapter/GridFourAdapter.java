/*
 * Shows information items as image-only cells and navigates to a cell's current item when it is
 * tapped. addList swaps in a new list and redraws every cell. Binding stores the item on the
 * holder, so the click handler, which is set once at creation, always uses the latest item.
 */
package com.pelnelix.ventures.tm_qing_news.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.pelnelix.ventures.tm_qing_news.R;
import com.pelnelix.ventures.tm_qing_news.common.NavigateUtils;
import com.pelnelix.ventures.tm_qing_news.pojo.Information;

import java.util.ArrayList;
import java.util.List;

public class GridFourAdapter extends  RecyclerView.Adapter<GridFourAdapter.FourServiceViewHolder>{

    /**
     * Holds copies of the elements passed to addList and never the caller's list.
     */
    private List<Information> informations = new ArrayList<>();


    @Override
    public FourServiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FourServiceViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tm_qing_news_four_service,parent,false));
    }

    @Override
    public void onBindViewHolder( FourServiceViewHolder holder, int position) {
        Information information = informations.get(position);
        holder.items = information;
        // No title is shown in this layout; only the thumbnail is loaded.
        Glide.with(holder.itemView).load(information.thumbnail).into(holder.imageThumb);
    }

    @Override
    public int getItemCount() {
        return informations.size();
    }

    class FourServiceViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageThumb;
        private Information items;
        public FourServiceViewHolder(View itemView) {
            super(itemView);
            imageThumb = itemView.findViewById(R.id.image_thumb);
            itemView.setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);
                // Reads the item from the last bind, so a recycled cell opens its new item.
                NavigateUtils.navigate(itemView.getContext(),items);
            });
        }
    }
    /**
     * The argument must not be null. notifyDataSetChanged rebinds every visible cell.
     */
    public void addList(List<Information> serviceLists) {

        informations.clear();
        informations.addAll(serviceLists);
        notifyDataSetChanged();
    }
}
