/*
 * Shows a strip of stations in which the checked station is drawn in a large frame and the others
 * in a normal one. Data comes in through addList, which replaces the list and redraws, and taps
 * report the adapter position to OnItemListener. Which station appears large depends only on each
 * item's isChecked flag at bind time, so moving the selection means changing those flags and
 * notifying the adapter. getSelectData scans the same flags to return the current selection.
 */
package com.ixnevex.tvlive2.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.ixnevex.tvlive2.data.TvShowData;
import com.xw.tvlive2.R;

import java.util.ArrayList;
import java.util.List;

public class SuperStationAdapter extends RecyclerView.Adapter<SuperStationAdapter.StationViewHolder> {

    private List<TvShowData.ListBean> tvShowDataList = new ArrayList<>();
    private OnItemListener onItemListener;

    public SuperStationAdapter() {
    }

    public interface OnItemListener {
        void onItemClick(int position);
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    public void addList(List<TvShowData.ListBean> tvShowDataList) {
        this.tvShowDataList.clear();
        this.tvShowDataList.addAll(tvShowDataList);
        notifyDataSetChanged();
    }

    public List<TvShowData.ListBean> getTvShowDataList() {
        return tvShowDataList;
    }

    /**
     * Returns the first checked item in list order, or null when the list is empty or nothing is
     * checked. If several items are checked, the later ones are ignored.
     */
    public TvShowData.ListBean getSelectData() {
        TvShowData.ListBean shows =null;
        for (int i = 0; i < tvShowDataList.size(); i++) {
            boolean checked = tvShowDataList.get(i).isChecked();
            if (checked) {
                shows=tvShowDataList.get(i);
                break;
            }
        }
       return shows;
    }

    @NonNull
    @Override
    public StationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tvlive2_station_layout,
                parent, false);
        StationViewHolder holder = new StationViewHolder(inflate);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull StationViewHolder holder, int position) {
        TvShowData.ListBean showData = tvShowDataList.get(position);
        // Exactly one of the two frames is visible. Both visibilities are set on every bind
        // because a recycled holder may still show the other layout.
        if (showData.isChecked()) {
            holder.frameBig.setVisibility(View.VISIBLE);
            holder.frameNormal.setVisibility(View.GONE);

            // Both branches pick the image the same way, the m3u8 image when non-empty and
            // otherwise img. Only the visible frame's ImageView gets the request.
            Glide.with(holder.itemView)
                    .load(!TextUtils.isEmpty(showData.getM3u8_img()) ? showData.getM3u8_img() : showData.getImg())
                    .into(holder.imageBig);
        } else {
            holder.frameBig.setVisibility(View.GONE);
            holder.frameNormal.setVisibility(View.VISIBLE);

            Glide.with(holder.itemView)
                    .load(!TextUtils.isEmpty(showData.getM3u8_img()) ? showData.getM3u8_img() : showData.getImg())
                    .into(holder.imageNormal);
        }
    }

    @Override
    public int getItemCount() {
        return tvShowDataList.size();
    }

    class StationViewHolder extends RecyclerView.ViewHolder {

        /**
         * Each row holds both layouts, and binding toggles between them, so one holder type serves
         * checked and unchecked items alike.
         */
        private FrameLayout frameBig, frameNormal;
        private ImageView imageBig, imageNormal;

        public StationViewHolder(@NonNull View itemView) {
            super(itemView);

            frameBig = itemView.findViewById(R.id.frame_big);
            frameNormal = itemView.findViewById(R.id.frame_normal);
            imageBig = itemView.findViewById(R.id.image_big);
            imageNormal = itemView.findViewById(R.id.image_normal);

            itemView.setOnClickListener((new View.OnClickListener() {
                public final void onClick(View view) {
                    AutoTrackerAgent.onViewClick(view);

                    // getAdapterPosition may return NO_POSITION (-1) while changes are pending, so
                    // the listener should check it before indexing getTvShowDataList.
                    if (onItemListener != null)
                        onItemListener.onItemClick(getAdapterPosition());
                }
            }));
        }
    }
}
