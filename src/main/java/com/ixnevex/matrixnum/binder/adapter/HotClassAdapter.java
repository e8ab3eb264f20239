/*
 * Shows categories as rows, each with a circular logo and a name. addList replaces all rows and
 * redraws them. A tap on a row is first reported to AutoTrackerAgent, then its current adapter
 * position goes to the listener set with setClickListener, if there is one. HotLineClassAdapter
 * reuses this binding and click handling and overrides only onCreateViewHolder to use its line
 * layout, which must also provide textName and imageHead.
 */
package com.ixnevex.matrixnum.binder.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevex.matrixnum.bean.Matrixlist;
import com.ixnevex.matrixnum.databinding.MatrixItemClassGridBinding;
import com.ixnevex.matrixnum.utils.GlideUtils;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * The hot categories (their logo and name); a tap tells the position.
 */
public class HotClassAdapter extends RecyclerView.Adapter<HotClassAdapter.ClassViewHolder> {
    /**
     * The adapter owns this list: addList copies entries into it, so later changes to the caller's
     * list do not show until addList is called again.
     */
    private final List<Matrixlist> classList = new ArrayList<>();
    private ItemClickListener clickListener;

    public interface ItemClickListener {
        void itemOnclick(int position);
    }

    public void setClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /** Replaces the shown categories with the given ones. */
    public void addList(List<Matrixlist> list) {
        // Clearing first makes addList a replacement, not an append; with a null list, addAll
        // throws after the rows were already emptied.
        classList.clear();
        classList.addAll(list);
        // There is no diff, so every visible row is rebound.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ClassViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MatrixItemClassGridBinding binding = MatrixItemClassGridBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ClassViewHolder(binding.getRoot(), binding.textName, binding.imageHead);
    }

    @Override
    public void onBindViewHolder(@NonNull ClassViewHolder holder, int position) {
        Matrixlist item = classList.get(position);
        holder.textName.setText(item.matrix_name);
        GlideUtils.loadCircleImage(holder.itemView.getContext(), item.matrix_logo, holder.imageHead);
        holder.itemView.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            // The position is read at tap time, not at bind time, so a moved row reports its
            // current index; while an update is pending it can be RecyclerView.NO_POSITION (-1).
            if (clickListener != null) clickListener.itemOnclick(holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return classList.size();
    }

    static class ClassViewHolder extends RecyclerView.ViewHolder {
        final TextView textName;
        final ImageView imageHead;

        ClassViewHolder(View root, TextView textName, ImageView imageHead) {
            super(root);
            this.textName = textName;
            this.imageHead = imageHead;
        }
    }
}
