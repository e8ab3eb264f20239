/*
 * Shows a list of groups, each with logo, name, intro, member count and a join button whose color
 * and text follow its join state. addList replaces the whole list and redraws every row.
 * onCreateViewHolder passes the current listeners to each new holder, which keeps them, so
 * setAddCallBack and setOnItemClickListener must be called before rows are created. The holder
 * reports taps on the join button and on the row as adapter positions, and the caller maps them
 * back to its own data.
 */
package com.ixnevex.community.binder.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixnevex.community.R;
import com.ixnevex.community.config.ServerConfig;
import com.ixnevex.community.config.callBack.OnAddCallBack;
import com.ixnevex.community.config.callBack.OnItemClickListener;
import com.ixnevex.community.pojo.GroupPojo;
import com.ixnevex.community.utils.GlideRoundTransform;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;

import java.util.ArrayList;
import java.util.List;

public class AllGroupAdapter extends RecyclerView.Adapter<AllGroupAdapter.GroupViewHolder> {
    /**
     * Only addList changes this list, and it copies entries in, so later changes to the caller's
     * list don't show here.
     */
    private List<GroupPojo> groupPojos=new ArrayList<>();
    private OnAddCallBack addCallBack;
    private OnItemClickListener onItemClickListener;

    public void setAddCallBack(OnAddCallBack addCallBack) {
        this.addCallBack = addCallBack;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public GroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GroupViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fc_community_item_all_group,parent,false),onItemClickListener,addCallBack);
    }

    @Override
    public void onBindViewHolder(@NonNull GroupViewHolder holder, int position) {
         GroupPojo item=groupPojos.get(position);
        // The logo is loaded with corners rounded by GlideRoundTransform, given 8 as its radius
        // argument.
        Glide.with(holder.itemView).load(item.img).apply(new RequestOptions().transform(new GlideRoundTransform(holder.itemView.getContext(),8))).into(holder.imageLogo);
        holder.tvTitle.setText(item.name);
        holder.tvIntro.setText(item.intro);
        // The member count user_num is formatted into the fc_community_group_person string
        // resource.
        holder.tvJoinPerson.setText(String.format(holder.itemView.getContext().getResources().getString(R.string.fc_community_group_person),item.user_num));
        // mutate gives this button its own drawable, so setting its color does not recolor the
        // join buttons of other rows that share the same background resource. The cast assumes the
        // layout gives tv_join a GradientDrawable background.
        GradientDrawable gd= (GradientDrawable) holder.tvJoin.getBackground().mutate();
        // joined 1, 2 and 3 all get a grey button, with joined, checking and not-passed text. Any
        // other value, for example 0, gets the theme color from ServerConfig, white text and the
        // add label.
        if (item.joined==1){//已加入
            gd.setColor(Color.parseColor("#F4F4F4"));
            holder.tvJoin.setTextColor(Color.parseColor("#8F8F8F"));
            holder.tvJoin.setText(holder.itemView.getContext().getResources().getString(R.string.fc_community_group_joined));
        }else if (item.joined==2){//申请中
            gd.setColor(Color.parseColor("#F4F4F4"));
            holder.tvJoin.setTextColor(Color.parseColor("#8F8F8F"));
            holder.tvJoin.setText(holder.itemView.getContext().getResources().getString(R.string.fc_community_group_checking));
        }else if (item.joined==3){//申请没通过
            gd.setColor(Color.parseColor("#F4F4F4"));
            holder.tvJoin.setTextColor(Color.parseColor("#8F8F8F"));
            holder.tvJoin.setText(holder.itemView.getContext().getResources().getString(R.string.fc_community_group_check_no_pass));
        }else {
            gd.setColor(ServerConfig.getThemeColor(holder.itemView.getContext()));
            holder.tvJoin.setTextColor(Color.parseColor("#FFFFFF"));
            holder.tvJoin.setText(holder.itemView.getContext().getResources().getString(R.string.fc_community_circle_add));
        }
        holder.tvJoin.setBackground(gd);
    }

    @Override
    public int getItemCount() {
        return groupPojos.size();
    }

    /**
     * Despite its name this replaces rather than appends, so passing an empty list clears the
     * adapter.
     */
    public void addList(List<GroupPojo> moreGroupPojos){
        groupPojos.clear();
        groupPojos.addAll(moreGroupPojos);
        notifyDataSetChanged();
    }

    class GroupViewHolder extends RecyclerView.ViewHolder{
        private TextView tvJoin,tvTitle,tvIntro,tvJoinPerson;
        private ImageView imageLogo;

        public GroupViewHolder(@NonNull View itemView,  OnItemClickListener onItemClickListener,  OnAddCallBack addCallBack) {
            super(itemView);
            imageLogo=itemView.findViewById(R.id.image_logo);
            tvJoin=itemView.findViewById(R.id.tv_join);
            tvTitle=itemView.findViewById(R.id.tv_title);
            tvIntro=itemView.findViewById(R.id.tv_intro);
            tvJoinPerson=itemView.findViewById(R.id.tv_join_person);
            // getAdapterPosition returns NO_POSITION (-1) while an update is pending, and that
            // value goes to the callback unchanged.
            tvJoin.setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);
                if (addCallBack!=null){
                    addCallBack.addListener(getAdapterPosition());
                }
            });
            // A tap on the join button is consumed by its own listener, so it does not also fire
            // this row listener.
            itemView.setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);
                if (onItemClickListener!=null){
                    onItemClickListener.onItemListener(getAdapterPosition());
                }
            });
        }
    }
}
