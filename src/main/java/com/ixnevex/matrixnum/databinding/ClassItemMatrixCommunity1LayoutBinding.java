/*
 * Binds the class_item_matrix_community1_layout layout: a LinearLayout root, two XRatioImageView
 * covers, a LinearLayout holding the images, a RecyclerView, and a nested binding for the
 * statistics block. inflate creates the view tree and hands it to bind. bind looks up each id in a
 * fixed order and builds the instance only once all of them are found. A missing view ends the
 * lookup with a NullPointerException that carries that view's resource name.
 */
package com.ixnevex.matrixnum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevex.matrixnum.R;
import com.ixnevex.matrixnum.utils.XRatioImageView;

public final class ClassItemMatrixCommunity1LayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XRatioImageView imageCover1;

  @NonNull
  public final XRatioImageView imageCover2;

  @NonNull
  public final LinearLayout linearImage;

  /**
   * Holds the nested binding object, not a raw View, so callers reach the statistics block's
   * children through its own fields.
   */
  @NonNull
  public final MatrixCommBottomLayoutBinding linearStatistics;

  @NonNull
  public final RecyclerView recyclerImage9;

  private ClassItemMatrixCommunity1LayoutBinding(@NonNull LinearLayout rootView,
      @NonNull XRatioImageView imageCover1, @NonNull XRatioImageView imageCover2,
      @NonNull LinearLayout linearImage, @NonNull MatrixCommBottomLayoutBinding linearStatistics,
      @NonNull RecyclerView recyclerImage9) {
    this.rootView = rootView;
    this.imageCover1 = imageCover1;
    this.imageCover2 = imageCover2;
    this.linearImage = linearImage;
    this.linearStatistics = linearStatistics;
    this.recyclerImage9 = recyclerImage9;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClassItemMatrixCommunity1LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClassItemMatrixCommunity1LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.class_item_matrix_community1_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClassItemMatrixCommunity1LayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.image_cover1;
      XRatioImageView imageCover1 = ViewBindings.findChildViewById(rootView, id);
      if (imageCover1 == null) {
        break missingId;
      }

      id = R.id.image_cover2;
      XRatioImageView imageCover2 = ViewBindings.findChildViewById(rootView, id);
      if (imageCover2 == null) {
        break missingId;
      }

      id = R.id.linear_image;
      LinearLayout linearImage = ViewBindings.findChildViewById(rootView, id);
      if (linearImage == null) {
        break missingId;
      }

      id = R.id.linear_statistics;
      // The included block's root is first fetched as a plain View; the null check guards only
      // that root. Its own children are checked by the nested bind.
      View linearStatistics = ViewBindings.findChildViewById(rootView, id);
      if (linearStatistics == null) {
        break missingId;
      }
      // If MatrixCommBottomLayoutBinding.bind throws, the exception leaves this method directly
      // and does not pass through the missingId message below.
      MatrixCommBottomLayoutBinding binding_linearStatistics = MatrixCommBottomLayoutBinding.bind(linearStatistics);

      id = R.id.recycler_image9;
      RecyclerView recyclerImage9 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerImage9 == null) {
        break missingId;
      }

      // Requires the layout's root to be a LinearLayout.
      return new ClassItemMatrixCommunity1LayoutBinding((LinearLayout) rootView, imageCover1,
          imageCover2, linearImage, binding_linearStatistics, recyclerImage9);
    }
    // For example, if image_cover1 is found but image_cover2 is not, id still equals
    // R.id.image_cover2 and the message names that id. Views checked after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
