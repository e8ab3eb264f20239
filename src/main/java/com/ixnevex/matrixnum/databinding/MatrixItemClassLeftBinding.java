/*
 * Binds a list item layout with a ConstraintLayout root that holds an XRatioImageView, an
 * ImageView, four TextViews and a plain View, all exposed as fields. inflate builds the tree from
 * the layout resource and passes it to bind. bind resolves the seven children by id in field
 * order. It stops at the first one that is missing and throws with that id's resource name.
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

public final class MatrixItemClassLeftBinding implements ViewBinding {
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

  @NonNull
  public final View viewLine;

  private MatrixItemClassLeftBinding(@NonNull ConstraintLayout rootView,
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
  public static MatrixItemClassLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatrixItemClassLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters during inflation. Attaching is a separate step,
    // and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.matrix_item_class_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatrixItemClassLeftBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookup result is cast to XRatioImageView on assignment, so a view with this id that is
      // not an XRatioImageView throws ClassCastException rather than breaking out.
      id = R.id.image;
      XRatioImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Each later lookup runs only if the earlier ones succeeded. id is overwritten first, so
      // after a break it holds the failed id.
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

      // If tv_title and view_line are both absent, the break happens here, and only tv_title is
      // reported.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Typed as plain View, so a view of any class with this id is accepted.
      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // All seven children were found, so no field is null. The root cast requires the layout's
      // top element to be a ConstraintLayout.
      return new MatrixItemClassLeftBinding((ConstraintLayout) rootView, image, imageLogo, itemType,
          tvSource, tvTimes, tvTitle, viewLine);
    }
    // The message names the missing view by resource name, taken from id at the point of the
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
