/*
 * Shows a service as a row with its serviceName and an icon loaded with Glide from img.
 * onBindViewHolder delegates to the holder's bind, which records the service and fills both views.
 * The click listener installed in the constructor reports to AutoTrackerAgent and navigates to
 * that recorded service.
 */
package com.pelnelix.ventures.tm_discover.viewbinder;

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

import me.drakeet.multitype.ItemViewBinder;

public class ServiceViewBinder3 extends ItemViewBinder<Plates.Service, ServiceViewBinder3.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.tm_discover_service3_item, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull Plates.Service item) {
        // All view updates go through bind, so the holder's item field and its displayed content
        // change together.
        holder.bind(item);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvContent;
        private ImageView imvIcon;

        private Plates.Service item;


        ViewHolder(View root) {
            super(root);
            tvContent = root.findViewById(R.id.title_tv);
            imvIcon = root.findViewById(R.id.icon);
            root.setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);
                NavigateUtils.navigate(root.getContext(), item);
            });
        }

        private void bind(Plates.Service item) {
            this.item = item;

            tvContent.setText(item.serviceName);

            // Glide.with(itemView) ties the request to the view's host, and loading into the same
            // ImageView replaces any earlier request when the holder is recycled.
            Glide.with(itemView).load(item.img).into(imvIcon);
        }
    }
}
