/*
 * Shows a list of names as colored labels and reports the tapped row's position to an optional
 * OnItemClickListener. Row 0 gets an accent text and background color, and every other row gets
 * neutral colors.
 */
package com.pelnelix.ventures.tm_qing_news.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.pelnelix.ventures.tm_qing_news.R;
import com.pelnelix.ventures.tm_qing_news.callback.OnItemClickListener;
import com.pelnelix.ventures.tm_qing_news.pojo.MultipleAppData;

import java.util.List;

public class TenantryAdapter extends RecyclerView.Adapter<TenantryAdapter.TenantryViewHolder> {

    private List<MultipleAppData.MultipleData> multipleDataList;
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The list is held, not copied, and is read on each bind and count.
     */
    public TenantryAdapter(List<MultipleAppData.MultipleData> multipleDataList) {
        this.multipleDataList = multipleDataList;
    }


    @Override
    public TenantryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_super_popup_tenantry, parent, false);
        return new TenantryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TenantryViewHolder holder, int position) {
        MultipleAppData.MultipleData appList = multipleDataList.get(position);
        holder.tvTenantry.setText(appList.name);
        // The background must be a GradientDrawable; mutate() gives this view its own drawable
        // state, so recoloring it does not recolor other rows inflated from the same layout.
        GradientDrawable backgroundDrawable = (GradientDrawable) holder.tvTenantry.getBackground().mutate();
        // Both branches set both colors because a recycled holder may last have shown row 0.
        if (position == 0) {
            holder.tvTenantry.setTextColor(Color.parseColor("#EC534A"));
            backgroundDrawable.setColor(Color.parseColor("#FFF8F4"));
        } else {
            holder.tvTenantry.setTextColor(Color.parseColor("#101010"));
            backgroundDrawable.setColor(Color.parseColor("#F7F8FC"));
        }
        holder.tvTenantry.setBackground(backgroundDrawable);
    }

    @Override
    public int getItemCount() {
        return multipleDataList.size();
    }

    class TenantryViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTenantry;

        public TenantryViewHolder(View itemView) {
            super(itemView);
            tvTenantry = itemView.findViewById(R.id.tv_tenantry);
            // The listener field is read on each click, so a listener set after the holders exist
            // still receives clicks, and a null listener makes the tap do nothing beyond tracking.
            itemView.setOnClickListener(view -> {
                AutoTrackerAgent.onViewClick(view);
                if (onItemClickListener != null) onItemClickListener.OnItemListener(getLayoutPosition());
            });
        }
    }
}
