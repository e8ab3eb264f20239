/*
 * Binds each comment into a row with a circular avatar, name, time, emoticon-rendered text, an
 * optional reply label and a delete button. Each holder keeps the bean it last bound, so the
 * listeners it sets once act on whatever row it currently shows. Tap and reply go to
 * OnItemClickListener by position, delete goes to OnDeleteComment by bean, and a long press opens
 * a report sheet whose reason goes to OnReportListener. The delete button's visibility depends on
 * the signed-in user and on matrixComein and matrixId, so set both before rows bind. A delete tap
 * only calls back, and the host calls removeComment to drop the row.
 */
package com.pelbelio.news.mobile.live_xm.adapter;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixnevex.fc.android.sdk.core.user.User;
import com.ixnevex.fc.android.sdk.core.user.UserManager;
import com.pelbelio.news.mobile.base.rep.VideoCommentResult;
import com.pelbelio.news.mobile.live_xm.R;
import com.pelbelio.news.mobile.live_xm.util.CropCircleTransformation;

import java.util.List;

import cn.bravanex.emoticions.xlh.XlhResolverFactory;
import cn.bravanex.emoticons.def.DefResolverFactory;
import cn.bravanex.emoticons.emoticons.XEmoticon;

/**
 * The comments of a video (first level, or the replies to one). A member may delete their own
 * comments, and every comment when the video belongs to the member's media account; a long press
 * reports or blocks a comment; a tap on a first-level comment opens its replies.
 */
public class VideoCommentAdapter extends RecyclerView.Adapter<VideoCommentAdapter.CommentViewHolder> {

    public interface OnDeleteComment {
        void onDelete(VideoCommentResult.ListBean bean);
    }

    public interface OnReportListener {
        void onReport(String reason, VideoCommentResult.ListBean bean);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * The caller's list object is held as it is, so removeComment changes the caller's list too,
     * and any change the caller makes needs a matching notify call.
     */
    private final List<VideoCommentResult.ListBean> list;
    private final Context context;
    private final boolean isFirst;
    private final boolean isShortVideo;
    private final XEmoticon xEmoticon;
    /**
     * Built once and reused for every avatar, so each bind does not create a new circle transform.
     */
    private final RequestOptions avatarOptions = new RequestOptions().transform(new CropCircleTransformation());
    /**
     * The media account (matrix) that published the video; 0 when it is not one.
     */
    private int matrixComein;
    /**
     * The signed-in member's own media account; 0 when none.
     */
    public int matrixId;
    private OnDeleteComment onDeleteComment;
    private OnReportListener onReportListener;
    private OnItemClickListener onItemClickListener;

    public VideoCommentAdapter(List<VideoCommentResult.ListBean> list, Context context, boolean isFirst) {
        this(list, context, isFirst, false);
    }

    public VideoCommentAdapter(List<VideoCommentResult.ListBean> list, Context context, boolean isFirst, boolean isShortVideo) {
        this.list = list;
        this.context = context;
        this.isFirst = isFirst;
        this.isShortVideo = isShortVideo;
        // One emoticon renderer serves every bind, and its two resolver factories are added in
        // this order.
        xEmoticon = new XEmoticon.Builder()
                .addResolverFactory(XlhResolverFactory.create())
                .addResolverFactory(DefResolverFactory.create())
                .build();
    }

    /**
     * No notify call here, so rows already on screen keep their old delete visibility until they
     * are bound again.
     */
    public void setMatrixComein(int matrixComein) {
        this.matrixComein = matrixComein;
    }

    public void setMatrixId(int matrixId) {
        this.matrixId = matrixId;
    }

    public void setDeleteComment(OnDeleteComment onDeleteComment) {
        this.onDeleteComment = onDeleteComment;
    }

