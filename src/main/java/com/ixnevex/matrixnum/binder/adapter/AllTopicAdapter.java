/*
 * Shows each TopicResp of the given list as a row: the name between "#" marks, the join count as
 * text and the picture with rounded corners. The rows have no tap handling. The list is held as it
 * was passed, so the caller changes it and then notifies.
 */
package com.ixnevex.matrixnum.binder.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevex.matrixnum.bean.TopicResp;
import com.ixnevex.matrixnum.databinding.ItemMatrixAllTopicBinding;
import com.ixnevex.matrixnum.utils.GlideUtils;

import java.util.List;

/**
 * Every topic with its picture and how many have joined.
 */
public class AllTopicAdapter extends RecyclerView.Adapter<AllTopicAdapter.TopicViewHolder> {
    private final List<TopicResp> topicList;

    public AllTopicAdapter(List<TopicResp> topicList) {
        this.topicList = topicList;
    }

    @NonNull
    @Override
    public TopicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TopicViewHolder(ItemMatrixAllTopicBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TopicViewHolder holder, int position) {
        TopicResp topic = topicList.get(position);
        // For example, the name Spring is shown as #Spring#.
        holder.binding.titleTv.setText("#" + topic.name + "#");
        // String.valueOf is needed because setText with a bare int would treat it as a string
        // resource id.
        holder.binding.tvPeronNum.setText(String.valueOf(topic.joinNum));
        GlideUtils.loadCornerImage(holder.itemView.getContext(), topic.img, holder.binding.imageIconTopic);
    }

    @Override
    public int getItemCount() {
        return topicList.size();
    }

    /**
     * Static holder that keeps the generated binding, so binds need no view lookups.
     */
    static class TopicViewHolder extends RecyclerView.ViewHolder {
        final ItemMatrixAllTopicBinding binding;

        TopicViewHolder(ItemMatrixAllTopicBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
