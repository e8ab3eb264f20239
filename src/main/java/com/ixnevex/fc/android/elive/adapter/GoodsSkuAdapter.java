/*
 * Each bound row shows a spec name and one tag per child option, marking the tag whose id equals
 * the spec's value. A tag tap writes the new value into that Sku, rebinds the row and passes the
 * whole list to the listener. The list given to setSkuList is kept and changed in place, so the
 * caller's Sku objects hold the choices.
 */
package com.ixnevex.fc.android.elive.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevex.fc.android.elive.R;
import com.ixnevex.fc.android.elive.pojo.GoodsDetail;

import java.util.List;

/**
 * The spec rows of a goods: one row a spec with its options; choosing an option tells the listener the
 * rows with their chosen option ids (0 where none is chosen).
 */
public class GoodsSkuAdapter extends RecyclerView.Adapter<GoodsSkuAdapter.ViewHolder> {

    public interface OnSkuTagSelectListener {
        void onSelect(List<GoodsDetail.Sku> skuList);
    }

    private List<GoodsDetail.Sku> skuList;
    private OnSkuTagSelectListener listener;

    public List<GoodsDetail.Sku> getSkuList() {
        return skuList;
    }

    public void setSkuList(List<GoodsDetail.Sku> skuList) {
        this.skuList = skuList;
        notifyDataSetChanged();
    }

    public void setSkuTagSelectListener(OnSkuTagSelectListener listener) {
        this.listener = listener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View view) {
            super(view);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.elive_item_sku, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GoodsDetail.Sku sku = skuList.get(position);
        ((TextView) holder.itemView.findViewById(R.id.tv_sku_name)).setText(sku.getName());
        LinearLayout options = holder.itemView.findViewById(R.id.linear_sku_values);
        // Rows are recycled, so tags from an earlier binding are removed before new ones are
        // added.
        options.removeAllViews();
        // A spec without children shows only its name.
        if (sku.getChildren() == null) return;
        for (GoodsDetail.Sku option : sku.getChildren()) {
            TextView tag = (TextView) LayoutInflater.from(options.getContext()).inflate(R.layout.elive_item_sku_tag, options, false);
            tag.setText(option.getName());
            // An option with a null id is never marked.
            tag.setSelected(option.getId() != null && option.getId() == sku.getValue());
            tag.setOnClickListener(v -> {
                // a second tap on the chosen option clears the choice
                int id = option.getId() == null ? 0 : option.getId();
                sku.setValue(sku.getValue() == id ? 0 : id);
                // Rebinding rebuilds the row's tags so their marks follow the new value.
                notifyItemChanged(holder.getAdapterPosition());
                if (listener != null) listener.onSelect(skuList);
            });
            options.addView(tag);
        }
    }

    @Override
    public int getItemCount() {
        // Before setSkuList, or with a null list, there are no rows.
        return skuList == null ? 0 : skuList.size();
    }
}
