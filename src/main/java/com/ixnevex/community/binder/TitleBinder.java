/*
 * Binds a TitlePojo to a section header whose icon and click target depend on whether its type is
 * "topic". Each holder reads ConfigData once, when it is created. Binding then loads the topicIcon
 * or groupIcon URL from that config if it is present, and uses a bundled image otherwise. The
 * click listener reads the pojo stored by the latest bind, so a recycled header opens the
 * all-topics page for "topic" and the all-groups page for any other type.
 */
package com.ixnevex.community.binder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixnevex.community.R;
import com.ixnevex.community.pojo.ConfigData;
import com.ixnevex.community.pojo.TitlePojo;
import com.ixnevex.community.utils.CommunityUtils;
import com.ixnevex.community.utils.JumpUtils;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;

import me.drakeet.multitype.ItemViewBinder;

public class TitleBinder extends ItemViewBinder<TitlePojo, TitleBinder.TitleViewHolder> {
    @Override
    protected TitleViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new TitleViewHolder(inflater.inflate(R.layout.fc_community_title_binder, parent,false));
    }

    @Override
    protected void onBindViewHolder(@NonNull TitleViewHolder holder, @NonNull TitlePojo item) {
        holder.pojo=item;
        holder.tvName.setText(item.name);
        // Calling equals on the literal handles a null type, which falls through to the group
        // branch along with any other value.
        if ("topic".equals(item.type)){
            // The config can be null or have an empty URL; either case takes the bundled icon, so
            // a recycled header never keeps an icon from an earlier item.
            if (holder.configData != null && !TextUtils.isEmpty(holder.configData.topicIcon)) {
                Glide.with(holder.itemView).load(holder.configData.topicIcon).into(holder.imageIcon);
            } else {
                holder.imageIcon.setImageResource(R.mipmap.fc_community_my_clo_topic);
            }
        }else {
            if (holder.configData != null && !TextUtils.isEmpty(holder.configData.groupIcon)) {
                Glide.with(holder.itemView).load(holder.configData.groupIcon).into(holder.imageIcon);
            } else {
                holder.imageIcon.setImageResource(R.mipmap.fc_community_my_join_group);
            }
        }
    }

    class TitleViewHolder extends RecyclerView.ViewHolder{
        private ImageView imageIcon;
        private TextView tvName;
        private ConfigData configData;
        private TitlePojo pojo;

        public TitleViewHolder(@NonNull View itemView) {
            super(itemView);
            imageIcon=itemView.findViewById(R.id.image_icon);
            tvName=itemView.findViewById(R.id.tv_name);
            // Config is read once per holder, not on every bind, so existing holders keep the
            // values they read at creation.
            configData=CommunityUtils.getConfigData(itemView.getContext());
            itemView.setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);
                // pojo is the item from the most recent bind, not the one present when this
                // listener was set.
                if ("topic".equals(pojo.type)){
                    JumpUtils.navigateAllTopic(itemView.getContext());
                }else {
                    JumpUtils.navigateAllGroup(itemView.getContext());
                }
            });
        }
    }
}
