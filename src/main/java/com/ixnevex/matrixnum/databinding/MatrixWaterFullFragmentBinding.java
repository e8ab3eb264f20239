/*
 * Binds the matrix_water_full_fragment resource, a FrameLayout root holding a SmartRefreshLayout
 * and a RecyclerView. inflate builds the tree and hands the root to bind. bind finds both children
 * by id before constructing, so an instance always has both.
 */
package com.ixnevex.matrixnum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.matrixnum.R;

public final class MatrixWaterFullFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView waterRecycler;

  private MatrixWaterFullFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView waterRecycler) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.waterRecycler = waterRecycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatrixWaterFullFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false; the root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatrixWaterFullFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root can be bound before any attaching; a given parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.matrix_water_full_fragment, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatrixWaterFullFragmentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so the error can name it.
    int id;
    missingId: {
      // refreshLayout is looked up first, so with both ids missing the error names refreshLayout
      // and water_recycler is never searched.
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.water_recycler;
      RecyclerView waterRecycler = ViewBindings.findChildViewById(rootView, id);
      if (waterRecycler == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or ClassCastException is thrown after both lookups
      // succeeded.
      return new MatrixWaterFullFragmentBinding((FrameLayout) rootView, refreshLayout,
          waterRecycler);
    }
    // Only a break reaches here, with id set to the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
