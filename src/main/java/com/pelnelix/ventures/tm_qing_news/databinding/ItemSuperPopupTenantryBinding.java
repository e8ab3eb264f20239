/*
 * Binds the item_super_popup_tenantry layout, a FrameLayout root holding one required TextView.
 * inflate builds the view and bind looks up the child, then either wraps both or throws, naming
 * the id it could not find.
 */
package com.pelnelix.ventures.tm_qing_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnelix.ventures.tm_qing_news.R;

public final class ItemSuperPopupTenantryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvTenantry;

  private ItemSuperPopupTenantryBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvTenantry) {
    this.rootView = rootView;
    this.tvTenantry = tvTenantry;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSuperPopupTenantryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSuperPopupTenantryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams, and attaching is left to the addView below so that
    // bind always receives the layout root.
    View root = inflater.inflate(R.layout.item_super_popup_tenantry, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSuperPopupTenantryBinding bind(@NonNull View rootView) {
    // A single lookup needs no labeled block, and the failure is handled in place.
    int id = R.id.tv_tenantry;
    TextView tvTenantry = ViewBindings.findChildViewById(rootView, id);
    if (tvTenantry == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root that is not a FrameLayout throws ClassCastException on this cast.
    return new ItemSuperPopupTenantryBinding((FrameLayout) rootView, tvTenantry);
  }
}
