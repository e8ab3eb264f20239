/*
 * Displays a grid of services, some of which can be offered for adding to a home list. Items
 * arrive through setDatas, which copies them and refreshes only on a change, or through
 * setNewDatas, which keeps the list as given and always refreshes; the home list arrives through
 * setHomeServiceList. On each bind, a service marked with the add tag shows its add icon only when
 * its plateServiceId is missing from the home list. A click on such a service passes a ServiceBean
 * to the child listener, while an untagged service is opened directly or through the item
 * listener.
 */
package com.pelnelix.ventures.tm_discover.adapter;

import android.text.TextUtils;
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
import com.pelnelix.ventures.tm_discover.R;
import com.pelnelix.ventures.tm_discover.common.NavigateUtils;
import com.pelnelix.ventures.tm_discover.pojo.HomeServiceListBean;
import com.pelnelix.ventures.tm_discover.pojo.Plates;
import com.pelnelix.ventures.tm_discover.pojo.ServiceBean;

import java.util.ArrayList;
import java.util.List;

public class PagerGridAdapter7 extends RecyclerView.Adapter<PagerGridAdapter7.ViewHolder> {
    private List<Plates.Service> items = new ArrayList<>();
    /**
     * Held by reference and read on every bind of an add-tagged item, so it must be set before any
     * such item is bound.
     */
    private List<HomeServiceListBean.DataBean> homeServiceList;
    public void setDatas(List<Plates.Service> datas) {
        // Same comparison as setDatas in PagerGridAdapter3: only equal content in the same order
        // skips the refresh.
        if (!items.equals(datas)) {
            items.clear();
            if (!datas.isEmpty()) items.addAll(datas);
            notifyDataSetChanged();
        }
    }

    public void setHomeServiceList(List<HomeServiceListBean.DataBean> homeServiceList) {
        this.homeServiceList = homeServiceList;
    }

    public void setNewDatas(List<Plates.Service> datas){
        // Keeps the caller's list itself rather than a copy, so a later setDatas clears and
        // refills that same list.
        this.items = datas;
        notifyDataSetChanged();
    }

    public List<Plates.Service> getData() {
        return items;
    }


    @NonNull
    @Override
    public PagerGridAdapter7.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tm_discover7_pager_grid_item, parent, false);
        return new PagerGridAdapter7.ViewHolder(view);
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        private View itemView;
        private int mPosition;
        private Plates.Service item;
        private ConstraintLayout rootView;
        private TextView title;
        private ImageView icon;
        /**
         * Add-to-home marker; its visibility, set in onBindViewHolder, also decides whether a
         * click on an add-tagged item does anything.
         */
        private ImageView ivAddHomeService;

        ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            title = itemView.findViewById(R.id.title_tv);
            icon = itemView.findViewById(R.id.icon);
            ivAddHomeService = itemView.findViewById(R.id.ivAddHomeService);
            rootView = itemView.findViewById(R.id.root_view);
        }

        private void bind(Plates.Service item, int position) {
            this.mPosition = position;
            this.item = item;
            if (item != null) {
                title.setText(item.name);
                Glide.with(itemView).load(item.img).into(icon);
            } else {
                title.setText(null);
                icon.setImageBitmap(null);
            }
        }
    }

    public void setOnItemClickListener(MoreServiceAdapter7.onClickListener listener) {
        this.mListener = listener;
    }

    private MoreServiceAdapter7.onClickListener mListener;


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Plates.Service item = items.get(position);
        holder.bind(item, position);
        holder.rootView.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            // Add-tagged items never navigate; the click counts only while the add icon is
            // visible, that is, while the service is not yet on the home list.
            if (item.isShowAddTag()) {
                if (holder.ivAddHomeService.getVisibility() == View.VISIBLE) {
                    if (mChildListener != null) {
                        // The bean carries the name, image, plate service id and service id, so
                        // the child listener receives the service in ServiceBean form.
                        ServiceBean bean = new ServiceBean();
                        bean.setTitle(item.name);
                        bean.setIcon(item.img);
                        bean.setId(item.plateServiceId);
                        bean.setServiceID(item.serviceId);
                        mChildListener.onClick(bean);
                    }
                }

            } else {

                if (item != null) {
                    // A url beginning with "wx:" is opened by NavigateUtils even when an item
                    // listener is set.
                    if (!TextUtils.isEmpty(item.url) && item.url.startsWith("wx:")) {
                        NavigateUtils.navigate(holder.rootView.getContext(), item);
                    } else {
                        if (mListener != null) {
                            mListener.onClick(item);
                        } else {
                            NavigateUtils.navigate(holder.rootView.getContext(), item);
                        }
                    }
                }
            }
        });
        if (item.isShowAddTag()) {
            // The add tag is shown only for services not yet on the home list
            boolean isAdd = false;
            // Example: an item with plateServiceId 12, checked against home entries with ids 5 and
            // 12, matches on the second entry, so isAdd is true and the icon is hidden; with no
            // match the icon shows.
            for (HomeServiceListBean.DataBean dataBean : homeServiceList) {
                if (item.plateServiceId == dataBean.getPlate_service_id()) {
                    isAdd = true;
                    break;
                }
            }
            holder.ivAddHomeService.setVisibility(isAdd ? View.GONE : View.VISIBLE);
        } else {
            // Untagged items hide the icon explicitly, because a recycled holder may still show it
            // from an earlier tagged item.
            holder.ivAddHomeService.setVisibility(View.GONE);
        }
    }

    /**
     * Receives the ServiceBean built when an add-tagged item with a visible add icon is clicked;
     * while it is null, such clicks do nothing beyond tracking.
     */
    private onClickChildListener mChildListener;

    public void setOnChildClickListener(onClickChildListener listener) {
        this.mChildListener = listener;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface onClickListener {
        void onClick(Plates.Service plateService);
    }
}
