/*
 * Fills a popup menu list with a title and an icon for each MenuResp.MenuData entry, and reports
 * taps by position. The icon comes from the entry's numeric type. Whether a type string was passed
 * to the constructor picks one of two icon sets: the "_nm" resources when it is null or empty, the
 * plain ones otherwise. The click listener is read from the adapter field at tap time, so it may
 * be set before or after rows exist.
 */
package com.pelnelix.ventures.tm_qing_news.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.pelnelix.ventures.tm_qing_news.R;
import com.pelnelix.ventures.tm_qing_news.callback.OnItemClickListener;
import com.pelnelix.ventures.tm_qing_news.pojo.MenuResp;

import java.util.List;

public class NmPopopWindowAdapter extends RecyclerView.Adapter<NmPopopWindowAdapter.NmViewHolder> {

    /**
     * Holds the caller's list itself, so changes the caller makes show after a notify call. It
     * must not be null, because getItemCount reads its size.
     */
    private List<MenuResp.MenuData> menuDataList;
    /**
     * Only checked for emptiness; its content never changes which icon is chosen.
     */
    private String type;
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public NmPopopWindowAdapter(List<MenuResp.MenuData> menuDataList) {
        this.menuDataList = menuDataList;
    }
    public NmPopopWindowAdapter(List<MenuResp.MenuData> menuDataList, String type) {
        this.menuDataList = menuDataList;
        this.type = type;
    }

    @NonNull
    @Override
    public NmViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new NmViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_tm_qing_news_nm_popupwindow,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull NmViewHolder holder, int position) {
        holder.tvTitle.setText(menuDataList.get(position).title);

        // Example: with type null, an entry of type 2 gets matrix_media_atlas_nm; with type "x" it
        // gets matrix_media_atlas. Types 10, 6 and 11 use the same resource in both sets. Any code
        // not listed, such as 3, gets the person icon of that set.
        if (TextUtils.isEmpty(type)){
            if (menuDataList.get(position).type == 1) {
                holder.imageIcon.setImageResource(R.mipmap.matrix_media_article_nm);
            } else if (menuDataList.get(position).type == 4) {
                holder.imageIcon.setImageResource(R.mipmap.matrix_media_video_nm);
            } else if (menuDataList.get(position).type == 10) {
                holder.imageIcon.setImageResource(R.mipmap.matrix_media_camera);
            } else if (menuDataList.get(position).type == 6) {
                holder.imageIcon.setImageResource(R.mipmap.matrix_media_live);
            } else if (menuDataList.get(position).type == 11) {
                holder.imageIcon.setImageResource(R.mipmap.matrix_media_qa);
            }else if (menuDataList.get(position).type == 2){
                holder.imageIcon.setImageResource(R.mipmap.matrix_media_atlas_nm);
            }else if (menuDataList.get(position).type == 99){
                holder.imageIcon.setImageResource(R.mipmap.matrix_media_manuscript_nm);
            }
            else {
                holder.imageIcon.setImageResource(R.mipmap.matrix_media_person_nm);
            }
        }else {
            if (menuDataList.get(position).type == 1) {
                holder.imageIcon.setImageResource(R.mipmap.matrix_media_article);
            } else if (menuDataList.get(position).type == 4) {
                holder.imageIcon.setImageResource(R.mipmap.matrix_media_video);
            } else if (menuDataList.get(position).type == 10) {
                holder.imageIcon.setImageResource(R.mipmap.matrix_media_camera);
            } else if (menuDataList.get(position).type == 6) {
                holder.imageIcon.setImageResource(R.mipmap.matrix_media_live);
            } else if (menuDataList.get(position).type == 11) {
                holder.imageIcon.setImageResource(R.mipmap.matrix_media_qa);
            }else if (menuDataList.get(position).type == 2) {
                holder.imageIcon.setImageResource(R.mipmap.matrix_media_atlas);
            }else if (menuDataList.get(position).type == 99) {
                holder.imageIcon.setImageResource(R.mipmap.matrix_media_manuscript);
            }else {
                holder.imageIcon.setImageResource(R.mipmap.matrix_media_person);
            }
        }

    }

    @Override
    public int getItemCount() {
        return menuDataList.size();
    }

    class NmViewHolder extends RecyclerView.ViewHolder{

        private ImageView imageIcon;
        private TextView tvTitle;

        public NmViewHolder(View itemView) {
            super(itemView);
            imageIcon = itemView.findViewById(R.id.image_icon);
            tvTitle = itemView.findViewById(R.id.tv_title);

            itemView.setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);
                if (onItemClickListener != null) {
                    // Passes the position as currently laid out; the listener receives only this
                    // index, not the entry.
                    onItemClickListener.OnItemListener(getLayoutPosition());
                }
            });
        }
    }
}
