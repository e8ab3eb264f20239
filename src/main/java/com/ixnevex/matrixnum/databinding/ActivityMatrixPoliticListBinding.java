/*
 * Gives typed access to the views of the activity_matrix_politic_list layout, a FrameLayout root
 * containing a back ImageView and a RecyclerView. inflate builds the layout and hands its root to
 * bind; bind can also be called on a view that is already inflated. bind looks up both children by
 * id and throws if either is absent, so both public fields are non-null in any instance.
 */
package com.ixnevex.matrixnum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevex.matrixnum.R;

public final class ActivityMatrixPoliticListBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView imageBack;

    @NonNull
    public final RecyclerView recycler;

    private ActivityMatrixPoliticListBinding(@NonNull FrameLayout rootView,
        @NonNull ImageView imageBack, @NonNull RecyclerView recycler) {
        this.rootView = rootView;
        this.imageBack = imageBack;
        this.recycler = recycler;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMatrixPoliticListBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attach, leaving the caller to place the returned root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMatrixPoliticListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is given only for layout params; attaching is left to the explicit addView below.
        View root = inflater.inflate(R.layout.activity_matrix_politic_list, parent, false);
        if (attachToParent) {
            // Throws when attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMatrixPoliticListBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // image_back is checked before recycler, so if both are absent only image_back is
        // reported.
        missingId: {
            id = R.id.image_back;
            ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
            if (imageBack == null) {
                break missingId;
            }

            id = R.id.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the layout root is not a FrameLayout.
            return new ActivityMatrixPoliticListBinding((FrameLayout) rootView, imageBack, recycler);
        }
        // Builds the message from the full resource name of the id that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
