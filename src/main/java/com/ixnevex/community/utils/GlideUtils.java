/*
 * Loads images into ImageViews with Glide, one static RequestOptions per style: circle, rounded
 * corners, plain, rounded center-crop, circular head, and center-crop with rounded top corners.
 * Each options object is built on first use and reused for later calls. Settings fixed at that
 * point, such as radii computed from the first caller's context, therefore stay the same for the
 * rest of the process.
 */
package com.ixnevex.community.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.ixnevex.community.R;

public class GlideUtils {

    //圆形图
    private static RequestOptions circleOptions;
    // 居中裁剪加顶部圆角
    private static RequestOptions circleCenCropTop;
    //圆角加载
    private static RequestOptions conrnerOptions;
    //常规加载
    private static RequestOptions nornalOptions;

    //加载圆形图
    public static void loadCircleImage(Context context, String img, ImageView imageView) {
        // Built once. The placeholder shows while loading, fallback is used when img is null, and
        // error is used when loading fails.
        if (circleOptions == null) {
            circleOptions = new RequestOptions().placeholder(R.mipmap.fc_community_iv_icon).fallback(R.mipmap.fc_community_iv_icon).error(R.mipmap.fc_community_iv_icon).circleCrop();
        }
        Glide.with(context).load(img).apply(circleOptions).into(imageView);
    }

    //加载圆角图
    public static void loadCornerImage(Context context, String img, ImageView imageView) {
        if (conrnerOptions == null) {
            // Glide's RoundedCorners takes a radius in pixels, so these corners look smaller on
            // denser screens.
            conrnerOptions = new RequestOptions().placeholder(R.mipmap.fc_community_iv_default).fallback(R.mipmap.fc_community_iv_default).error(R.mipmap.fc_community_iv_default).transform(new RoundedCorners(20));
        }
        Glide.with(context).load(img).apply(conrnerOptions).into(imageView);
    }

    //加载普通图片
    public static void nornalImage(Context context, String img, ImageView imageView) {
        if (nornalOptions == null) {
            nornalOptions = new RequestOptions().placeholder(R.mipmap.fc_community_iv_default).fallback(R.mipmap.fc_community_iv_default).error(R.mipmap.fc_community_iv_default);
        }
        Glide.with(context).load(img).apply(nornalOptions).into(imageView);
    }

    //加载圆角居中裁剪
    private static RequestOptions circleCenCrop;

    public static void loadCenCrop(Context context, String img, ImageView imageView) {
        if (circleCenCrop == null) {
            // The GlideRoundTransform is built with the first caller's context and shared by all
            // later loads.
            circleCenCrop = new RequestOptions().placeholder(R.mipmap.fc_community_iv_default).fallback(R.mipmap.fc_community_iv_default).error(R.mipmap.fc_community_iv_default).transform(new GlideRoundTransform(context, 10));
        }
        Glide.with(context).load(img).apply(circleCenCrop).into(imageView);
    }

    private static RequestOptions headOptions;

    public static void loadHeadImage(Context context, String img, ImageView imageView) {
        if (headOptions == null) {
            // Same circle crop as loadCircleImage, but with a circle background drawable as
            // placeholder, fallback and error.
            headOptions = new RequestOptions().placeholder(R.drawable.ic_fc_community_circle_bg).fallback(R.drawable.ic_fc_community_circle_bg).error(R.drawable.ic_fc_community_circle_bg).circleCrop();
        }
        Glide.with(context).load(img).apply(headOptions).into(imageView);
    }

    //顶部圆角裁剪
    public static void loadCenCropTop(Context context, String img, ImageView imageView) {
        // The try covers both building the options and the load; on any exception the image is
        // loaded plain, with no transform or placeholder.
        try {
            if (circleCenCropTop == null) {
                // CenterCrop runs before the rounding so the top corners are cut from the cropped
                // bitmap. The 8dp radius is converted once, using the first caller's context.
                circleCenCropTop = new RequestOptions().transform(new MultiTransformation<Bitmap>(new CenterCrop(), new RoundedCornersTransform(context, UITools.dip2px(context, 8.0F), RoundedCornersTransform.CornerType.TOP)));
            }
            Glide.with(context).load(img).apply(circleCenCropTop).into(imageView);
        }catch (Exception e){
            e.printStackTrace();
            Glide.with(context).load(img).into(imageView);
        }
    }
}
