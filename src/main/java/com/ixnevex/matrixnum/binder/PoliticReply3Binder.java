/*
 * Binds a NewPolitic to the three-image row. It shows the same text, logo, reply label and tap
 * handling as the one-image row, plus three picture slots and the total number of pictures.
 * showState is set once for each binder and applies to all of its rows.
 */
package com.ixnevex.matrixnum.binder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevex.matrixnum.bean.NewPolitic;
import com.ixnevex.matrixnum.databinding.ItemMatrixPoliticReplyThreeImgBinding;
import com.ixnevex.matrixnum.utils.GlideUtils;
import com.ixnevex.matrixnum.utils.JumpUtils;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;

import me.drakeet.multitype.ItemViewBinder;

/**
 * A question of the political page with several pictures; a tap opens its page. showState also shows whether
 * it has been answered.
 */
public class PoliticReply3Binder extends ItemViewBinder<NewPolitic, PoliticReply3Binder.ReplyViewHolder> {
    private final boolean showState;

    public PoliticReply3Binder(boolean showState) {
        this.showState = showState;
    }

    @NonNull
    @Override
    protected ReplyViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ReplyViewHolder(ItemMatrixPoliticReplyThreeImgBinding.inflate(inflater, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ReplyViewHolder holder, @NonNull NewPolitic item) {
        ItemMatrixPoliticReplyThreeImgBinding b = holder.binding;
        b.tvTitle.setText(item.question);
        b.tvAsker.setText(item.member_name);
        b.tvMediaer.setText(item.matrix_name);
        GlideUtils.loadCircleImage(holder.itemView.getContext(), item.matrix_logo, b.ivLogo);
        // The label is hidden or shown by showState alone; its text follows status either way,
        // with 1 picking the first label.
        b.replyState.setVisibility(showState ? View.VISIBLE : View.GONE);
        b.replyState.setText(item.status == 1 ? "已回复" : "待回复");
        // The array lets slot i take picture i in a single loop.
        android.widget.ImageView[] images = {b.image1, b.image2, b.image3};
        // With two pictures, slots 0 and 1 load img 0 and img 1 and slot 2 is cleared. With five
        // pictures, the first three load and the count shows 5.
        for (int i = 0; i < images.length; i++) {
            // Empty slots are cleared because views are recycled; without this, a slot would keep
            // a picture from an earlier item.
            if (i < item.img.size()) GlideUtils.nornalImage(holder.itemView.getContext(), item.img.get(i), images[i]);
            else images[i].setImageDrawable(null);
        }
        // This is the full list size, not the number of slots that were filled.
        b.tvImgNum.setText(String.valueOf(item.img.size()));
        // Set on every bind so a recycled row opens the item it currently shows.
        holder.itemView.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            JumpUtils.navigateH5(v.getContext(), item.question, item.url, item.matrix_logo, item.qa_id, true);
        });
    }

    static class ReplyViewHolder extends RecyclerView.ViewHolder {
        final ItemMatrixPoliticReplyThreeImgBinding binding;

        ReplyViewHolder(ItemMatrixPoliticReplyThreeImgBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
