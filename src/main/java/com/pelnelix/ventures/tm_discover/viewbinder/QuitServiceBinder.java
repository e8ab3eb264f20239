/*
 * Shows a plate of services as a four-column vertical grid nested inside one list row. Each holder
 * sets up its own RecyclerView and QuitServiceAdapter once. Each bind then hands the first plate's
 * service list to that adapter through addList.
 */
package com.pelnelix.ventures.tm_discover.viewbinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnelix.ventures.tm_discover.R;
import com.pelnelix.ventures.tm_discover.adapter.QuitServiceAdapter;
import com.pelnelix.ventures.tm_discover.pojo.StyleServicePojo;

import me.drakeet.multitype.ItemViewBinder;

public class QuitServiceBinder extends ItemViewBinder<StyleServicePojo.StyleService, QuitServiceBinder.QuitServiceViewHolder> {
    @NonNull
    @Override
    protected QuitServiceViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.tm_discover_item_quit_layout, parent, false);
        return new QuitServiceViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull QuitServiceViewHolder holder, @NonNull StyleServicePojo.StyleService item) {
        // Only plateList.get(0) is read, so an empty plateList throws IndexOutOfBoundsException.
        holder.serviceAdapter.addList(item.plateList.get(0).serviceLists);
    }

    class QuitServiceViewHolder extends RecyclerView.ViewHolder {
        private QuitServiceAdapter serviceAdapter;
        private RecyclerView recyclerView;

        public QuitServiceViewHolder(@NonNull View itemView) {
            super(itemView);

            recyclerView = (RecyclerView) itemView.findViewById(R.id.recycler);
            // A span count of 4 puts four services in each row, and with VERTICAL orientation any
            // further services wrap onto new rows.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(itemView.getContext(), 4);
            gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(gridLayoutManager);

            // The adapter is attached once per holder, so every bind of this row reuses the same
            // instance.
            serviceAdapter = new QuitServiceAdapter(itemView.getContext());
            recyclerView.setAdapter(serviceAdapter);
        }
    }
}
