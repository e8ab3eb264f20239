/*
 * A RecyclerView adapter that shows a list of AreaMatrix entries, each with a round logo, a name,
 * a follower count and a follow button. addList replaces the whole list and redraws every row.
 * Each ViewHolder keeps the item it is bound to in areaMatrix, and the click listeners set up in
 * its constructor read that field when a tap happens. A row tap opens either an activity named by
 * the entry or a personal page. A follow tap needs a logged-in user, shows a spinner while
 * FollowUtils runs the request, and on success flips isFollow and rebinds that row.
 */
package com.ixnevex.matrixnum.binder.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnevex.fc.android.sdk.core.user.User;
import com.ixnevex.matrixnum.R;
import com.ixnevex.matrixnum.bean.AreaMatrix;
import com.ixnevex.matrixnum.bean.Matrixlist;
import com.ixnevex.matrixnum.config.ServerConfig;
import com.ixnevex.matrixnum.ui.activity.PersonalMatrixActivity;
import com.ixnevex.matrixnum.ui.activity.PersonalMatrixNewActivity;
import com.ixnevex.matrixnum.utils.FollowUtils;
import com.ixnevex.matrixnum.utils.GlideUtils;
import com.ixnevex.matrixnum.utils.UITools;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;

import java.util.ArrayList;
import java.util.List;

public class MediaNmAdapter extends RecyclerView.Adapter<MediaNmAdapter.ViewHolder> {
    /**
     * Owned by the adapter: addList copies elements into it, so the caller's list object is never
     * kept.
     */
    private List<AreaMatrix> areaMatrixList = new ArrayList<>();

    public MediaNmAdapter() {

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_media_nm_matrix_layout, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AreaMatrix itemName = areaMatrixList.get(position);
        // The click listeners are installed once per holder, so storing the item here makes them
        // act on whichever entry the recycled holder currently shows.
        holder.areaMatrix = itemName;
        GlideUtils.loadCircleImage(holder.itemView.getContext(), itemName.matrixLogo, holder.imageLogo);
        holder.mediaName.setText(itemName.matrixName);
        holder.tvAttentionNum.setText(String.format(holder.itemView.getContext().getResources().getString(R.string.matrix_like_short_attent_num), itemName.followNum));
        Log.d("MediaNmAdapter", "itemName:" + itemName.matrixName + "   itemShowFollowNum" + ServerConfig.showFollowNum);
        // A showFollowNum of 0 hides the count and any other value shows it; both branches set
        // visibility because a recycled holder may carry the other state.
        if (ServerConfig.showFollowNum == 0) {
            holder.tvAttentionNum.setVisibility(View.GONE);
        } else {
            holder.tvAttentionNum.setVisibility(View.VISIBLE);
        }
        // The cast requires tv_attent's background to be a GradientDrawable; the stroke (2 px) is
        // changed on that same drawable for each bind.
        GradientDrawable itemAttent = (GradientDrawable) holder.tvAttent.getBackground();
        // Only isFollow == 1 counts as followed, with a grey label and stroke; any other value
        // shows the add-follow text in the theme color.
        if (itemName.isFollow == 1) {
            holder.tvAttent.setText(holder.itemView.getContext().getResources().getString(R.string.matrix_like_media_attented));
            holder.tvAttent.setTextColor(Color.parseColor("#D4D4D4"));
            itemAttent.setStroke(2, Color.parseColor("#D4D4D4"));
            holder.tvAttent.setBackground(itemAttent);
        } else {
            holder.tvAttent.setText(holder.itemView.getContext().getResources().getString(R.string.matrix_like_media_attent_add));
            holder.tvAttent.setTextColor(holder.themeColor);
            itemAttent.setStroke(2, holder.themeColor);
            holder.tvAttent.setBackground(itemAttent);
        }
    }

    @Override
    public int getItemCount() {
        return areaMatrixList.size();
    }

