/*
 * Binds the u_activity_net_push layout, holding three Switch views and the included toolbar.
 * inflate produces the root and passes it to bind, which finds sw_auto, sw_net, sw_wifi and
 * toolbar in that order, wraps the toolbar and stores all views in final fields. The first absent
 * id ends bind with a NullPointerException naming it.
 */
package com.ixnevex.fc.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevex.fc.usercenter.R;

/**
 * Binding for u_activity_net_push.
 */
public final class UActivityNetPushBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Switch swAuto;

  @NonNull
  public final Switch swNet;

  @NonNull
  public final Switch swWifi;

  @NonNull
  public final UCommonToolbarBinding toolbar;

  /**
   * Takes three Switch parameters of the same type, so bind must pass them in the order auto, net,
   * wifi; a swap would compile but bind the wrong views.
   */
  private UActivityNetPushBinding(@NonNull LinearLayout rootView, @NonNull Switch swAuto, @NonNull Switch swNet, @NonNull Switch swWifi, @NonNull UCommonToolbarBinding toolbar) {
    this.rootView = rootView;
    this.swAuto = swAuto;
    this.swNet = swNet;
    this.swWifi = swWifi;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UActivityNetPushBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UActivityNetPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent applies its layout params; attachment is left to addView so the
    // returned view is always this layout's root.
    View root = inflater.inflate(R.layout.u_activity_net_push, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UActivityNetPushBinding bind(@NonNull View rootView) {
    int id;
    // Each null result jumps past the return, leaving id at the id just tried for the error
    // message.
    missingId: {
      id = R.id.sw_auto;
      Switch swAuto = ViewBindings.findChildViewById(rootView, id);
      if (swAuto == null) {
        break missingId;
      }

      id = R.id.sw_net;
      Switch swNet = ViewBindings.findChildViewById(rootView, id);
      if (swNet == null) {
        break missingId;
      }

      id = R.id.sw_wifi;
      Switch swWifi = ViewBindings.findChildViewById(rootView, id);
      if (swWifi == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      UCommonToolbarBinding binding_toolbar = UCommonToolbarBinding.bind(toolbar);

      return new UActivityNetPushBinding((LinearLayout) rootView, swAuto, swNet, swWifi, binding_toolbar);
    }
    // Example: if only sw_wifi is absent, id is R.id.sw_wifi here and the message names sw_wifi.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
