/*
 * Implements the picker's thumbnail hook with Glide: each Uri is decoded as a bitmap, sized to
 * resize by resize pixels and centre-cropped, with the picker's placeholder shown until it loads.
 */
package com.ixnevex.matrixnum.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zhihu.matisse.engine.ImageEngine;

/**
 * Glide for the thumbnails of the rich-text editor's picture and video picker.
 */
public class GlideEngine implements ImageEngine {

    @Override
    public void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        // asBitmap decodes a single still image, so animated pictures show without animation in
        // the grid.
        Glide.with(context)
                .asBitmap()
                .load(uri)
                .apply(new RequestOptions()
                        .override(resize, resize)
                        .placeholder(placeholder)
                        .centerCrop())
                .into(imageView);
    }
}
