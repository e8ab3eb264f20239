/*
 * Loads remote pictures into image views through Glide. Both shorter overloads pass the default
 * loading picture to the six-argument method, which shows that picture while loading, on failure,
 * or at once when there is no address or context.
 */
package com.zenbefen.android.factory.util.ui;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.zenbefen.android.factory.modstyleliststyle3.R;

/** Loads pictures into image views (Glide), showing the default picture until and unless one loads. */
public class ImageLoaderUtil {
    public static final int loading_400 = R.drawable.default_logo_loading_400;

    public static void loadingImg(Context context, String url, ImageView view) {
        loadingImg(context, url, view, loading_400, 0, 0);
    }

    public static void loadingImg(Context context, String url, ImageView view, int width, int height) {
        loadingImg(context, url, view, loading_400, width, height);
    }

    public static void loadingImg(Context context, String url, ImageView view, int defaultRes, int width, int height) {
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(url) || context == null) {
            view.setImageResource(defaultRes);
            return;
        }
        RequestBuilder<?> request = Glide.with(context).load(url).placeholder(defaultRes).error(defaultRes);
        // The size is forced only when both sides are positive; the first overload passes 0, 0, so
        // Glide then sizes the picture from the target view.
        if (width > 0 && height > 0) {
            request = request.override(width, height);
        }
        request.into(view);
    }
}
