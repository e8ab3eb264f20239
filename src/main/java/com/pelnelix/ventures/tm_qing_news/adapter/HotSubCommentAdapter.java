/*
 * Holds the replies of one hot comment in its own list and binds each to a row of nickname and
 * text. The owner checks needUpdate against the replies it has, calls setDatas only when they
 * differ, and then has to notify the adapter itself, because setDatas changes no views.
 */
package com.pelnelix.ventures.tm_qing_news.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnelix.ventures.tm_qing_news.R;
import com.pelnelix.ventures.tm_qing_news.pojo.HotComment;

import java.util.ArrayList;
import java.util.List;

/**
 * Replies under a hot comment: name and text.
 */
public class HotSubCommentAdapter extends RecyclerView.Adapter<HotSubCommentAdapter.ViewHolder> {
    private final List<HotComment> datas = new ArrayList<>();

    /**
     * Whether the replies differ from the ones shown.
     */
    public boolean needUpdate(List<HotComment> children) {
        // A null list counts as empty, so it needs an update only while replies are shown;
        // otherwise the lists compare element by element through HotComment's equals, so [a, b]
        // against [a, b] gives false.
        return children == null ? !datas.isEmpty() : !datas.equals(children);
    }

    public void setDatas(List<HotComment> children) {
        datas.clear();
        if (children != null) {
            datas.addAll(children);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tm_qing_news_item_hot_comment_sub, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HotComment comment = datas.get(position);
        holder.name.setText(comment.memberNickname);
        holder.content.setText(comment.commentContent);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView content;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_name);
            content = itemView.findViewById(R.id.tv_content);
        }
    }
}
