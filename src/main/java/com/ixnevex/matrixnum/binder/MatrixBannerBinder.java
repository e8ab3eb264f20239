/*
 * Shows a MatixDataBean as an auto-scrolling banner row. The holder sets the banner's size, style,
 * rounded image loader and click handling once when it is created. Each bind copies the entries'
 * thumbnails and titles into the holder's lists, hands them to the banner and starts it. A click
 * uses the tapped position to look up the entry in the bound bean and opens its details.
 */
package com.ixnevex.matrixnum.binder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixnevex.banner.Banner;
import com.ixnevex.banner.Transformer;
import com.ixnevex.banner.listener.OnBannerListener;
import com.ixnevex.banner.loader.ImageLoaderInterface;
import com.ixnevex.matrixnum.R;
import com.ixnevex.matrixnum.bean.MatixDataBean;
import com.ixnevex.matrixnum.utils.JumpUtils;
import com.ixnevex.matrixnum.utils.RoundAngleImageView;
import com.ixnevex.matrixnum.utils.UITools;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class MatrixBannerBinder extends ItemViewBinder<MatixDataBean, MatrixBannerBinder.BannerViewHolder> {

    @NonNull
    @Override
    protected BannerViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        return new BannerViewHolder(layoutInflater.inflate(R.layout.matrix_item_matrix_banner, viewGroup, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull BannerViewHolder bannerViewHolder, @NonNull MatixDataBean appsBean) {
        // An empty matrix_list leaves the row untouched, keeping whatever it showed before.
        if (!appsBean.matrix_list.isEmpty()) {
            // Kept with the pictures it gives, so a banner click looks up the entry shown.
            bannerViewHolder.dataBean = appsBean;
            // The lists belong to a recycled holder, so they are cleared first to keep the
            // previous item's pictures from piling up.
            bannerViewHolder.imageUrl.clear();
            bannerViewHolder.titleList.clear();
            // Thumbnails and titles are added in the same order, so the picture at index i, its
            // title and matrix_list entry i all match.
            for (int i = 0; i < appsBean.matrix_list.size(); i++) {
                bannerViewHolder.imageUrl.add(appsBean.matrix_list.get(i).thumbnail);
                bannerViewHolder.titleList.add(appsBean.matrix_list.get(i).title);
            }
            //设置图片集合
            bannerViewHolder.mBanner.setImages(bannerViewHolder.imageUrl);
            bannerViewHolder.mBanner.setBannerTitles(bannerViewHolder.titleList);
            //banner设置方法全部调用完毕时最后调用
            bannerViewHolder.mBanner.start();
        }
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        private MatixDataBean dataBean;
        private Banner mBanner;
        private LinearLayout linear_banner;
        private List<String> titleList = new ArrayList<>();
        private List<String> imageUrl = new ArrayList<>();



        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);
            //Banner控件
            mBanner = itemView.findViewById(R.id.banner);

            linear_banner = itemView.findViewById(R.id.linear_banner);

            //设置banner控件高度
            int dip = UITools.getWindowWidth(itemView.getContext()) - UITools.dip2px(itemView.getContext(), 30.0F);
            ViewGroup.LayoutParams viewGroupLayoutParams = mBanner.getLayoutParams();
            viewGroupLayoutParams.height = (int) (dip / 1.77);
            mBanner.setLayoutParams(viewGroupLayoutParams);
            //设置样式
            mBanner.setBannerStyle(Banner.ROUND_INDICATOR_TITLE);
            //设置图片加载器
            mBanner.setImageLoader(new CustomRoundedImageLoader());
            //设置轮播样式
            mBanner.setBannerAnimation(Transformer.RotateDown);
            //设置轮播时间
            mBanner.setDelayTime(2000);
            //设置指示器位置
            mBanner.setIndicatorGravity(Banner.RIGHT);

            // The click index is used directly on dataBean.matrix_list, so a bind must have set
            // dataBean before the banner can be tapped.
            mBanner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int i) {
                    //跳转
                    JumpUtils.Jump2Details(itemView.getContext(), dataBean.matrix_list.get(i));
                }
            });
        }
    }

    /**
     * createImageView gives the banner a RoundAngleImageView for each slide, and displayImage
     * loads the slide's URL into it with Glide.
     */
    private class CustomRoundedImageLoader implements ImageLoaderInterface {

        @Override
        public void displayImage(Context context, Object path, View imageView) {
            Glide.with(context).load(path).into(((ImageView) imageView));
        }

        @Override
        public ImageView createImageView(Context context) {
            return new RoundAngleImageView(context);
        }
    }
}
