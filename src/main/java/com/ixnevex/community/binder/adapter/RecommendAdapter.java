/*
 * Shows recommended topics as clickable pills that read #name#, tinted from the community
 * ConfigData with fixed fallback colors. Styling happens once per holder, in its constructor.
 * Binding only stores the RecommendPojo and sets the text, and a tap on the text opens that topic.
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
import com.ixnevex.community.pojo.RecommendPojo;
import com.ixnevex.community.utils.CommunityUtils;
import com.ixnevex.community.utils.JumpUtils;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;

import java.util.ArrayList;
import java.util.List;

public class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.RecommendViewHolder> {

    private List<RecommendPojo> recommendPojos = new ArrayList<>();

    /**
     * Keeps the caller's list by reference, replacing the empty default. There is no setter, so
     * later changes go into that list and must be followed by a notify call on this adapter.
     */
    public RecommendAdapter(List<RecommendPojo> _recommendPojos) {
        recommendPojos = _recommendPojos;
    }

    class RecommendViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTopicName;
        private RecommendPojo pojo;
        private ConfigData configData;

        public RecommendViewHolder(View itemView) {
            super(itemView);

            tvTopicName = itemView.findViewById(R.id.tv_topic_name);
            configData = CommunityUtils.getConfigData(itemView.getContext());
            // The text view's background must be a GradientDrawable, because its fill color is
            // changed directly.
            GradientDrawable gdBg = (GradientDrawable) tvTopicName.getBackground();
            // Each config color is used only when it is non-empty, and it must be a form
            // Color.parseColor accepts. Otherwise the fixed defaults apply, the same ones used
            // when there is no config.
            if (configData != null) {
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
            // Only the text view responds to taps, and it navigates with the pojo set by the
            // latest bind.
            tvTopicName.setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);
                JumpUtils.navigateTopic(itemView.getContext(), pojo.id);
            });
        }
    }

    @NonNull
    @Override
    public RecommendViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecommendViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fc_community_items_recommend_topic, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecommendViewHolder holder, int position) {
        holder.pojo = recommendPojos.get(position);
        // Wraps the name in hash signs, e.g. "travel" shows as "#travel#".
        holder.tvTopicName.setText("#" + recommendPojos.get(position).name + "#");
    }

    @Override
    public int getItemCount() {
        return recommendPojos.size();
    }
}
