/*
 * Shows a grid of matrix accounts, each cell with an avatar, a name, an optional identity badge
 * and a follow button. Below these it shows either a scan count (type 0) or a publish count (any
 * other type), each also gated by a ServerConfig flag. Tapping the follow button checks login,
 * shows a loading image, and calls FollowUtils.followOrCancel with the item's current follow
 * state. On success the backing list is changed and the adapter is notified, either with a partial
 * bind carrying the new item as payload or with a full refresh, and the observer is told. Tapping
 * the avatar opens a personal page for the item's matrix_id.
 */
package com.ixnevex.matrixnum.binder.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevex.fc.android.sdk.core.user.User;
import com.ixnevex.matrixnum.R;
import com.ixnevex.matrixnum.bean.Matrixlist;
import com.ixnevex.matrixnum.config.ServerConfig;
import com.ixnevex.matrixnum.config.callBack.MatrixObserver;
import com.ixnevex.matrixnum.ui.activity.PersonalMatrixActivity;
import com.ixnevex.matrixnum.ui.activity.PersonalMatrixNewActivity;
import com.ixnevex.matrixnum.utils.FollowUtils;
import com.ixnevex.matrixnum.utils.GlideUtils;
import com.ixnevex.matrixnum.utils.UITools;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;

import java.util.ArrayList;
import java.util.List;

public class AtteentAdapter extends RecyclerView.Adapter<AtteentAdapter.AttenViewHolder> {

    /**
     * Backing list: addList replaces its contents, and attendListener removes, appends or sets
     * entries on success; the indices passed to notifyItemChanged are indices into this list.
     */
    private List<Matrixlist> matrixlists;
    /**
     * Told after each successful follow change; it may be null, which the callback checks.
     */
    private MatrixObserver observer;
    /**
     * 0 selects scan-count mode; any other value selects publish-count mode.
     */
    private int type;

    public AtteentAdapter(MatrixObserver matrixObserver,int type){
        matrixlists = new ArrayList<>();
        this.observer = matrixObserver;
        this.type = type;
    }

