/*
 * Binds a header layout with a ConstraintLayout root that holds three image views and two text
 * views, each exposed as a field. inflate builds the tree from the layout resource and passes it
 * to bind. bind resolves the five children by id in a fixed order and throws at the first one
 * absent.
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

public final class MatrixItemClassHeadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageIdentify;

  @NonNull
  public final ImageView imageMore;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final TextView textFrom;

  private MatrixItemClassHeadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageIdentify, @NonNull ImageView imageMore, @NonNull ImageView ivIcon,
      @NonNull TextView startTime, @NonNull TextView textFrom) {
    this.rootView = rootView;
    this.imageIdentify = imageIdentify;
    this.imageMore = imageMore;
    this.ivIcon = ivIcon;
    this.startTime = startTime;
    this.textFrom = textFrom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatrixItemClassHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatrixItemClassHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the header itself. The optional addView then
    // attaches it, and parent must be non-null in that case.
    View root = inflater.inflate(R.layout.matrix_item_class_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatrixItemClassHeadBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in the order of the fields. id is reassigned before each lookup, so a break
      // leaves it naming the first missing view.
      id = R.id.image_identify;
      ImageView imageIdentify = ViewBindings.findChildViewById(rootView, id);
      if (imageIdentify == null) {
        break missingId;
      }

      // If image_identify is present but both image_more and iv_icon are missing, the break
      // happens here, and image_more is the name reported.
      id = R.id.image_more;
      ImageView imageMore = ViewBindings.findChildViewById(rootView, id);
      if (imageMore == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // The generic lookup is cast to TextView on assignment, so a view with this id of another
      // class throws ClassCastException instead of breaking out.
      id = R.id.start_time;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.text_from;
      TextView textFrom = ViewBindings.findChildViewById(rootView, id);
      if (textFrom == null) {
        break missingId;
      }

      // All five children were found, so every field is non-null. The root cast requires a
      // ConstraintLayout top element.
      return new MatrixItemClassHeadBinding((ConstraintLayout) rootView, imageIdentify, imageMore,
          ivIcon, startTime, textFrom);
    }
    // id is turned into its resource name, so the message identifies which of the five views the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
