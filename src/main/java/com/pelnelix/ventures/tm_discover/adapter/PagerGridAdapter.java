/*
 * Shows services in a grid, each with a name and an icon. A tap either navigates to the service
 * directly or, when the static isFromEZ flag is set, copies the service's fields into a
 * HomeServiceListBean.DataBean and posts it on the default EventBus for a subscriber to handle.
 */
package com.pelnelix.ventures.tm_discover.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.pelnelix.ventures.tm_discover.R;
import com.pelnelix.ventures.tm_discover.common.NavigateUtils;
import com.pelnelix.ventures.tm_discover.pojo.HomeServiceListBean;
import com.pelnelix.ventures.tm_discover.pojo.Plates;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PagerGridAdapter extends RecyclerView.Adapter<PagerGridAdapter.ViewHolder> {

    private List<Plates.Service> items = new ArrayList<>();
    /**
     * Static, so it is shared by every instance and read by the static ViewHolder. Setting it on
     * one adapter changes the tap behaviour of all of them.
     */
    private static boolean isFromEZ;

    public void setFromEZ(boolean isFromEZ) {
        PagerGridAdapter.isFromEZ = isFromEZ;
    }

    public void setDatas(List<Plates.Service> newItems) {
        // Skips the refresh when both lists hold the same elements in the same order. newItems
        // must not be null.
        if (items.equals(newItems)) {
            return;
        }

        // The adapter keeps its own list and copies the elements in, so later changes to newItems
        // do not appear until setDatas is called again.
        items.clear();
        if (!newItems.isEmpty()) {
            items.addAll(newItems);
        }
        notifyDataSetChanged();
    }

    public List<Plates.Service> getData() {
        // Returns the adapter's own list, so changing it does not refresh the grid.
        return items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tm_discover_pager_grid_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(items.get(position), position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        private int mPosition;

        private View itemView;
        private TextView title;
        private ImageView icon;

        /**
         * Set on each bind, so the click listener installed once in the constructor acts on the
         * item currently shown.
         */
        private Plates.Service item;

        ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;

            title = itemView.findViewById(R.id.title_tv);
            icon = itemView.findViewById(R.id.icon);

            this.itemView.setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);
                if (item != null) {
                    if (isFromEZ){
                        // The service is converted field by field into the home-list bean type
                        // before it is posted.
                        HomeServiceListBean.DataBean dataBean = new HomeServiceListBean.DataBean();
                        dataBean.setUrl(item.url);
                        dataBean.setAndroid_src(item.androidSrc);
                        dataBean.setThumbnail(item.thumbnail);
                        dataBean.setPlate_service_id(item.plateServiceId);
                        dataBean.setService_name(item.serviceName);
                        dataBean.setAndroid_conf(item.androidConf);
                        dataBean.setService_id(item.serviceId);
                        dataBean.setService_type(item.serviceType);
                        EventBus.getDefault().post(dataBean);
                    }else {
                        NavigateUtils.navigate(itemView.getContext(), item);
                    }
                }
            });
        }

        private void bind(Plates.Service item, int position) {
            this.mPosition = position;
            this.item = item;
            // A null item clears the text and the image, so a recycled holder does not show the
            // previous service.
            if (item != null) {
                title.setText(item.serviceName);
                Glide.with(this.itemView).load(item.img).into(icon);
            } else {
                title.setText(null);
                icon.setImageBitmap(null);
            }
        }

    }

}
