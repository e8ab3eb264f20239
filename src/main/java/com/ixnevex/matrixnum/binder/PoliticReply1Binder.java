/*
 * Binds a NewPolitic to the one-image row of a multitype RecyclerView list. The row shows the
 * question, the asker, the account name, a round logo, a reply label and at most a single
 * thumbnail. showState is fixed at construction and decides, for every row this binder draws,
 * whether the label is shown. A tap is first recorded by AutoTrackerAgent, then the question's url
 * opens through JumpUtils.navigateH5.
 */
package com.ixnevex.matrixnum.binder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevex.matrixnum.bean.NewPolitic;
import com.ixnevex.matrixnum.databinding.ItemMatrixPoliticReplyOneImgBinding;
import com.ixnevex.matrixnum.utils.GlideUtils;
import com.ixnevex.matrixnum.utils.JumpUtils;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;

import me.drakeet.multitype.ItemViewBinder;

/**
 * A question of the political page with at most one picture; a tap opens its page. showState also shows whether
 * it has been answered.
 */
public class PoliticReply1Binder extends ItemViewBinder<NewPolitic, PoliticReply1Binder.ReplyViewHolder> {
    private final boolean showState;

    public PoliticReply1Binder(boolean showState) {
        this.showState = showState;
    }

    @NonNull
    @Override
    protected ReplyViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ReplyViewHolder(ItemMatrixPoliticReplyOneImgBinding.inflate(inflater, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ReplyViewHolder holder, @NonNull NewPolitic item) {
        ItemMatrixPoliticReplyOneImgBinding b = holder.binding;
        b.tvTitle.setText(item.question);
        b.tvAsker.setText(item.member_name);
        b.tvMediaer.setText(item.matrix_name);
        GlideUtils.loadCircleImage(holder.itemView.getContext(), item.matrix_logo, b.ivLogo);
        // The label text is still set when the label is hidden, so the view always holds the text
        // that matches status.
        b.replyState.setVisibility(showState ? View.VISIBLE : View.GONE);
        // status 1 picks the first label; 0 or any other value picks the second.
        b.replyState.setText(item.status == 1 ? "已回复" : "待回复");
        // A null list and an empty list both hide the thumbnail. When there are several pictures,
        // only the first is shown; for example, three URLs show just img.get(0).
        boolean hasImg = item.img != null && !item.img.isEmpty();
        b.imageThumb.setVisibility(hasImg ? View.VISIBLE : View.GONE);
        if (hasImg) GlideUtils.nornalImage(holder.itemView.getContext(), item.img.get(0), b.imageThumb);
        // The listener is set on every bind, so a recycled view opens the item it was last bound
        // to, not an earlier one.
        holder.itemView.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            JumpUtils.navigateH5(v.getContext(), item.question, item.url, item.matrix_logo, item.qa_id, true);
        });
    }

    /**
     * Keeps the generated binding so that each bind reaches its views without lookups.
     */
    static class ReplyViewHolder extends RecyclerView.ViewHolder {
        final ItemMatrixPoliticReplyOneImgBinding binding;

        ReplyViewHolder(ItemMatrixPoliticReplyOneImgBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
