/*
 * Binds the u_dialog_badge layout, made of four ImageViews, two LinearLayouts and a TextView under
 * a LinearLayout root. inflate builds the tree and passes the root to bind, which searches seven
 * ids in a fixed order and builds the binding only when all are found. The first absent id ends
 * bind with a NullPointerException naming it. Unlike the activity bindings here, this layout has
 * no toolbar binding.
 */
package com.ixnevex.fc.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevex.fc.usercenter.R;

/**
 * Binding for u_dialog_badge.
 */
public final class UDialogBadgeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView badgeDot;

  @NonNull
  public final ImageView badgeNum;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final ImageView iconDot;

  @NonNull
  public final ImageView iconNum;

  @NonNull
  public final LinearLayout llDot;

  @NonNull
  public final LinearLayout llNum;

  /**
   * The four ImageView and two LinearLayout parameters share types, so bind must pass them in
   * exactly this order or fields will refer to the wrong views without any compile error.
   */
  private UDialogBadgeBinding(@NonNull LinearLayout rootView, @NonNull ImageView badgeDot, @NonNull ImageView badgeNum, @NonNull TextView cancel, @NonNull ImageView iconDot, @NonNull ImageView iconNum, @NonNull LinearLayout llDot, @NonNull LinearLayout llNum) {
    this.rootView = rootView;
    this.badgeDot = badgeDot;
    this.badgeNum = badgeNum;
    this.cancel = cancel;
    this.iconDot = iconDot;
    this.iconNum = iconNum;
    this.llDot = llDot;
    this.llNum = llNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UDialogBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container layout params until it is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UDialogBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root; attachToParent set to true
    // needs a non-null parent, as addView is called on it.
    View root = inflater.inflate(R.layout.u_dialog_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UDialogBadgeBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress; a break leaves it on the failed id for the error path.
    missingId: {
      id = R.id.badge_dot;
      ImageView badgeDot = ViewBindings.findChildViewById(rootView, id);
      if (badgeDot == null) {
        break missingId;
      }

      id = R.id.badge_num;
      ImageView badgeNum = ViewBindings.findChildViewById(rootView, id);
      if (badgeNum == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.icon_dot;
      ImageView iconDot = ViewBindings.findChildViewById(rootView, id);
      if (iconDot == null) {
        break missingId;
      }

      id = R.id.icon_num;
      ImageView iconNum = ViewBindings.findChildViewById(rootView, id);
      if (iconNum == null) {
        break missingId;
      }

      id = R.id.ll_dot;
      LinearLayout llDot = ViewBindings.findChildViewById(rootView, id);
      if (llDot == null) {
        break missingId;
      }

      id = R.id.ll_num;
      LinearLayout llNum = ViewBindings.findChildViewById(rootView, id);
      if (llNum == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, matching the rootView field.
      return new UDialogBadgeBinding((LinearLayout) rootView, badgeDot, badgeNum, cancel, iconDot, iconNum, llDot, llNum);
    }
    // Example: if badge_num is found but cancel is not, id is R.id.cancel, and icon_dot onward are
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
