/*
 * Gives typed access to the views of the activity_matrix_h5 layout: a content FrameLayout, a title
 * bar container with a title text, and back, share and star images. Instances come from inflate,
 * which builds the layout and forwards its root to bind, or from bind on an existing view; the
 * constructor is private. bind finds six of the seven public views by id under the root and throws
 * NullPointerException naming the first one absent. The seventh, dcBasicsLl, is the root itself,
 * so this binding holds two references to the same LinearLayout.
 */
package com.ixnevex.matrixnum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevex.matrixnum.R;

public final class ActivityMatrixH5Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout commonContentLl;

    @NonNull
    public final LinearLayout dcBasicsLl;

    @NonNull
    public final TextView dcTitleTv;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView share;

    @NonNull
    public final ImageView star;

    @NonNull
    public final FrameLayout titleContainer;

    private ActivityMatrixH5Binding(@NonNull LinearLayout rootView,
        @NonNull FrameLayout commonContentLl, @NonNull LinearLayout dcBasicsLl,
        @NonNull TextView dcTitleTv, @NonNull ImageView ivBack, @NonNull ImageView share,
        @NonNull ImageView star, @NonNull FrameLayout titleContainer) {
        this.rootView = rootView;
        this.commonContentLl = commonContentLl;
        this.dcBasicsLl = dcBasicsLl;
        this.dcTitleTv = dcTitleTv;
        this.ivBack = ivBack;
        this.share = share;
        this.star = star;
        this.titleContainer = titleContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMatrixH5Binding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attach, the caller owns the returned root and must add it to a
        // view hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMatrixH5Binding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is never attached by the inflater itself, even when parent is given; parent
        // only shapes the layout params, and attaching is done in the next step.
        View root = inflater.inflate(R.layout.activity_matrix_h5, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMatrixH5Binding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Breaking out of this block skips the constructor and falls through to the exception
        // below, with id still holding the id that was not found.
        missingId: {
            id = R.id.common_content_ll;
            FrameLayout commonContentLl = ViewBindings.findChildViewById(rootView, id);
            if (commonContentLl == null) {
                break missingId;
            }

            // This step takes the root view by a cast rather than a lookup, so it can never lead
            // to the break; it only fails if the root is not a LinearLayout.
            LinearLayout dcBasicsLl = (LinearLayout) rootView;

            id = R.id.dc_title_tv;
            TextView dcTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (dcTitleTv == null) {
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

            id = R.id.star;
            ImageView star = ViewBindings.findChildViewById(rootView, id);
            if (star == null) {
                break missingId;
            }

            id = R.id.title_container;
            FrameLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
            if (titleContainer == null) {
                break missingId;
            }

            // rootView and dcBasicsLl are the same reference here, so both constructor parameters
            // receive one object.
            return new ActivityMatrixH5Binding((LinearLayout) rootView, commonContentLl, dcBasicsLl,
                dcTitleTv, ivBack, share, star, titleContainer);
        }
        // For example, a layout without the star image fails after iv_back and share were found,
        // and the message names star's resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
