/*
 * Shows services as rows of a name and a logo, loaded with GlideUtils.nornalImage rather than as a
 * circle. addList replaces the rows. A tap is reported to AutoTrackerAgent, then the row's adapter
 * position goes to the listener, which can read the matching entry back through getServicelist.
 */
package com.ixnevex.matrixnum.binder.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevex.matrixnum.bean.SuggestServiceBean;
import com.ixnevex.matrixnum.databinding.MatrixItemSuggestServiceBinding;
import com.ixnevex.matrixnum.utils.GlideUtils;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * The suggested services of an account: logo and name, a tap tells the position.
 */
public class SuggestServiceAdapter extends RecyclerView.Adapter<SuggestServiceAdapter.ServiceViewHolder> {
    private final List<SuggestServiceBean> servicelist = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Returns the adapter's own list, not a copy: editing it changes what the rows bind to without
     * telling RecyclerView, so whoever edits it must call a notify method.
     */
    public List<SuggestServiceBean> getServicelist() {
        return servicelist;
    }

    public void addList(List<SuggestServiceBean> list) {
        servicelist.clear();
        // Copying keeps the caller's list and the shown rows apart; a null list throws here after
        // the rows were already cleared.
        servicelist.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ServiceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ServiceViewHolder(MatrixItemSuggestServiceBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ServiceViewHolder holder, int position) {
        SuggestServiceBean bean = servicelist.get(position);
        holder.binding.tvServiceName.setText(bean.name);
        GlideUtils.nornalImage(holder.itemView.getContext(), bean.img, holder.binding.ivServiceLogo);
        holder.itemView.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            // The position is read at tap time; during a pending update it can be
            // RecyclerView.NO_POSITION (-1), which is not a valid index into getServicelist().
            if (onItemClickListener != null) onItemClickListener.onItemClick(holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return servicelist.size();
    }

    static class ServiceViewHolder extends RecyclerView.ViewHolder {
        final MatrixItemSuggestServiceBinding binding;

        ServiceViewHolder(MatrixItemSuggestServiceBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
