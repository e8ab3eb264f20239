/*
 * Binds the item_matrix_short_water layout to typed fields for a framed background, two ImageViews
 * and five TextViews. inflate creates the tree and calls bind. bind resolves eight IDs one after
 * another and wraps them with the LinearLayout root. It throws on the first ID it cannot find, so
 * later IDs go unchecked.
 */
package com.ixnevex.matrixnum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevex.matrixnum.R;

public final class ItemMatrixShortWaterBinding implements ViewBinding {
  /**
   * The root LinearLayout, available only through getRoot; the public fields are its descendants.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameImageBg;

  @NonNull
  public final ImageView imageCover;

  @NonNull
  public final ImageView imageUserIcon;

  @NonNull
  public final TextView playNum;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvBrand;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  /**
   * Private, so instances come only from bind, with all eight children non-null.
   */
  private ItemMatrixShortWaterBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameImageBg, @NonNull ImageView imageCover,
      @NonNull ImageView imageUserIcon, @NonNull TextView playNum, @NonNull TextView tvAddress,
      @NonNull TextView tvBrand, @NonNull TextView tvTitle, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.frameImageBg = frameImageBg;
    this.imageCover = imageCover;
    this.imageUserIcon = imageUserIcon;
    this.playNum = playNum;
    this.tvAddress = tvAddress;
    this.tvBrand = tvBrand;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMatrixShortWaterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root view is neither attached nor given layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMatrixShortWaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; parent only supplies layout parameters here.
    View root = inflater.inflate(R.layout.item_matrix_short_water, parent, false);
    // When attachToParent is true, a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMatrixShortWaterBinding bind(@NonNull View rootView) {
    // Holds whichever ID was assigned last before a break; that is the one reported.
    int id;
    // Order matters for the message: frame_image_bg is checked first and tv_type last. If
    // image_cover and tv_brand are both missing, only image_cover is named, because the block
    // exits at the first failure.
    missingId: {
      id = R.id.frame_image_bg;
      FrameLayout frameImageBg = ViewBindings.findChildViewById(rootView, id);
      if (frameImageBg == null) {
        break missingId;
      }

      id = R.id.image_cover;
      ImageView imageCover = ViewBindings.findChildViewById(rootView, id);
      if (imageCover == null) {
        break missingId;
      }

      id = R.id.image_user_icon;
      ImageView imageUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageUserIcon == null) {
        break missingId;
      }

      id = R.id.play_num;
      TextView playNum = ViewBindings.findChildViewById(rootView, id);
      if (playNum == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_brand;
      TextView tvBrand = ViewBindings.findChildViewById(rootView, id);
      if (tvBrand == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Assumes the layout's root is a LinearLayout; if not, this cast throws before any instance
      // is built.
      return new ItemMatrixShortWaterBinding((LinearLayout) rootView, frameImageBg, imageCover,
          imageUserIcon, playNum, tvAddress, tvBrand, tvTitle, tvType);
    }
    // The int ID is resolved to its "package:id/name" form to produce a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
