/*
 * Binds a grid cell layout whose LinearLayout root holds an image and a text view. bind looks up
 * the image first and then the text, throwing on the first one that is missing. linearClassGrad is
 * not a child: it is the root itself, so that field and getRoot() return the same view. inflate
 * builds the tree from the resource and hands it to bind.
 */
package com.ixnevex.matrixnum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevex.matrixnum.R;

public final class MatrixItemClassGridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageHead;

  @NonNull
  public final LinearLayout linearClassGrad;

  @NonNull
  public final TextView textName;

  private MatrixItemClassGridBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageHead, @NonNull LinearLayout linearClassGrad,
      @NonNull TextView textName) {
    this.rootView = rootView;
    this.imageHead = imageHead;
    this.linearClassGrad = linearClassGrad;
    this.textName = textName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatrixItemClassGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatrixItemClassGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done here, not by the inflater, so the returned binding wraps the cell rather
    // than the parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.matrix_item_class_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatrixItemClassGridBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.image_head;
      ImageView imageHead = ViewBindings.findChildViewById(rootView, id);
      if (imageHead == null) {
        break missingId;
      }

      // No lookup and no id change: the field is the root cast to LinearLayout. A failure at the
      // next lookup still reports correctly, because id is set again before it.
      LinearLayout linearClassGrad = (LinearLayout) rootView;

      id = R.id.textName;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      // Both lookups succeeded, and the root is passed as both rootView and linearClassGrad.
      return new MatrixItemClassGridBinding((LinearLayout) rootView, imageHead, linearClassGrad,
          textName);
    }
    // For example, if the text view is missing, id was last set to textName, so that resource name
    // appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
