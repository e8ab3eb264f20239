/*
 * Renders news items as rows with a title and a thumbnail, and opens an item's target when its row
 * is tapped. setDatas replaces the whole backing list and redraws every row. Each bind reports the
 * item as shown through Track, and the holder keeps the bound item so that its click handler
 * navigates to whatever the row currently displays.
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
import com.pelnelix.ventures.tm_qing_news.common.CommonUtils;
import com.pelnelix.ventures.tm_qing_news.common.NavigateUtils;
import com.pelnelix.ventures.tm_qing_news.common.Track;
import com.pelnelix.ventures.tm_qing_news.pojo.Information;

import java.util.ArrayList;
import java.util.List;

public class DiscoverAdapter extends RecyclerView.Adapter<DiscoverAdapter.ViewHolder> {

  /**
   * Owned by the adapter: setDatas copies the caller's elements in and never keeps the caller's
   * list itself.
   */
  private List<Information> items = new ArrayList<>();

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tm_qing_news_discover_item, parent, false);
    return new ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    Information item = items.get(position);
    // Runs on every bind, so an item that is scrolled away and back is reported again.
    Track.showItem(item.informationId);
    holder.bind(item, position);
  }

  public void setDatas(List<Information> services) {
    // Skips the refresh when the new list equals the current one element by element, in order;
    // services must not be null.
    if (items.equals(services)) {
      return;
    }
    items.clear();
    if (!services.isEmpty()) {
      items.addAll(services);
    }
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return items.size();
  }


  static class ViewHolder extends RecyclerView.ViewHolder {
    private Information item;
    private View itemView;
    private TextView title;
    private ImageView icon;

    ViewHolder(View itemView) {
      super(itemView);
      this.itemView = itemView;
      title = itemView.findViewById(R.id.title_tv);
      icon = itemView.findViewById(R.id.icon);
      // Applied once per holder at creation, because a recycled holder keeps the same title view.
      CommonUtils.setTextSpance(title);

      itemView.setOnClickListener(v -> {
        AutoTrackerAgent.onViewClick(v);
        // Uses the item from the latest bind, which is null if a null entry was bound.
        NavigateUtils.navigate(itemView.getContext(), item);
      });
    }

    private void bind(Information item, int position) {
      this.item = item;
      if (item != null) {
        title.setText(item.informationTitle);
        Glide.with(itemView).load(item.thumbnail).into(icon);
      } else {
        title.setText(null);
        icon.setImageBitmap(null);
      }
      // Called on both branches, so the text colour is refreshed on every bind.
      CommonUtils.setItemTextColor(title);
    }
  }
}
