/*
 * Binds the u_activity_vip_center layout: a LinearLayout root with a button, a checkbox, two image
 * views, two RecyclerViews, five text views and an included toolbar. The inflate overloads inflate
 * the layout and hand its root to bind. bind looks up the twelve ids in field order, wraps the
 * toolbar in a UCommonToolbarBinding, and throws for the first id it cannot find. The constructor
 * runs only when every lookup succeeds, so each field of a returned binding is set.
 */
package com.ixnevex.fc.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevex.fc.usercenter.R;

public final class UActivityVipCenterBinding implements ViewBinding {
  /**
   * Reachable only through getRoot; it must be a LinearLayout because bind casts the root to that
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOpen;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ImageView imvHead;

  @NonNull
  public final ImageView imvHeadBg;

  /**
   * recycler and recyclerVip are separate lists. A RecyclerView shows no items until a layout
   * manager and an adapter are set on it, and nothing in this class sets them.
   */
  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final RecyclerView recyclerVip;

  /**
   * A nested binding for the included toolbar, not a View; its children are reached through its
   * fields.
   */
  @NonNull
  public final UCommonToolbarBinding toolbar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNotOpend;

  @NonNull
  public final TextView tvValidity;

  @NonNull
  public final TextView tvValidityTips;

  @NonNull
  public final TextView tvVipTitle;

  private UActivityVipCenterBinding(@NonNull LinearLayout rootView, @NonNull Button btnOpen,
      @NonNull CheckBox checkbox, @NonNull ImageView imvHead, @NonNull ImageView imvHeadBg,
      @NonNull RecyclerView recycler, @NonNull RecyclerView recyclerVip,
      @NonNull UCommonToolbarBinding toolbar, @NonNull TextView tvName,
      @NonNull TextView tvNotOpend, @NonNull TextView tvValidity, @NonNull TextView tvValidityTips,
      @NonNull TextView tvVipTitle) {
    this.rootView = rootView;
    this.btnOpen = btnOpen;
    this.checkbox = checkbox;
    this.imvHead = imvHead;
    this.imvHeadBg = imvHeadBg;
    this.recycler = recycler;
    this.recyclerVip = recyclerVip;
    this.toolbar = toolbar;
    this.tvName = tvName;
    this.tvNotOpend = tvNotOpend;
    this.tvValidity = tvValidity;
    this.tvValidityTips = tvValidityTips;
    this.tvVipTitle = tvVipTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means the root is created detached and gets no layout params from a container,
   * so the caller must attach getRoot() itself.
   */
  @NonNull
  public static UActivityVipCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UActivityVipCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.u_activity_vip_center, parent, false);
    // parent must be non-null when attachToParent is true, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UActivityVipCenterBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with id holding that view's id.
    int id;
    missingId: {
      // id is set before every lookup, so the value left at a break always names the view that was
      // not found.
      id = R.id.btn_open;
      Button btnOpen = ViewBindings.findChildViewById(rootView, id);
      if (btnOpen == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.imv_head;
      ImageView imvHead = ViewBindings.findChildViewById(rootView, id);
      if (imvHead == null) {
        break missingId;
      }

      id = R.id.imv_head_bg;
      ImageView imvHeadBg = ViewBindings.findChildViewById(rootView, id);
      if (imvHeadBg == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.recycler_vip;
      RecyclerView recyclerVip = ViewBindings.findChildViewById(rootView, id);
      if (recyclerVip == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a plain View; only the nested bind below looks inside it.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Reached only with a non-null toolbar view; the checks for the five text views come after
      // it.
      UCommonToolbarBinding binding_toolbar = UCommonToolbarBinding.bind(toolbar);

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_not_opend;
      TextView tvNotOpend = ViewBindings.findChildViewById(rootView, id);
      if (tvNotOpend == null) {
        break missingId;
      }

      id = R.id.tv_validity;
      TextView tvValidity = ViewBindings.findChildViewById(rootView, id);
      if (tvValidity == null) {
        break missingId;
      }

      id = R.id.tv_validity_tips;
      TextView tvValidityTips = ViewBindings.findChildViewById(rootView, id);
      if (tvValidityTips == null) {
        break missingId;
      }

      id = R.id.tv_vip_title;
      TextView tvVipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTitle == null) {
        break missingId;
      }

      // The cast needs the root itself to be a LinearLayout; finding all twelve children does not
      // guarantee that.
      return new UActivityVipCenterBinding((LinearLayout) rootView, btnOpen, checkbox, imvHead,
          imvHeadBg, recycler, recyclerVip, binding_toolbar, tvName, tvNotOpend, tvValidity,
          tvValidityTips, tvVipTitle);
    }
    // Turns the failing id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
