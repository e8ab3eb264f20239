/*
 * Binds the three required children of an inflated matrix_layout_dialog_item tree, under a
 * RelativeLayout root, to final fields. inflate builds the tree and calls bind, which checks
 * iv_checked, iv_right and title in that order. It throws a NullPointerException naming the first
 * missing ID, and otherwise wraps the root and the found views.
 */
package com.ixnevex.matrixnum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevex.matrixnum.R;

public final class MatrixLayoutDialogItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivChecked;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final TextView title;

  private MatrixLayoutDialogItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivChecked, @NonNull ImageView ivRight, @NonNull TextView title) {
    this.rootView = rootView;
    this.ivChecked = ivChecked;
    this.ivRight = ivRight;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatrixLayoutDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatrixLayoutDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes the root's layout parameters here. The root is added to the
    // parent in the next step only when attachToParent is true, which then needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.matrix_layout_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatrixLayoutDialogItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves the ID of the missing view for the
    // error message below.
    missingId: {
      id = R.id.iv_checked;
      ImageView ivChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivChecked == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new MatrixLayoutDialogItemBinding((RelativeLayout) rootView, ivChecked, ivRight,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