    @NonNull
    @Override
    public AttenViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AttenViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.matrix_item_attent_grid,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull AttenViewHolder holder, int position) {
        Matrixlist matrixlist = matrixlists.get(position);
        holder.matrixlist = matrixlist;
        holder.text_from.setText(matrixlist.matrix_name);
        GlideUtils.loadCircleImage(holder.itemView.getContext(),matrixlist.matrix_logo,holder.matrix_head);
        // The button background is cast to GradientDrawable, so the layout must give text_attent a
        // shape drawable; the 2 px stroke is changed on that background object and then set back.
        GradientDrawable btnDrawable = (GradientDrawable) holder.text_attent.getBackground();
        // The badge is shown only when identify is 1 and typeIcon is non-empty; otherwise it is
        // set to GONE so a recycled cell does not keep the previous item's badge.
        if(matrixlist.identify == 1 && !TextUtils.isEmpty(matrixlist.typeIcon)){
            GlideUtils.loadCircleImage(holder.itemView.getContext(),matrixlist.typeIcon,holder.indentify_icon);
            holder.indentify_icon.setVisibility(View.VISIBLE);
        }else {
            holder.indentify_icon.setVisibility(View.GONE);
        }
        // Only follow == 1 counts as followed and is drawn in a fixed color; any other value is
        // drawn as the follow prompt in the theme color.
        if(matrixlist.follow == 1){
            //已关注
            holder.text_attent.setText(holder.itemView.getContext().getResources().getString(R.string.matrix_like_media_attented));
            holder.text_attent.setTextColor(Color.parseColor("#D4D4D4"));
            btnDrawable.setStroke(2,Color.parseColor("#D4D4D4"));
            holder.text_attent.setBackground(btnDrawable);
        }else{
            //关注
            holder.text_attent.setText(holder.itemView.getContext().getResources().getString(R.string.matrix_like_media_attent_add));
            holder.text_attent.setTextColor(holder.themeColor);
            btnDrawable.setStroke(2,holder.themeColor);
            holder.text_attent.setBackground(btnDrawable);
        }
        // The scan count is made visible and then hidden again unless ServerConfig.showScanNum is
        // 1, so the flag alone decides the final visibility; the publish count is always hidden in
        // this mode.
        if(type == 0){
            holder.scan_num.setText(String.valueOf(matrixlist.scan_num));
            holder.scan_num.setVisibility(View.VISIBLE);
            holder.text_msg_num.setVisibility(View.GONE);
            if(ServerConfig.showScanNum == 1){
                holder.scan_num.setVisibility(View.VISIBLE);
            }else{
                holder.scan_num.setVisibility(View.GONE);
            }
        }else{
            //推荐媒体矩阵
            holder.text_msg_num.setText(String.format(holder.itemView.getContext().getResources().getString(R.string.matrix_like_media_push_num),matrixlist.publish_num));
            holder.scan_num.setVisibility(View.GONE);
            if(ServerConfig.showRecommendNum == 1){
                holder.text_msg_num.setVisibility(View.VISIBLE);
            }else{
                holder.text_msg_num.setVisibility(View.GONE);
            }
        }

        // The listener is set again on every bind and reads the holder's current item, which the partial bind also updates.
        holder.text_attent.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            // The position passed on is the one captured at bind time, while the item is read from
            // the holder when the click happens.
            attendListener(holder.itemView.getContext(),holder.add_attentioned,holder.text_attent,holder.animation,holder.matrixlist,position);
        });

    }

    /**
     * For a partial bind, the payload is the new Matrixlist that attendListener passes to
     * notifyItemChanged. Only the first payload is used, and only the avatar and follow button are
     * redrawn, so the name, badge and counts stay as they were from the last full bind. An empty
     * payload list falls back to the full bind.
     */
    @Override
    public void onBindViewHolder(@NonNull AttenViewHolder holder, int position, @Nullable List<Object> payloads) {
        if(payloads!=null && !payloads.isEmpty()){
            Matrixlist matrixlist = (Matrixlist) payloads.get(0);
            holder.matrixlist = matrixlist;
            GlideUtils.loadCircleImage(holder.itemView.getContext(),matrixlist.matrix_logo,holder.matrix_head);
            GradientDrawable btnDrawable = (GradientDrawable) holder.text_attent.getBackground();
            if(matrixlist.follow == 1){
                //已关注
                holder.text_attent.setText(holder.itemView.getContext().getResources().getString(R.string.matrix_like_media_attented));
                holder.text_attent.setTextColor(Color.parseColor("#D4D4D4"));
                btnDrawable.setStroke(2,Color.parseColor("#D4D4D4"));
                holder.text_attent.setBackground(btnDrawable);
            }else{
                //关注
                holder.text_attent.setText(holder.itemView.getContext().getResources().getString(R.string.matrix_like_media_attent_add));
                holder.text_attent.setTextColor(holder.themeColor);
                btnDrawable.setStroke(2,holder.themeColor);
                holder.text_attent.setBackground(btnDrawable);
            }
        }else {
            onBindViewHolder(holder,position);
        }
    }

    @Override
    public int getItemCount() {
        return matrixlists.size();
    }

    /**
     * The given items are copied into the adapter's own list, replacing the old ones; an empty
     * argument clears the grid.
     */
    public void addList(List<Matrixlist> matrixlist){
        this.matrixlists.clear();
        matrixlists.addAll(matrixlist);
        notifyDataSetChanged();
    }

    public class AttenViewHolder extends RecyclerView.ViewHolder{
        private FrameLayout mFrameLayout;
        private ImageView matrix_head;
        private TextView text_from;
        private TextView text_msg_num;
        private TextView scan_num;
        private TextView text_attent;
        private ImageView add_attentioned;
        private Animation animation;
        private LinearLayout linear_grid_default;
        /**
         * Read once when the holder is created, so every bind of this holder uses that color.
         */
        private int themeColor;
        /**
         * Set on every full or partial bind; the avatar click and the follow click read it to find
         * the current item.
         */
        private Matrixlist matrixlist;
        private ImageView indentify_icon;
        public AttenViewHolder(@NonNull View itemView) {
            super(itemView);
            matrix_head = itemView.findViewById(R.id.matrix_head);
            text_from = itemView.findViewById(R.id.text_from);
            text_msg_num = itemView.findViewById(R.id.text_msg_num);
            scan_num = itemView.findViewById(R.id.scan_num);
            text_attent = itemView.findViewById(R.id.text_attent);
            add_attentioned = itemView.findViewById(R.id.add_attentioned);
            linear_grid_default = itemView.findViewById(R.id.linear_grid_default);
            indentify_icon = itemView.findViewById(R.id.indentify_icon);
            mFrameLayout = itemView.findViewById(R.id.linear_grid_main);
            // Each cell is a quarter of the window width, for example 1080 px gives 270 px.
            int screenWitdh = UITools.getWindowWidth(itemView.getContext());
            ViewGroup.LayoutParams layoutParams = linear_grid_default.getLayoutParams();
            layoutParams.width = (int) (screenWitdh/4.0);
            linear_grid_default.setLayoutParams(layoutParams);
            themeColor = ServerConfig.getThemeColor(itemView.getContext());
            // The target activity is chosen by ServerConfig.isNewHeadStyle() at click time, and
            // the matrix_id comes from the item bound to the holder.
            matrix_head.setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);
                Intent intent;
                if(ServerConfig.isNewHeadStyle()){
                    intent = new Intent(itemView.getContext(), PersonalMatrixNewActivity.class);
                }else {
                    intent = new Intent(itemView.getContext(), PersonalMatrixActivity.class);
                }
                intent.putExtra("matrix_id",matrixlist.matrix_id);
                itemView.getContext().startActivity(intent);
            });

            // The loading animation gets a linear interpolator so it runs at a constant speed
            // while the request is pending.
            animation = AnimationUtils.loadAnimation(itemView.getContext(), R.anim.matrix_loading_animation);// 创建动画
            LinearInterpolator lin = new LinearInterpolator();
            animation.setInterpolator(lin);
        }
    }
    /**
     * If UITools.toLogin returns null, the method returns and the cell is unchanged. Otherwise the
     * button is hidden and the animated image shown until either callback restores them. The
     * request sends the item's current follow value.
     */
    private void attendListener(Context context, ImageView animatinImage, TextView text_attent, Animation animation, Matrixlist byData, int position) {
        User user = UITools.toLogin(context);
        if(user == null) return;
        animatinImage.setVisibility(View.VISIBLE);
        text_attent.setVisibility(View.GONE);
        animatinImage.startAnimation(animation);
        //异步操作
        FollowUtils.followOrCancel(context, byData.matrix_id,user.getId(),byData.follow, new FollowUtils.FollowCallBack() {
            @Override
            public void onSucc(Matrixlist matrixlist, String msg) {
                // The index is looked up again when the response arrives because the list may have
                // changed during the request; -1 means the item is no longer in it.
                int current = matrixlists.indexOf(byData);
                //更新关注列表
                if(observer !=null) {
                    observer.update();
                }
                // When the server returns an item: if it is now followed, the old entry is removed
                // and the new one appended to the end with a full refresh; otherwise it replaces
                // the old entry in place with a payload bind, and only if the old entry is still
                // present.
                if(matrixlist != null){
                    //直接用此对象回显列表
                    if(matrixlist.follow == 1){
                        matrixlists.remove(byData);
                        matrixlists.add(matrixlist);
                        notifyDataSetChanged();
                    }else{
                        if(current >= 0){
                            matrixlists.set(current,matrixlist);
                            AtteentAdapter.this.notifyItemChanged(current,matrixlist);
                        }

                    }
                }else{
                    //直接在当前操作上更改状态即可
                    if(byData.follow == 1){
                        byData.follow = 0;
                    }else{
                        byData.follow = 1;
                    }
                    if(current >= 0){
                        matrixlists.set(current,byData);
                        AtteentAdapter.this.notifyItemChanged(current,byData);
                    }
                }
                // The message is shown, and the button is restored on success as well as on
                // failure.
                UITools.toastShowLong(context,msg);
                animatinImage.clearAnimation();
                animatinImage.setVisibility(View.GONE);
                text_attent.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFail(String msg) {
                animatinImage.clearAnimation();
                animatinImage.setVisibility(View.GONE);
                text_attent.setVisibility(View.VISIBLE);
                UITools.toastShowLong(context,msg);
            }

        });
    }
}
