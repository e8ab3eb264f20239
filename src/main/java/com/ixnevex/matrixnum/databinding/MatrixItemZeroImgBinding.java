/*
 * Keeps typed references to the matrix_item_zero_img layout: a title text and a nested binding for
 * the statistics bar, under a LinearLayout root. bind finds linear_statistics, wraps it in its own
 * binding, then finds tv_title, throwing for the first id absent.
 */
package com.ixnevex.matrixnum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevex.matrixnum.R;

public final class MatrixItemZeroImgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Binding over the linear_statistics subtree; its children are reached through it rather than
   * through this class.
   */
  @NonNull
  public final MatrixCommBottomLayoutBinding linearStatistics;

  @NonNull
  public final TextView tvTitle;

  private MatrixItemZeroImgBinding(@NonNull LinearLayout rootView,
      @NonNull MatrixCommBottomLayoutBinding linearStatistics, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.linearStatistics = linearStatistics;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatrixItemZeroImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatrixItemZeroImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching happens below, and attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.matrix_item_zero_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatrixItemZeroImgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.linear_statistics;
      View linearStatistics = ViewBindings.findChildViewById(rootView, id);
      if (linearStatistics == null) {
        break missingId;
      }
      // Built before tv_title is checked, so if the title is absent, this nested binding is
      // discarded and the error names tv_title.
      MatrixCommBottomLayoutBinding binding_linearStatistics = MatrixCommBottomLayoutBinding.bind(linearStatistics);

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new MatrixItemZeroImgBinding((LinearLayout) rootView, binding_linearStatistics,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
