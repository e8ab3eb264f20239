/*
 * Shows message rows with avatar, sender name, time, title, emoticon-rendered content, an optional
 * thumbnail and a reply button. addList swaps in a new list together with a type that applies to
 * every row. onBindViewHolder uses that type and each message's pid to decide whether the reply
 * button is visible. Tapping reply opens EditInputActivity with the message's ids and a content
 * kind taken from its type.
 */
package com.ixnevex.community.binder.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.bravanex.emoticions.xlh.XlhResolverFactory;
import cn.bravanex.emoticons.def.DefResolverFactory;
import cn.bravanex.emoticons.emoticons.XEmoticon;

import com.bumptech.glide.Glide;
import com.ixnevex.community.R;
import com.ixnevex.community.config.ServerConfig;
import com.ixnevex.community.pojo.MessagePojo;
import com.ixnevex.community.ui.activity.EditInputActivity;
import com.ixnevex.community.utils.GlideUtils;
import com.ixnevex.community.utils.UITools;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;

import java.util.ArrayList;
import java.util.List;

public class CommentMessageAdapter extends RecyclerView.Adapter<CommentMessageAdapter.CommentViewHolder> {
    private List<MessagePojo> messagePojos = new ArrayList<>();
    private XEmoticon xEmoticon = new XEmoticon.Builder()
            .addResolverFactory(XlhResolverFactory.create())
            .addResolverFactory(DefResolverFactory.create())
            .build();
    /**
     * Set only through addList; the reply button can appear only while this equals 1, its default.
     */
    private int type = 1;
    @NonNull
    @Override
    public CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fc_community_item_message_comment, parent, false);
        return new CommentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CommentViewHolder holder, int position) {
        MessagePojo pojo = messagePojos.get(position);
        holder.items = pojo;
        GlideUtils.loadHeadImage(holder.itemView.getContext(), UITools.getHeadPicString(pojo.head_pic),holder.ivIcon);
        holder.text_from.setText(pojo.member_nickname);
        holder.startTime.setText(pojo.format_create_time);
        // Only the first entry of the comma-separated img string is loaded. Example: "a.jpg,b.jpg"
        // loads "a.jpg", while "," splits into an empty array and hides the thumbnail; null or
        // empty also hides it.
        if (!TextUtils.isEmpty(pojo.img)){
            String[] imgs = pojo.img.split(",");
            if (imgs.length > 0){
                Glide.with(holder.itemView).load(imgs[0]).into(holder.imageThumb);
                holder.imageThumb.setVisibility(View.VISIBLE);
            }else{
                holder.imageThumb.setVisibility(View.GONE);
            }
        }else {
            holder.imageThumb.setVisibility(View.GONE);
        }
        xEmoticon.displayEmoticon(holder.tvContent, pojo.content);
        // Both conditions are required, type 1 and a pid below 1; any other type hides the button
        // on every row.
        if (type == 1 && pojo.pid<1){
            holder.tvReply.setVisibility(View.VISIBLE);
        }else{
            holder.tvReply.setVisibility(View.GONE);
        }
        holder.tvTitle.setText(pojo.title);
    }

    @Override
    public int getItemCount() {
        return messagePojos.size();
    }

    /**
     * Clears, sets the type, then refills before one full redraw, so every row binds with the new
     * type.
     */
    public void addList(List<MessagePojo> messagePojos,int type){
        this.messagePojos.clear();
        this.type = type;
        this.messagePojos.addAll(messagePojos);
        notifyDataSetChanged();
    }

    class CommentViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivIcon;
        private TextView text_from,startTime;
        private ImageView imageThumb;
        private TextView tvContent;
        private TextView tvTitle;
        private TextView tvReply;
        private MessagePojo items;
        public CommentViewHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            text_from = itemView.findViewById(R.id.text_from);
            startTime = itemView.findViewById(R.id.start_time);
            imageThumb = itemView.findViewById(R.id.image_thumb);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvReply = itemView.findViewById(R.id.tv_reply);
            // The layout's tv_reply background must be a GradientDrawable, or this cast throws
            // ClassCastException. It gets a 0.5dp stroke, converted to pixels, in the theme colour
            // and a white fill, and the text uses the same theme colour.
            GradientDrawable myGrad = (GradientDrawable)tvReply.getBackground();
            myGrad.setStroke(UITools.dip2px(itemView.getContext(), 0.5f), ServerConfig.getThemeColor(itemView.getContext()));
            myGrad.setColor(Color.WHITE);
            tvReply.setBackground(myGrad);
            tvReply.setTextColor(ServerConfig.getThemeColor(itemView.getContext()));
            tvReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AutoTrackerAgent.onViewClick(v);
                    Intent intent = new Intent(itemView.getContext(), EditInputActivity.class);
                    // items is the message bound when the tap happens; mic_id carries its
                    // content_id and pid carries its own id.
                    intent.putExtra("mic_id",items.content_id);
                    intent.putExtra("pid",items.id);
                    // Type 12 sends "mic" and type 10 sends "video"; any other value sends no type
                    // extra at all.
                    if (items.type == 12) {
                        intent.putExtra("type","mic");
                    }else if (items.type == 10){
                        intent.putExtra("type","video");
                    }
                    itemView.getContext().startActivity(intent);
                }
            });
        }
    }
}
