/*
 * Shows a list of topics, each with a formatted title, post and view counts, a badge for selected
 * topics and a follow button. addList replaces the whole list and redraws every row. Each holder
 * keeps the listeners it received at creation, so the setters must be called before rows are
 * created. Taps on the follow button and on the row are reported as adapter positions.
 */
package com.ixnevex.community.binder.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevex.community.R;
import com.ixnevex.community.config.ServerConfig;
import com.ixnevex.community.config.callBack.OnAddCallBack;
import com.ixnevex.community.config.callBack.OnItemClickListener;
import com.ixnevex.community.pojo.TopicPojo;
import com.ixnevex.community.utils.UITools;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;

import java.util.ArrayList;
import java.util.List;

public class AllTopicAdapter extends RecyclerView.Adapter<AllTopicAdapter.TopicViewHolder> {
    private List<TopicPojo> pojos=new ArrayList<>();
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
    public TopicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TopicViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fc_community_item_matrix_all_topic,parent,false),onItemClickListener,addCallBack);
    }

    @Override
    public void onBindViewHolder(@NonNull TopicViewHolder holder, int position) {
        TopicPojo pojo=pojos.get(position);
        // The topic name is inserted into the fc_community_topic_string resource to build the
        // title.
        String itemText = String.format(holder.itemView.getResources().getString(R.string.fc_community_topic_string), pojo.name);
        holder.title_tv.setText(itemText);
        holder.tvContentNum.setText(String.format(holder.itemView.getContext().getResources().getString(R.string.fc_community_topic_content_list_size),pojo.post_num));
        // The view count goes through UITools.int2String before formatting, while post_num is
        // inserted as it is.
        holder.tvScanNum.setText(String.format(holder.itemView.getContext().getResources().getString(R.string.fc_community_topic_content_see_size),UITools.int2String(pojo.scan_num)));
        // Only selected == 1 shows the badge at the right end of the title. setCompoundDrawables
        // needs bounds, so they are set to the drawable's minimum size. The padding of 10 is in
        // pixels.
        if (pojo.selected==1){//精选
            Drawable image = holder.itemView.getContext().getResources().getDrawable(R.mipmap.fc_community_select_icon);
            image.setBounds(0,0,image.getMinimumWidth(),image.getMinimumHeight());
            holder.title_tv.setCompoundDrawables(null, null, image, null);
            holder.title_tv.setCompoundDrawablePadding(10);
        }else {
            // Clearing the drawables matters because recycled rows would otherwise keep the badge
            // from an earlier selected topic.
            holder.title_tv.setCompoundDrawables(null, null, null, null);
        }
         // mutate gives each row's follow button its own drawable, so changing its color does not
         // affect other rows that share the background resource.
         GradientDrawable gd= (GradientDrawable) holder.tvAttent.getBackground().mutate();
        // Only joined == 1 shows the grey followed state; every other value gets the theme color
        // and the follow label.
        if (pojo.joined==1){//已加入
            gd.setColor(Color.parseColor("#F4F4F4"));
            holder.tvAttent.setTextColor(Color.parseColor("#8F8F8F"));
            holder.tvAttent.setText(holder.itemView.getContext().getResources().getString(R.string.fc_community_topic_attented));
        }else {
            gd.setColor(ServerConfig.getThemeColor(holder.itemView.getContext()));
            holder.tvAttent.setTextColor(Color.parseColor("#FFFFFF"));
            holder.tvAttent.setText(holder.itemView.getContext().getResources().getString(R.string.fc_community_topic_attent_add));
        }
        holder.tvAttent.setBackground(gd);
    }

    @Override
    public int getItemCount() {
        return pojos.size();
    }

    /**
     * This replaces rather than appends, so passing an empty list clears the adapter.
     */
    public void addList(List<TopicPojo> morePojos){
        pojos.clear();
        pojos.addAll(morePojos);
        notifyDataSetChanged();
    }



    class TopicViewHolder extends RecyclerView.ViewHolder{
        private TextView title_tv,tvAttent,tvContentNum,tvScanNum;
        private ImageView imageSelect;

        public TopicViewHolder(@NonNull View itemView,  OnItemClickListener onItemClickListener,  OnAddCallBack addCallBack) {
            super(itemView);
            title_tv=itemView.findViewById(R.id.title_tv);
            tvAttent=itemView.findViewById(R.id.tv_attent);
            tvContentNum=itemView.findViewById(R.id.tv_content_num);
            tvScanNum=itemView.findViewById(R.id.tv_scan_num);

            // getAdapterPosition may be NO_POSITION (-1) during a pending update, and that value
            // is passed on unchanged.
            tvAttent.setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);
                if (addCallBack!=null){
                    addCallBack.addListener(getAdapterPosition());
                }
            });
            itemView.setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);
                if (onItemClickListener!=null){
                    onItemClickListener.onItemListener(getAdapterPosition());
                }
            });
        }
    }
}
