/*
 * Shows a PrePagePojo whose data is a list of JoinPojo as a grid of chips that scrolls sideways
 * inside the outer list. The multitype adapter calls onCreateViewHolder once per recycled row, and
 * the ViewHolder wires its own TopicTextAdapter at that point, so onBindViewHolder only has to
 * hand the new list to that adapter.
 */
package com.ixnevex.community.binder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevex.community.R;
import com.ixnevex.community.bean.PrePagePojo;
import com.ixnevex.community.binder.adapter.TopicTextAdapter;
import com.ixnevex.community.pojo.JoinPojo;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

/**
 * The followed topics as chips, for more than four followed topics: two rows that scroll sideways.
 */
public class TopicBinder extends ItemViewBinder<PrePagePojo, TopicBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the outer RecyclerView attaches the row itself.
        return new ViewHolder(inflater.inflate(R.layout.fc_community_binder_join_list, parent, false));
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull PrePagePojo item) {
        // Precondition: getData must hold a List; the cast checks only that, and the element type
        // is trusted as JoinPojo.
        holder.adapter.setDatas((List<JoinPojo>) item.getData);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final TopicTextAdapter adapter;

        ViewHolder(View itemView) {
            super(itemView);
            RecyclerView recyclerView = itemView.findViewById(R.id.recycler_join);
            // With two spans and HORIZONTAL orientation the spans are rows, and chips fill column
            // by column: five topics give three columns, the last holding one chip.
            recyclerView.setLayoutManager(new GridLayoutManager(itemView.getContext(), 2, GridLayoutManager.HORIZONTAL, false));
            // The inner adapter is built once per holder and reused whenever the row is rebound.
            adapter = new TopicTextAdapter();
            recyclerView.setAdapter(adapter);
        }
    }
}
