/*
 * Maps the matrix_item_conner layout, a ConstraintLayout root with two image views and one text
 * view, onto assetIcon, ivIcon and titleText. inflate creates the views and routes the root
 * through bind, which searches for asset_icon, iv_icon and title_text in that order. The
 * constructor is private, so every instance comes from bind and holds all three views.
 */
package com.ixnevex.matrixnum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevex.matrixnum.R;

public final class MatrixItemConnerBinding implements ViewBinding {
  /**
   * getRoot returns this view, typed as ConstraintLayout rather than as a bare View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView assetIcon;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView titleText;

  private MatrixItemConnerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView assetIcon, @NonNull ImageView ivIcon, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.assetIcon = assetIcon;
    this.ivIcon = ivIcon;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatrixItemConnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatrixItemConnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, with layout parameters taken from parent; addView below is
    // the only step that attaches it.
    View root = inflater.inflate(R.layout.matrix_item_conner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatrixItemConnerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.asset_icon;
      ImageView assetIcon = ViewBindings.findChildViewById(rootView, id);
      if (assetIcon == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with a ClassCastException even though all
      // three children were found.
      return new MatrixItemConnerBinding((ConstraintLayout) rootView, assetIcon, ivIcon,
          titleText);
    }
    // For example, when iv_icon is missing, id is R.id.iv_icon and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
