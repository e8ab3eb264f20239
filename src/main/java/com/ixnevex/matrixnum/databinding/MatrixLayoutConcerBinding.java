/*
 * Holds typed references to the five required child views of an inflated matrix_layout_concer
 * tree, whose root is a LinearLayout. The inflate overloads create the tree from that layout and
 * hand it to bind, which can also wrap a tree inflated elsewhere. bind looks the children up in a
 * fixed order and stops at the first absent one, reporting its resource name in a
 * NullPointerException, so a binding exists only when every field is non-null.
 */
package com.ixnevex.matrixnum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.matrixnum.R;

public final class MatrixLayoutConcerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editSearch;

  @NonNull
  public final FrameLayout frameSearch;

  @NonNull
  public final LinearLayout linearNothing;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private MatrixLayoutConcerBinding(@NonNull LinearLayout rootView, @NonNull EditText editSearch,
      @NonNull FrameLayout frameSearch, @NonNull LinearLayout linearNothing,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.editSearch = editSearch;
    this.frameSearch = frameSearch;
    this.linearNothing = linearNothing;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatrixLayoutConcerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false, giving a
    // detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatrixLayoutConcerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so a given parent only informs layout parameters. The
    // addView below is the only way the root gets attached.
    View root = inflater.inflate(R.layout.matrix_layout_concer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatrixLayoutConcerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of these lookups decides which ID the exception names when several are absent:
      // with both edit_search and refreshLayout missing, only edit_search is reported.
      id = R.id.edit_search;
      EditText editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.frame_search;
      FrameLayout frameSearch = ViewBindings.findChildViewById(rootView, id);
      if (frameSearch == null) {
        break missingId;
      }

      id = R.id.linear_nothing;
      LinearLayout linearNothing = ViewBindings.findChildViewById(rootView, id);
      if (linearNothing == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // Here the SmartRefreshLayout is a descendant of the root rather than the root itself, so it
      // is found by ID like the other views.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new MatrixLayoutConcerBinding((LinearLayout) rootView, editSearch, frameSearch,
          linearNothing, recyclerView, refreshLayout);
    }
    // getResourceName yields the full package:type/entry form of the last ID tried, which is the
    // one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
