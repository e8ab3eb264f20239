/*
 * Shows one service as a plain text row using the service's serviceName. The holder is created
 * once with a click listener that reports to AutoTrackerAgent and then navigates using its item
 * field. Each bind overwrites that field, so a click follows the row's current content.
 */
package com.pelnelix.ventures.tm_discover.viewbinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.pelnelix.ventures.tm_discover.R;
import com.pelnelix.ventures.tm_discover.common.NavigateUtils;
import com.pelnelix.ventures.tm_discover.pojo.Plates;

import me.drakeet.multitype.ItemViewBinder;

public class ServiceViewBinder extends ItemViewBinder<Plates.Service, ServiceViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.tm_discover_text_item, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull Plates.Service item) {
        // Assigning the field here links the shared click listener to this row's service, and
        // before the first bind the field is null.
        holder.item = item;
        holder.tvContent.setText(item.serviceName);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvContent;

        private Plates.Service item;


        ViewHolder(View root) {
            super(root);
            tvContent = root.findViewById(R.id.tv);
            root.setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);
                NavigateUtils.navigate(root.getContext(), item);
            });
        }
    }
}
