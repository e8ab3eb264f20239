/*
 * Holds typed references to the views of the u_activity_account layout; bind fills them once and
 * they never change afterwards. Callers get an instance from inflate, which inflates the layout
 * and passes it to bind, or from bind directly when the view already exists. bind checks ten
 * children in turn, in alphabetical order of their field names, and throws on the first one that
 * is absent. An instance therefore exists only when all ten are present.
 */
package com.ixnevex.fc.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevex.fc.usercenter.R;

/**
 * Binding for u_activity_account.
 */
public final class UActivityAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnChangeBindPhone;

  @NonNull
  public final LinearLayout modifyPs;

  @NonNull
  public final TextView qqName;

  @NonNull
  public final Switch swQq;

  @NonNull
  public final Switch swWb;

  @NonNull
  public final Switch swWx;

  @NonNull
  public final UCommonToolbarBinding toolbar;

  @NonNull
  public final TextView tvBindPhone;

  @NonNull
  public final LinearLayout tvCancelAccount;

  @NonNull
  public final TextView wxName;

  private UActivityAccountBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnChangeBindPhone, @NonNull LinearLayout modifyPs, @NonNull TextView qqName, @NonNull Switch swQq, @NonNull Switch swWb, @NonNull Switch swWx, @NonNull UCommonToolbarBinding toolbar, @NonNull TextView tvBindPhone, @NonNull LinearLayout tvCancelAccount, @NonNull TextView wxName) {
    this.rootView = rootView;
    this.btnChangeBindPhone = btnChangeBindPhone;
    this.modifyPs = modifyPs;
    this.qqName = qqName;
    this.swQq = swQq;
    this.swWb = swWb;
    this.swWx = swWx;
    this.toolbar = toolbar;
    this.tvBindPhone = tvBindPhone;
    this.tvCancelAccount = tvCancelAccount;
    this.wxName = wxName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The root is the same view that was passed to bind. Because of the cast there, a root that is
    // not a LinearLayout fails with a ClassCastException when the instance is constructed.
    return rootView;
  }

  @NonNull
  public static UActivityAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and gets no layout parameters from a
    // container, so the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UActivityAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.u_activity_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UActivityAccountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Ids are searched in a fixed order and only the first missing one is reported; if both
      // sw_qq and wx_name are absent, the exception names sw_qq.
      id = R.id.btn_change_bind_phone;
      LinearLayout btnChangeBindPhone = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeBindPhone == null) {
        break missingId;
      }

      id = R.id.modify_ps;
      LinearLayout modifyPs = ViewBindings.findChildViewById(rootView, id);
      if (modifyPs == null) {
        break missingId;
      }

      id = R.id.qq_name;
      TextView qqName = ViewBindings.findChildViewById(rootView, id);
      if (qqName == null) {
        break missingId;
      }

      id = R.id.sw_qq;
      Switch swQq = ViewBindings.findChildViewById(rootView, id);
      if (swQq == null) {
        break missingId;
      }

      id = R.id.sw_wb;
      Switch swWb = ViewBindings.findChildViewById(rootView, id);
      if (swWb == null) {
        break missingId;
      }

      id = R.id.sw_wx;
      Switch swWx = ViewBindings.findChildViewById(rootView, id);
      if (swWx == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The included toolbar's view is turned into its own binding here, before the remaining
      // lookups, and that binding is what the toolbar field holds.
      UCommonToolbarBinding binding_toolbar = UCommonToolbarBinding.bind(toolbar);

      id = R.id.tv_bind_phone;
      TextView tvBindPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvBindPhone == null) {
        break missingId;
      }

      id = R.id.tv_cancel_account;
      LinearLayout tvCancelAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelAccount == null) {
        break missingId;
      }

      id = R.id.wx_name;
      TextView wxName = ViewBindings.findChildViewById(rootView, id);
      if (wxName == null) {
        break missingId;
      }

      return new UActivityAccountBinding((LinearLayout) rootView, btnChangeBindPhone, modifyPs, qqName, swQq, swWb, swWx, binding_toolbar, tvBindPhone, tvCancelAccount, wxName);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message shows the
    // id as named in the layout rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
