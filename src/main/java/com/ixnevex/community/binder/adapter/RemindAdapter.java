/*
 * Lists users as avatar-and-nickname rows and reports the tapped row's adapter position to an
 * OnItemClickListener. addList replaces all rows with a new list and redraws.
 */
package com.ixnevex.community.binder.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevex.community.R;
import com.ixnevex.community.config.callBack.OnItemClickListener;
import com.ixnevex.community.pojo.RemindPojo;
import com.ixnevex.community.utils.GlideUtils;
import com.ixnevex.community.utils.UITools;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;

import java.util.ArrayList;
import java.util.List;

public class RemindAdapter extends RecyclerView.Adapter<RemindAdapter.RemindViewHolder> {
    private List<RemindPojo> remindPojos = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class RemindViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageUserHead;
        private TextView userName;

        /**
         * The listener is passed in at creation and kept by the lambda, so setOnItemClickListener
         * must run before holders are created. Holders made earlier keep whatever listener they
         * were given, including null.
         */
        public RemindViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            imageUserHead = itemView.findViewById(R.id.image_user_head);
            userName = itemView.findViewById(R.id.user_name);
            itemView.setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);
                if (listener != null) {
                    listener.onItemListener(getAdapterPosition());
                }
            });
        }
    }

    @NonNull
    @Override
    public RemindViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RemindViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fc_community_item_remind_layout, parent, false), onItemClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull RemindViewHolder holder, int position) {
        // The raw head_pic value goes through UITools.getHeadPicString before GlideUtils loads it
        // into the avatar view.
        GlideUtils.loadHeadImage(holder.itemView.getContext(),
                UITools.getHeadPicString(remindPojos.get(position).head_pic),holder.imageUserHead);
        holder.userName.setText(remindPojos.get(position).member_nickname);

    }

    @Override
    public int getItemCount() {
        return remindPojos.size();
    }

    /**
     * Despite the name, this clears before adding, so each call replaces the rows. For example, 5
     * rows followed by addList with 3 items leaves 3.
     */
    public void addList(List<RemindPojo> _list) {
        remindPojos.clear();
        remindPojos.addAll(_list);
        notifyDataSetChanged();
    }
}
