/*
 * Binds the item_matrix_check_image tree: a FrameLayout root with an XRatioImageView image_add and
 * an ImageView image_close. inflate creates the views and passes the root to bind, which finds
 * both children in that order and builds the instance only if both are present. Callers then reach
 * each view through its public field and the root through getRoot.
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
import com.ixnevex.matrixnum.utils.XRatioImageView;

public final class ItemMatrixCheckImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final XRatioImageView imageAdd;

  /**
   * A plain ImageView, unlike imageAdd, which is an XRatioImageView.
   */
  @NonNull
  public final ImageView imageClose;

  private ItemMatrixCheckImageBinding(@NonNull FrameLayout rootView,
      @NonNull XRatioImageView imageAdd, @NonNull ImageView imageClose) {
    this.rootView = rootView;
    this.imageAdd = imageAdd;
    this.imageClose = imageClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMatrixCheckImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMatrixCheckImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_matrix_check_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMatrixCheckImageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A failed lookup jumps past the return to the throw below; if image_add is missing,
    // image_close is never looked up and image_add is named in the message.
    missingId: {
      id = R.id.image_add;
      XRatioImageView imageAdd = ViewBindings.findChildViewById(rootView, id);
      if (imageAdd == null) {
        break missingId;
      }

      id = R.id.image_close;
      ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; any other root type throws a ClassCastException.
      return new ItemMatrixCheckImageBinding((FrameLayout) rootView, imageAdd, imageClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
