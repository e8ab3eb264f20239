/*
 * Loads image URLs into ImageViews with Glide. Each method starts from the options built by base()
 * and adds a shape: none, a circle, or 6 dp rounded corners.
 */
package com.ixnevex.matrixnum.utils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Image loading with a light grey stand-in while loading, when empty and on error.
 */
public class GlideUtils {

    /**
     * A new RequestOptions is built on each call, so circleCrop or a transform added by one method
     * never leaks into another's options.
     */
    private static RequestOptions base() {
        ColorDrawable grey = new ColorDrawable(0xFFEEEEEE);
        // The same drawable serves while loading, for a null URL and on failure, so all three
        // cases look alike.
        return new RequestOptions().placeholder(grey).fallback(grey).error(grey);
    }

    //常规加载
    public static void nornalImage(Context context, String img, ImageView imageView) {
        // A null context returns without loading, since Glide.with needs one.
        if (context == null) return;
        Glide.with(context).load(img).apply(base()).into(imageView);
    }

    //加载圆形图
    public static void loadCircleImage(Context context, String img, ImageView imageView) {
        if (context == null) return;
        Glide.with(context).load(img).apply(base().circleCrop()).into(imageView);
    }

    //加载圆角图
    public static void loadCornerImage(Context context, String img, ImageView imageView) {
        if (context == null) return;
        // 6 dp becomes pixels at this device's density, for example 18 px at density 3.
        Glide.with(context).load(img).apply(base().transform(new RoundedCorners(UITools.dip2px(context, 6)))).into(imageView);
    }
}
