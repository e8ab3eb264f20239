/*
 * Lists the replies under one comment, each as a single text line with the nickname coloured.
 * addList replaces the whole data set and redraws. getItemCount caps how many rows RecyclerView
 * asks for, while the stored list keeps every reply it was given.
 */
package com.ixnevex.community.binder.adapter;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevex.community.R;
import com.ixnevex.community.pojo.CommentPojo;

import java.util.ArrayList;
import java.util.List;

/**
 * The first replies under a comment, "nickname: content", at most maxShown of them.
 */
public class ChildCommentAdapter extends RecyclerView.Adapter<ChildCommentAdapter.ChildViewHolder> {
    /**
     * Upper bound on rows; it is fixed for the life of the adapter.
     */
    private final int maxShown;
    private final List<CommentPojo> children = new ArrayList<>();

    public ChildCommentAdapter(int maxShown) {
        this.maxShown = maxShown;
    }

    /**
     * The list must not be null, since ArrayList.addAll throws on null; its elements are copied
     * into this adapter's own list.
     */
    public void addList(List<CommentPojo> list) {
        children.clear();
        children.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ChildViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ChildViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fc_community_item_child_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ChildViewHolder holder, int position) {
        CommentPojo pojo = children.get(position);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // A null nickname becomes empty, so the line then starts with ": ".
        String name = pojo.member_nickname == null ? "" : pojo.member_nickname;
        builder.append(name).append(": ");
        // The span is applied before the content is appended and is EXCLUSIVE_EXCLUSIVE, so text
        // added after its end stays uncoloured; only "name: " gets the colour.
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#6175A5")), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (pojo.content != null) {
            builder.append(pojo.content);
        }
        holder.tvChild.setText(builder);
    }

    @Override
    public int getItemCount() {
        // With five replies and maxShown 3 this returns 3, so onBindViewHolder only reads
        // positions 0 to 2.
        return Math.min(children.size(), maxShown);
    }

    class ChildViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvChild;

        ChildViewHolder(View itemView) {
            super(itemView);
            tvChild = itemView.findViewById(R.id.tv_child_comment);
        }
    }
}
