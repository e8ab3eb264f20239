/*
 * Binds the matrix_item_class_zero_img layout to public final fields: a LinearLayout root with a
 * logo image, three text views and a plain line view. No XRatioImageView or nested binding appears
 * here, so bind is a flat run of five child lookups: image_logo, tv_source, tv_times, tv_title,
 * view_line. inflate produces the tree and hands it to bind. A missing child ends the process with
 * a named exception rather than a partly filled object.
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

public final class MatrixItemClassZeroImgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final TextView tvTimes;

  @NonNull
  public final TextView tvTitle;

  /**
   * Declared as View, so any view type with id view_line is accepted.
   */
  @NonNull
  public final View viewLine;

  private MatrixItemClassZeroImgBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageLogo,
      @NonNull TextView tvSource, @NonNull TextView tvTimes, @NonNull TextView tvTitle,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.imageLogo = imageLogo;
    this.tvSource = tvSource;
    this.tvTimes = tvTimes;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatrixItemClassZeroImgBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form with no parent; the result is never attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatrixItemClassZeroImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if present, only shapes the layout parameters; attachment is left to the addView
    // step.
    View root = inflater.inflate(R.layout.matrix_item_class_zero_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatrixItemClassZeroImgBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.image_logo;
      ImageView imageLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageLogo == null) {
        break missingId;
      }

      id = R.id.tv_source;
      TextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      id = R.id.tv_times;
      TextView tvTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvTimes == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // All five children are present here; the root cast expects a LinearLayout.
      return new MatrixItemClassZeroImgBinding((LinearLayout) rootView, imageLogo, tvSource, tvTimes,
          tvTitle, viewLine);
    }
    // If both tv_title and view_line are absent, only tv_title is reported, because the lookups
    // stop at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
