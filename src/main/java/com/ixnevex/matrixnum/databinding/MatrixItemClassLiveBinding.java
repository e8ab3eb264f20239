/*
 * Binds the matrix_item_class_live layout to typed fields under a LinearLayout root: a play icon,
 * an XRatioImageView, a nested MatrixCommBottomLayoutBinding block and a title. Callers either
 * call inflate, which creates the view tree and delegates to bind, or call bind on a root that
 * already exists. Every field is looked up once and never changes. bind checks the children in a
 * fixed order and throws on the first one that is absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevex.matrixnum.R;
import com.ixnevex.matrixnum.utils.XRatioImageView;

public final class MatrixItemClassLiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imagePlay;

  @NonNull
  public final XRatioImageView imageShort;

  @NonNull
  public final MatrixCommBottomLayoutBinding linearStatistics;

  @NonNull
  public final TextView tvTitle;

  private MatrixItemClassLiveBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imagePlay, @NonNull XRatioImageView imageShort,
      @NonNull MatrixCommBottomLayoutBinding linearStatistics, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imagePlay = imagePlay;
    this.imageShort = imageShort;
    this.linearStatistics = linearStatistics;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatrixItemClassLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatrixItemClassLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while the flag is false lets the inflater take layout parameters from parent
    // without adding the view. The view is added just below, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.matrix_item_class_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatrixItemClassLiveBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.image_play;
      ImageView imagePlay = ViewBindings.findChildViewById(rootView, id);
      if (imagePlay == null) {
        break missingId;
      }

      id = R.id.image_short;
      XRatioImageView imageShort = ViewBindings.findChildViewById(rootView, id);
      if (imageShort == null) {
        break missingId;
      }

      id = R.id.linear_statistics;
      View linearStatistics = ViewBindings.findChildViewById(rootView, id);
      if (linearStatistics == null) {
        break missingId;
      }
      // The nested binding is built before tv_title is checked, so tv_title is looked up only
      // after this call returns.
      MatrixCommBottomLayoutBinding binding_linearStatistics = MatrixCommBottomLayoutBinding.bind(linearStatistics);

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new MatrixItemClassLiveBinding((LinearLayout) rootView, imagePlay, imageShort,
          binding_linearStatistics, tvTitle);
    }
    // id still holds the last id assigned. For example, with image_play present and image_short
    // absent it is R.id.image_short, so the message names a resource ending in id/image_short.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
