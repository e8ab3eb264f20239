/*
 * Collects goods from paged search results into one list and binds each to a row of picture, name
 * and price. setGoodsInfos decides between replacing and appending by page number, and each bind
 * stores the goods on its holder, so the click listener, set once per holder, opens the page of
 * whatever goods the row shows at tap time.
 */
package com.pelnelix.ventures.tm_qing_news.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.pelnelix.ventures.tm_qing_news.R;
import com.pelnelix.ventures.tm_qing_news.common.NavigateUtils;
import com.pelnelix.ventures.tm_qing_news.pojo.GoodsInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods found by a search: picture, name and price; a tap opens the goods page.
 */
public class SearchGoodsAdapter extends RecyclerView.Adapter<SearchGoodsAdapter.GoodsHolder> {
    private final List<GoodsInfo> goodsInfos = new ArrayList<>();

    /**
     * Page 1 replaces the goods, a later page adds to them.
     */
    public void setGoodsInfos(List<GoodsInfo> list, int page) {
        if (page == 1) {
            goodsInfos.clear();
        }
        goodsInfos.addAll(list);
        // The whole list is redrawn, since page 1 may have removed rows and later pages add them
        // at the end; for example 20 goods and then a page 2 of 10 leave 30 rows.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public GoodsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GoodsHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tm_qing_news_goods_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GoodsHolder holder, int position) {
        GoodsInfo goods = goodsInfos.get(position);
        // The click listener reads this field when tapped, so a recycled row opens its current
        // goods rather than the first it showed.
        holder.goods = goods;
        holder.title.setText(goods.name);
        holder.price.setText(goods.price);
        Glide.with(holder.thumb).load(goods.thumb).into(holder.thumb);
    }

    @Override
    public int getItemCount() {
        return goodsInfos.size();
    }

    static class GoodsHolder extends RecyclerView.ViewHolder {
        final ImageView thumb;
        final TextView title;
        final TextView price;
        GoodsInfo goods;

        GoodsHolder(@NonNull View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.thumb);
            title = itemView.findViewById(R.id.title);
            price = itemView.findViewById(R.id.tv_price);
            itemView.setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);
                NavigateUtils.navigateForService(v.getContext(), goods.name, goods.url, goods.thumb);
            });
        }
    }
}
