/*
 * Gives typed access to the views of the activity_matrix_politic_list_new layout: a LinearLayout
 * root with a title bar container, back and title images, a SmartRefreshLayout and a RecyclerView.
 * inflate builds the layout and passes its root to bind, and bind can also wrap an already
 * inflated view; the constructor is private. bind finds each of the five children by id in a fixed
 * order and throws on the first one absent, so no public field is ever null. getRoot hands back
 * the root for placing in a view hierarchy.
 */
package com.ixnevex.matrixnum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.matrixnum.R;

public final class ActivityMatrixPoliticListNewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imageTitle;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * A SmartRefreshLayout from the smartrefresh library; bind requires it under the root with id
     * refreshLayout.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final FrameLayout titleContainer;

    private ActivityMatrixPoliticListNewBinding(@NonNull LinearLayout rootView,
        @NonNull ImageView imageTitle, @NonNull ImageView ivBack,
        @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
        @NonNull FrameLayout titleContainer) {
        this.rootView = rootView;
        this.imageTitle = imageTitle;
        this.ivBack = ivBack;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.titleContainer = titleContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMatrixPoliticListNewBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attach, so the root comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMatrixPoliticListNewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent here lets the inflater create layout params suited to that parent, while
        // attach stays false so the root is added only by the step below.
        View root = inflater.inflate(R.layout.activity_matrix_politic_list_new, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMatrixPoliticListNewBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each lookup sets id first, so the code after this block always knows which id failed;
        // the order is image_title, iv_back, recycler_view, refreshLayout, title_container.
        missingId: {
            id = R.id.image_title;
            ImageView imageTitle = ViewBindings.findChildViewById(rootView, id);
            if (imageTitle == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // This resource id is camelCase, unlike the snake_case ids around it, and must match
            // the layout exactly for the lookup to succeed.
            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.title_container;
            FrameLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
            if (titleContainer == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException before any
            // binding exists.
            return new ActivityMatrixPoliticListNewBinding((LinearLayout) rootView, imageTitle,
                ivBack, recyclerView, refreshLayout, titleContainer);
        }
        // For instance, a layout lacking recycler_view, after image_title and iv_back were found,
        // yields a message naming recycler_view's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
