/*
 * Shows a list of plain strings, one per row, and reports each tap on a row's text to an
 * OnItemClickListener with the row view, the string and its position. setDatas always replaces the
 * whole list, and a null or empty input leaves it empty.
 */
package com.pelnelix.ventures.tm_qing_news.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.pelnelix.ventures.tm_qing_news.R;

import java.util.ArrayList;
import java.util.List;

public class SearchTxtAdapter extends RecyclerView.Adapter<SearchTxtAdapter.ViewHolder> {

    private List<String> strings = new ArrayList<>();

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tm_qing_news_search_txt_item, parent, false);
        // The listener is handed to each holder when it is created, so setOnItemClickListener must
        // run before rows are first created; holders made earlier keep the listener they were
        // given, even if it was null.
        return new ViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String s = strings.get(position);
        holder.item = s;
        // The position is captured at bind time, and it stays correct because setDatas redraws and
        // rebinds every row.
        holder.mPosition = position;
        holder.tv.setText(s);
    }

    @Override
    public int getItemCount() {
        return strings.size();
    }

    public void setDatas(List<String> datas) {
        strings.clear();
        if (datas != null && !datas.isEmpty()) {
            strings.addAll(datas);
        }
        notifyDataSetChanged();
    }

    private OnItemClickListener<String> listener;

    public void setOnItemClickListener(OnItemClickListener<String> listener) {
        this.listener = listener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv;
        private String item;
        private int mPosition;

        ViewHolder(@NonNull View itemView, OnItemClickListener<String> listener) {
            super(itemView);
            tv = itemView.findViewById(R.id.tv);
            // Only the text view takes clicks, not the whole row.
            tv.setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);
                if (listener != null) {
                    listener.onItemClick(itemView, item, mPosition);
                }
            });
        }
    }

}
