/*
 * One adapter serves two lists. Built with groups, it shows circles; built with topics, it shows
 * topics between "#" marks. The constructor used decides which list is non-null, and both bind and
 * count test groupList first. A tap reports the row position to OnItemCliclListener, and the
 * caller looks that position up in the list it passed.
 */
package com.ixnevex.matrixnum.binder.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevex.matrixnum.bean.GroupResp;
import com.ixnevex.matrixnum.bean.TopicResp;
import com.ixnevex.matrixnum.databinding.ItemCircleTopicLayoutBinding;
import com.ixnevex.matrixnum.utils.GlideUtils;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;

import java.util.List;

/**
 * The circles, or the topics, to pick one from.
 */
public class CircleOrTopicAdapter extends RecyclerView.Adapter<CircleOrTopicAdapter.ItemViewHolder> {
    /**
     * Each constructor sets only its own list and leaves the other one null.
     */
    private List<GroupResp> groupList;
    private List<TopicResp> topicList;
    private OnItemCliclListener onItemCliclListener;

    public interface OnItemCliclListener {
        void onItemClick(int position);
    }

    public CircleOrTopicAdapter(List<GroupResp> groupList) {
        this.groupList = groupList;
    }

    /**
     * The extra String gives this constructor a signature distinct from the group one, because
     * List<GroupResp> and List<TopicResp> erase to the same List.
     */
    public CircleOrTopicAdapter(List<TopicResp> topicList, String type) {
        this.topicList = topicList;
    }

    public void setOnItemCliclListener(OnItemCliclListener onItemCliclListener) {
        this.onItemCliclListener = onItemCliclListener;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(ItemCircleTopicLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        String name;
        String img;
        // A non-null groupList means circle mode; otherwise the adapter is in topic mode.
        if (groupList != null) {
            name = groupList.get(position).name;
            img = groupList.get(position).img;
        } else {
            // Topics get "#" marks around the name, while circle names are shown as they are.
            name = "#" + topicList.get(position).name + "#";
            img = topicList.get(position).img;
        }
        holder.binding.tvTitle.setText(name);
        GlideUtils.loadCornerImage(holder.itemView.getContext(), img, holder.binding.imageIcon);
        // Set on every bind; getAdapterPosition is read when the tap happens.
        holder.itemView.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            if (onItemCliclListener != null) onItemCliclListener.onItemClick(holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        // The count uses the same mode test as the bind.
        return groupList != null ? groupList.size() : topicList.size();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        final ItemCircleTopicLayoutBinding binding;

        ItemViewHolder(ItemCircleTopicLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
