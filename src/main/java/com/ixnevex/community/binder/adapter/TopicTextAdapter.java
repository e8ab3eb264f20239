/*
 * Shows the topics a user follows as text items built from a format string resource, colored from
 * the community ConfigData with fixed fallbacks. Colors are set once per holder at creation.
 * Binding stores the JoinPojo and its formatted name, and a tap anywhere on the item opens that
 * topic. setDatas swaps in a new list and redraws.
 */
package com.ixnevex.community.binder.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevex.community.R;
import com.ixnevex.community.pojo.ConfigData;
import com.ixnevex.community.pojo.JoinPojo;
import com.ixnevex.community.utils.CommunityUtils;
import com.ixnevex.community.utils.JumpUtils;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;

import java.util.ArrayList;
import java.util.List;

public class TopicTextAdapter extends RecyclerView.Adapter<TopicTextAdapter.TextViewHolder> {
    private List<JoinPojo> joinTopics = new ArrayList<>();
    class TextViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTopicName;
        private JoinPojo pojo;
        /**
         * Fetched for each holder at creation. Only its topic colors are used, and a null result
         * selects the default colors for both the fill and the text.
         */
        private ConfigData configData;
        public TextViewHolder(View itemView) {
            super(itemView);
            tvTopicName  = itemView.findViewById(R.id.tv_topic_name);
            configData = CommunityUtils.getConfigData(itemView.getContext());
            // Requires a GradientDrawable background, because the fill is recolored in place.
            GradientDrawable gdBg = (GradientDrawable) tvTopicName.getBackground();
            if (configData != null) {
                // An empty configured color falls back to the same default as the no-config
                // branch, so both paths look the same. Non-empty values must be parseable by
                // Color.parseColor.
                if(!TextUtils.isEmpty(configData.topicFontBgColor)){
                    gdBg.setColor(Color.parseColor(configData.topicFontBgColor));
                }else{
                    gdBg.setColor(Color.parseColor("#FFEBEB"));
                }
                tvTopicName.setBackground(gdBg);

                if(!TextUtils.isEmpty(configData.topicFontColor)){
                    tvTopicName.setTextColor(Color.parseColor(configData.topicFontColor));
                }else{
                    tvTopicName.setTextColor(Color.parseColor("#FF271E"));
                }
            } else {
                gdBg.setColor(Color.parseColor("#FFEBEB"));
                tvTopicName.setBackground(gdBg);
                tvTopicName.setTextColor(Color.parseColor("#FF271E"));
            }
            // The whole item view takes the tap, and it uses the pojo from the latest bind.
            itemView.setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);
                JumpUtils.navigateTopic(itemView.getContext(),pojo.id);
            });
        }
    }
    @NonNull
    @Override
    public TextViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TextViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fc_community_item_attent_topic,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull TextViewHolder holder, int position) {
        holder.pojo = joinTopics.get(position);
        // The topic name is inserted into the fc_community_topic_string pattern, whose placeholder
        // decides the final text.
        holder.tvTopicName.setText(String.format(holder.itemView.getResources().getString(R.string.fc_community_topic_string), joinTopics.get(position).name));
    }

    @Override
    public int getItemCount() {
        return joinTopics.size();
    }
    /**
     * Clears the list and copies in the argument's items, so the adapter keeps its own list and
     * the caller's list can change afterward without affecting it.
     */
    public void setDatas(List<JoinPojo> _joinTopics) {
        joinTopics.clear();
        joinTopics.addAll(_joinTopics);
        notifyDataSetChanged();
    }
}
