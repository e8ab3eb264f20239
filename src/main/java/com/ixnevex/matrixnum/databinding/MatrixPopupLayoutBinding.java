/*
 * Binds the matrix_popup_layout layout: a LinearLayout root with one ListView found by id. inflate
 * builds the tree and passes its root to bind. bind returns the binding with popupListView set, or
 * throws naming popup_listView when it is absent.
 */
package com.ixnevex.matrixnum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevex.matrixnum.R;

public final class MatrixPopupLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView popupListView;

  private MatrixPopupLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ListView popupListView) {
    this.rootView = rootView;
    this.popupListView = popupListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatrixPopupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatrixPopupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with parent's layout params but not attached. addView below attaches it
    // and requires parent to be non-null.
    View root = inflater.inflate(R.layout.matrix_popup_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatrixPopupLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // findChildViewById searches only the root's descendants, so a root that itself carries
      // popup_listView does not satisfy this lookup.
      id = R.id.popup_listView;
      ListView popupListView = ViewBindings.findChildViewById(rootView, id);
      if (popupListView == null) {
        break missingId;
      }

      // Casting fails with ClassCastException if the root is not a LinearLayout.
      return new MatrixPopupLayoutBinding((LinearLayout) rootView, popupListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
