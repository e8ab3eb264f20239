/*
 * Binds u_vd_banner, a FrameLayout root holding a RatioRecyclerView exposed as recyclerView.
 * inflate builds the tree and hands it to bind. bind finds the list by id, or throws
 * NullPointerException naming that id when it is absent.
 */
package com.ixnevex.fc.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevex.fc.usercenter.R;
import com.ixnevex.fc.usercenter.view.RatioRecyclerView;

/**
 * Binding for u_vd_banner.
 */
public final class UVdBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RatioRecyclerView recyclerView;

  private UVdBannerBinding(@NonNull FrameLayout rootView, @NonNull RatioRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UVdBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UVdBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes layout params from parent but is attached only when attachToParent is true,
    // which then needs parent to be non-null.
    View root = inflater.inflate(R.layout.u_vd_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UVdBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_view;
      // findChildViewById is generic, so the found view is cast to RatioRecyclerView on
      // assignment. A different view type under this id throws ClassCastException instead of
      // reaching the null check.
      RatioRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new UVdBannerBinding((FrameLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
