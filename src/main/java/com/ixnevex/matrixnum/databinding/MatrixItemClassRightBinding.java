/*
 * Ties the matrix_item_class_right layout, which has a LinearLayout root, to three fields: an
 * XRatioImageView, a nested MatrixCommBottomLayoutBinding and a title. inflate creates the views
 * and passes the root to bind. bind finds image, linear_statistics and tv_title in that order and
 * throws on the first one that is absent.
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
import com.ixnevex.matrixnum.utils.XRatioImageView;

public final class MatrixItemClassRightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XRatioImageView image;

  /**
   * The only field that is itself a ViewBinding; its child views are reached through it rather
   * than through this class.
   */
  @NonNull
  public final MatrixCommBottomLayoutBinding linearStatistics;

  @NonNull
  public final TextView tvTitle;

  private MatrixItemClassRightBinding(@NonNull LinearLayout rootView,
      @NonNull XRatioImageView image, @NonNull MatrixCommBottomLayoutBinding linearStatistics,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.image = image;
    this.linearStatistics = linearStatistics;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatrixItemClassRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatrixItemClassRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters here while the view stays detached; addView below attaches
    // it only when asked.
    View root = inflater.inflate(R.layout.matrix_item_class_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatrixItemClassRightBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.image;
      XRatioImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.linear_statistics;
      View linearStatistics = ViewBindings.findChildViewById(rootView, id);
      if (linearStatistics == null) {
        break missingId;
      }
      // Built right after linear_statistics is found, before tv_title is checked.
      MatrixCommBottomLayoutBinding binding_linearStatistics = MatrixCommBottomLayoutBinding.bind(linearStatistics);

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new MatrixItemClassRightBinding((LinearLayout) rootView, image,
          binding_linearStatistics, tvTitle);
    }
    // With image and linear_statistics found but tv_title absent, id equals R.id.tv_title and the
    // message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
