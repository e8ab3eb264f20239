/*
 * Shows one service as an image tile sized so three fit across the window. The holder computes the
 * tile size once from the window width. Each bind stores the service and loads its image,
 * prefixing ServerConfig.VERSION_URL when the path lacks "http". Clicking the image reports to
 * AutoTrackerAgent and navigates to the service last bound to the holder.
 */
package com.pelnelix.ventures.tm_discover.viewbinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.pelnelix.ventures.tm_discover.R;
import com.pelnelix.ventures.tm_discover.common.CommonUtils;
import com.pelnelix.ventures.tm_discover.common.NavigateUtils;
import com.pelnelix.ventures.tm_discover.config.ServerConfig;
import com.pelnelix.ventures.tm_discover.pojo.Plates;

import me.drakeet.multitype.ItemViewBinder;

public class NineImageBinder extends ItemViewBinder<Plates.Service, NineImageBinder.NineViewHolder> {
    @NonNull
    @Override
    protected NineViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.tm_discover_item_nine_image, parent, false);
        return new NineViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull NineViewHolder holder, @NonNull Plates.Service item) {
        holder.service = item;

        String iconUrl = "";
        // This is a substring test, so any value containing http anywhere is used unchanged, while
        // "img/a.png" becomes VERSION_URL + "img/a.png". A null img throws here.
        if (item.img.contains("http")) {
            iconUrl = item.img;
        } else {
            iconUrl = ServerConfig.VERSION_URL + item.img;
        }
        Glide.with(holder.itemView.getContext()).load(iconUrl).into(holder.imageIcon);
    }

    class NineViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageIcon;
        private LinearLayout linear_image;

        private Plates.Service service;

        public NineViewHolder(@NonNull View itemView) {
            super(itemView);

            imageIcon = itemView.findViewById(R.id.image_icon);
            linear_image = itemView.findViewById(R.id.linear_image);

            int windowWidth = CommonUtils.getWindowWidth(itemView.getContext());
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            // Three tiles fit per row after reserving dip2px(30): for a 1080 px window where
            // dip2px returns 90, width = (1080 - 90) / 3 = 330, and the next line gives height =
            // (int) (330 / 1.77) = 186.
            layoutParams.width = (windowWidth - CommonUtils.dip2px(itemView.getContext(), 30F)) / 3;
            layoutParams.height = (int) (layoutParams.width / 1.77);
            // The params object is the one taken from itemView, so the item view shares the size
            // given to linear_image.
            linear_image.setLayoutParams(layoutParams);

            imageIcon.setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);
                NavigateUtils.navigate(itemView.getContext(), service);
            });
        }
    }
}
