/*
 * Feeds a banner carousel in which each page shows one show's image, sized to nearly the full
 * window width at a fixed wide aspect ratio. The adapter keeps the caller's list itself, not a
 * copy, so outside changes appear after a notify. getVideoData lets the host fetch the show at a
 * page index. Each holder tags its own view and records its bound position, so code holding only
 * the page view can recover both.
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
import com.ixnevex.tvlive2.data.TvShowData;
import com.ixnevex.tvlive2.utils.UITools;
import com.xw.tvlive2.R;

import java.util.List;

public class SuperBannerAdapter extends RecyclerView.Adapter<SuperBannerAdapter.BannerViewHolder> {

    private List<TvShowData.ListBean> tvShowList;

    public SuperBannerAdapter(List<TvShowData.ListBean> tvShowList) {
        this.tvShowList = tvShowList;
    }

    public TvShowData.ListBean getVideoData(int index) {
        return tvShowList.get(index);
    }

    @NonNull
    @Override
    public BannerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner_super_tvlive2,
                parent, false);
        BannerViewHolder holder = new BannerViewHolder(inflate);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BannerViewHolder holder, int position) {
        TvShowData.ListBean tvShowData = tvShowList.get(position);
        Glide.with(holder.itemView)
                .load(!TextUtils.isEmpty(tvShowData.getM3u8_img()) ? tvShowData.getM3u8_img() : tvShowData.getImg())
                .into(holder.imageThumb);
        // Updated on every bind, so it always matches the page the recycled holder shows now.
        holder.mPosition = position;
    }

    @Override
    public int getItemCount() {
        return tvShowList.size();
    }

    public class BannerViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageThumb;
        public int mPosition;

        public FrameLayout frameContainer;

        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);
            imageThumb = itemView.findViewById(R.id.image_thumb);
            frameContainer = itemView.findViewById(R.id.frame_container);

            // 比16:9稍微小一点
            ViewGroup.LayoutParams layoutParams = frameContainer.getLayoutParams();
            // Example: a 1080px window at density 3 gives 1080 − 60 = 1020px wide, and (int)(1020
            // / 1.77) = 576px high, with the cast dropping the fraction.
            layoutParams.width = UITools.getWindowWidth(itemView.getContext()) - UITools.dip2px(itemView.getContext(), 20f);
            layoutParams.height = (int) (layoutParams.width / 1.77);
            frameContainer.setLayoutParams(layoutParams);

            // Tagging the view with its holder lets any code that receives only the View reach
            // mPosition and imageThumb.
            itemView.setTag(this);
        }
    }
}
