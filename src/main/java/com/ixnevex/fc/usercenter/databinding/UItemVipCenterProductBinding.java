/*
 * Binds the u_item_vip_center_product layout: a ConstraintLayout root with four TextViews for a
 * product's title, tips, price and old price. inflate creates and optionally attaches the tree
 * before calling bind. bind casts the root first, then finds tv_price, tv_price_old,
 * tv_product_tips and tv_product_title in order, and returns a binding only when all four exist.
 */
package com.ixnevex.fc.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevex.fc.usercenter.R;

public final class UItemVipCenterProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind fills both from the one cast root.
   */
  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceOld;

  @NonNull
  public final TextView tvProductTips;

  @NonNull
  public final TextView tvProductTitle;

  private UItemVipCenterProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraint, @NonNull TextView tvPrice,
      @NonNull TextView tvPriceOld, @NonNull TextView tvProductTips,
      @NonNull TextView tvProductTitle) {
    this.rootView = rootView;
    this.constraint = constraint;
    this.tvPrice = tvPrice;
    this.tvPriceOld = tvPriceOld;
    this.tvProductTips = tvProductTips;
    this.tvProductTitle = tvProductTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UItemVipCenterProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UItemVipCenterProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.u_item_vip_center_product, parent, false);
    // Runs only when attachToParent is true, so parent must be non-null in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UItemVipCenterProductBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The root cast comes before any lookup, so a root of the wrong type throws
      // ClassCastException even if every child is present.
      ConstraintLayout constraint = (ConstraintLayout) rootView;

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // Reached only after tv_price was found. Each later step overwrites id, so the error names
      // the first missing view, for example tv_price_old when it and tv_product_title are both
      // absent.
      id = R.id.tv_price_old;
      TextView tvPriceOld = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceOld == null) {
        break missingId;
      }

      id = R.id.tv_product_tips;
      TextView tvProductTips = ViewBindings.findChildViewById(rootView, id);
      if (tvProductTips == null) {
        break missingId;
      }

      id = R.id.tv_product_title;
      TextView tvProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProductTitle == null) {
        break missingId;
      }

      // All four lookups succeeded; the root appears twice in the arguments, once as rootView and
      // once as constraint.
      return new UItemVipCenterProductBinding((ConstraintLayout) rootView, constraint, tvPrice,
          tvPriceOld, tvProductTips, tvProductTitle);
    }
    // Turns the failing id into its package:id/entry name, so a missing tv_product_tips gives a
    // message ending in ":id/tv_product_tips".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
