/*
 * Shows each Information title as a scrolling marquee row with a colored icon, and opens that item
 * when the row is tapped. addList replaces the whole list and redraws every row. Each bind colors
 * the icon, resets the marquee to the new title and starts it scrolling. Detaching a row stops its
 * scroll. The holder keeps the last bound item, so its single click handler navigates with
 * whatever is currently shown.
 */
package com.pelnelix.ventures.tm_qing_news.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.pelnelix.ventures.tm_qing_news.R;
import com.pelnelix.ventures.tm_qing_news.common.CommonUtils;
import com.pelnelix.ventures.tm_qing_news.common.NavigateUtils;
import com.pelnelix.ventures.tm_qing_news.config.ServerConfig;
import com.pelnelix.ventures.tm_qing_news.pojo.Information;
import com.pelnelix.ventures.tm_qing_news.widget.TmMarqueeView;

import java.util.ArrayList;
import java.util.List;

public class MarqueeViewAdapter extends RecyclerView.Adapter<MarqueeViewAdapter.MarqueeViewHolder> {
    /**
     * Starts empty, so getItemCount is 0 until addList is called; addList clears and refills it
     * rather than appending.
     */
    private List<Information> informationList = new ArrayList<>();

    private String headIcon;

    /**
     * Read only in onBindViewHolder, so a change made through setMarqueeColor shows on rows bound
     * afterwards, not on rows already on screen.
     */
    private String marqueeColor;

    public MarqueeViewAdapter(String headIcon) {
        this.headIcon = headIcon;
    }

    public void setMarqueeColor(String marqueeColor) {
        this.marqueeColor = marqueeColor;
    }

    @NonNull
    @Override
    public MarqueeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MarqueeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tm_qing_news_marquee_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MarqueeViewHolder holder, int position) {
        Information information = informationList.get(position);
        // Holders are recycled across positions, and the click listener is set once in the
        // constructor; storing the item here is what makes a tap open the right entry.
        holder.information = information;

        GradientDrawable gradientDrawable = (GradientDrawable) holder.viewIcon.getBackground();
        // Only a value starting with "#", such as "#3366FF", goes to Color.parseColor; null, empty
        // or a value like "blue" falls back to the theme color. A "#" value must still be in a
        // form Color.parseColor accepts.
        if (!TextUtils.isEmpty(marqueeColor) && marqueeColor.startsWith("#")) {
            gradientDrawable.setColor(Color.parseColor(marqueeColor));
        } else {
            gradientDrawable.setColor(ServerConfig.getThemeColor(holder.itemView.getContext()));
        }
        holder.viewIcon.setBackground(gradientDrawable);

        // Stopping first resets a recycled view that may still be scrolling the previous title;
        // init must run before startScroll.
        holder.marqueeView.stopScroll();
        holder.marqueeView.setText(information.informationTitle);

        WindowManager windowManager = (WindowManager) holder.itemView.getContext().getSystemService(Context.WINDOW_SERVICE);
        holder.marqueeView.init(windowManager);
        holder.marqueeView.startScroll();
    }

    @Override
    public int getItemCount() {
        return informationList.size();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull MarqueeViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Stops scrolling for rows leaving the screen; scrolling starts again when the row is
        // bound.
        holder.marqueeView.stopScroll();
    }

    public void addList(List<Information> list) {
        informationList.clear();
        informationList.addAll(list);
        notifyDataSetChanged();
    }


    class MarqueeViewHolder extends RecyclerView.ViewHolder {

        private TmMarqueeView marqueeView;

        private ImageView viewIcon;

        private Information information;

        public MarqueeViewHolder(@NonNull View itemView) {
            super(itemView);

            viewIcon = itemView.findViewById(R.id.view_icon);
            marqueeView = itemView.findViewById(R.id.marqueeView);

            CommonUtils.setTextSpance(marqueeView);

            itemView.setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);

                NavigateUtils.navigate(itemView.getContext(), information);
            });
        }
    }
}
