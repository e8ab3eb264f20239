/*
 * Inflates the matrix_activity_search_media layout and binds five required children of its
 * LinearLayout root, including a RecyclerView and a SmartRefreshLayout. inflate creates and
 * optionally attaches the tree and then defers to bind. bind looks each id up among the root's
 * descendants and builds the binding only when all five are present; otherwise it throws, naming
 * the first absent id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.matrixnum.R;

public final class MatrixActivitySearchMediaBinding implements ViewBinding {
  /**
   * Set only by the constructor, which bind calls after its cast; getRoot is the sole way to reach
   * it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final FrameLayout titleContainer;

  private MatrixActivitySearchMediaBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBack, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView title,
      @NonNull FrameLayout titleContainer) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.title = title;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatrixActivitySearchMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the result is never attached. Callers add getRoot() themselves
    // when they need it in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatrixActivitySearchMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root comes back because attachToRoot is false. Any attaching is done by the
    // addView below, and only when asked.
    View root = inflater.inflate(R.layout.matrix_activity_search_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatrixActivitySearchMediaBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // Stops at the first miss in this order. With iv_back present but recyclerView absent, the
    // exception reports recyclerView, and refreshLayout, title and title_container are not
    // searched.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_container;
      FrameLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      return new MatrixActivitySearchMediaBinding((LinearLayout) rootView, ivBack, recyclerView,
          refreshLayout, title, titleContainer);
    }
    // The message carries the resource name, not the raw int, of the id the failed step left in
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
