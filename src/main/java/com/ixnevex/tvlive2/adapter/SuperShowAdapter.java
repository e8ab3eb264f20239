/*
 * Lists related videos for a details screen; each row shows a rounded thumbnail, a creation time,
 * and a title whose color marks the checked entry. Contents arrive only through addList, which
 * replaces the list and redraws all rows. Unlike the album adapters, taps report the row's adapter
 * position. The host then looks the item up through getAboutDataList, which returns the same live
 * list the adapter binds from.
 */
package com.ixnevex.tvlive2.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.ixnevex.tvlive2.data.VideoDetails;
import com.ixnevex.tvlive2.utils.UITools;
import com.ixnevex.tvlive2.view.RoundTransformation;
import com.xw.tvlive2.R;

import java.util.ArrayList;
import java.util.List;

public class SuperShowAdapter extends RecyclerView.Adapter<SuperShowAdapter.ShowViewHolder> {

    private List<VideoDetails.Details.AboutData> aboutDataList = new ArrayList<>();
    private OnItemListener onItemListener;

    public SuperShowAdapter() {

    }

    public interface OnItemListener {

        /**
         * position comes from getAdapterPosition and can be RecyclerView.NO_POSITION (-1) if the
         * row is tapped while the data is changing, so check it before indexing the list.
         */
        void onItemClick(int position);
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    public List<VideoDetails.Details.AboutData> getAboutDataList() {
        return aboutDataList;
    }

    @NonNull
    @Override
    public ShowViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tvlive2_show_layout,
                parent, false);
        ShowViewHolder holder = new ShowViewHolder(inflate);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ShowViewHolder holder, int position) {
        VideoDetails.Details.AboutData data = aboutDataList.get(position);
        // The first small thumb is used whenever any exist; thumbnail is used only when
        // smallThumbs is empty. For example, with two URLs in smallThumbs the first is loaded and
        // thumbnail is ignored. smallThumbs must be non-null, since isEmpty is called on it.
        if (!data.smallThumbs.isEmpty()) {
            Glide.with(holder.itemView)
                    .load(data.smallThumbs.get(0))
                    .apply(holder.options)
                    .into(holder.imageThumb);
        } else {
            Glide.with(holder.itemView)
                    .load(data.thumbnail)
                    .apply(holder.options)
                    .into(holder.imageThumb);
        }
        // createTime is shown exactly as stored; no formatting happens here.
        holder.tvTime.setText(data.createTime);
        holder.tvTitle.setText(data.title);
        // Both colors are set on every bind, so a recycled row does not carry over the red of an
        // earlier checked item.
        if (data.isChecked) {
            holder.tvTitle.setTextColor(Color.parseColor("#EA1C1C"));
        } else {
            holder.tvTitle.setTextColor(Color.parseColor("#2A2A2A"));
        }
    }

    @Override
    public int getItemCount() {
        return aboutDataList.size();
    }

    /**
     * Copies the items, so the caller's list can be reused or changed afterwards without affecting
     * the rows.
     */
    public void addList(List<VideoDetails.Details.AboutData> aboutDataList) {
        this.aboutDataList.clear();
        this.aboutDataList.addAll(aboutDataList);
        notifyDataSetChanged();
    }

    class ShowViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageThumb;
        private TextView tvTitle;
        private TextView tvTime;

        private RequestOptions options;

        public ShowViewHolder(@NonNull View itemView) {
            super(itemView);
            imageThumb = itemView.findViewById(R.id.image_thumb);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvTime = itemView.findViewById(R.id.tv_time);

            // Glide图片圆角 RoundTransformation
            options = new RequestOptions()
                    .transform(new MultiTransformation(new CenterCrop(), new RoundTransformation(UITools.dip2px(itemView.getContext(), 8f))));

            itemView.setOnClickListener((new View.OnClickListener() {
                public final void onClick(View view) {
                    AutoTrackerAgent.onViewClick(view);

                    if (onItemListener != null) {
                        onItemListener.onItemClick(getAdapterPosition());
                    }
                }
            }));
        }
    }
}
