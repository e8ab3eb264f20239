/*
 * Binds the matrix_item_layout_grid layout to seven typed fields under a LinearLayout root: a
 * ConstraintLayout header, a RecyclerView, a NoSpaceTextView title, a more label, a right-side
 * image and two plain views. inflate builds the tree and calls bind, and bind may also be used on
 * an existing root. bind checks grid_recycler, image, image_right, linear_head, text_more,
 * text_title and view1 in that order. The error therefore always reports the earliest absent id in
 * that list.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevex.matrixnum.R;
import com.ixnevex.matrixnum.view.NoSpaceTextView;

public final class MatrixItemLayoutGridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView gridRecycler;

  /**
   * Held as a plain View rather than an image widget, so any view type with the id image passes
   * the lookup.
   */
  @NonNull
  public final View image;

  @NonNull
  public final ImageView imageRight;

  @NonNull
  public final ConstraintLayout linearHead;

  @NonNull
  public final TextView textMore;

  @NonNull
  public final NoSpaceTextView textTitle;

  @NonNull
  public final View view1;

  private MatrixItemLayoutGridBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView gridRecycler, @NonNull View image, @NonNull ImageView imageRight,
      @NonNull ConstraintLayout linearHead, @NonNull TextView textMore,
      @NonNull NoSpaceTextView textTitle, @NonNull View view1) {
    this.rootView = rootView;
    this.gridRecycler = gridRecycler;
    this.image = image;
    this.imageRight = imageRight;
    this.linearHead = linearHead;
    this.textMore = textMore;
    this.textTitle = textTitle;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatrixItemLayoutGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatrixItemLayoutGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout parameters; attachToParent alone decides whether
    // addView runs.
    View root = inflater.inflate(R.layout.matrix_item_layout_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatrixItemLayoutGridBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.grid_recycler;
      RecyclerView gridRecycler = ViewBindings.findChildViewById(rootView, id);
      if (gridRecycler == null) {
        break missingId;
      }

      id = R.id.image;
      View image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_right;
      ImageView imageRight = ViewBindings.findChildViewById(rootView, id);
      if (imageRight == null) {
        break missingId;
      }

      id = R.id.linear_head;
      ConstraintLayout linearHead = ViewBindings.findChildViewById(rootView, id);
      if (linearHead == null) {
        break missingId;
      }

      id = R.id.text_more;
      TextView textMore = ViewBindings.findChildViewById(rootView, id);
      if (textMore == null) {
        break missingId;
      }

      id = R.id.text_title;
      // The lookup is generic, so the declared NoSpaceTextView type is what fixes the expected
      // class. A different widget with this id would fail with a ClassCastException.
      NoSpaceTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // All seven children are found; the root must be a LinearLayout for this cast.
      return new MatrixItemLayoutGridBinding((LinearLayout) rootView, gridRecycler, image, imageRight,
          linearHead, textMore, textTitle, view1);
    }
    // For example, with every child but view1 present, id is R.id.view1 and the message names
    // view1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
