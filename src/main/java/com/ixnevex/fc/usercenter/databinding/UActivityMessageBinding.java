/*
 * Binds the u_activity_message layout, which holds a TabLayout and a RecyclerView inside a
 * SmartRefreshLayout-typed field, under the shared toolbar. Either inflate overload produces a
 * root view and passes it to bind. bind resolves recycler_view, refresh_layout, tab_layout and
 * toolbar in that order, wraps the toolbar and returns an object whose public fields point
 * straight at those views. The first lookup that returns null ends the method with a
 * NullPointerException.
 */
package com.ixnevex.fc.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.ixnevex.fc.usercenter.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for u_activity_message.
 */
public final class UActivityMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final UCommonToolbarBinding toolbar;

  private UActivityMessageBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout, @NonNull TabLayout tabLayout, @NonNull UCommonToolbarBinding toolbar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view that bind received, cast to LinearLayout; it is the top of the whole bound
    // tree.
    return rootView;
  }

  @NonNull
  public static UActivityMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UActivityMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, because attaching here would make
    // inflate return parent instead of this layout's root; addView below does the attaching.
    View root = inflater.inflate(R.layout.u_activity_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UActivityMessageBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and break out on the first null; the error path then resolves
    // id, which still holds the failed id, to its resource name.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      UCommonToolbarBinding binding_toolbar = UCommonToolbarBinding.bind(toolbar);

      return new UActivityMessageBinding((LinearLayout) rootView, recyclerView, refreshLayout, tabLayout, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: with recycler_view present but refresh_layout missing, the message names
    // refresh_layout and tab_layout is never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
