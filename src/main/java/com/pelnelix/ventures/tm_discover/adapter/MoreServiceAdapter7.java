/*
 * Lists plates, each with its name and a five-column grid of services shown by a nested
 * PagerGridAdapter7. showAddTag turns the add badge on or off by writing the flag onto each
 * service before its grid is filled. The current home service list is handed to each grid as it
 * binds.
 */
package com.pelnelix.ventures.tm_discover.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnelix.ventures.tm_discover.R;
import com.pelnelix.ventures.tm_discover.pojo.HomeServiceListBean;
import com.pelnelix.ventures.tm_discover.pojo.Plates;

import java.util.ArrayList;
import java.util.List;

public class MoreServiceAdapter7 extends RecyclerView.Adapter<MoreServiceAdapter7.MoreViewHolder> {

    private List<Plates.Plate> plateList;
    private onClickListener mListener;
    private onClickChildListener mChildListener;
    /**
     * Edit flag. It is copied onto each Plates.Service object at bind time, so it changes the
     * service objects held in the plate list, not just this adapter.
     */
    private boolean isShowAddTag = false;
    private List<HomeServiceListBean.DataBean> homeServiceList;

    public MoreServiceAdapter7(List<Plates.Plate> plateList, List<HomeServiceListBean.DataBean> homeServiceList) {
        this.plateList = plateList;
        this.homeServiceList = homeServiceList;
    }

    //长按拖拽 是否显示 加号 标志
    public void showAddTag(boolean isShow){
        this.isShowAddTag = isShow;
        notifyDataSetChanged();
    }

    public void setOnChildClickListener(onClickChildListener listener) {
        this.mChildListener = listener;
    }

    /**
     * Rebinding every row passes the new list to each nested grid.
     */
    public void setHomeServiceList(List<HomeServiceListBean.DataBean> homeServiceList){
        this.homeServiceList = homeServiceList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MoreServiceAdapter7.MoreViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MoreServiceAdapter7.MoreViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tm_discover_more_service, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MoreServiceAdapter7.MoreViewHolder holder, int position) {
        Plates.Plate plate = plateList.get(position);

        holder.tvPlateName.setText(plate.plateName);
        // Plates with services get both the flag and the home list. A null or empty list only
        // clears the grid and writes no flag.
        if (plate.serviceLists != null && plate.serviceLists.size() > 0){

            //设置长按出现的 加号
            for (Plates.Service service:plate.serviceLists){
                service.setShowAddTag(isShowAddTag);
            }

            holder.pagerGridAdapter.setHomeServiceList(homeServiceList);
            holder.pagerGridAdapter.setNewDatas(plate.serviceLists);
        } else {
            holder.pagerGridAdapter.setNewDatas(new ArrayList<>());
        }
    }

    @Override
    public int getItemCount() {
        return plateList.size();
    }

    class MoreViewHolder extends RecyclerView.ViewHolder {
        private TextView tvPlateName;
        private RecyclerView recycler;
        private PagerGridAdapter7 pagerGridAdapter;

        public MoreViewHolder(@NonNull View itemView) {
            super(itemView);

            tvPlateName = itemView.findViewById(R.id.tv_plate_name);
            recycler = itemView.findViewById(R.id.recycler);

            recycler.setLayoutManager(new GridLayoutManager(itemView.getContext(),5));//一排显示5个
            pagerGridAdapter = new PagerGridAdapter7();
            // Both listeners are read once, when the holder is created. setOnChildClickListener
            // and setOnItemClickListener must be called before rows are made, because holders made
            // earlier keep the earlier values.
            pagerGridAdapter.setOnChildClickListener(mChildListener);
            pagerGridAdapter.setOnItemClickListener(mListener);
            recycler.setAdapter(pagerGridAdapter);
        }
    }


    public interface onClickListener {
        void onClick(Plates.Service serviceDataBean);
    }

    public void setOnItemClickListener(onClickListener listener) {
        this.mListener = listener;
    }
}
