/*
 * Binds a row layout whose ConstraintLayout root holds an image and a text view. It uses the same
 * image_head and textName ids as MatrixItemClassGridBinding, but with a different root class. bind
 * looks up the image and then the text, throwing at the first one absent. linearClassGrad is the
 * root itself, so it shares its object with getRoot(). inflate builds the tree from the resource
 * and passes it to bind.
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

public final class MatrixItemClassLineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageHead;

  @NonNull
  public final ConstraintLayout linearClassGrad;

  @NonNull
  public final TextView textName;

  private MatrixItemClassLineBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageHead, @NonNull ConstraintLayout linearClassGrad,
      @NonNull TextView textName) {
    this.rootView = rootView;
    this.imageHead = imageHead;
    this.linearClassGrad = linearClassGrad;
    this.textName = textName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatrixItemClassLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatrixItemClassLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the row. Attaching is done here only when
    // requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.matrix_item_class_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatrixItemClassLineBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.image_head;
      ImageView imageHead = ViewBindings.findChildViewById(rootView, id);
      if (imageHead == null) {
        break missingId;
      }

      // Not looked up: the field is the root cast to ConstraintLayout, so it cannot be missing,
      // and id keeps its previous value.
      ConstraintLayout linearClassGrad = (ConstraintLayout) rootView;

      id = R.id.textName;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      // Both children were found. The root is passed as rootView and again as linearClassGrad.
      return new MatrixItemClassLineBinding((ConstraintLayout) rootView, imageHead, linearClassGrad,
          textName);
    }
    // If only the text view is missing, id was last set to textName, so that resource name appears
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
