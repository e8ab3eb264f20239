/*
 * Binds the views of R.layout.activity_shop_h5 into typed references: inflate inflates without
 * attaching, optionally adds the root to a parent, and passes it to bind. bind looks up six ids in
 * order and, at the first missing one, throws a NullPointerException naming it; otherwise it wraps
 * the root, which must be a LinearLayout.
 */
package com.pelnelix.ventures.tm_qing_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnelix.ventures.tm_qing_news.R;

public final class ActivityShopH5Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imvClose;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView share;

    @NonNull
    public final FrameLayout titleContainer;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final WebView webView;

    private ActivityShopH5Binding(@NonNull LinearLayout rootView, @NonNull ImageView imvClose,
            @NonNull ImageView ivBack, @NonNull ImageView share, @NonNull FrameLayout titleContainer,
            @NonNull TextView tvTitle, @NonNull WebView webView) {
        this.rootView = rootView;
        this.imvClose = imvClose;
        this.ivBack = ivBack;
        this.share = share;
        this.titleContainer = titleContainer;
        this.tvTitle = tvTitle;
        this.webView = webView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityShopH5Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, since addView is called on it directly
     * after inflation and before bind runs.
     */
    @NonNull
    public static ActivityShopH5Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching the view; parent only supplies layout
        // parameters for the root.
        View root = inflater.inflate(R.layout.activity_shop_h5, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityShopH5Binding bind(@NonNull View rootView) {
        // Holds the id being looked up, so the error path after the block can name the missing
        // view.
        int id;
        missingId: {
            // Lookups run imv_close, iv_back, share, title_container, tv_title, web_view; only the
            // first missing id in that order is reported.
            id = R.id.imv_close;
            ImageView imvClose = ViewBindings.findChildViewById(rootView, id);
            if (imvClose == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.share;
            ImageView share = ViewBindings.findChildViewById(rootView, id);
            if (share == null) {
                break missingId;
            }

            id = R.id.title_container;
            FrameLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
            if (titleContainer == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.web_view;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only here, after all lookups, so a wrong root type
            // surfaces as a ClassCastException once every id was found.
            return new ActivityShopH5Binding((LinearLayout) rootView, imvClose, ivBack, share,
                    titleContainer, tvTitle, webView);
        }
        // Converts the failing id into its resource name, for example one ending in id/web_view
        // when the WebView is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
