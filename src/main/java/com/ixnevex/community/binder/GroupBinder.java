/*
 * Binds a PrePagePojo item of a multitype list to a card that holds a sideways-scrolling
 * RecyclerView of joined circles. Each ViewHolder creates its horizontal LinearLayoutManager and
 * its GroupAdapter once, when it is created. After that, every bind just hands the item's rows to
 * that adapter. The unchecked cast takes the rows to be JoinPojo objects without checking them.
 */
package com.ixnevex.community.binder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevex.community.R;
import com.ixnevex.community.bean.PrePagePojo;
import com.ixnevex.community.binder.adapter.GroupAdapter;
import com.ixnevex.community.pojo.JoinPojo;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

/**
 * The joined circles as a row of cards that scrolls sideways.
 */
public class GroupBinder extends ItemViewBinder<PrePagePojo, GroupBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.fc_community_binder_join_list, parent, false));
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull PrePagePojo item) {
        // Only the page's rows are used; total, perPage and currentPage are ignored. A holder
        // reused for another item simply gets that item's rows.
        holder.adapter.setDatas((List<JoinPojo>) item.getData);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final GroupAdapter adapter;

        ViewHolder(View itemView) {
            super(itemView);
            RecyclerView recyclerView = itemView.findViewById(R.id.recycler_join);
            // false keeps the items in left-to-right order rather than reversed.
            recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
            adapter = new GroupAdapter(itemView.getContext());
            recyclerView.setAdapter(adapter);
        }
    }
}
