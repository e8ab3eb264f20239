/*
 * Gives typed access to the views of the activity_matrix_video_details layout, a FrameLayout root
 * holding a back ImageView and a VideoPlayer. inflate builds the layout and forwards its root to
 * bind, and bind also works on an already inflated view. bind looks up both children by id and
 * throws if either is absent, so both public fields are non-null in every instance.
 */
package com.ixnevex.matrixnum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevex.matrixnum.R;
import com.ixnevex.matrixnum.view.VideoPlayer;

public final class ActivityMatrixVideoDetailsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final VideoPlayer videoPaler;

    private ActivityMatrixVideoDetailsBinding(@NonNull FrameLayout rootView,
        @NonNull ImageView ivBack, @NonNull VideoPlayer videoPaler) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.videoPaler = videoPaler;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMatrixVideoDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attach, the caller is responsible for placing the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMatrixVideoDetailsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // parent shapes the layout params only; attaching is left to the addView below.
        View root = inflater.inflate(R.layout.activity_matrix_video_details, parent, false);
        if (attachToParent) {
            // Throws if attachToParent is true while parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMatrixVideoDetailsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // iv_back is checked before video_paler, so when both are absent the message names
        // iv_back.
        missingId: {
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.video_paler;
            // A view with id video_paler that is not a VideoPlayer makes this assignment throw
            // ClassCastException instead of reaching the break.
            VideoPlayer videoPaler = ViewBindings.findChildViewById(rootView, id);
            if (videoPaler == null) {
                break missingId;
            }

            // The cast fails if the layout root is not a FrameLayout.
            return new ActivityMatrixVideoDetailsBinding((FrameLayout) rootView, ivBack, videoPaler);
        }
        // The message ends with the full resource name of the id held at the break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
