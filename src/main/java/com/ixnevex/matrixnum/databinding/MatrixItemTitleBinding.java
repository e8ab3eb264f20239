/*
 * Keeps typed references to the matrix_item_title layout, a ConstraintLayout root that is also
 * exposed as matrixListTitle. bind resolves image_right, image_view, text_more and text_title by
 * id in that order, with text_title typed as NoSpaceTextView. It throws on the first id absent.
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
import com.ixnevex.matrixnum.view.NoSpaceTextView;

public final class MatrixItemTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageRight;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View imageView;

  /**
   * Same object as rootView, obtained by casting the root in bind.
   */
  @NonNull
  public final ConstraintLayout matrixListTitle;

  @NonNull
  public final TextView textMore;

  @NonNull
  public final NoSpaceTextView textTitle;

  private MatrixItemTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageRight, @NonNull View imageView,
      @NonNull ConstraintLayout matrixListTitle, @NonNull TextView textMore,
      @NonNull NoSpaceTextView textTitle) {
    this.rootView = rootView;
    this.imageRight = imageRight;
    this.imageView = imageView;
    this.matrixListTitle = matrixListTitle;
    this.textMore = textMore;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatrixItemTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatrixItemTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached against parent so the root's layout params come from it. attachToParent
    // only controls the manual addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.matrix_item_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatrixItemTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_right;
      ImageView imageRight = ViewBindings.findChildViewById(rootView, id);
      if (imageRight == null) {
        break missingId;
      }

      id = R.id.image_view;
      View imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Taken from the root itself because the child lookups never match the root. The cast
      // follows two lookups, so a wrong root type surfaces only if image_right and image_view
      // exist.
      ConstraintLayout matrixListTitle = (ConstraintLayout) rootView;

      id = R.id.text_more;
      TextView textMore = ViewBindings.findChildViewById(rootView, id);
      if (textMore == null) {
        break missingId;
      }

      id = R.id.text_title;
      // The result is assigned to NoSpaceTextView, so a view of another class with this id fails
      // with ClassCastException, not the missing-view error.
      NoSpaceTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new MatrixItemTitleBinding((ConstraintLayout) rootView, imageRight, imageView,
          matrixListTitle, textMore, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
