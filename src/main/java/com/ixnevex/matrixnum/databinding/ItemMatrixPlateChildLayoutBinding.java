/*
 * Binds the item_matrix_plate_child_layout resource, a LinearLayout root with a single TextView,
 * by inflating it and then locating that TextView in bind.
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

public final class ItemMatrixPlateChildLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView plateName;

  /**
   * Instances come only from bind, which ensures plateName is non-null.
   */
  private ItemMatrixPlateChildLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView plateName) {
    this.rootView = rootView;
    this.plateName = plateName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMatrixPlateChildLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaches the root to parent only through addView, and only when attachToParent is true. A true
   * flag requires a non-null parent.
   */
  @NonNull
  public static ItemMatrixPlateChildLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_matrix_plate_child_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With a single required child, the missing-view case is handled inline instead of through a
   * labeled block. The root must be a LinearLayout for the final cast to succeed.
   */
  @NonNull
  public static ItemMatrixPlateChildLayoutBinding bind(@NonNull View rootView) {
    int id = R.id.plate_name;
    TextView plateName = ViewBindings.findChildViewById(rootView, id);
    if (plateName == null) {
      // The numeric id is converted to its package:type/entry resource name so the exception
      // message identifies plate_name.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ItemMatrixPlateChildLayoutBinding((LinearLayout) rootView, plateName);
  }
}
