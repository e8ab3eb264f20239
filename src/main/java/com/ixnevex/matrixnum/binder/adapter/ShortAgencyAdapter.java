/*
 * Shows groups from ShortListResp as rows with a circular image and a name, and opens
 * ShortClassActivity for the tapped group. The list is the caller's own object, read both at bind
 * time and again at click time.
 */
package com.ixnevex.matrixnum.binder.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevex.matrixnum.R;
import com.ixnevex.matrixnum.bean.ShortListResp;
import com.ixnevex.matrixnum.ui.activity.ShortClassActivity;
import com.ixnevex.matrixnum.utils.GlideUtils;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;

import java.util.ArrayList;
import java.util.List;

public class ShortAgencyAdapter extends RecyclerView.Adapter<ShortAgencyAdapter.AgencyViewHolder>{
    private List<ShortListResp.Group> groupList = new ArrayList<>();

    /**
     * Keeps the caller's list itself rather than a copy; rows reflect changes to it only after a
     * notify call.
     */
    public ShortAgencyAdapter(List<ShortListResp.Group> groupList) {
        this.groupList = groupList;
    }

    @NonNull
    @Override
    public AgencyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.matrix_item_conner, parent, false);
        return new AgencyViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull AgencyViewHolder holder, int position) {
        // With an empty img, no image is loaded and the view is cleared.
        if (!TextUtils.isEmpty(groupList.get(position).img)){
            GlideUtils.loadCircleImage(holder.itemView.getContext(),groupList.get(position).img,holder.iv_icon);
        } else {
            holder.iv_icon.setImageDrawable(null);
        }
        holder.title_text.setText(groupList.get(position).name);
        // The handler reads groupList at the position captured at bind time, so the extras come
        // from whichever item is at that index when the row is tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                Intent intent = new Intent(holder.itemView.getContext(), ShortClassActivity.class);
                // Sends a fixed class_type of "clas" along with the group's id, name and image;
                // head_url may be empty when the group has no image.
                intent.putExtra("class_type","clas");
                intent.putExtra("id",groupList.get(position).id);
                intent.putExtra("title",groupList.get(position).name);
                intent.putExtra("head_url",groupList.get(position).img);
                holder.itemView.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return groupList.size();
    }

    class AgencyViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_icon;
        private TextView title_text;
        private ImageView asset_icon;

        public AgencyViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            title_text = itemView.findViewById(R.id.title_text);
            asset_icon = itemView.findViewById(R.id.asset_icon);
            // Hidden once per holder; this adapter never shows it again.
            asset_icon.setVisibility(View.GONE);
        }
    }
}
