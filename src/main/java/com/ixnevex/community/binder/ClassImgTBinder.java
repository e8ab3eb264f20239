/*
 * Binds entries showing up to three images in one row. The img string is split on commas: the
 * first two URLs always fill image1 and image2, and image3 is shown only when there are exactly
 * three. The split list is kept on the holder, so tapping any image opens the full-size viewer
 * with every URL and the index of the tapped one.
 */
package com.ixnevex.community.binder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.ixnevex.community.R;
import com.ixnevex.community.pojo.MainPojo;
import com.ixnevex.community.utils.CommunityUtils;
import com.ixnevex.community.utils.XRatioImageView;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class ClassImgTBinder extends ItemViewBinder<MainPojo, ClassImgTBinder.ThreeImgViewHolder> {
    private boolean showSelect;
    public ClassImgTBinder(boolean showSelect)
    {
        this.showSelect =showSelect;
    }
    @NonNull
    @Override
    protected ThreeImgViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ThreeImgViewHolder(inflater.inflate(R.layout.fc_community_item_three_img,parent,false),showSelect);
    }

    @Override
    protected void onBindViewHolder(@NonNull ThreeImgViewHolder holder, @NonNull MainPojo mainPojo) {
        holder.mainPojo=mainPojo;
        holder.setView();
        // A list from a previous bind comes from Arrays.asList, which is fixed-size, so clear
        // throws UnsupportedOperationException; the exception is caught and only printed.
        try {
            holder.imageItems.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An empty or null img hides the whole image row.
        if (TextUtils.isEmpty(mainPojo.img)) {
            holder.linear_image.setVisibility(View.GONE);
        } else {
            holder.linear_image.setVisibility(View.VISIBLE);
            String[] images = mainPojo.img.split(",");
            holder.imageItems = Arrays.asList(images);
            // Requires at least two comma-separated URLs, since images[1] is read without a length
            // check.
            holder.setStyleImage(holder.image1, images[0]);
            holder.setStyleImage(holder.image2, images[1]);
            // Only exactly three URLs show image3. For "a,b" or "a,b,c,d", image3 is loaded with
            // "" and made INVISIBLE, so it keeps its space in the row.
            if (images.length == 3) {
                holder.setStyleImage(holder.image3, images[2]);
                holder.image3.setVisibility(View.VISIBLE);
            } else {
                holder.setStyleImage(holder.image3, "");
                holder.image3.setVisibility(View.INVISIBLE);
            }
        }
    }

    class ThreeImgViewHolder extends BaseViewHolder {
        private XRatioImageView image1;
        private XRatioImageView image2, image3;

        private LinearLayout linear_image;
        /**
         * URLs for the current entry, passed whole to the full-size viewer.
         */
        private List<String> imageItems = new ArrayList<>();

        public ThreeImgViewHolder(@NonNull View itemView,boolean showSelect) {
            super(itemView,showSelect);
            image1 = (XRatioImageView) itemView.findViewById(R.id.image1);
            image2 = (XRatioImageView) itemView.findViewById(R.id.image2);
            image3 = (XRatioImageView) itemView.findViewById(R.id.image3);
            linear_image = (LinearLayout) itemView.findViewById(R.id.linear_image);

            // Each image passes its fixed index 0, 1 or 2 to the viewer.
            image1.setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);

                showBig(0, image1);
            });
            image2.setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);

                showBig(1, image2);
            });
            image3.setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);

                showBig(2, image3);
            });
        }

        /**
         * Opens the viewer from the tapped view at the given index into imageItems.
         */
        private void showBig(int index, ImageView imageView) {
            CommunityUtils.showImageBigView(imageView, imageItems, index);
        }
    }

}
