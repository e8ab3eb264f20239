/*
 * Holds the item_matrix_ad_flipper tree: a LinearLayout root and the AdViewFlipper inside it,
 * reached through the flipper field. With a single child to find, bind needs no labeled block; it
 * checks that one lookup and throws at once if it fails, otherwise it builds the instance.
 */
package com.ixnevex.matrixnum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevex.matrixnum.R;
import com.ixnevex.matrixnum.view.AdViewFlipper;

public final class ItemMatrixAdFlipperBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdViewFlipper flipper;

  private ItemMatrixAdFlipperBinding(@NonNull LinearLayout rootView,
      @NonNull AdViewFlipper flipper) {
    this.rootView = rootView;
    this.flipper = flipper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMatrixAdFlipperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMatrixAdFlipperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_matrix_ad_flipper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMatrixAdFlipperBinding bind(@NonNull View rootView) {
    int id = R.id.flipper;
    // findChildViewById searches the views under rootView for this id and returns null when none
    // matches; a null result leads to the exception below.
    AdViewFlipper flipper = ViewBindings.findChildViewById(rootView, id);
    if (flipper == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a LinearLayout for this cast to succeed; otherwise a ClassCastException is
    // thrown.
    return new ItemMatrixAdFlipperBinding((LinearLayout) rootView, flipper);
  }
}
