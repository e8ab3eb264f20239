/*
 * Typed form of the simple adapter: items of type T, with create and bind passed on to
 * three-argument forms that get true for the flag. getStart marks the adapter position where items
 * begin. Bind subtracts it and getItemCount adds it, so a subclass that overrides getStart to
 * return more shifts the items past that many leading rows.
 */
package com.zenbefen.android.factory.views.smartrefresh.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** The base of the factory's list adapters: its items, made and bound through the three-argument forms. */
public abstract class BaseSimpleSmartRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected Context mContext;
    protected List<T> items = new ArrayList<>();

    public BaseSimpleSmartRecyclerAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * notifyDataSetChanged redraws every row after the append; a null list throws from addAll
     * first.
     */
    public void appendData(List<T> data) {
        items.addAll(data);
        notifyDataSetChanged();
    }

    public void clearData() {
        items.clear();
        notifyDataSetChanged();
    }

    public int getAdapterItemCount() {
        return items.size();
    }

    /** The adapter position of the first item (no header rows here). */
    public int getStart() {
        return 0;
    }

    public abstract VH getViewHolder(View view);

    public abstract VH onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem);

    public void onBindViewHolder(VH holder, int position, boolean isItem) {
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateViewHolder(parent, viewType, true);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // Example: with getStart returning 1, adapter position 3 binds item index 2.
        onBindViewHolder(holder, position - getStart(), true);
    }

    @Override
    public int getItemCount() {
        // Example: 5 items with the default start of 0 give 5 rows.
        return getAdapterItemCount() + getStart();
    }
}
