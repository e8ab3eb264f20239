/*
 * Lists channel categories by plateName and has an edit mode in which every row shows its remove
 * marker. setData replaces the list. trigger flips the mode and redraws all rows. A tap passes the
 * row view, its category and the position captured at bind time to the listener. Each holder gets
 * the listener when it is created, so setOnItemClickListener should run before the first rows are
 * made.
 */
package com.pelnelix.ventures.tm_qing_news.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.pelnelix.ventures.tm_qing_news.R;
import com.pelnelix.ventures.tm_qing_news.pojo.PCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的频道栏目
 *
 */
public class MyChannelAdapter extends RecyclerView.Adapter<MyChannelAdapter.ViewHolder> {

    /**
     * getData returns this same list, so a caller that changes it must notify the adapter itself.
     */
    private List<PCategory.Category> datas = new ArrayList<>();
    private OnItemClickListener<PCategory.Category> listener;
    /**
     * False at start; trigger toggles it, and onBindViewHolder turns it into the visibility of
     * xView.
     */
    private boolean isOperation;

    /**
     * 设置数据
     *
     * @param values
     */
    public void setData(List<PCategory.Category> values) {
        this.datas.clear();
        if (values != null && !values.isEmpty()) {
            this.datas.addAll(values);
        }
        notifyDataSetChanged();
    }


    public void setOnItemClickListener(OnItemClickListener<PCategory.Category> listener) {
        this.listener = listener;
    }


    public void trigger() {
        isOperation = !isOperation;
        notifyDataSetChanged();
    }


    public List<PCategory.Category> getData() {
        return datas;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tm_qing_news_channel_my_item, parent, false);
        // Holders keep the listener that was current when they were created; a listener set later
        // is not seen by holders that already exist.
        return new ViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PCategory.Category item = datas.get(position);
        holder.item = item;
        // Captured at bind time; if rows move without being rebound, the click reports this older
        // position.
        holder.mPosition = holder.getAdapterPosition();
        holder.content.setText(item.plateName);

        if (isOperation) {
            holder.xView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the marker's space, so the row layout does not
            // shift when edit mode toggles.
            holder.xView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView content;
        private View xView;
        private PCategory.Category item;
        private int mPosition;

        ViewHolder(View itemView, OnItemClickListener<PCategory.Category> listener) {
            super(itemView);
            content = itemView.findViewById(R.id.tv);
            xView = itemView.findViewById(R.id.imv_x);

            itemView.setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);

                if (listener != null) {
                    listener.onItemClick(itemView, item, mPosition);
                }
            });
        }
    }

}
