/*
 * Lists plates, each with its name and a four-column grid of its services shown by a nested
 * PagerGridAdapter3. Taps on a service go to the listener given through setOnItemClickListener.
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
import com.pelnelix.ventures.tm_discover.pojo.Plates;

import java.util.ArrayList;
import java.util.List;

public class MoreServiceAdapter extends RecyclerView.Adapter<MoreServiceAdapter.MoreViewHolder> {

    /**
     * Kept as given, not copied, so changes the caller makes appear after the next refresh.
     */
    private List<Plates.Plate> plateList;
    private onClickListener mListener;

    public MoreServiceAdapter(List<Plates.Plate> plateList) {
        this.plateList = plateList;
    }

    @NonNull
    @Override
    public MoreServiceAdapter.MoreViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MoreServiceAdapter.MoreViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tm_discover_more_service, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MoreServiceAdapter.MoreViewHolder holder, int position) {
        Plates.Plate plate = plateList.get(position);

        holder.tvPlateName.setText(plate.plateName);
        // A plate with a null or empty service list still gets a fresh empty list, so a recycled
        // row does not keep the previous plate's services.
        if (plate.serviceLists != null && plate.serviceLists.size() > 0){
            holder.pagerGridAdapter.setDatas(plate.serviceLists);
        } else {
            holder.pagerGridAdapter.setDatas(new ArrayList<>());
        }
    }

    @Override
    public int getItemCount() {
        return plateList.size();
    }

    class MoreViewHolder extends RecyclerView.ViewHolder {
        private TextView tvPlateName;
        private RecyclerView recycler;
        private PagerGridAdapter3 pagerGridAdapter;

        public MoreViewHolder(@NonNull View itemView) {
            super(itemView);

            tvPlateName = itemView.findViewById(R.id.tv_plate_name);
            recycler = itemView.findViewById(R.id.recycler);

            recycler.setLayoutManager(new GridLayoutManager(itemView.getContext(),4));
            pagerGridAdapter = new PagerGridAdapter3();
            // The listener is read once, when the holder is created. It must be set before the
            // outer list creates its rows, because holders made earlier keep the earlier value.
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
