/*
 * Shows a list of services by service name and icon, and opens a tapped service through
 * NavigateUtils. resetData fills the list that onBindViewHolder and getItemCount read. Each holder
 * keeps the bound service in a field, and its click handler reads that field at tap time.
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
import com.pelnelix.ventures.tm_discover.pojo.Plates;

import java.util.ArrayList;
import java.util.List;

public class SubMenuAdapter extends RecyclerView.Adapter<SubMenuAdapter.ViewHolder> {

    private List<Plates.Service> _serviceLists = new ArrayList<>();

    /**
     * Replaces the contents; null or empty input leaves the list empty. It sends no change
     * notification, so the shown items follow the new data only once the adapter is notified.
     */
    public void resetData(List<Plates.Service> serviceLists) {
        _serviceLists.clear();
        if (serviceLists != null && !serviceLists.isEmpty()) {
            _serviceLists.addAll(serviceLists);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tm_discover_sub_menu_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Plates.Service item = _serviceLists.get(position);
        holder.item = item;
        if (item != null) {
            // Uses serviceName here, whereas the grid adapters show name.
            holder._tvName.setText(item.serviceName);
            Glide.with(holder.itemView).load(item.img).into(holder._imvIcon);
        } else {
            // Null entries clear both views so that a recycled row shows nothing from its previous
            // service.
            holder._tvName.setText(null);
            holder._imvIcon.setImageBitmap(null);
        }
    }

    @Override
    public int getItemCount() {
        return _serviceLists.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView _tvName;
        private ImageView _imvIcon;
        private Plates.Service item;

        ViewHolder(View itemView) {
            super(itemView);
            // Set before the views are looked up; it reads item only when tapped, so it follows
            // whatever onBindViewHolder bound last.
            itemView.setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);
                NavigateUtils.navigate(itemView.getContext(), item);
            });
            _tvName = itemView.findViewById(R.id.tv_name);
            _imvIcon = itemView.findViewById(R.id.imv);
        }
    }
}
