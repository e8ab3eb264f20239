/*
 * Binds the layout_get_money layout, which has the same field set as layout_gain, to typed fields.
 * The root SmartRefreshLayout wraps a month text view, a list and a money text view. inflate
 * builds the tree and calls bind. bind checks the children in order and exposes the root both
 * through getRoot() and as refreshLayout.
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

public final class LayoutGetMoneyBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final TextView btnMonth;

  @NonNull
  public final RecyclerView recycler;

  /**
   * The same object as rootView; it is not a separate child.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvMoney;

  private LayoutGetMoneyBinding(@NonNull SmartRefreshLayout rootView, @NonNull TextView btnMonth,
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
  public static LayoutGetMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGetMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and the root is added below when requested.
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_get_money, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGetMoneyBinding bind(@NonNull View rootView) {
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

      // The root is cast here, not searched for, and id stays at R.id.recycler. A wrong root type
      // fails as ClassCastException, not through the missing-id path.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      // All fields are set at once, so a binding never exists with only some of its views filled.
      return new LayoutGetMoneyBinding((SmartRefreshLayout) rootView, btnMonth, recycler,
          refreshLayout, tvMoney);
    }
    // The message gives the resource name of the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
