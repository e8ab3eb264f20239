/*
 * Wraps the popup layout, a LinearLayout root holding one ListView, so callers reach the list
 * through a typed field instead of repeated lookups. Either inflate overload builds the view tree
 * from the layout resource and passes it to bind. bind resolves the list and throws if it is
 * absent. bind can also wrap a tree that was inflated elsewhere.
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

public final class MatrixHxhPopupLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView popupListView;

  private MatrixHxhPopupLayoutBinding(@NonNull LinearLayout rootView,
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
  public static MatrixHxhPopupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatrixHxhPopupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root.
    // Attaching happens separately below, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.matrix_hxh_popup_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatrixHxhPopupLayoutBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.popup_listView;
      ListView popupListView = ViewBindings.findChildViewById(rootView, id);
      if (popupListView == null) {
        break missingId;
      }

      // The root is cast here, so bind accepts only a tree whose top view is a LinearLayout; any
      // other root type throws ClassCastException.
      return new MatrixHxhPopupLayoutBinding((LinearLayout) rootView, popupListView);
    }
    // The numeric id is turned into its resource name, so the exception names the missing popup
    // list rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
