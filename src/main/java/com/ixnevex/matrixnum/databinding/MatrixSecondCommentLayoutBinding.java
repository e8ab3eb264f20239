/*
 * Binds the matrix_second_comment_layout layout: a LinearLayout root holding an ImageView, a
 * RecyclerView and a TextView, each found by id. inflate builds the tree and passes its root to
 * bind. bind returns a binding only when all three are present, and otherwise throws with the
 * resource name of the first one missing.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevex.matrixnum.R;

public final class MatrixSecondCommentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ibCloseChild;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvComment;

  private MatrixSecondCommentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ibCloseChild, @NonNull RecyclerView recycler, @NonNull TextView tvComment) {
    this.rootView = rootView;
    this.ibCloseChild = ibCloseChild;
    this.recycler = recycler;
    this.tvComment = tvComment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatrixSecondCommentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatrixSecondCommentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only. attachToRoot stays false and addView attaches
    // afterwards, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.matrix_second_comment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatrixSecondCommentLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Checked in the order ib_close_child, recycler, tv_comment. With recycler and tv_comment both
    // absent, the block breaks at recycler and the message names recycler.
    missingId: {
      id = R.id.ib_close_child;
      ImageView ibCloseChild = ViewBindings.findChildViewById(rootView, id);
      if (ibCloseChild == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      return new MatrixSecondCommentLayoutBinding((LinearLayout) rootView, ibCloseChild, recycler,
          tvComment);
    }
    // getResourceName turns the numeric id left by the break into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
