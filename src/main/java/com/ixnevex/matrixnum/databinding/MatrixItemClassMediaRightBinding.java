/*
 * Maps the matrix_item_class_media_right layout, whose root is a ConstraintLayout, onto seven view
 * fields: an XRatioImageView, a logo image, four text views and a plain View line. inflate builds
 * the tree and hands it to bind, and bind can also be called directly on an existing root. The
 * lookups run in the order image, image_logo, item_type, tv_source, tv_times, tv_title, view_line.
 * The instance is created only when all seven are found, so no field is ever null.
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
import com.ixnevex.matrixnum.utils.XRatioImageView;

public final class MatrixItemClassMediaRightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final XRatioImageView image;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final TextView itemType;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final TextView tvTimes;

  @NonNull
  public final TextView tvTitle;

  /**
   * Held as a plain View, so any widget type carrying the id view_line satisfies the lookup.
   */
  @NonNull
  public final View viewLine;

  private MatrixItemClassMediaRightBinding(@NonNull ConstraintLayout rootView,
      @NonNull XRatioImageView image, @NonNull ImageView imageLogo, @NonNull TextView itemType,
      @NonNull TextView tvSource, @NonNull TextView tvTimes, @NonNull TextView tvTitle,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.image = image;
    this.imageLogo = imageLogo;
    this.itemType = itemType;
    this.tvSource = tvSource;
    this.tvTimes = tvTimes;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatrixItemClassMediaRightBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout parameters from, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatrixItemClassMediaRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag given to the inflater is always false. Attaching happens through addView below,
    // only when attachToParent is set, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.matrix_item_class_media_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatrixItemClassMediaRightBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.image;
      XRatioImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_logo;
      ImageView imageLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageLogo == null) {
        break missingId;
      }

      id = R.id.item_type;
      TextView itemType = ViewBindings.findChildViewById(rootView, id);
      if (itemType == null) {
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

      // The cast needs the root to be a ConstraintLayout. It runs only after all seven children
      // are found, so a wrong root type shows up as a ClassCastException rather than as the
      // missing-view message.
      return new MatrixItemClassMediaRightBinding((ConstraintLayout) rootView, image, imageLogo,
          itemType, tvSource, tvTimes, tvTitle, viewLine);
    }
    // For example, if tv_times is missing, id was last set to R.id.tv_times, and getResourceName
    // turns it into a name ending in id/tv_times for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