    public void setOnReportListener(OnReportListener onReportListener) {
        this.onReportListener = onReportListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The match goes by the bean's equals, and only the first match is removed. A bean that is not
     * in the list gives -1 and changes nothing.
     */
    public void removeComment(VideoCommentResult.ListBean bean) {
        int index = list.indexOf(bean);
        if (index >= 0) {
            list.remove(index);
            notifyItemRemoved(index);
        }
    }

    /**
     * Whether the signed-in member may delete the comment: their own, or any under a video of their
     * media account.
     */
    boolean canDelete(VideoCommentResult.ListBean bean) {
        // With no user, or a user with an empty id, nothing is deletable.
        User user = UserManager.getInstance().getUser();
        if (user == null || TextUtils.isEmpty(user.getId())) {
            return false;
        }
        // If matrixComein is 12 and matrixId is 12, every comment is deletable. If matrixComein is
        // 0, only comments whose getId equals the user's id are deletable, whatever matrixId
        // holds.
        return user.getId().equals(bean.getId()) || (matrixComein > 0 && matrixComein == matrixId);
    }

    @NonNull
    @Override
    public CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CommentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CommentViewHolder holder, int position) {
        VideoCommentResult.ListBean bean = list.get(position);
        // Stored so that the delete and long-press listeners, set once in the constructor, use the
        // bean now shown rather than the one the holder first bound.
        holder.bean = bean;
        Glide.with(holder.ivHead).load(bean.getMember_avatar()).apply(avatarOptions)
                .placeholder(R.mipmap.live_xm_default_head).into(holder.ivHead);
        holder.tvName.setText(bean.getMember_nickname());
        holder.tvTime.setText(bean.getCreate_time());
        xEmoticon.displayEmoticon(holder.tvContent, bean.getComment_content());
        // The reply label appears only in a first-level list. A child_count of 3 gives "3"
        // followed by the reply text, and a count of 0 in short-video mode gives the plain reply
        // prompt. Both branches set the visibility because recycled holders keep the state from
        // their last bind.
        if (isFirst && (bean.getChild_count() > 0 || isShortVideo)) {
            holder.tvReply.setText(bean.getChild_count() > 0
                    ? bean.getChild_count() + context.getString(R.string.biz_lieve_xm_reply)
                    : context.getString(R.string.biz_lieve_xm_comment_reply));
            holder.tvReply.setVisibility(View.VISIBLE);
        } else {
            holder.tvReply.setVisibility(View.GONE);
        }
        // Computed again on every bind, which asks UserManager for the current user each time.
        holder.tvDelete.setVisibility(canDelete(bean) ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    private void showReportDialog(VideoCommentResult.ListBean bean) {
        Dialog dialog = new Dialog(context, R.style.higgess_news_base_dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.biz_layout_report, null);
        // Each of these six views reports its own displayed text as the reason, so the wording on
        // screen is the string the listener receives.
        int[] reasons = {R.id.tv_report_ad, R.id.tv_report_bk, R.id.tv_report_mm, R.id.tv_report_seq,
                R.id.tv_report_weifa, R.id.tv_report_xujia};
        for (int id : reasons) {
            TextView reason = view.findViewById(id);
            // The sheet closes before the callback runs, and the bean captured is the one that was
            // long-pressed.
            reason.setOnClickListener(v -> {
                dialog.dismiss();
                if (onReportListener != null) {
                    onReportListener.onReport(reason.getText().toString(), bean);
                }
            });
        }
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(view);
        // The window can be null, and when it is the sheet shows with the dialog style's default
        // placement instead of full width at the bottom.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    class CommentViewHolder extends RecyclerView.ViewHolder {
        private final ImageView ivHead;
        private final TextView tvName;
        private final TextView tvTime;
        private final TextView tvContent;
        private final TextView tvReply;
        private final TextView tvDelete;
        private VideoCommentResult.ListBean bean;

        CommentViewHolder(@NonNull View itemView) {
            super(itemView);
            ivHead = itemView.findViewById(R.id.iv_head_photo);
            tvName = itemView.findViewById(R.id.tv_user_name);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvReply = itemView.findViewById(R.id.tv_comment_button);
            tvDelete = itemView.findViewById(R.id.tv_delet);
            View.OnClickListener open = v -> {
                // NO_POSITION appears while the row is being removed or laid out, and such taps
                // are dropped. The callback gets a position, not a bean, so it must read the item
                // from the same list.
                int position = getAdapterPosition();
                if (isFirst && onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(position);
                }
            };
            itemView.setOnClickListener(open);
            tvReply.setOnClickListener(open);
            tvDelete.setOnClickListener(v -> {
                if (onDeleteComment != null && bean != null) {
                    onDeleteComment.onDelete(bean);
                }
            });
            itemView.setOnLongClickListener(v -> {
                if (bean != null) {
                    showReportDialog(bean);
                }
                // Returning true consumes the long press, so the row's normal click does not also
                // fire after it.
                return true;
            });
        }
    }
}
