/*
 * Shows question-and-answer rows in a RecyclerView, one row per QuestionResp.QuestionData in a
 * list the caller owns. Each bind fills texts, images and visibility from the item and reports the
 * item to Track. It also attaches tap handlers that open a web page, open a matrix profile, show
 * an options dialog, or pass like and answer taps to an OnItemLikeListener. setUserSelf decides
 * which rows show the answer control. The BinderViewCallBack supplies and receives the state used
 * by the options dialog.
 */
package com.ixnevex.matrixnum.binder.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevex.fc.android.sdk.core.config.Config;
import com.ixnevex.matrixnum.R;
import com.ixnevex.matrixnum.bean.QuestionResp;
import com.ixnevex.matrixnum.config.ServerConfig;
import com.ixnevex.matrixnum.config.callBack.BinderViewCallBack;
import com.ixnevex.matrixnum.config.callBack.ViewMsgCallBack;
import com.ixnevex.matrixnum.ui.activity.PersonalMatrixActivity;
import com.ixnevex.matrixnum.ui.activity.PersonalMatrixNewActivity;
import com.ixnevex.matrixnum.utils.DialogUtils;
import com.ixnevex.matrixnum.utils.GSEventManager;
import com.ixnevex.matrixnum.utils.GlideUtils;
import com.ixnevex.matrixnum.utils.JumpUtils;
import com.pelnelix.ventures.tm_qing_news.common.Track;
import com.ixnevex.matrixnum.utils.UITools;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;

import java.util.ArrayList;
import java.util.List;

public class QaListAdapter extends RecyclerView.Adapter<QaListAdapter.QaListViewHolder> {
    /**
     * The constructor replaces this empty list with the caller's list object itself, so binding
     * and getItemCount read the caller's list; after changing it the caller has to notify the
     * adapter.
     */
    private List<QuestionResp.QuestionData> questionDataList = new ArrayList<>();
    private Context context;
    private BinderViewCallBack viewCallBack;
    private OnItemLikeListener onItemLikeListener;

    private int userSelf = 0;  //是否是自己 1是+ 默认0
    /**
     * Compared with each item's matrix id; only together with userSelf == 1 does a match show the
     * answer control.
     */
    private int matrixId = 0;


    public QaListAdapter(List<QuestionResp.QuestionData> questionDataList, Context context, BinderViewCallBack viewCallBack) {
        this.questionDataList = questionDataList;
        this.context = context;
        this.viewCallBack = viewCallBack;
    }

    /**
     * Affects rows bound after the call; rows already on screen keep their old visibility until
     * they are rebound.
     */
    public void setUserSelf(int userSelf, int matrixId) {
        this.userSelf = userSelf;
        this.matrixId = matrixId;
    }

    public void setOnItemLikeListener(OnItemLikeListener onItemLikeListener) {
        this.onItemLikeListener = onItemLikeListener;
    }

