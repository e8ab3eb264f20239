/*
 * Shows a ranked hot-search list where each row has its 1-based rank and an article title. The
 * first three ranks are colored differently from the rest, and a row click navigates to the
 * Information bound to that holder. addList replaces the whole list and redraws.
 */
package com.pelnelix.ventures.tm_qing_news.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.pelnelix.ventures.tm_qing_news.R;
import com.pelnelix.ventures.tm_qing_news.common.NavigateUtils;
import com.pelnelix.ventures.tm_qing_news.pojo.Information;

import java.util.ArrayList;
import java.util.List;

public class HotSearchAdapter extends RecyclerView.Adapter<HotSearchAdapter.HotSearchViewHolder> {

    private List<Information> informations =new ArrayList<>() ;

    @NonNull
    @Override
    public HotSearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HotSearchViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tm_qing_news_hot_search,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull HotSearchViewHolder holder, int position) {
        // Rank is position plus one, so positions 0 to 2 become ranks 1 to 3 and get the highlight
        // color.
        int num = position + 1;
        Information information = informations.get(position);
        // Stored so the click listener navigates to the item currently shown in this recycled row.
        holder.items=information;
        holder.tvNum.setText(String.valueOf(num));
        if (num < 4){
            holder.tvNum.setTextColor(Color.parseColor("#C64238"));
        }else{
            holder.tvNum.setTextColor(Color.parseColor("#cccccc"));
        }

        holder.tvTitle.setText(information.informationTitle);
    }

    @Override
    public int getItemCount() {
        return informations.size();
    }

    class HotSearchViewHolder extends RecyclerView.ViewHolder{
        private TextView tvNum;
        private TextView tvTitle;

        private Information items ;
        public HotSearchViewHolder(@NonNull View itemView) {
            super(itemView);
            tvNum=itemView.findViewById(R.id.tv_num);
            tvTitle=itemView.findViewById(R.id.tv_title);

            itemView.setOnClickListener(v->{
                AutoTrackerAgent.onViewClick(v);
                NavigateUtils.navigate(itemView.getContext(),items);
            });
        }
    }

    //添加数据
    public void addList(List<Information> list){
        // Clears then copies the given items, so passing the adapter's own list is not expected.
        informations.clear();
        informations.addAll(list);
        notifyDataSetChanged();
    }

}
