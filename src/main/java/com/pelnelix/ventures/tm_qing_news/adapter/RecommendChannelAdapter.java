/*
 * Lists recommended channel categories as text items and reports taps to an optional
 * OnItemClickListener. A boolean operation mode decides whether each name is prefixed with "+" or
 * a space. trigger flips that mode and refreshes the list; setOperationEnable only stores it. The
 * listener is captured when a holder is created, so it has to be set before the RecyclerView
 * creates its holders.
 */
package com.pelnelix.ventures.tm_qing_news.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.pelnelix.ventures.tm_qing_news.R;
import com.pelnelix.ventures.tm_qing_news.pojo.PCategory;

import java.util.ArrayList;
import java.util.List;

public class RecommendChannelAdapter extends RecyclerView.Adapter<RecommendChannelAdapter.ViewHolder> {

    /**
     * getData returns this same list object, so changes made by callers show up in the adapter
     * without a notification.
     */
    private List<PCategory.Category> datas = new ArrayList<>();

    private OnItemClickListener<PCategory.Category> listener;
    private boolean isOperation;

    public void setData(List<PCategory.Category> list) {
        datas.clear();
        if (list != null && !list.isEmpty()) {
            datas.addAll(list);
        }
        notifyDataSetChanged();
    }

    public List<PCategory.Category> getData() {
        return datas;
    }

    public void setOnItemClickListener(OnItemClickListener<PCategory.Category> listener) {
        this.listener = listener;
    }

    /**
     * Flips the mode and rebinds every row, so all prefixes change together.
     */
    public void trigger() {
        isOperation = !isOperation;
        notifyDataSetChanged();
    }

    /**
     * Stores the mode without notifying, so it shows only on the next bind.
     */
    public void setOperationEnable(boolean enable) {
        isOperation = enable;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.tm_qing_news_channel_recommend_item, parent, false);
        // The current listener is passed into each new holder. A listener set later does not reach
        // holders that already exist.
        return new ViewHolder(layout, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The position is recorded at bind time and passed to the click listener.
        holder.mPosition = holder.getAdapterPosition();
        PCategory.Category category = datas.get(position);
        holder.item = category;
        if (isOperation) {
            // In operation mode "News" is shown as "+News"; otherwise it is shown as " News",
            // which keeps the same text width.
            holder.content.setText("+" + category.plateName);

        } else {
            holder.content.setText(" " + category.plateName);
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView content;
        private int mPosition;
        /**
         * The category last bound to this holder, handed to the listener on click.
         */
        private PCategory.Category item;

        ViewHolder(@NonNull final View itemView, @Nullable final OnItemClickListener<PCategory.Category> listener) {
            super(itemView);
            content = itemView.findViewById(R.id.tv);

            itemView.setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);
                // With no listener, taps are only tracked and nothing else happens.
                if (listener != null) {
                    listener.onItemClick(itemView, item, mPosition);
                }
            });
        }

    }
}
