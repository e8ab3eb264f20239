/*
 * Binds item_matrix_community2_layout, whose LinearLayout root holds two XRatioImageView children.
 * Both factories end in bind, which looks up image_cover1 and then image_cover2 and builds the
 * binding only when both exist. Otherwise it throws with the name of the first missing one.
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
import com.ixnevex.matrixnum.utils.XRatioImageView;

public final class ItemMatrixCommunity2LayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XRatioImageView imageCover1;

  @NonNull
  public final XRatioImageView imageCover2;

  private ItemMatrixCommunity2LayoutBinding(@NonNull LinearLayout rootView,
      @NonNull XRatioImageView imageCover1, @NonNull XRatioImageView imageCover2) {
    this.rootView = rootView;
    this.imageCover1 = imageCover1;
    this.imageCover2 = imageCover2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and without a parent, so no layout params come from a container.
   */
  @NonNull
  public static ItemMatrixCommunity2LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMatrixCommunity2LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets it supply layout params while keeping the layout
    // root as the view passed to bind.
    View root = inflater.inflate(R.layout.item_matrix_community2_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMatrixCommunity2LayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Lookups run in order and stop at the first miss. If image_cover1 is absent, image_cover2
      // is never searched and the message names image_cover1.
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

      return new ItemMatrixCommunity2LayoutBinding((LinearLayout) rootView, imageCover1,
          imageCover2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
