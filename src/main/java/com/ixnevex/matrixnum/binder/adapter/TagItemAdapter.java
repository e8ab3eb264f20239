/*
 * Shows tag names as chips from a list kept by reference. The caller edits that list and must
 * notify the adapter, because there is no addList. A tap on a chip is reported to AutoTrackerAgent
 * and its layout position goes to the listener.
 */
package com.ixnevex.matrixnum.binder.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevex.matrixnum.bean.GroupResp;
import com.ixnevex.matrixnum.databinding.ItemMatrixTagItemLayoutBinding;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;

import java.util.List;

/**
 * The chosen tags of a manuscript, one chip each. The list is the caller's own.
 */
public class TagItemAdapter extends RecyclerView.Adapter<TagItemAdapter.TagViewHolder> {

    /**
     * Not copied: every bind and count reads the caller's current list, so a null list fails at
     * getItemCount.
     */
    private final List<GroupResp> tags;
    private OnItemClickListener onItemClickListener;

    public TagItemAdapter(List<GroupResp> tags) {
        this.tags = tags;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public TagViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TagViewHolder(ItemMatrixTagItemLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TagViewHolder holder, int position) {
        holder.binding.tvTag.setText(tags.get(position).name);
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    /**
     * The holder is non-static so its click lambda can read the adapter's onItemClickListener at
     * tap time. The click handler is set once per holder, not in every bind, and
     * setOnItemClickListener still takes effect for holders that already exist.
     */
    class TagViewHolder extends RecyclerView.ViewHolder {
        final ItemMatrixTagItemLayoutBinding binding;

        TagViewHolder(ItemMatrixTagItemLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);
                if (onItemClickListener != null) {
                    // getLayoutPosition is the position as drawn; it can differ from the adapter
                    // position while changes are pending.
                    onItemClickListener.onItemClick(getLayoutPosition());
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
