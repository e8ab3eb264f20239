/*
 * Lists services as a title and an icon with rounded corners, and opens the tapped service through
 * NavigateUtils. addList replaces the whole list and refreshes the view. Each holder wires its
 * click handler once, and onBindViewHolder updates the service that the handler reads.
 */
package com.pelnelix.ventures.tm_discover.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.pelnelix.ventures.tm_discover.R;
import com.pelnelix.ventures.tm_discover.common.NavigateUtils;
import com.pelnelix.ventures.tm_discover.pojo.Plates;

import java.util.ArrayList;
import java.util.List;

public class QuitServiceAdapter extends RecyclerView.Adapter<QuitServiceAdapter.QuitViewHolder> {

    private List<Plates.Service> plateServices = new ArrayList<>();
    private Context context;
    /**
     * Built once in the constructor and applied to every icon load, so all icons share the same
     * RoundedCorners transformation.
     */
    private RequestOptions options;

    public QuitServiceAdapter(Context context) {
        this.context = context;
        // 设置全部圆角的程度
        options = new RequestOptions().transform(new RoundedCorners(5));
    }

    @NonNull
    @Override
    public QuitServiceAdapter.QuitViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tm_discover_quit, parent, false);
        return new QuitViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull QuitViewHolder holder, int position) {
        // Entries must not be null, since the name is read without a check.
        Plates.Service item = plateServices.get(position);
        // Stored on the holder so that the click handler, created once per holder, navigates to
        // the service bound last rather than to the one from its first bind.
        holder.service = item;
        holder.title.setText(item.name);
        Glide.with(holder.itemView).load(item.img).apply(options).into(holder.icon);
    }

    @Override
    public int getItemCount() {
        return plateServices.size();
    }

    public void addList(List<Plates.Service> serviceList) {
        plateServices.clear();
        // serviceList must not be null; an empty list leaves the adapter empty.
        plateServices.addAll(serviceList);
        notifyDataSetChanged();
    }

    class QuitViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private ImageView icon;
        private Plates.Service service;

        public QuitViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title_tv);
            icon = itemView.findViewById(R.id.icon);
            // Tracks the click with AutoTrackerAgent before navigating to the holder's current
            // service.
            itemView.setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);
                NavigateUtils.navigate(itemView.getContext(), service);
            });
        }
    }
}
