/*
 * Keeps typed references to the matrix_layout_add_live layout: a plain View, a Button, two
 * ImageViews, a TextView and an EditText, under a ConstraintLayout root. inflate builds the tree,
 * and bind resolves the six children by id in a fixed order. It builds the holder only when every
 * one exists.
 */
package com.ixnevex.matrixnum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevex.matrixnum.R;

public final class MatrixLayoutAddLiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a plain View, so callers get only View methods from it.
   */
  @NonNull
  public final View addLiveLine;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final ImageView imageAdd;

  /**
   * Typed as TextView, so a view with image_title that is not a TextView fails with
   * ClassCastException in bind.
   */
  @NonNull
  public final TextView imageTitle;

  @NonNull
  public final ImageView imageUrl;

  @NonNull
  public final EditText liveTitle;

  private MatrixLayoutAddLiveBinding(@NonNull ConstraintLayout rootView, @NonNull View addLiveLine,
      @NonNull Button btnNext, @NonNull ImageView imageAdd, @NonNull TextView imageTitle,
      @NonNull ImageView imageUrl, @NonNull EditText liveTitle) {
    this.rootView = rootView;
    this.addLiveLine = addLiveLine;
    this.btnNext = btnNext;
    this.imageAdd = imageAdd;
    this.imageTitle = imageTitle;
    this.imageUrl = imageUrl;
    this.liveTitle = liveTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatrixLayoutAddLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root's own layout_ sizes are not turned into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatrixLayoutAddLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent feeds layout params only. The attach step below runs only when asked and then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.matrix_layout_add_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatrixLayoutAddLiveBinding bind(@NonNull View rootView) {
    // Each assignment before a lookup keeps id pointing at the view being searched, so the error
    // after the block names the first missing one. With btn_next absent, image_add and later views
    // are never searched.
    int id;
    missingId: {
      id = R.id.add_live_line;
      View addLiveLine = ViewBindings.findChildViewById(rootView, id);
      if (addLiveLine == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.image_add;
      ImageView imageAdd = ViewBindings.findChildViewById(rootView, id);
      if (imageAdd == null) {
        break missingId;
      }

      id = R.id.image_title;
      TextView imageTitle = ViewBindings.findChildViewById(rootView, id);
      if (imageTitle == null) {
        break missingId;
      }

      id = R.id.image_url;
      ImageView imageUrl = ViewBindings.findChildViewById(rootView, id);
      if (imageUrl == null) {
        break missingId;
      }

      id = R.id.live_title;
      EditText liveTitle = ViewBindings.findChildViewById(rootView, id);
      if (liveTitle == null) {
        break missingId;
      }

      // Reached only after all six lookups return non-null; the root is cast to ConstraintLayout
      // only here.
      return new MatrixLayoutAddLiveBinding((ConstraintLayout) rootView, addLiveLine, btnNext,
          imageAdd, imageTitle, imageUrl, liveTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
