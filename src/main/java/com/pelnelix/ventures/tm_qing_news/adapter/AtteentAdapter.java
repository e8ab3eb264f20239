/*
 * Keeps its own copy of the accounts, replaced through addList. Each row shows the account's name,
 * scan count and a circle-cropped logo loaded with Glide. A holder sets its width and click
 * listener once, when it is made. The listener reads the info field that every bind updates, so a
 * recycled holder acts on the item it currently shows.
 */
package com.pelnelix.ventures.tm_qing_news.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.pelnelix.ventures.tm_qing_news.R;
import com.pelnelix.ventures.tm_qing_news.common.NavigateUtils;
import com.pelnelix.ventures.tm_qing_news.common.UIUtils;
import com.pelnelix.ventures.tm_qing_news.pojo.MatrixListInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Recommended media accounts of a plate, side by side; tapping one opens its page (or the
 * screen the account names).
 */
public class AtteentAdapter extends RecyclerView.Adapter<AtteentAdapter.AttenViewHolder> {
    private final List<MatrixListInfo> list = new ArrayList<>();

    @NonNull
    @Override
    public AttenViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AttenViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tm_qing_news_matrix_item_attent_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AttenViewHolder holder, int position) {
        MatrixListInfo info = list.get(position);
        // Stored for the click listener, which was set before any item was known.
        holder.info = info;
        holder.name.setText(info.getMatrix_name());
        holder.scanNum.setText(String.valueOf(info.getScan_num()));
        Glide.with(holder.head).load(info.getMatrix_logo()).apply(new RequestOptions().circleCrop()).into(holder.head);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Replaces the accounts; null clears them.
     */
    public void addList(List<MatrixListInfo> infos) {
        list.clear();
        if (infos != null) {
            // The accounts are copied into the adapter's own list, so later changes to the
            // caller's list do not show until addList runs again.
            list.addAll(infos);
        }
        notifyDataSetChanged();
    }

    class AttenViewHolder extends RecyclerView.ViewHolder {
        private final ImageView head;
        private final TextView name;
        private final TextView scanNum;
        private MatrixListInfo info;

        AttenViewHolder(@NonNull View itemView) {
            super(itemView);
            head = itemView.findViewById(R.id.matrix_head);
            name = itemView.findViewById(R.id.text_from);
            scanNum = itemView.findViewById(R.id.scan_num);
            View cell = itemView.findViewById(R.id.linear_grid_default);
            ViewGroup.LayoutParams lp = cell.getLayoutParams();
            // Each cell is a quarter of the window width, so four accounts fit on screen; a 1080
            // px wide window gives 270 px cells.
            lp.width = (int) (UIUtils.getWindowWidth(itemView.getContext()) / 4.0);
            cell.setLayoutParams(lp);
            itemView.setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);
                // Ignores a tap that comes before the first bind.
                if (info == null) {
                    return;
                }
                // An is_jump of 1 opens the activity class named by android_address, with
                // android_params as the json_parameter extra. Any other value opens the account's
                // page by matrix id.
                if (info.getIs_jump() == 1) {
                    Intent intent = new Intent().setClassName(v.getContext(), info.getAndroid_address());
                    intent.putExtra("json_parameter", info.getAndroid_params());
                    // A class name that does not resolve makes startActivity throw; the failure is
                    // only printed, and the tap does nothing.
                    try {
                        v.getContext().startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    NavigateUtils.navigatePersonMatrix(v.getContext(), info.getMatrix_id());
                }
            });
        }
    }
}
