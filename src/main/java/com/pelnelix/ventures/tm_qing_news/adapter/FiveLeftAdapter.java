/*
 * Shows a horizontal strip of logo images sized so that five fit across the screen, and opens each
 * item when its logo is tapped. addList replaces the contents wholesale and redraws the strip.
 * Each bind stores its item on the holder, and the click handler reads it from there.
 */
package com.pelnelix.ventures.tm_qing_news.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.pelnelix.ventures.tm_qing_news.R;
import com.pelnelix.ventures.tm_qing_news.common.NavigateUtils;
import com.pelnelix.ventures.tm_qing_news.common.UIUtils;
import com.pelnelix.ventures.tm_qing_news.pojo.Information;

import java.util.ArrayList;
import java.util.List;

public class FiveLeftAdapter extends RecyclerView.Adapter<FiveLeftAdapter.FiveLeftViewHolder> {


  /**
   * Filled only through addList, which copies the given elements in.
   */
  private List<Information> serviceList = new ArrayList<>();

  @Override
  public FiveLeftViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new FiveLeftViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tm_qing_news_left_logo_layout, parent, false));
  }

  @Override
  public void onBindViewHolder(FiveLeftAdapter.FiveLeftViewHolder holder, int position) {
    Information items = serviceList.get(position);
    holder.items = items;
    // Only the logo image is loaded here. The item is kept on the holder for the click handler.
    Glide.with(holder.itemView.getContext()).load(items.informationImg).into(holder.image_logo);
  }

  @Override
  public int getItemCount() {
    return serviceList.size();
  }

  /**
   * The argument must not be null. An empty list clears the strip.
   */
  public void addList(List<Information> serviceList) {
    this.serviceList.clear();
    this.serviceList.addAll(serviceList);
    notifyDataSetChanged();

  }

  class FiveLeftViewHolder extends RecyclerView.ViewHolder {

    private ImageView image_logo;
    private Information items;
    private ConstraintLayout constranLayout;

    public FiveLeftViewHolder(View itemView) {
      super(itemView);
      image_logo = itemView.findViewById(R.id.image_logo);
      constranLayout = itemView.findViewById(R.id.constranLayout);

      // Each cell is one fifth of the window width less 5dp. For example, a 1080px window at
      // density 3 gives (1080 − 15) / 5 = 213 px after integer division.
      int windowWidth = UIUtils.getWindowWidth(itemView.getContext());
      ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
      layoutParams.width = (windowWidth- UIUtils.dip2px(itemView.getContext(),5))/5;
      constranLayout.setLayoutParams(layoutParams);
      itemView.setOnClickListener(v -> {
        AutoTrackerAgent.onViewClick(v);
        // Navigates to the item set by the most recent bind.
        NavigateUtils.navigate(itemView.getContext(), items);
      });
    }
  }
}
