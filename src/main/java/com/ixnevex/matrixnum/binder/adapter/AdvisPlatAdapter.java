/*
 * Lists AdvisoryPlat entries by name. Each row holds a nested list of its children, shown only
 * when the plate isOpen and has children. A tap on a name reports the row position through
 * itemListener, and the caller is expected to toggle isOpen and refresh. A tap on a child arrives
 * through PlateChildAdapter and is passed on as childListener with the child's id and name. The
 * listener field is read at tap time, so it may be set after the adapter is built.
 */
package com.ixnevex.matrixnum.binder.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevex.matrixnum.bean.AdvisoryPlat;
import com.ixnevex.matrixnum.databinding.ItemMediaAdvisoryPlatBinding;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;

import java.util.List;

/**
 * The plates to choose from; an open plate lists its children below it.
 */
public class AdvisPlatAdapter extends RecyclerView.Adapter<AdvisPlatAdapter.PlatViewHolder> {
    private final List<AdvisoryPlat> platList;
    /**
     * May be null; taps are then ignored.
     */
    private OnItemClickLstener onItemClickLstener;

    public interface OnItemClickLstener {
        void itemListener(int position);

        void childListener(int plateId, String plateName);
    }

    public AdvisPlatAdapter(List<AdvisoryPlat> platList) {
        this.platList = platList;
    }

    public void setOnItemClickLstener(OnItemClickLstener onItemClickLstener) {
        this.onItemClickLstener = onItemClickLstener;
    }

    @NonNull
    @Override
    public PlatViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PlatViewHolder(ItemMediaAdvisoryPlatBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PlatViewHolder holder, int position) {
        AdvisoryPlat plat = platList.get(position);
        holder.binding.platName.setText(plat.plateName);
        holder.binding.platName.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            // getAdapterPosition is read at tap time, so a row that has moved reports its current
            // position.
            if (onItemClickLstener != null) onItemClickLstener.itemListener(holder.getAdapterPosition());
        });
        // Open requires isOpen to be true and childs to be non-null and non-empty. For example, a
        // plate with isOpen true but an empty childs stays collapsed.
        boolean open = plat.isOpen && plat.childs != null && !plat.childs.isEmpty();
        holder.binding.recycler.setVisibility(open ? View.VISIBLE : View.GONE);
        if (open) {
            // The holder's own PlateChildAdapter receives the children. For a closed plate the
            // nested list is only hidden; its adapter is not touched.
            holder.childAdapter.addList(plat.childs);
        }
    }

    @Override
    public int getItemCount() {
        return platList.size();
    }

    class PlatViewHolder extends RecyclerView.ViewHolder {
        final ItemMediaAdvisoryPlatBinding binding;
        /**
         * One child adapter per holder, created once and reused on every bind of that holder.
         */
        final PlateChildAdapter childAdapter = new PlateChildAdapter();

        PlatViewHolder(ItemMediaAdvisoryPlatBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The nested list is wired once, when the holder is created, not on each bind.
            binding.recycler.setLayoutManager(new LinearLayoutManager(binding.getRoot().getContext()));
            binding.recycler.setAdapter(childAdapter);
            // Forwards child taps upward. The lambda reads onItemClickLstener when it fires, so a
            // listener set later is still used.
            childAdapter.setChildListener((plateId, plateName) -> {
                if (onItemClickLstener != null) onItemClickLstener.childListener(plateId, plateName);
            });
        }
    }
}