    @NonNull
    @Override
    public QaListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_matrix_qa_list, parent, false);
        return new QaListViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull QaListViewHolder holder, int position) {
        QuestionResp.QuestionData data = questionDataList.get(position);
        // Runs on every bind, so an item scrolled out of view and back is reported again.
        Track.showItem(data.getQa_id());
        GlideUtils.loadCircleImage(context, data.getMatrix_logo(), holder.matrix_logo);
        // Only the first image is shown. With a null or empty image list the thumbnail is
        // cleared.
        if (data.getQa_img() != null && data.getQa_img().size() > 0) {
            GlideUtils.loadCornerImage(context, data.getQa_img().get(0), holder.image_thumbnail);
        } else {
            holder.image_thumbnail.setImageDrawable(null);
        }
        holder.text_from.setText(data.getMatrix_name());
        holder.text_question.setText(data.getQuestion());
        holder.tv_time.setText(data.getCreate_time());
        holder.text_share.setText(String.valueOf(data.getForward_num()));
        holder.text_msg.setText(String.valueOf(data.getComment_num()));
        // Both branches set both views because holders are recycled; otherwise a row without an
        // answer could keep showing a previous item's answer.
        if (!TextUtils.isEmpty(data.getAnswer())) {
            holder.tv_answer.setText(data.getAnswer());
            holder.tv_answer.setVisibility(View.VISIBLE);
            holder.text_answer.setVisibility(View.GONE);
        } else {
            holder.tv_answer.setVisibility(View.GONE);
            holder.text_answer.setVisibility(View.VISIBLE);
        }
        // Only the value 1 shows the statistics block; any other value hides it.
        if (ServerConfig.showStatistics == 1) {
            holder.linearStatistics.setVisibility(View.VISIBLE);
        } else {
            holder.linearStatistics.setVisibility(View.GONE);
        }
        setDrawableLeft(holder.text_like, data.getIs_like(), data.getLike_num());
        // The handlers below close over this bind's position and data. A like tap gives the
        // listener the position and the like view; the adapter changes neither the item nor the
        // icon here.
        holder.text_like.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            if (onItemLikeListener != null) {
                onItemLikeListener.lickLstener(position, holder.text_like);
            }
        });

        holder.itemView.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            // Taps on rows without a URL do nothing. Otherwise the first image, or an empty string
            // when there is none, is passed as the page image, and the click is also sent to
            // GSEventManager.
            if (!TextUtils.isEmpty(data.getUrl())) {
                String image = data.getQa_img() != null && data.getQa_img().size() > 0 ? data.getQa_img().get(0) : "";
                JumpUtils.navigateH5(context, data.getQuestion(),
                        data.getUrl(), image, data.getQa_id(), false);
                GSEventManager.getInstance().itemClickEvent(data.getQa_id(), data.getQuestion(), data.getUrl());
            }
        });

        holder.image_more.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            // The dialog gets the current state from viewCallBack. On refresh the state is read
            // again and toggled: 0 becomes 1, and any other value, such as 1 or 2, becomes 0.
            DialogUtils.getInstance().showDialog(context, data.getMatrix_id(),
                    ServerConfig.getUserId(context), 11, data.getQa_id(), userSelf,
                    data.getStatus(), viewCallBack.getState(data.getMatrix_id()), new ViewMsgCallBack() {
                        @Override
                        public void onRefresh() {
                            viewCallBack.onRefreshView(viewCallBack.getState(data.getMatrix_id()) == 0 ? 1 : 0);
                        }
                    });
        });
        // Example: with userSelf 1 and matrixId 5, the control shows on items with matrix id 5 and
        // hides on items with id 6; with userSelf 0 it is hidden on every item.
        if (userSelf == 1 && matrixId == data.getMatrix_id()) {  // 编辑、回复
            holder.frame_answer.setVisibility(View.VISIBLE);
        } else {
            holder.frame_answer.setVisibility(View.GONE);
        }

        // The listener is attached even when the frame is hidden, but a GONE view gets no taps.
        holder.frame_answer.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            if (onItemLikeListener != null) {
                onItemLikeListener.answerQa(position);
            }
        });

        // 矩阵头像
        holder.matrix_logo.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            Intent intent;
            // ServerConfig.isNewHeadStyle() picks the profile screen; either screen gets the
            // item's matrix id under the extra "matrix_id".
            if (ServerConfig.isNewHeadStyle()) {
                intent = new Intent(context, PersonalMatrixNewActivity.class);
            } else {
                intent = new Intent(context, PersonalMatrixActivity.class);
            }
            intent.putExtra("matrix_id", data.getMatrix_id());
            context.startActivity(intent);
        });

        // The identity badge needs identify equal to 1 and a non-empty icon URL; in every other
        // case it is hidden.
        if (data.getIdentify() == 1 && !TextUtils.isEmpty(data.getType_icon())) {
            GlideUtils.loadCircleImage(holder.itemView.getContext(), data.getType_icon(), holder.image_identify);
            holder.image_identify.setVisibility(View.VISIBLE);
        } else {
            holder.image_identify.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return questionDataList.size();
    }

    class QaListViewHolder extends RecyclerView.ViewHolder {

        private ImageView matrix_logo;
        private ImageView image_identify, image_thumbnail, image_more;
        private TextView text_from, text_question, tv_time, text_msg;
        private TextView text_share;
        private TextView text_like;
        private TextView tv_answer;
        private LinearLayout linearStatistics;
        private FrameLayout frame_answer;
        private TextView text_answer;

        public QaListViewHolder(@NonNull View itemView) {
            super(itemView);
            matrix_logo = itemView.findViewById(R.id.iv_icon);
            image_identify = itemView.findViewById(R.id.image_identify);
            image_thumbnail = itemView.findViewById(R.id.image_thumbnail);
            image_more = itemView.findViewById(R.id.image_more);
            text_from = itemView.findViewById(R.id.text_from);
            text_question = itemView.findViewById(R.id.tv_title);
            tv_time = itemView.findViewById(R.id.start_time);
            text_share = itemView.findViewById(R.id.text_share);
            text_msg = itemView.findViewById(R.id.text_msg);
            text_like = itemView.findViewById(R.id.text_collection);
            tv_answer = itemView.findViewById(R.id.tv_answer);
            linearStatistics = itemView.findViewById(R.id.linear_statistics);
            frame_answer = itemView.findViewById(R.id.frame_answer);
            text_answer = itemView.findViewById(R.id.text_answer);
            // The theme colour is applied once, when the holder is created, not on each bind.
            text_from.setTextColor(Config.getInstance().getThemeColor());
        }
    }

    /**
     * is_like 0 draws the plain heart and any other value draws the liked heart; the icon sits
     * left of the count with a 4 dp gap converted to pixels.
     */
    public void setDrawableLeft(TextView textView, int is_like, int like_num) {
        textView.setCompoundDrawablesWithIntrinsicBounds(is_like == 0 ? context.getResources().getDrawable(R.mipmap.matrix_media_iv_heart) : context.getResources().getDrawable(R.mipmap.ic_matrix_iv_heart_like), null, null, null);
        textView.setCompoundDrawablePadding(UITools.dip2px(context, 4));
        textView.setText(String.valueOf(like_num));

    }

    /**
     * Each callback gets the adapter position captured when the row was last bound.
     */
    public interface OnItemLikeListener {
        void lickLstener(int position, TextView textView);

        void answerQa(int position);
    }

}
