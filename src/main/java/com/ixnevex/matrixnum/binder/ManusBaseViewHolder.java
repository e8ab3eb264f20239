/*
 * Fills a manuscript list row and handles its buttons. The constructor finds the row's views once
 * and attaches the click handlers. setView repaints the row from manusItems, so a binder must
 * assign manusItems before calling it. Every handler reads manusItems at click time, so a recycled
 * row always acts on the item it was last bound to. The review and listing buttons send a change
 * to the server and, when the reply message is "成功", post EventManusRefresh so the list can
 * reload. The reason button and the note button share one ContentStateDialog, which is created
 * lazily.
 */
package com.ixnevex.matrixnum.binder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnevex.matrixnum.R;
import com.ixnevex.matrixnum.bean.ExaminePost;
import com.ixnevex.matrixnum.bean.ManusItems;
import com.ixnevex.matrixnum.bean.UpPost;
import com.ixnevex.matrixnum.config.ManuscriptPrivileges;
import com.ixnevex.matrixnum.config.callBack.OnItemListener;
import com.ixnevex.matrixnum.event.EventManusRefresh;
import com.ixnevex.matrixnum.network.Api;
import com.ixnevex.matrixnum.ui.activity.ReplyQuestionActivity;
import com.ixnevex.matrixnum.ui.dialog.ContentStateDialog;
import com.ixnevex.matrixnum.utils.JumpUtils;
import com.ixnevex.matrixnum.utils.UITools;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class ManusBaseViewHolder extends RecyclerView.ViewHolder {

    private TextView manuscritTitle;
    private TextView tvMenuscriptState;
    private TextView manuscriptTime;
    private TextView manuscriptType;
    private TextView tvManuscriptDelet;
    private TextView tvManuscriptEdit;
    private TextView tvWhereState;
    private TextView tvManuscriptScan;
    private TextView tvSeeReason;
    private TextView tvExamineBack;
    private TextView tvExamineSuccess;
    private TextView tvListed;
    private TextView tvNoListed;
    /**
     * Assigned by the binder before each setView call and read again by every click handler, so it
     * must never be left unset on a row that can be clicked.
     */
    public ManusItems manusItems;

    /**
     * Created on the first click of either the reason button or the note button, then reused by
     * both.
     */
    private ContentStateDialog dialog;

    /**
     * 预览界面上的赋值
     */
    public void setView() {
        manuscritTitle.setText(manusItems.title);
        manuscriptTime.setText(manusItems.create_time);
        Context context = itemView.getContext();
        // All eight action views are hidden first because a recycled row keeps the visibility left
        // by its previous item. The status branches below then turn on only the buttons that
        // apply.
        tvExamineSuccess.setVisibility(View.GONE);
        tvExamineBack.setVisibility(View.GONE);
        tvListed.setVisibility(View.GONE);
        tvNoListed.setVisibility(View.GONE);
        tvSeeReason.setVisibility(View.GONE);
        tvManuscriptScan.setVisibility(View.GONE);
        tvManuscriptDelet.setVisibility(View.GONE);
        tvManuscriptEdit.setVisibility(View.GONE);
        //显示类型
        if (manusItems.type == 2) {
            manuscriptType.setText(context.getResources().getString(R.string.matrix_like_img_album));
            tvManuscriptEdit.setText(context.getResources().getString(R.string.matrix_like_edit_txt));
        } else if (manusItems.type == 4 || manusItems.type == 10) {
            manuscriptType.setText(manusItems.type == 4 ? context.getResources().getString(R.string.matrix_like_video_txt) : context.getResources().getString(R.string.matrix_like_paike_txt));
            tvManuscriptEdit.setText(context.getResources().getString(R.string.matrix_like_edit_txt));
        } else if (manusItems.type == 11) {
            manuscriptType.setText(context.getResources().getString(R.string.matrix_like_quastion_txt));
            // For questions (type 11), the edit button reads as "answer" while the item waits for
            // review and as "modify answer" otherwise. The edit click handler checks this visible
            // text to decide which screen to open.
            if (manusItems.status == 1) {
                tvManuscriptEdit.setText(context.getResources().getString(R.string.matrix_like_anser_txt));
            } else {
                tvManuscriptEdit.setText(context.getResources().getString(R.string.matrix_like_anser_modify));
            }
        } else if (manusItems.type == 12) {
            manuscriptType.setText(context.getResources().getString(R.string.matrix_like_manuscript_txt));
            tvManuscriptEdit.setText(context.getResources().getString(R.string.matrix_like_edit_txt));
        } else if (manusItems.type == 13) {
            manuscriptType.setText(context.getResources().getString(R.string.matrix_like_link_txt));
            tvManuscriptEdit.setText(context.getResources().getString(R.string.matrix_like_edit_txt));
        } else {
            manuscriptType.setText(context.getResources().getString(R.string.matrix_like_artical_txt));
            tvManuscriptEdit.setText(context.getResources().getString(R.string.matrix_like_edit_txt));
        }
        //显示状态
        if (manusItems.status == 1) {
            tvMenuscriptState.setText(context.getResources().getString(R.string.matrix_like_wait_check));
            tvMenuscriptState.setTextColor(Color.parseColor("#F59A23"));
            tvManuscriptDelet.setVisibility(View.GONE);
            if (manusItems.type == 11) {
                tvManuscriptEdit.setVisibility(View.VISIBLE);
            } else {
                tvManuscriptEdit.setVisibility(View.GONE);
            }
            tvExamineSuccess.setVisibility(View.VISIBLE);
            tvExamineBack.setVisibility(View.VISIBLE);
        } else if (manusItems.status == 2) {
            tvMenuscriptState.setTextColor(Color.parseColor("#03BF16"));
            // A passed item that is already listed offers only unlisting. A passed item that is
            // not listed offers delete, edit and listing.
            if (manusItems.state == UpPost.STATE_LISTED) {
                tvMenuscriptState.setText(context.getResources().getString(R.string.matrix_like_manuscript_listed));
                tvNoListed.setVisibility(View.VISIBLE);
            } else {
                tvManuscriptDelet.setVisibility(View.VISIBLE);
                tvManuscriptEdit.setVisibility(View.VISIBLE);
                tvMenuscriptState.setText(context.getResources().getString(R.string.matrix_like_manuscript_pass));
                tvListed.setVisibility(View.VISIBLE);
            }
        } else if (manusItems.status == 3) {
            tvMenuscriptState.setText(context.getResources().getString(R.string.matrix_like_not_pass));
            tvMenuscriptState.setTextColor(Color.parseColor("#F31808"));
            tvSeeReason.setVisibility(View.VISIBLE);
            tvManuscriptEdit.setVisibility(View.VISIBLE);
            tvManuscriptDelet.setVisibility(View.VISIBLE);
        } else {
            tvMenuscriptState.setText(context.getResources().getString(R.string.matrix_like_manuscript_draft));
            tvManuscriptDelet.setText(context.getResources().getString(R.string.matrix_like_manuscript_delete));
            tvMenuscriptState.setTextColor(Color.parseColor("#AAAAAA"));
            tvManuscriptDelet.setTextColor(Color.parseColor("#F31808"));
            tvManuscriptDelet.setVisibility(View.VISIBLE);
            tvManuscriptEdit.setVisibility(View.VISIBLE);
            tvManuscriptDelet.setBackground(itemView.getResources().getDrawable(R.drawable.matrix_manuscript_delet_bg));
        }

        //权限
        if (ManuscriptPrivileges.getInstance().hasNoPermission("privilege/review_pass")) {
            tvExamineSuccess.setVisibility(View.GONE);
        }
        if (ManuscriptPrivileges.getInstance().hasNoPermission("privilege/review_refuse")) {
            tvExamineBack.setVisibility(View.GONE);
        }
        if (ManuscriptPrivileges.getInstance().hasNoPermission("privilege/review_up")) {
            tvListed.setVisibility(View.GONE);
        }
        if (ManuscriptPrivileges.getInstance().hasNoPermission("privilege/review_down")) {
            tvNoListed.setVisibility(View.GONE);
        }
        if (ManuscriptPrivileges.getInstance().hasNoPermission("privilege/edit")) {
            tvManuscriptEdit.setVisibility(View.GONE);
        }
        if (ManuscriptPrivileges.getInstance().hasNoPermission("privilege/delete")) {
            tvManuscriptDelet.setVisibility(View.GONE);
        }
        //去向
        if (!TextUtils.isEmpty(manusItems.destination)) {
            tvWhereState.setText(manusItems.destination);
            if (context.getResources().getString(R.string.matrix_like_manuscript_create).equals(manusItems.destination)) {
                tvWhereState.setTextColor(Color.parseColor("#AAAAAA"));
            } else if (context.getResources().getString(R.string.matrix_like_manuscript_push).equals(manusItems.destination)) {
                tvWhereState.setTextColor(Color.parseColor("#F59A23"));
            } else {
                tvWhereState.setTextColor(Color.parseColor("#03BF16"));
            }
            tvWhereState.setVisibility(View.VISIBLE);
        } else {
            tvWhereState.setVisibility(View.GONE);
        }
        // The note button is visible exactly when destinationNote is non-empty, which is the same
        // test its dialog uses.
        if (!TextUtils.isEmpty(manusItems.destinationNote)) {
            tvManuscriptScan.setVisibility(View.VISIBLE);
        } else {
            tvManuscriptScan.setVisibility(View.GONE);
        }
    }

    public ManusBaseViewHolder(final View view, OnItemListener onItemListener) {
        super(view);
        //标题
        manuscritTitle = view.findViewById(R.id.manuscrit_title);
        //状态
        tvMenuscriptState = view.findViewById(R.id.tv_menuscript_state);
        //时间
        manuscriptTime = view.findViewById(R.id.manuscript_time);
        //类型
        manuscriptType = view.findViewById(R.id.manuscript_type);
        //删除
        tvManuscriptDelet = view.findViewById(R.id.tv_manuscript_delet);
        //编辑
        tvManuscriptEdit = view.findViewById(R.id.tv_manuscript_edit);
        //去向状态
        tvWhereState = view.findViewById(R.id.tv_where_state);
        //原因或者去向
        tvManuscriptScan = view.findViewById(R.id.tv_manuscript_scan);
        //原因状态
        tvSeeReason = view.findViewById(R.id.tv_manuscript_see_reaseon);
        //退审
        tvExamineBack = view.findViewById(R.id.tv_manuscript_examine_back);
        //通过
        tvExamineSuccess = view.findViewById(R.id.tv_manuscript_examine_success);
        //上架
        tvListed = view.findViewById(R.id.tv_manuscript_listed);
        //下架
        tvNoListed = view.findViewById(R.id.tv_manuscript_no_listed);

        // The cast requires the edit button's layout background to be a GradientDrawable; any
        // other drawable type throws ClassCastException here.
        GradientDrawable drawable = (GradientDrawable) tvManuscriptEdit.getBackground();
        drawable.setColor(Color.parseColor("#02A7F0"));
        tvManuscriptEdit.setBackground(drawable);

        // Tapping the row opens the details screen for every status except 10, where the tap does
        // nothing.
        view.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            //跳转到详情
            if (manusItems.status != 10) {
                JumpUtils.navigate2Details(view.getContext(), manusItems);
            }
        });

        tvSeeReason.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            //弹框
            if (dialog == null) {
                dialog = new ContentStateDialog();
            }
            String content = "";
            // A null or empty reason is shown as an empty dialog rather than skipping the dialog.
            if (!TextUtils.isEmpty(manusItems.reason)) {
                content = manusItems.reason;
            }
            dialog.showDialog(content, view.getContext(), 1);
        });

        tvManuscriptDelet.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            // Deletion is left to the owner through the listener, which gets the content_id and
            // type. With no listener, the button does nothing.
            if (onItemListener != null) {
                onItemListener.onItemDeletListener(manusItems.content_id, manusItems.type);
            }
        });

        tvManuscriptEdit.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            //编辑
            String editBtText = tvManuscriptEdit.getText().toString();
            // The route is chosen by the button's current text, which setView set. The edit label
            // opens the editor, and the question labels open ReplyQuestionActivity with content_id
            // passed as "qa_id".
            if (view.getContext().getResources().getString(R.string.matrix_like_edit_txt).equals(editBtText)) {
                JumpUtils.navigateEdit(view.getContext(), manusItems);
            } else {
                Intent intent = new Intent(view.getContext(), ReplyQuestionActivity.class);
                intent.putExtra("qa_id", manusItems.content_id);
                view.getContext().startActivity(intent);
            }
        });

        tvManuscriptScan.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            //弹框
            if (dialog == null) {
                dialog = new ContentStateDialog();
            }
            String content = "";
            // The note is shown whenever it is non-empty, matching when the scan button is
            // visible.
            if (!TextUtils.isEmpty(manusItems.destinationNote)) {
                content = content + manusItems.destinationNote;
            }
            // The note dialog passes mode 2, while the reason dialog passes mode 1.
            dialog.showDialog(content, view.getContext(), 2);
        });

        tvExamineSuccess.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            //通过
            ExaminePost upPost = new ExaminePost();
            upPost.setContent_id(manusItems.content_id);
            upPost.setType(manusItems.type);
            // Passing sends status 2 and returning sends status 3, the same values setView reads.
            // The row is not changed here; it updates only when the refresh event leads to a
            // rebind.
            upPost.setStatus(2);
            Api.getInstance().service.changeStatus(upPost).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(tResult -> {
                        // Only the exact message "成功" counts as success. Any other reply shows
                        // nothing, and a network error is only printed to the log.
                        if ("成功".equals(tResult.message)) {
                            // 这里可以发送一个状态改变的通知
                            EventBus.getDefault().post(new EventManusRefresh());
                            UITools.toastShowLong(view.getContext(), "审核通过");
                        }
                    }, Throwable::printStackTrace);
        });

        tvExamineBack.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            //退回
            ExaminePost upPost = new ExaminePost();
            upPost.setContent_id(manusItems.content_id);
            upPost.setType(manusItems.type);
            // This matches the refused status (3) that setView displays with the reason button.
            upPost.setStatus(3);
            Api.getInstance().service.changeStatus(upPost).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(tResult -> {
                        if ("成功".equals(tResult.message)) {
                            // 这里可以发送一个状态改变的通知
                            EventBus.getDefault().post(new EventManusRefresh());
                            UITools.toastShowLong(view.getContext(), "审核退回");
                        }
                    }, Throwable::printStackTrace);
        });

        tvListed.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            //上架
            UpPost upPost = new UpPost();
            upPost.setContent_id(manusItems.content_id);
            upPost.setType(manusItems.type);
            // Listing goes through changeState with an UpPost state, which is separate from the
            // review status sent by changeStatus.
            upPost.setState(UpPost.STATE_LISTED);
            Api.getInstance().service.changeState(upPost).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(tResult -> {
                        if ("成功".equals(tResult.message)) {
                            // 这里可以发送一个状态改变的通知
                            EventBus.getDefault().post(new EventManusRefresh());
                            UITools.toastShowLong(view.getContext(), "已上架");

                        }
                    }, Throwable::printStackTrace);
        });

        tvNoListed.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            //下架
            UpPost upPost = new UpPost();
            upPost.setContent_id(manusItems.content_id);
            upPost.setType(manusItems.type);
            // Unlisting sends STATE_NO_LISTED. On success, setView's passed branch will show the
            // list button again after the refresh.
            upPost.setState(UpPost.STATE_NO_LISTED);
            Api.getInstance().service.changeState(upPost).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(tResult -> {
                        if ("成功".equals(tResult.message)) {
                            // 这里可以发送一个状态改变的通知
                            EventBus.getDefault().post(new EventManusRefresh());
                            UITools.toastShowLong(view.getContext(), "已下架");

                        }
                    }, Throwable::printStackTrace);
        });
    }


}
