/*
 * Binds the u_activity_message_setting layout, whose views are a LinearLayout, a Switch, a
 * TextView and the included toolbar. inflate creates the tree and calls bind, which searches the
 * root for each id, wraps the toolbar and stores everything in final public fields. A missing id
 * stops bind with a NullPointerException that carries the id's resource name.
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
 * Binding for u_activity_message_setting.
 */
public final class UActivityMessageSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout style;

  @NonNull
  public final UCommonToolbarBinding toolbar;

  @NonNull
  public final Switch tvSwitch;

  @NonNull
  public final TextView tvType;

  private UActivityMessageSettingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout style, @NonNull UCommonToolbarBinding toolbar, @NonNull Switch tvSwitch, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.style = style;
    this.toolbar = toolbar;
    this.tvSwitch = tvSwitch;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UActivityMessageSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UActivityMessageSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.u_activity_message_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UActivityMessageSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // style is looked up first, so if several views are missing it is the one named in the
      // exception.
      id = R.id.style;
      LinearLayout style = ViewBindings.findChildViewById(rootView, id);
      if (style == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar binding is created here, between lookups, so UCommonToolbarBinding.bind runs
      // before tv_switch and tv_type are checked and any exception from it comes first.
      UCommonToolbarBinding binding_toolbar = UCommonToolbarBinding.bind(toolbar);

      id = R.id.tv_switch;
      Switch tvSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitch == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; argument order must match the parameter
      // order, since rootView and style are both LinearLayout.
      return new UActivityMessageSettingBinding((LinearLayout) rootView, style, binding_toolbar, tvSwitch, tvType);
    }
    // Only reached through a break, so id names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
