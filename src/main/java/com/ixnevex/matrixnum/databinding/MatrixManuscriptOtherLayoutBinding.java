/*
 * Binds a layout whose root is a SmartRefreshLayout holding a RecyclerView. inflate builds the
 * tree, using the parent only for layout params, and then hands it to bind. bind finds the
 * recycler by ID, takes the refresh layout from the root itself, and returns the binding, or
 * throws a NullPointerException that names the missing ID.
 */
package com.ixnevex.matrixnum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.matrixnum.R;

public final class MatrixManuscriptOtherLayoutBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView manusRecycler;

  /**
   * This is the same object as rootView, because bind casts the root instead of searching for it
   * by ID.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private MatrixManuscriptOtherLayoutBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView manusRecycler, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.manusRecycler = manusRecycler;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatrixManuscriptOtherLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatrixManuscriptOtherLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.matrix_manuscript_other_layout, parent, false);
    if (attachToParent) {
      // Adding the view here instead of inside inflate lets bind run on the same tree whether or
      // not it is attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatrixManuscriptOtherLayoutBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error can name the missing one.
    int id;
    missingId: {
      id = R.id.manus_recycler;
      RecyclerView manusRecycler = ViewBindings.findChildViewById(rootView, id);
      if (manusRecycler == null) {
        break missingId;
      }

      // No lookup runs for the refresh layout because it is the root. id keeps the recycler's
      // value, which only matters on the failure path.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      return new MatrixManuscriptOtherLayoutBinding((SmartRefreshLayout) rootView, manusRecycler,
          refreshLayout);
    }
    // This is reached only through break. getResourceName turns the numeric id into a readable
    // package:type/entry name, such as one ending in id/manus_recycler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
