/*
 * Lists services found by a search, each row showing a service image loaded with Glide and the
 * service name. setServiceInfos follows the same paging rule as the news list: page 1 replaces the
 * rows, later pages append them, and datas must be non-null. A tap opens the service through
 * TMNewsNavigateActivity with the id and image of the row's bound entry.
 */
package com.pelnelix.ventures.tm_qing_news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.pelnelix.ventures.tm_qing_news.R;
import com.pelnelix.ventures.tm_qing_news.pojo.ServiceInfo;
import com.pelnelix.ventures.tm_qing_news.ui.TMNewsNavigateActivity;

import java.util.ArrayList;
import java.util.List;

public class SearchServiceAdapter extends RecyclerView.Adapter<SearchServiceAdapter.ServiceViewHolder> {

    private List<ServiceInfo> serviceInfos = new ArrayList<>();

    public void setServiceInfos(List<ServiceInfo> datas, int mPage) {
        if (mPage == 1) {
            serviceInfos.clear();
        }
        serviceInfos.addAll(datas);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ServiceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ServiceViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tm_qing_news_service_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ServiceViewHolder holder, int position) {
        ServiceInfo serviceInfo = serviceInfos.get(position);
        // Kept on the holder so the click listener, set only once, sends the entry now shown in
        // this row.
        holder.serviceInfo = serviceInfo;
        // Glide is tied to the item view, so the load follows that view's lifecycle.
        Glide.with(holder.itemView)
                .load(serviceInfo.serviceImg)
                .into(holder.imageThumb);
        holder.tvTitle.setText(serviceInfo.serviceName);
    }

    @Override
    public int getItemCount() {
        return serviceInfos.size();
    }

    class ServiceViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageThumb;
        private TextView tvTitle;
        private ServiceInfo serviceInfo;

        public ServiceViewHolder(@NonNull View itemView) {
            super(itemView);
            imageThumb = itemView.findViewById(R.id.image_thumb);
            tvTitle = itemView.findViewById(R.id.tv_title);
            Context context = itemView.getContext();
            // The listener reads serviceInfo when the tap happens, not when it is created, so it
            // always uses the latest bind; 0 is passed as the second navigation argument.
            itemView.setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);
                TMNewsNavigateActivity.navigate2Service(context, serviceInfo.serviceId, 0, serviceInfo.serviceImg);
            });
        }
    }
}
