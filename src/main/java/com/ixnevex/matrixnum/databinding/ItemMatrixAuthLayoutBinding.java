/*
 * Binds the item_matrix_auth_layout tree, a FrameLayout root holding one XRatioImageView,
 * image_cover. inflate creates the tree and hands the root to bind, which finds that single child,
 * throws if it is absent, and otherwise builds the instance whose field and getRoot give callers
 * the views.
 */
package com.ixnevex.matrixnum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevex.matrixnum.R;
import com.ixnevex.matrixnum.utils.XRatioImageView;

public final class ItemMatrixAuthLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final XRatioImageView imageCover;

  private ItemMatrixAuthLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull XRatioImageView imageCover) {
    this.rootView = rootView;
    this.imageCover = imageCover;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMatrixAuthLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMatrixAuthLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_matrix_auth_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMatrixAuthLayoutBinding bind(@NonNull View rootView) {
    int id = R.id.image_cover;
    XRatioImageView imageCover = ViewBindings.findChildViewById(rootView, id);
    if (imageCover == null) {
      // The message carries the full resource name of image_cover, which getResourceName looks up
      // from the root's resources.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires a FrameLayout root; any other root type throws a ClassCastException.
    return new ItemMatrixAuthLayoutBinding((FrameLayout) rootView, imageCover);
  }
}
