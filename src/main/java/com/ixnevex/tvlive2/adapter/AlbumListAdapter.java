/*
 * Shows a list of VideoItem entries as rounded thumbnails with titles and passes taps to a
 * listener. Each holder sets its click handler once, in its constructor. onBindViewHolder stores
 * the bound item on the holder, so a tap forwards the item currently shown in that row. The list
 * is kept by reference, and its size and order drive both getItemCount and binding.
 */
package com.ixnevex.tvlive2.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.ixnevex.tvlive2.data.VideoItem;
import com.ixnevex.tvlive2.utils.UITools;
import com.ixnevex.tvlive2.view.RoundTransformation;
import com.xw.tvlive2.R;

import java.util.List;

public class AlbumListAdapter extends RecyclerView.Adapter<AlbumListAdapter.AlbumListViewHolder> {

    private List<VideoItem> videoItems;
    private OnItemListener onItemListener;

    public AlbumListAdapter(List<VideoItem> vList,OnItemListener listener){
        this.videoItems=vList;
        this.onItemListener = listener;
    }



    @Override
    public AlbumListViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new AlbumListViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_tvlive2_album_list,viewGroup,false));
    }

    @Override
    public void onBindViewHolder(AlbumListViewHolder viewHolder, int i) {
        VideoItem item = videoItems.get(i);
        // Holders are recycled and rebound here, so replacing item keeps clicks tied to this row's
        // data rather than to the first item the holder showed.
        viewHolder.item = item;
        Glide.with(viewHolder.itemView).load(item.videoImg).apply(viewHolder.options).into(viewHolder.imageThumb);
        viewHolder.tvTitle.setText(item.videoTitle);

        // Checked items get a red title and all others dark grey; both branches set a color so a
        // recycled view never keeps the previous row's highlight.
        if(item.isChecked) {
            viewHolder.tvTitle.setTextColor(Color.parseColor("#EA1C1C"));
        }else {
            viewHolder.tvTitle.setTextColor(Color.parseColor("#2A2A2A"));
        }
    }

    @Override
    public int getItemCount() {
        return videoItems.size();
    }

    class AlbumListViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageThumb;
        private TextView tvTitle;
        private RequestOptions options;
        private VideoItem item;

        public AlbumListViewHolder(View itemView) {
            super(itemView);
            imageThumb = itemView.findViewById(R.id.image_thumb);
            tvTitle = itemView.findViewById(R.id.tv_title);

            // Built once per holder: center-crop first, then corners rounded by 8dp converted to
            // pixels, reused for every image this holder loads.
            options = new RequestOptions().transform(new MultiTransformation<>(new CenterCrop(),new RoundTransformation(UITools.dip2px(itemView.getContext(),8))));

            itemView.setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);
                // With a null listener the tap is still tracked by AutoTrackerAgent but goes
                // nowhere else.
                if(onItemListener!=null){
                    onItemListener.onItemClick(item);
                }
            });
        }
    }
    public interface OnItemListener {
        void onItemClick(VideoItem item);
    }
}
