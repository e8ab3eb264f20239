/*
 * Binds the item_matrix_map_layout resource, a LinearLayout root holding a CircleImageView and a
 * TextView. bind finds the two children by id and reuses the root itself as the linear_item view.
 * It then builds the binding, or throws naming the first id it could not find.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemMatrixMapLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * CircleImageView comes from the de.hdodenhof circleimageview library. The image_logo element in
   * the layout must be of that type for the lookup's assignment to succeed.
   */
  @NonNull
  public final CircleImageView imageLogo;

  /**
   * Refers to the same object as rootView, because bind assigns the root to both.
   */
  @NonNull
  public final LinearLayout linearItem;

  @NonNull
  public final TextView matrixName;

  private ItemMatrixMapLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView imageLogo, @NonNull LinearLayout linearItem,
      @NonNull TextView matrixName) {
    this.rootView = rootView;
    this.imageLogo = imageLogo;
    this.linearItem = linearItem;
    this.matrixName = matrixName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMatrixMapLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attachment to parent happens only through the explicit addView, and only when attachToParent
   * is true. A true flag requires a non-null parent.
   */
  @NonNull
  public static ItemMatrixMapLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_matrix_map_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMatrixMapLayoutBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block so its id can be reported.
    int id;
    // The lookups run image_logo first, then matrix_name. If both are absent, only image_logo is
    // reported.
    missingId: {
      id = R.id.image_logo;
      CircleImageView imageLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageLogo == null) {
        break missingId;
      }

      // The root view itself is the linear_item layout.
      LinearLayout linearItem = (LinearLayout) rootView;

      id = R.id.matrix_name;
      TextView matrixName = ViewBindings.findChildViewById(rootView, id);
      if (matrixName == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as linearItem, so getRoot() and
      // linearItem are the same view.
      return new ItemMatrixMapLayoutBinding((LinearLayout) rootView, imageLogo, linearItem,
          matrixName);
    }
    // Builds the exception message from the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
