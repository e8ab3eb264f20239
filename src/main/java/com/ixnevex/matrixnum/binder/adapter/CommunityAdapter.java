/*
 * Builds a header of at most two rows: a horizontal row of groups when groupList has entries, and
 * a horizontal row of topic names with a "more" link when topicList has entries. The row order and
 * count come from rows(), which is recomputed from both lists on every call. An empty list
 * therefore drops its row, and the topic row then moves up to position 0. The setters replace list
 * contents in place, and the inner adapters read those same lists. After a setter, the caller
 * notifies this adapter, and its bind then refreshes the inner list.
 */
package com.ixnevex.matrixnum.binder.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevex.matrixnum.bean.ShortListResp;
import com.ixnevex.matrixnum.bean.TopicResp;
import com.ixnevex.matrixnum.databinding.ItemMatrixWaterHeadLayoutBinding;
import com.ixnevex.matrixnum.databinding.ItemMatrixWaterTopicLayoutBinding;
import com.ixnevex.matrixnum.databinding.ItemWaterTopicBinding;
import com.ixnevex.matrixnum.ui.activity.AllTopicActivity;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * The strip above the short-video home: a row of groups, then a row of topics with "more".
 */
public class CommunityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The view types also serve as the row markers that rows() returns.
     */
    private static final int TYPE_GROUPS = 0;
    private static final int TYPE_TOPICS = 1;
    private final Context context;
    /**
     * Final and filled in place, so the reference handed to ShortAgencyAdapter when the holder is
     * created keeps pointing at the current data.
     */
    private final List<ShortListResp.Group> groupList = new ArrayList<>();
    /**
     * TopicAdapter reads this list directly; it keeps no copy of its own.
     */
    private final List<TopicResp> topicList = new ArrayList<>();

    public CommunityAdapter(Context context) {
        this.context = context;
    }

    /**
     * Passing null or an empty list clears the row, which rows() then leaves out.
     */
    public void setGroupList(List<ShortListResp.Group> groups) {
        groupList.clear();
        if (groups != null) groupList.addAll(groups);
    }

    public void setTopicList(List<TopicResp> topics) {
        topicList.clear();
        if (topics != null) topicList.addAll(topics);
    }

    /**
     * With no groups and three topics, this returns [TYPE_TOPICS], the count is 1 and position 0
     * is the topic row. With both lists filled, it returns [TYPE_GROUPS, TYPE_TOPICS].
     */
    private List<Integer> rows() {
        List<Integer> rows = new ArrayList<>();
        if (!groupList.isEmpty()) rows.add(TYPE_GROUPS);
        if (!topicList.isEmpty()) rows.add(TYPE_TOPICS);
        return rows;
    }

    @Override
    public int getItemViewType(int position) {
        // Valid only for positions below getItemCount, since the list rows() returns has exactly
        // that size.
        return rows().get(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder;
        // Each inner RecyclerView gets its layout manager and adapter once, when its holder is
        // created; later binds only notify.
        if (viewType == TYPE_GROUPS) {
            ItemMatrixWaterHeadLayoutBinding binding = ItemMatrixWaterHeadLayoutBinding.inflate(inflater, parent, false);
            binding.headRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            binding.headRecycler.setAdapter(new ShortAgencyAdapter(groupList));
            // An anonymous subclass is used because RecyclerView.ViewHolder is abstract.
            holder = new RecyclerView.ViewHolder(binding.getRoot()) { };
        } else {
            ItemMatrixWaterTopicLayoutBinding binding = ItemMatrixWaterTopicLayoutBinding.inflate(inflater, parent, false);
            binding.recyclerTopic.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            binding.recyclerTopic.setAdapter(new TopicAdapter());
            // The "more" link starts AllTopicActivity using the context this adapter was built
            // with.
            binding.tvMore.setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);
                context.startActivity(new Intent(context, AllTopicActivity.class));
            });
            holder = new RecyclerView.ViewHolder(binding.getRoot()) { };
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The plain holder keeps no binding, so the inner list is found by id, and the row type
        // picks which id to look for.
        RecyclerView inner = holder.itemView.findViewById(getItemViewType(position) == TYPE_GROUPS
                ? com.ixnevex.matrixnum.R.id.head_recycler : com.ixnevex.matrixnum.R.id.recycler_topic);
        // notifyDataSetChanged makes the inner adapter reread the shared list after a setter has
        // changed it.
        if (inner != null && inner.getAdapter() != null) inner.getAdapter().notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return rows().size();
    }

    /**
     * Non-static so that it reads the outer topicList; its count always follows that list.
     */
    private class TopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(ItemWaterTopicBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false).getRoot()) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // bind looks up the views again on every call, and the topic name is shown between "#"
            // marks.
            ItemWaterTopicBinding.bind(holder.itemView).tvTopic.setText("#" + topicList.get(position).name + "#");
        }

        @Override
        public int getItemCount() {
            return topicList.size();
        }
    }
}
