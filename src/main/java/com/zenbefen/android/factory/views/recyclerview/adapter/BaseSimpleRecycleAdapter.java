/*
 * Holds an untyped item list and routes RecyclerView's two-argument create and bind calls into
 * three-argument forms that subclasses implement, passing false for the extra flag in both.
 * appendData and clearData change the list and then redraw every row with notifyDataSetChanged.
 * getItemCount is the list size.
 */
package com.zenbefen.android.factory.views.recyclerview.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** The base of the factory's simple list adapters: its items, made and bound through the three-argument forms. */
public abstract class BaseSimpleRecycleAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected Context mContext;
    protected List<Object> items = new ArrayList<>();

    public BaseSimpleRecycleAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Adds to the end of the list; a null list throws from addAll before any notify.
     */
    public void appendData(List<?> data) {
        items.addAll(data);
        notifyDataSetChanged();
    }

    public void clearData() {
        items.clear();
        notifyDataSetChanged();
    }

    public abstract VH getViewHolder(View view);

    public abstract VH onCreateViewHolder(ViewGroup parent, int viewType, boolean isHeader);

    /**
     * Does nothing by default; subclasses override it to fill their rows.
     */
    public void onBindViewHolder(VH holder, int position, boolean isScrolling) {
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateViewHolder(parent, viewType, false);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        onBindViewHolder(holder, position, false);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
