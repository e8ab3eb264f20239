/*
 * Binds item_matrix_atlas_layout: a LinearLayout root with three XRatioImageViews image1 to
 * image3, a linear_image LinearLayout, a linear_statistics view, a top_line View and a tv_title
 * TextView. bind walks these ids in that order and, for linear_statistics, passes the found view
 * to MatrixCommBottomLayoutBinding.bind, so callers reach that part through a nested binding
 * instead of a raw view. inflate only creates the tree and defers to bind, so both routes run the
 * same checks.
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

public final class ItemMatrixAtlasLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XRatioImageView image1;

  @NonNull
  public final XRatioImageView image2;

  @NonNull
  public final XRatioImageView image3;

  @NonNull
  public final LinearLayout linearImage;

  /**
   * Holds the binding built from the linear_statistics view rather than the view itself.
   */
  @NonNull
  public final MatrixCommBottomLayoutBinding linearStatistics;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View topLine;

  @NonNull
  public final TextView tvTitle;

  private ItemMatrixAtlasLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull XRatioImageView image1, @NonNull XRatioImageView image2,
      @NonNull XRatioImageView image3, @NonNull LinearLayout linearImage,
      @NonNull MatrixCommBottomLayoutBinding linearStatistics, @NonNull View topLine,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.linearImage = linearImage;
    this.linearStatistics = linearStatistics;
    this.topLine = topLine;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMatrixAtlasLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMatrixAtlasLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_matrix_atlas_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMatrixAtlasLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.image1;
      XRatioImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      XRatioImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.image3;
      XRatioImageView image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.linear_image;
      LinearLayout linearImage = ViewBindings.findChildViewById(rootView, id);
      if (linearImage == null) {
        break missingId;
      }

      id = R.id.linear_statistics;
      // Found as a plain View because only the nested bind needs it; this null check reports
      // linear_statistics by name before the nested bind runs.
      View linearStatistics = ViewBindings.findChildViewById(rootView, id);
      if (linearStatistics == null) {
        break missingId;
      }
      // If the nested bind throws, the exception leaves this method directly, skipping the
      // missingId block, and top_line and tv_title are never checked.
      MatrixCommBottomLayoutBinding binding_linearStatistics = MatrixCommBottomLayoutBinding.bind(linearStatistics);

      id = R.id.top_line;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The constructor receives the nested binding, not the linear_statistics view; the cast
      // requires a LinearLayout root.
      return new ItemMatrixAtlasLayoutBinding((LinearLayout) rootView, image1, image2, image3,
          linearImage, binding_linearStatistics, topLine, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
