/*
 * Binds the u_item_vip_center_privilege layout: a ConstraintLayout root holding an icon ImageView
 * and two TextViews. inflate builds and optionally attaches the tree, then calls bind. bind
 * resolves imv_icon, tv_subz and tv_text in that order, reuses the root as privilege, and throws
 * at the first missing id.
 */
package com.ixnevex.fc.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevex.fc.usercenter.R;

public final class UItemVipCenterPrivilegeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imvIcon;

  /**
   * Refers to the root view itself, the same object that getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout privilege;

  @NonNull
  public final TextView tvSubz;

  @NonNull
  public final TextView tvText;

  private UItemVipCenterPrivilegeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imvIcon, @NonNull ConstraintLayout privilege, @NonNull TextView tvSubz,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.imvIcon = imvIcon;
    this.privilege = privilege;
    this.tvSubz = tvSubz;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UItemVipCenterPrivilegeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UItemVipCenterPrivilegeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.u_item_vip_center_privilege, parent, false);
    // Runs only when attachToParent is true, so parent must be non-null in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UItemVipCenterPrivilegeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before each lookup, so a break leaves it on the child that returned null.
    missingId: {
      id = R.id.imv_icon;
      ImageView imvIcon = ViewBindings.findChildViewById(rootView, id);
      if (imvIcon == null) {
        break missingId;
      }

      // privilege comes from casting the root between the imv_icon and tv_subz lookups, so a root
      // that is not a ConstraintLayout throws ClassCastException here, after imv_icon has already
      // been checked.
      ConstraintLayout privilege = (ConstraintLayout) rootView;

      id = R.id.tv_subz;
      TextView tvSubz = ViewBindings.findChildViewById(rootView, id);
      if (tvSubz == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as privilege.
      return new UItemVipCenterPrivilegeBinding((ConstraintLayout) rootView, imvIcon, privilege,
          tvSubz, tvText);
    }
    // id here is imv_icon, tv_subz or tv_text, whichever lookup returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
