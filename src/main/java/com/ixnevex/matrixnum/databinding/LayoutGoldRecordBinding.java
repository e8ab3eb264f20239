/*
 * Binds the layout_gold_record layout to typed fields. Its root is a SmartRefreshLayout around a
 * single list. inflate builds the tree and calls bind. bind requires the recycler_gold child and
 * exposes the root both through getRoot() and as refreshLayout.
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

public final class LayoutGoldRecordBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView recyclerGold;

  /**
   * Refers to the same instance as rootView, because bind fills it by casting the root.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private LayoutGoldRecordBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView recyclerGold, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.recyclerGold = recyclerGold;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGoldRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGoldRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and the root is added below when requested.
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_gold_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGoldRecordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_gold;
      RecyclerView recyclerGold = ViewBindings.findChildViewById(rootView, id);
      if (recyclerGold == null) {
        break missingId;
      }

      // The cast runs only after recycler_gold is found. A root of another type throws
      // ClassCastException here, not the missing-view error.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      return new LayoutGoldRecordBinding((SmartRefreshLayout) rootView, recyclerGold, refreshLayout
          );
    }
    // Only recycler_gold can reach this point, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
