/*
 * Binds the item_matrix_qa_list layout to typed fields, including a nested binding for an included
 * layout under linear_statistics. Both inflate overloads produce the tree and call bind. bind
 * checks eight IDs in order and delegates the included subtree to
 * MatrixCommBottomLayoutBinding.bind before it continues. It builds the instance only if every
 * step succeeds, and otherwise throws, naming the first missing ID.
 */
package com.ixnevex.matrixnum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevex.matrixnum.R;

public final class ItemMatrixQaListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameAnswer;

  @NonNull
  public final ImageView imageThumbnail;

  /**
   * Holds a binding object, not a plain view: the included subtree found under linear_statistics,
   * wrapped by MatrixCommBottomLayoutBinding.
   */
  @NonNull
  public final MatrixCommBottomLayoutBinding linearStatistics;

  @NonNull
  public final LinearLayout linearTitle;

  @NonNull
  public final TextView textAnswer;

  @NonNull
  public final TextView tvAnswer;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so only base View methods are available without a cast.
   */
  @NonNull
  public final View viewMargin;

  /**
   * Private; bind is the only caller and passes already-resolved children, including the nested
   * binding.
   */
  private ItemMatrixQaListBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameAnswer, @NonNull ImageView imageThumbnail,
      @NonNull MatrixCommBottomLayoutBinding linearStatistics, @NonNull LinearLayout linearTitle,
      @NonNull TextView textAnswer, @NonNull TextView tvAnswer, @NonNull TextView tvTitle,
      @NonNull View viewMargin) {
    this.rootView = rootView;
    this.frameAnswer = frameAnswer;
    this.imageThumbnail = imageThumbnail;
    this.linearStatistics = linearStatistics;
    this.linearTitle = linearTitle;
    this.textAnswer = textAnswer;
    this.tvAnswer = tvAnswer;
    this.tvTitle = tvTitle;
    this.viewMargin = viewMargin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMatrixQaListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMatrixQaListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the manual addView below is the only attachment
    // step.
    View root = inflater.inflate(R.layout.item_matrix_qa_list, parent, false);
    // A null parent with attachToParent true causes a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMatrixQaListBinding bind(@NonNull View rootView) {
    // Tracks the ID currently being checked so the error after the block can name it.
    int id;
    missingId: {
      id = R.id.frame_answer;
      FrameLayout frameAnswer = ViewBindings.findChildViewById(rootView, id);
      if (frameAnswer == null) {
        break missingId;
      }

      id = R.id.image_thumbnail;
      ImageView imageThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imageThumbnail == null) {
        break missingId;
      }

      id = R.id.linear_statistics;
      // Looked up as a plain View because it is passed whole to the nested binding's bind, not
      // used directly.
      View linearStatistics = ViewBindings.findChildViewById(rootView, id);
      if (linearStatistics == null) {
        break missingId;
      }
      // Runs before the remaining lookups. Any exception thrown inside
      // MatrixCommBottomLayoutBinding.bind propagates out of this method unchanged, and
      // linear_title and the views after it are never checked.
      MatrixCommBottomLayoutBinding binding_linearStatistics = MatrixCommBottomLayoutBinding.bind(linearStatistics);

      id = R.id.linear_title;
      LinearLayout linearTitle = ViewBindings.findChildViewById(rootView, id);
      if (linearTitle == null) {
        break missingId;
      }

      id = R.id.text_answer;
      TextView textAnswer = ViewBindings.findChildViewById(rootView, id);
      if (textAnswer == null) {
        break missingId;
      }

      id = R.id.tv_answer;
      TextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_margin;
      View viewMargin = ViewBindings.findChildViewById(rootView, id);
      if (viewMargin == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other root type throws ClassCastException here.
      return new ItemMatrixQaListBinding((LinearLayout) rootView, frameAnswer, imageThumbnail,
          binding_linearStatistics, linearTitle, textAnswer, tvAnswer, tvTitle, viewMargin);
    }
    // For example, if only view_margin is absent, every earlier lookup succeeds, id ends as
    // R.id.view_margin, and the message ends in ":id/view_margin".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