    /**
     * Replaces rather than appends, so an empty list clears the view.
     */
    public void addList(List<AreaMatrix> areaList) {
        areaMatrixList.clear();
        areaMatrixList.addAll(areaList);
        MediaNmAdapter.this.notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageLogo;
        private TextView tvAttent;
        private TextView tvAttentionNum;
        private TextView mediaName;
        private AreaMatrix areaMatrix;
        private int themeColor;
        private Animation animation;
        private ImageView addAttentioned;

        public ViewHolder(View view) {
            super(view);
            imageLogo = view.findViewById(R.id.image_logo);
            tvAttent = view.findViewById(R.id.tv_attent);
            mediaName = view.findViewById(R.id.media_name);
            tvAttentionNum = view.findViewById(R.id.tv_attention_num);
            addAttentioned = view.findViewById(R.id.add_attentioned);
            // Theme color and animation are resolved once per holder, when it is created, not on
            // every bind.
            themeColor = ServerConfig.getThemeColor(view.getContext());
            animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.matrix_loading_animation);
            animation.setInterpolator(new LinearInterpolator());
            //整个view点击监听
            view.setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);
                // With isJump == 1, androidAddress must be a fully qualified activity class name
                // loaded by reflection; if lookup or start fails, the exception is printed and
                // nothing opens.
                if (areaMatrix.isJump == 1) {
                    try {
                        Intent intent = new Intent(view.getContext(), Class.forName(areaMatrix.androidAddress));
                        intent.putExtra("json_parameter", areaMatrix.androidParams);
                        view.getContext().startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    //进入个人主页
                    Intent intent;
                    // Both branches pass only matrix_id; the head-style setting picks which
                    // personal page receives it.
                    if (ServerConfig.isNewHeadStyle()) {
                        //新首页皮肤跳转到新皮肤主页
                        intent = new Intent(view.getContext(), PersonalMatrixNewActivity.class);
                    } else {
                        intent = new Intent(view.getContext(), PersonalMatrixActivity.class);
                    }
                    intent.putExtra("matrix_id", areaMatrix.matrixId);
                    view.getContext().startActivity(intent);
                }
            });
            //关注和取消关注监听
            tvAttent.setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);
                User user = UITools.toLogin(view.getContext());
                // A null user ends the tap with the button unchanged and no request sent.
                if (user == null) {
                    return;
                }
                // The button is hidden and the spinner shown until a callback runs, so the button
                // can't be tapped again while the request is pending.
                addAttentioned.setVisibility(View.VISIBLE);
                tvAttent.setVisibility(View.GONE);
                addAttentioned.startAnimation(animation);
                // Captured now because the holder may be rebound to another entry before the
                // callback arrives; the toggle must hit the entry that was tapped.
                final AreaMatrix clicked = areaMatrix;
                // The current isFollow is sent along with the matrix and user ids; the local state
                // changes only after onSucc.
                FollowUtils.followOrCancel(view.getContext(), areaMatrix.matrixId, user.getId(),
                        areaMatrix.isFollow, new FollowUtils.FollowCallBack() {
                            @Override
                            public void onSucc(Matrixlist matrixlist, String msg) {
                                // Toggle: 1 becomes 0, and any other value becomes 1, matching the
                                // followed test in onBindViewHolder.
                                if (clicked.isFollow == 1) {
                                    clicked.isFollow = 0;
                                } else {
                                    clicked.isFollow = 1;
                                }
                                // The clicked item is looked up when the callback runs. notifyItemChanged
                                // rebinds the row so the label and stroke match the new state.
                                int index = areaMatrixList.indexOf(clicked);
                                // A result of -1 means addList replaced the list while the request
                                // was running, so there is no row left to refresh.
                                if (index >= 0) {
                                    MediaNmAdapter.this.notifyItemChanged(index, clicked);
                                }

                                UITools.toastShowLong(view.getContext(), msg);
                                addAttentioned.clearAnimation();
                                addAttentioned.setVisibility(View.GONE);
                                tvAttent.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onFail(String msg) {
                                // On failure isFollow is left as it was; only the button is
                                // restored and the message shown.
                                addAttentioned.clearAnimation();
                                addAttentioned.setVisibility(View.GONE);
                                tvAttent.setVisibility(View.VISIBLE);
                                UITools.toastShowLong(view.getContext(), msg);
                            }
                        });
            });
        }
    }
}
