/*
 * Shows a list of department entries, one name per row from the item_department_popup layout, and
 * reports the tapped row's position to a registered listener. The list passed to the constructor
 * is stored by reference, so changes the caller makes to it later appear only after the caller
 * notifies the adapter.
 */
package com.pelnelix.ventures.tm_qing_news.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.pelnelix.ventures.tm_qing_news.R;
import com.pelnelix.ventures.tm_qing_news.callback.OnItemClickListener;
import com.pelnelix.ventures.tm_qing_news.pojo.DepartMent;

import java.util.List;

public class DepartmentAdapter extends RecyclerView.Adapter<DepartmentAdapter.DepartmentViewHolder> {

  /**
   * Optional. While it is null, clicks are still tracked but are not passed on.
   */
  private OnItemClickListener onItemClickListener;

  public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
    this.onItemClickListener = onItemClickListener;
  }

  private List<DepartMent.DepartData> departDataList;


  public DepartmentAdapter(List<DepartMent.DepartData> departDataList) {
    this.departDataList = departDataList;
  }

  @Override
  public DepartmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new DepartmentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_department_popup, parent, false));
  }

  @Override
  public void onBindViewHolder(DepartmentViewHolder holder, int position) {
    DepartMent.DepartData departData = departDataList.get(position);
    holder.tvDepart.setText(departData.name);
  }

  @Override
  public int getItemCount() {
    return departDataList.size();
  }

  class DepartmentViewHolder extends RecyclerView.ViewHolder {

    private TextView tvDepart;

    public DepartmentViewHolder(View itemView) {
      super(itemView);
      tvDepart = itemView.findViewById(R.id.tv_depart);
      // The listener is read at click time, so setting it after holders exist still takes effect.
      // The position reported is the layout position, which can differ from the adapter position
      // while updates are pending.
      itemView.setOnClickListener(v -> {
        AutoTrackerAgent.onViewClick(v);
        if (onItemClickListener != null) {
          onItemClickListener.OnItemListener(getLayoutPosition());
        }
      });
    }
  }
}
