/*
 * Binds the layout_gain layout to typed fields. Its root is a SmartRefreshLayout that wraps a
 * month text view, a list and a money text view. inflate builds the tree and passes it to bind.
 * bind requires the three children and reuses the root as refreshLayout, so getRoot() and
 * refreshLayout return the same object.
 */
package com.ixnevex.matrixnum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.matrixnum.R;

public final class LayoutGainBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final TextView btnMonth;

  @NonNull
  public final RecyclerView recycler;

  /**
   * The same instance as rootView, because bind fills it by casting the root.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvMoney;

  private LayoutGainBinding(@NonNull SmartRefreshLayout rootView, @NonNull TextView btnMonth,
      @NonNull RecyclerView recycler, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView tvMoney) {
    this.rootView = rootView;
    this.btnMonth = btnMonth;
    this.recycler = recycler;
    this.refreshLayout = refreshLayout;
    this.tvMoney = tvMoney;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attaching happens below, only when requested. A
    // null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.layout_gain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_month;
      TextView btnMonth = ViewBindings.findChildViewById(rootView, id);
      if (btnMonth == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // Placed between the lookups: this cast runs only after btn_month and recycler are found. A
      // root that is not a SmartRefreshLayout then throws a ClassCastException before tv_money is
      // checked.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      // The root is passed twice, so rootView and refreshLayout end up as one object.
      return new LayoutGainBinding((SmartRefreshLayout) rootView, btnMonth, recycler, refreshLayout,
          tvMoney);
    }
    // id holds the last id that was checked. For example, if btn_month is present but recycler is
    // missing, the message names recycler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
