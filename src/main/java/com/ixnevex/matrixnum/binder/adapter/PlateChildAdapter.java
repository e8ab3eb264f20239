/*
 * A RecyclerView adapter that lists the names of AdvisoryPlat.PlatChild entries and reports taps
 * through PlatChildListener. addList replaces the contents and redraws. Each tap passes the tapped
 * entry's plateId and plateName to the listener, if one was set.
 */
package com.ixnevex.matrixnum.binder.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnevex.matrixnum.R;
import com.ixnevex.matrixnum.bean.AdvisoryPlat;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;

import java.util.ArrayList;
import java.util.List;

public class PlateChildAdapter extends RecyclerView.Adapter<PlateChildAdapter.PlatChildViewHolder> {
    private List<AdvisoryPlat.PlatChild> childList = new ArrayList<>();
    /**
     * Optional: while it is null, taps are tracked but produce no callback.
     */
    private PlatChildListener childListener;

    public void setChildListener(PlatChildListener childListener) {
        this.childListener = childListener;
    }

    @Override
    public PlatChildViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_matrix_plate_child_layout, parent, false);
        PlatChildViewHolder childViewHolder = new PlatChildViewHolder(view);
        return childViewHolder;
    }

    @Override
    public void onBindViewHolder(PlatChildViewHolder holder, int position) {
        holder.platName.setText(childList.get(position).plateName);
        // A new listener is set on each bind, replacing the one a recycled view held for its
        // previous row.
        holder.itemView.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            if (childListener != null) {
                // The entry is read from childList at tap time, using the position this row was
                // bound with.
                childListener.onChildListener(childList.get(position).plateId, childList.get(position).plateName);
            }
        });
    }

    @Override
    public int getItemCount() {
        return childList.size();
    }


    class PlatChildViewHolder extends RecyclerView.ViewHolder {
        private TextView platName;

        public PlatChildViewHolder(View view) {
            super(view);
            platName = view.findViewById(R.id.plate_name);
        }
    }

    public void addList(List<AdvisoryPlat.PlatChild> child) {
        childList.clear();
        childList.addAll(child);
        PlateChildAdapter.this.notifyDataSetChanged();
    }

    /**
     * Implemented by the owner to receive the id and name of a tapped child plate.
     */
    public interface PlatChildListener {
        void onChildListener(int plateId, String plateName);
    }
}
