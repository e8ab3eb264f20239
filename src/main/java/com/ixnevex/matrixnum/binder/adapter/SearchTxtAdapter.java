/*
 * Lists plain strings as tappable text rows and reports the tapped string and its position to an
 * OnItemClickListener. setDatas replaces the contents and redraws the whole list. Each bind stores
 * the string and position in the holder, so its click handler reports the row it currently shows.
 */
package com.ixnevex.matrixnum.binder.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bravanex.chatkeyboard.lib.callback.OnItemClickListener;

import com.ixnevex.matrixnum.R;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;

import java.util.ArrayList;
import java.util.List;

public class SearchTxtAdapter extends RecyclerView.Adapter<SearchTxtAdapter.ViewHolder> {

    private List<String> strings = new ArrayList<>();

    private OnItemClickListener<String> listener;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.matrix_search_txt_item, parent, false);
        // Each holder receives the listener when it is created, so setOnItemClickListener affects
        // only holders created after that call.
        return new ViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String item = strings.get(position);
        holder.item = item;
        holder.mPosition = position;
        holder.tv.setText(item);
    }

    @Override
    public int getItemCount() {
        return strings.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder   {
        private TextView tv;
        private String item;
        private int mPosition;
        ViewHolder(View view, OnItemClickListener<String> listener) {
            super(view);
            tv = view.findViewById(R.id.tv);
            tv.setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);
                if (listener != null) {
                    listener.onItemClick(item, mPosition);
                }
            });
        }
    }

    /**
     * Copies the given strings into the adapter's own list. Null or empty input leaves the list
     * empty, and every call refreshes all rows.
     */
    public void setDatas(List<String> list) {
        strings.clear();
        if (list != null && !list.isEmpty()) {
            strings.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<String> listener) {
        this.listener = listener;
    }
}
