/*
 * Shows information items as grid cells with a thumbnail and a title, and navigates to a cell's
 * current item when it is tapped. addList replaces the whole list and redraws the grid. Each bind
 * fills the views and also records the item on the holder for the click handler.
 */
package com.pelnelix.ventures.tm_qing_news.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.pelnelix.ventures.tm_qing_news.R;
import com.pelnelix.ventures.tm_qing_news.common.NavigateUtils;
import com.pelnelix.ventures.tm_qing_news.pojo.Information;

import java.util.ArrayList;
import java.util.List;

public class GridFiveAdapter extends RecyclerView.Adapter<GridFiveAdapter.FourServiceViewHolder> {

  /**
   * Owned by the adapter: addList copies the elements in and does not keep the caller's list.
   */
  private List<Information> informations = new ArrayList<>();


  @Override
  public FourServiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new FourServiceViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tm_qing_news_grid_five, parent, false));
  }

  @Override
  public void onBindViewHolder(GridFiveAdapter.FourServiceViewHolder holder, int position) {
    Information information = informations.get(position);
    holder.items = information;
    // Glide is bound to the item view, so the request follows the lifecycle of whatever hosts that
    // view.
    Glide.with(holder.itemView).load(information.thumbnail).into(holder.imageThumb);
    holder.tvTitle.setText(information.informationTitle);
  }

  @Override
  public int getItemCount() {
    return informations.size();
  }

  /**
   * The argument must not be null. An empty list leaves the grid empty.
   */
  public void addList(List<Information> serviceLists) {
    informations.clear();
    informations.addAll(serviceLists);
    notifyDataSetChanged();
  }

  class FourServiceViewHolder extends RecyclerView.ViewHolder {
    private ImageView imageThumb;
    private Information items;
    private TextView tvTitle;

    public FourServiceViewHolder(View itemView) {
      super(itemView);
      imageThumb = itemView.findViewById(R.id.image_thumb);
      tvTitle = itemView.findViewById(R.id.tv_title);
      // The item is read when the cell is tapped, not captured here, because the holder is rebound
      // to different items as it is recycled.
      itemView.setOnClickListener(v -> {
        AutoTrackerAgent.onViewClick(v);
        NavigateUtils.navigate(itemView.getContext(), items);
      });
    }
  }
}
