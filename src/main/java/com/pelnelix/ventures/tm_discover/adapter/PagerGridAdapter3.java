/*
 * Displays a grid of service entries inside a RecyclerView, each shown as a title and a
 * Glide-loaded icon. setDatas replaces the adapter's own list and refreshes only when the content
 * changes, and onCreateViewHolder, onBindViewHolder and getItemCount all read that list. Each bind
 * attaches a click handler that records the click with AutoTrackerAgent. The handler then hands
 * the service to the listener set through setOnItemClickListener or, when none is set, opens it
 * through NavigateUtils.
 */
package com.pelnelix.ventures.tm_discover.adapter;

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
import com.pelnelix.ventures.tm_discover.R;
import com.pelnelix.ventures.tm_discover.common.NavigateUtils;
import com.pelnelix.ventures.tm_discover.pojo.Plates;

import java.util.ArrayList;
import java.util.List;

public class PagerGridAdapter3 extends RecyclerView.Adapter<PagerGridAdapter3.ViewHolder> {
    /**
     * Owned by the adapter: setDatas copies into it rather than keeping the caller's list, so
     * later changes to that list do not reach the grid.
     */
    private List<Plates.Service> items = new ArrayList<>();

    public void setDatas(List<Plates.Service> datas) {
        // Skips the refresh only when both lists hold the same elements in the same order. datas
        // must not be null.
        if (!items.equals(datas)) {
            items.clear();
            if (!datas.isEmpty()) items.addAll(datas);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the live backing list, so a change made through it shows in the grid only after the
     * adapter is next notified.
     */
    public List<Plates.Service> getData() {
        return items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tm_discover5_pager_grid_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Plates.Service item = items.get(position);
        holder.bind(item, position);
        // The listener is set again on every bind and captures the item for this position, so a
        // recycled holder acts on the service it currently shows.
        holder.rootView.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            // A null entry is still tracked but opens nothing.
            if (item != null) {
                if (mListener != null) {
                    mListener.onClick(item);
                } else {
                    NavigateUtils.navigate(holder.rootView.getContext(), item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private View itemView;
        private int mPosition;
        private Plates.Service item;
        private LinearLayout rootView;
        private TextView title;
        private ImageView icon;

        ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            title = itemView.findViewById(R.id.title_tv);
            icon = itemView.findViewById(R.id.icon);
            rootView = itemView.findViewById(R.id.root_view);
        }

        private void bind(Plates.Service item, int position) {
            this.mPosition = position;
            this.item = item;
            if (item != null) {
                title.setText(item.name);
                Glide.with(itemView).load(item.img).into(icon);
            } else {
                // Clearing both views keeps a recycled holder from showing the previous service's
                // text and icon.
                title.setText(null);
                icon.setImageBitmap(null);
            }
        }
    }

    /**
     * Clicks are delivered through MoreServiceAdapter's listener type; while this is null,
     * NavigateUtils handles navigation instead.
     */
    private MoreServiceAdapter.onClickListener mListener;

    public void setOnItemClickListener(MoreServiceAdapter.onClickListener listener) {
        this.mListener = listener;
    }

    public interface onClickListener {
        void onClick(Plates.Service plateService);
    }
}
