/*
 * Keeps typed references to the matrix_item_three_img layout: three XRatioImageView images, their
 * LinearLayout container, a title text and a nested binding for the statistics bar. inflate builds
 * the tree, then bind resolves each child by id in order and wraps the statistics view in its own
 * binding. It then builds the holder under the LinearLayout root.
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

public final class MatrixItemThreeImgBinding implements ViewBinding {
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
   * Not a raw view but a binding over the linear_statistics subtree, so that subtree's children
   * are reached through this object.
   */
  @NonNull
  public final MatrixCommBottomLayoutBinding linearStatistics;

  @NonNull
  public final TextView tvTitle;

  private MatrixItemThreeImgBinding(@NonNull LinearLayout rootView, @NonNull XRatioImageView image1,
      @NonNull XRatioImageView image2, @NonNull XRatioImageView image3,
      @NonNull LinearLayout linearImage, @NonNull MatrixCommBottomLayoutBinding linearStatistics,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.linearImage = linearImage;
    this.linearStatistics = linearStatistics;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatrixItemThreeImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatrixItemThreeImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step, so the inflater uses parent only for layout params. A
    // true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.matrix_item_three_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatrixItemThreeImgBinding bind(@NonNull View rootView) {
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
      // Fetched as a plain View and handed to the nested binding, which resolves that subtree's
      // own children.
      View linearStatistics = ViewBindings.findChildViewById(rootView, id);
      if (linearStatistics == null) {
        break missingId;
      }
      // The nested bind runs before tv_title is checked, so the statistics subtree is resolved
      // even when this bind later throws for a missing title.
      MatrixCommBottomLayoutBinding binding_linearStatistics = MatrixCommBottomLayoutBinding.bind(linearStatistics);

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new MatrixItemThreeImgBinding((LinearLayout) rootView, image1, image2, image3,
          linearImage, binding_linearStatistics, tvTitle);
    }
    // id names the first lookup that came back null. For example, it names image2 when image1
    // exists but image2 does not, since image3 and later are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
