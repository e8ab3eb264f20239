/*
 * Shows accounts as ranking rows, each with a name, reply count, score, timeliness level and round
 * logo, in the order of the given list. addList replaces the rows. A tap is reported to
 * AutoTrackerAgent, then that row's matrix_id is passed to StartClassUtils.startPersonMatrix.
 */
package com.ixnevex.matrixnum.binder.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevex.matrixnum.bean.PoliticalRank;
import com.ixnevex.matrixnum.databinding.ItemPoliticListLayoutBinding;
import com.ixnevex.matrixnum.utils.GlideUtils;
import com.ixnevex.matrixnum.utils.StartClassUtils;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * The ranking of the accounts that answer questions: replies, score and timeliness; a tap opens
 * the account.
 */
public class PoliticaListAdapter extends RecyclerView.Adapter<PoliticaListAdapter.RankViewHolder> {
    private final List<PoliticalRank> rankList = new ArrayList<>();

    public void addList(List<PoliticalRank> list) {
        rankList.clear();
        // Null counts as empty: the rows are cleared and the list shows nothing.
        if (list != null) rankList.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RankViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RankViewHolder(ItemPoliticListLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RankViewHolder holder, int position) {
        PoliticalRank rank = rankList.get(position);
        holder.binding.tvTitle.setText(rank.matrix_name);
        // String.valueOf turns reply_num into text; a number passed as an int straight to setText
        // would be taken as a string resource id.
        holder.binding.tvReplyNum.setText(String.valueOf(rank.reply_num));
        holder.binding.tvScore.setText(rank.score);
        holder.binding.tvTimelyLv.setText(rank.timely_lv);
        GlideUtils.loadCircleImage(holder.itemView.getContext(), rank.matrix_logo, holder.binding.imageIcon);
        holder.itemView.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            // rank is captured in this bind, so a tap uses the entry bound last to this holder;
            // each rebind replaces the listener.
            StartClassUtils.startPersonMatrix(v.getContext(), rank.matrix_id);
        });
    }

    @Override
    public int getItemCount() {
        return rankList.size();
    }

    static class RankViewHolder extends RecyclerView.ViewHolder {
        final ItemPoliticListLayoutBinding binding;

        RankViewHolder(ItemPoliticListLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
