/*
 * Binds a ManusItems to a row that adds a cover image and a count badge to the shared manuscript
 * row. The binder sets the item and calls setView for the common fields, then loads the first
 * entry of the comma-separated img as the cover.
 */
package com.ixnevex.matrixnum.binder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.ixnevex.matrixnum.R;
import com.ixnevex.matrixnum.bean.ManusItems;
import com.ixnevex.matrixnum.config.callBack.OnItemListener;
import com.ixnevex.matrixnum.utils.XRatioImageView;

import me.drakeet.multitype.ItemViewBinder;

public class ManuscriptOneBinder extends ItemViewBinder<ManusItems, ManuscriptOneBinder.ManusOneViewHolder> {
    private OnItemListener onItemListener;

    public ManuscriptOneBinder(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    @NonNull
    @Override
    protected ManusOneViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        return new ManusOneViewHolder(layoutInflater.inflate(R.layout.item_matrix_manuscript_one_layout, viewGroup, false), onItemListener);
    }

    @Override
    protected void onBindViewHolder(@NonNull ManusOneViewHolder manusOneViewHolder, @NonNull ManusItems manusItems) {
        // This must be set before setView, which reads it.
        manusOneViewHolder.manusItems = manusItems;
        manusOneViewHolder.setView();
        if (!TextUtils.isEmpty(manusItems.img)) {
            // img holds comma-separated URLs. For "a.jpg,b.jpg", the cover is a.jpg and the badge
            // shows 2. A string made only of commas splits to an empty array, and the length check
            // skips it.
            final String[] split = manusItems.img.split(",");
            if (split.length > 0) {
                Glide.with(manusOneViewHolder.itemView.getContext()).load(split[0]).into(manusOneViewHolder.manuscriptCover);
                // Albums (type 2) show the server's img_num; every other type shows the number of
                // URLs in img.
                if (manusItems.type == 2) {
                    manusOneViewHolder.tvVideoImgType.setText(String.valueOf(manusItems.img_num));
                    manusOneViewHolder.tvVideoImgType.setVisibility(View.VISIBLE);
                } else {

                    manusOneViewHolder.tvVideoImgType.setText(String.valueOf(split.length));
                    manusOneViewHolder.tvVideoImgType.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Adds only the cover and badge views; every other view and handler comes from
     * ManusBaseViewHolder.
     */
    class ManusOneViewHolder extends ManusBaseViewHolder {
        private XRatioImageView manuscriptCover;
        private TextView tvVideoImgType;

        public ManusOneViewHolder(@NonNull View itemView, OnItemListener onItemListener) {
            super(itemView, onItemListener);

            //封面
            manuscriptCover = itemView.findViewById(R.id.manuscript_cover);
            //视频类型
            tvVideoImgType = itemView.findViewById(R.id.tv_video_img_type);


        }



    }
}
