/*
 * Lists topics as theme-tinted labels built from a format string, and opens a topic detail screen
 * when a label is tapped. setDatas replaces the data. Each holder keeps the TopicDatas it last
 * bound, and its click listener reads the id from it.
 */
package com.pelnelix.ventures.tm_qing_news.adapter;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevex.fc.android.sdk.core.config.Config;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.pelnelix.ventures.tm_qing_news.R;
import com.pelnelix.ventures.tm_qing_news.common.FontUtils;
import com.pelnelix.ventures.tm_qing_news.common.ToastUtils;
import com.pelnelix.ventures.tm_qing_news.config.ServerConfig;
import com.pelnelix.ventures.tm_qing_news.pojo.TopicDatas;

import java.util.ArrayList;
import java.util.List;

public class TopicTextAdapter extends RecyclerView.Adapter<TopicTextAdapter.TextViewHolder> {

    private List<TopicDatas> joinTopics = new ArrayList<>();

    @NonNull
    @Override
    public TextViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.tm_qing_news_item_attent_topic, viewGroup, false);
        return new TextViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull TextViewHolder textViewHolder, int position) {
        textViewHolder.pojo = joinTopics.get(position);
        // The topic name is inserted into the tm_qing_news_topic_string resource through
        // String.format, so the resource must hold a placeholder that takes one string argument.
        String text = String.format(textViewHolder.itemView.getResources().getString(R.string.tm_qing_news_topic_string), joinTopics.get(position).name);
        textViewHolder.tvTopicName.setText(text);
    }

    @Override
    public int getItemCount() {
        return joinTopics.size();
    }

    /**
     * Copies the given list into the adapter's own list and redraws all rows; passing an empty
     * list clears the list.
     */
    public void setDatas(List<TopicDatas> joinTopics) {
        this.joinTopics.clear();
        this.joinTopics.addAll(joinTopics);
        notifyDataSetChanged();
    }

    class TextViewHolder extends RecyclerView.ViewHolder {

        private TextView tvTopicName;
        private TopicDatas pojo;

        public TextViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTopicName = itemView.findViewById(R.id.tv_topic_name);

            // The cast only works when the layout gives tv_topic_name a GradientDrawable
            // background; any other background type throws a ClassCastException when the holder is
            // created.
            GradientDrawable backgroundDrawable = (GradientDrawable) tvTopicName.getBackground();
            int themeColor = Config.getInstance().getThemeColor();

            // The fill is the configured theme color with its alpha set through intToArgb with 80,
            // while the text uses the full theme color from ServerConfig.
            backgroundDrawable.setColor(FontUtils.intToArgb(themeColor,80));
            tvTopicName.setBackground(backgroundDrawable);
            tvTopicName.setTextColor(ServerConfig.getThemeColor(itemView.getContext()));

            itemView.setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);
                try {
                    // The target activity and fragment are named by string, so the compiler does
                    // not check them; if the activity cannot be started, the catch below logs the
                    // error and shows a failure toast.
                    String className = "com.ixnevex.community.ui.activity.CommonActivity";
                    String fragmentClass = "com.ixnevex.community.ui.fragment.TopicDetailsFragment";
                    Intent intent = new Intent();
                    intent.setClassName(itemView.getContext(), className);
                    intent.putExtra("fragment_name", fragmentClass);
                    // details_id tells the fragment which topic to load; it comes from the item
                    // last bound to this holder.
                    intent.putExtra("details_id", pojo.id);
                    itemView.getContext().startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showToast(itemView.getContext(), itemView.getContext().getResources().getString(R.string.tm_qing_news_turn_fail));
                }
            });
        }
    }
}
