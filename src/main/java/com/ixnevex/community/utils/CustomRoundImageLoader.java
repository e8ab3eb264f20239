/*
 * Implements the banner library's loader interface. createImageView gives each page a centre-crop
 * ImageView, and displayImage loads that page's path into it through Glide with 6dp rounded
 * corners.
 */
package com.ixnevex.community.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixnevex.banner.loader.ImageLoaderInterface;

/**
 * Banner pages of the community home: the image cropped to fill, with rounded corners.
 */
public class CustomRoundImageLoader implements ImageLoaderInterface<ImageView> {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // path reaches Glide as an Object, so a URL string, a resource id or a File can all be
        // loaded.
        Glide.with(context).load(path)
                .apply(new RequestOptions().transform(new GlideRoundTransform(context, 6)))
                .into(imageView);
    }

    @Override
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
