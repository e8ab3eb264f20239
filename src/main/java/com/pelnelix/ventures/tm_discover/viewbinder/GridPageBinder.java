/*
 * Binds one service to a grid cell: each bind stores the service on the holder, sets its name as
 * the title and loads its img into the icon with Glide. The click listener is set once when the
 * holder is built and reads the holder's service field at click time. A recycled cell therefore
 * opens whichever service was bound last, after reporting the click to AutoTrackerAgent.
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

public class GridPageBinder extends ItemViewBinder<Plates.Service, GridPageBinder.GridPageViewHolder> {
    @NonNull
    @Override
    protected GridPageViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.tm_discover8_pager_grid_item, parent, false);
        return new GridPageViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull GridPageViewHolder holder, @NonNull Plates.Service item) {
        // This must be set on every bind, because the click handler reads this field rather than a
        // captured item.
        holder.service = item;
        holder.title.setText(item.name);
        Glide.with(holder.itemView).load(item.img).into(holder.icon);
    }

    class GridPageViewHolder extends RecyclerView.ViewHolder {

        private TextView title;
        private ImageView icon;
        private Plates.Service service;

        public GridPageViewHolder(@NonNull View view) {
            super(view);
            title = view.findViewById(R.id.title_tv);
            icon = view.findViewById(R.id.icon);
            view.setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);
                NavigateUtils.navigate(view.getContext(), service);
            });
        }
    }
}
