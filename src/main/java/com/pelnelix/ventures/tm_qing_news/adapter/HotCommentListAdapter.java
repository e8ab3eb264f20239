/*
 * Shows hot discussion comments, each card holding its article title, the commenter's avatar,
 * name, text, like count and a nested list of child comments. Each holder builds its own
 * HotSubCommentAdapter once, and every nested RecyclerView shares one RecycledViewPool so child
 * comment views can be reused across cards. Bind stores the item in the holder, which the row,
 * comment, share and like listeners read when clicked; comment, share and like are passed to the
 * OnHotCommentListener, while a row click navigates by item type. clear and setData only change
 * the list, so the caller must notify the adapter afterwards.
 */
package com.pelnelix.ventures.tm_qing_news.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.pelnelix.ventures.tm_qing_news.R;
import com.pelnelix.ventures.tm_qing_news.common.CropCircleTransformation;
import com.pelnelix.ventures.tm_qing_news.common.NavigateUtils;
import com.pelnelix.ventures.tm_qing_news.pojo.HotComment;

import java.util.ArrayList;
import java.util.List;

/***
 * 热点讨论适配器
 */
public class HotCommentListAdapter extends RecyclerView.Adapter<HotCommentListAdapter.ViewHolder> {

    /**
     * Owned by the adapter; callers change it only through clear and setData.
     */
    private final List<HotComment> mDatas = new ArrayList<>();
    /**
     * One pool for all nested child-comment lists, so their views move between parent cards
     * instead of each nested list inflating its own.
     */
    private final RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();

    private OnHotCommentListener onHotCommentListener;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tm_qing_news_item_list_hot_comment, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        viewHolder.bind(mDatas.get(position));
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private HotComment mItem;

        private final TextView tvOriginal;
        private final ImageView imvHead;
        private final TextView tvName;
        private final TextView tvContent;
        private final HotSubCommentAdapter adapter;
        private final TextView tvLikeNum;

        ViewHolder(View view) {
            super(view);
            final Context context = view.getContext();
            tvOriginal = view.findViewById(R.id.original);
            imvHead = view.findViewById(R.id.imv_head);
            tvName = view.findViewById(R.id.tv_name);
            tvContent = view.findViewById(R.id.tv_content);
            ImageView ivShare = view.findViewById(R.id.iv_share);
            ImageView ivComment = view.findViewById(R.id.iv_comment);
            tvLikeNum = view.findViewById(R.id.tv_like_num);
            RecyclerView subRv = view.findViewById(R.id.sub_rv);
            // Type 1 opens the H5 page and type 2 opens the picture set; other types do nothing on
            // a row click.
            view.setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);
                if (mItem.type == 1) {
                    //H5
                    NavigateUtils.navigate2H5(context, mItem.informationTitle, null, mItem.h5Url, mItem.thumbnail, mItem.informationId);
                } else if (mItem.type == 2) {
                    //图集
                    NavigateUtils.navigate2Pic(context, mItem.informationId, 1, mItem.informationTitle);
                }
            });
            ivComment.setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);
                // Comment, share and like do nothing until a listener is set.
                if (onHotCommentListener != null) {
                    onHotCommentListener.onClickComment(mItem);
                }
            });

            ivShare.setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);
                if (onHotCommentListener != null) {
                    onHotCommentListener.onClickShare(mItem);
                }
            });
            tvLikeNum.setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);
                if (onHotCommentListener != null) {
                    onHotCommentListener.onClickLike(mItem);
                }
            });
            //初始化子评论adapter
            adapter = new HotSubCommentAdapter();
            subRv.setLayoutManager(new LinearLayoutManager(context));
            subRv.setRecycledViewPool(recycledViewPool);
            subRv.setAdapter(adapter);
        }

        private void bind(HotComment hotComment) {
            // The item is stored before the null check, so a null bind leaves the views showing
            // the previous item's data.
            this.mItem = hotComment;
            if (hotComment == null) {
                return;
            }
            Glide.with(imvHead)
                    .load(hotComment.headPic)
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.tm_qing_news_default_head)
                            .transform(new CropCircleTransformation()))
                    .into(imvHead);
            tvOriginal.setText(String.format(itemView.getResources().getString(R.string.tm_qing_news_yuanwen_txt), hotComment.informationTitle));
            tvName.setText(hotComment.memberNickname);
            tvContent.setText(hotComment.commentContent);

            tvLikeNum.setText(String.valueOf(hotComment.likeCount));
            Drawable drawable;
            // A positive likeId marks the comment as already liked by the user, switching the text
            // color and icon to the liked style; zero or below shows the unliked style.
            if (hotComment.likeId > 0) {
                tvLikeNum.setTextColor(Color.parseColor("#d81e06"));
                drawable = tvLikeNum.getContext().getDrawable(R.drawable.tm_qing_news_hot_liked);
            } else {
                tvLikeNum.setTextColor(Color.parseColor("#999999"));
                drawable = tvLikeNum.getContext().getDrawable(R.drawable.tm_qing_news_hot_like);
            }
            tvLikeNum.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            // The nested list is only refreshed when the sub adapter reports the children changed,
            // avoiding a full redraw of child comments on every bind.
            if (adapter.needUpdate(hotComment.children)) {
                adapter.setDatas(hotComment.children);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Does not notify the adapter; call notifyDataSetChanged or similar after clearing.
     */
    public void clear() {
        this.mDatas.clear();
    }

    /**
     * Appends rather than replaces, so pages can be added one after another; null or empty input
     * is ignored, and no notify is sent.
     */
    public void setData(List<HotComment> datas) {
        if (datas != null && !datas.isEmpty()) {
            this.mDatas.addAll(datas);
        }
    }

    /**
     * Lets a caller find an item's position, for example to refresh one card after a like; returns
     * -1 when absent.
     */
    public int indexOf(HotComment hotComment) {
        return this.mDatas.indexOf(hotComment);
    }

    public void setOnHotCommentListener(OnHotCommentListener onHotCommentListener) {
        this.onHotCommentListener = onHotCommentListener;
    }

    /**
     * Callback for the three actions on a comment card, each receiving the item bound at the time
     * of the click.
     */
    public interface OnHotCommentListener {

        void onClickComment(HotComment hotComment);

        void onClickLike(HotComment hotComment);

        void onClickShare(HotComment hotComment);
    }
}
