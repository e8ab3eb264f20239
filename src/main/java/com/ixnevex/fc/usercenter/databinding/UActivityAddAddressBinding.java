/*
 * Binds the u_activity_add_address layout to an object with a field for the root and one for each
 * of its seven required child views, three of them EditTexts. inflate always passes false to the
 * inflater, attaches the view by hand when asked, and then hands the root to bind. bind looks up
 * each child in turn; if any is absent, it leaves its labelled block early and throws with that
 * child's resource name. A partly filled instance is never built.
 */
package com.ixnevex.fc.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevex.fc.usercenter.R;

/**
 * Binding for u_activity_add_address.
 */
public final class UActivityAddAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final CheckBox defaultAddress;

  @NonNull
  public final EditText edit;

  @NonNull
  public final EditText et;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final UCommonToolbarBinding toolbar;

  @NonNull
  public final TextView tvAddress;

  /**
   * All arguments come from bind after their null checks, so callers can rely on every field being
   * set.
   */
  private UActivityAddAddressBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave, @NonNull CheckBox defaultAddress, @NonNull EditText edit, @NonNull EditText et, @NonNull EditText etMobile, @NonNull UCommonToolbarBinding toolbar, @NonNull TextView tvAddress) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.defaultAddress = defaultAddress;
    this.edit = edit;
    this.et = et;
    this.etMobile = etMobile;
    this.toolbar = toolbar;
    this.tvAddress = tvAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UActivityAddAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UActivityAddAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true and parent is null, addView throws a NullPointerException, so
    // callers that attach must pass a container.
    View root = inflater.inflate(R.layout.u_activity_add_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UActivityAddAddressBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup. When a lookup returns null, the break skips the rest
    // of the block, including the constructor call.
    missingId: {
      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.default_address;
      CheckBox defaultAddress = ViewBindings.findChildViewById(rootView, id);
      if (defaultAddress == null) {
        break missingId;
      }

      id = R.id.edit;
      EditText edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.et;
      EditText et = ViewBindings.findChildViewById(rootView, id);
      if (et == null) {
        break missingId;
      }

      id = R.id.et_mobile;
      EditText etMobile = ViewBindings.findChildViewById(rootView, id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      UCommonToolbarBinding binding_toolbar = UCommonToolbarBinding.bind(toolbar);

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout; any other root type throws a
      // ClassCastException here, after all the children were found.
      return new UActivityAddAddressBinding((LinearLayout) rootView, btnSave, defaultAddress, edit, et, etMobile, binding_toolbar, tvAddress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
