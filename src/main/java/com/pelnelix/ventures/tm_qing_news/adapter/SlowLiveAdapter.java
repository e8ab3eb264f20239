/*
 * Shows live entries taken from each Information's moduleInfo, with a cover image, a name and an
 * overlay that marks the one that is playing. Every cell is one third of the window width less
 * 24dp, set once when its holder is created. addList always replaces the whole list. A tap reports
 * the adapter position to OnSelectLiveListener, and the caller changes isPlaying and refreshes.
 * getItemViewType returns the position, so each position has its own view type and a holder is
 * never reused at another position.
 */
package com.pelnelix.ventures.tm_qing_news.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.pelnelix.ventures.tm_qing_news.R;
import com.pelnelix.ventures.tm_qing_news.common.CommonUtils;
import com.pelnelix.ventures.tm_qing_news.common.UIUtils;
import com.pelnelix.ventures.tm_qing_news.config.ServerConfig;
import com.pelnelix.ventures.tm_qing_news.pojo.Information;
import com.pelnelix.ventures.tm_qing_news.pojo.LiveModuleInfo;

import java.util.ArrayList;
import java.util.List;

public class SlowLiveAdapter extends RecyclerView.Adapter<SlowLiveAdapter.SlowListViewHolder> {

    private List<Information> liveModuleInfos = new ArrayList<>();

    @NonNull
    @Override
    public SlowListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SlowListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_slow_live_list_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SlowListViewHolder holder, int position) {
        // A null moduleInfo leaves the row as inflated, or as it was last bound at this position.
        LiveModuleInfo moduleInfo = liveModuleInfos.get(position).moduleInfo;
        if (moduleInfo != null) {


            Glide.with(holder.itemView)
                    .load(moduleInfo.liveCover)
                    .into(holder.imageCover);
            holder.mTvTitleLive.setText(moduleInfo.name);
            // The playing entry gets a 2dp theme-colored border with no fill and a blue title.
            // Others get a half-transparent black overlay (alpha 0x80, about 50%) and a dark gray
            // title.
            if (moduleInfo.isPlaying) {
                GradientDrawable drawable = new GradientDrawable();
                drawable.setStroke(CommonUtils.dip2px(holder.itemView.getContext(), 2), ServerConfig.getThemeColor(holder.itemView.getContext()));
                holder.viewCoverFloor.setBackground(drawable);
                holder.mTvTitleLive.setTextColor(Color.parseColor("#1983EE"));
            } else {
                GradientDrawable drawable = new GradientDrawable();
                drawable.setColor(Color.parseColor("#80000000"));
                holder.viewCoverFloor.setBackground(drawable);
                holder.mTvTitleLive.setTextColor(Color.parseColor("#333333"));
            }
        }
    }

    @Override
    public int getItemCount() {
        return liveModuleInfos.size();
    }

    public void addList(List<Information> serviceLists) {
        liveModuleInfos.clear();
        liveModuleInfos.addAll(serviceLists);
        notifyDataSetChanged();
    }

    class SlowListViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageCover;
        private View viewCoverFloor;
        private TextView mTvTitleLive;
        private ConstraintLayout frameLayout;

        public SlowListViewHolder(@NonNull View itemView) {
            super(itemView);
            imageCover = itemView.findViewById(R.id.image_cover);
            viewCoverFloor = itemView.findViewById(R.id.view_cover_floor);
            mTvTitleLive = itemView.findViewById(R.id.tv_title_live);
            frameLayout = itemView.findViewById(R.id.frameLayout);
            // Example: a 1080px window at density 3 gives 1080 - 72 = 1008px, and integer division
            // makes each cell 336px wide. Any remainder pixels are dropped.
            int winWidth = UIUtils.getWindowWidth(itemView.getContext()) - CommonUtils.dip2px(itemView.getContext(), 24);
            ViewGroup.LayoutParams layoutParams = frameLayout.getLayoutParams();
            int containerWidth = winWidth / 3;
            layoutParams.width = containerWidth;
            frameLayout.setLayoutParams(layoutParams);
            // The overlay gets the same width as the cell, so the border or dimming covers the
            // cover image exactly.
            ViewGroup.LayoutParams floorParams = viewCoverFloor.getLayoutParams();
            floorParams.width = containerWidth;
            viewCoverFloor.setLayoutParams(floorParams);
            itemView.setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);
                if (onSelectLiveListener != null) {
                    // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while an update
                    // is pending, and that value is passed on unchanged.
                    onSelectLiveListener.onSelected(getAdapterPosition());
                }
            });
        }
    }

    /**
     * The listener is read at click time, so it can be set before or after rows exist.
     */
    private OnSelectLiveListener onSelectLiveListener;

    public void setOnSelectLiveListener(OnSelectLiveListener onSelectLiveListener) {
        this.onSelectLiveListener = onSelectLiveListener;
    }

    public interface OnSelectLiveListener {
        void onSelected(int position);
    }

    /**
     * With a distinct type per position, RecyclerView keeps a separate pool per row, so recycled
     * holders never carry another row's state.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
