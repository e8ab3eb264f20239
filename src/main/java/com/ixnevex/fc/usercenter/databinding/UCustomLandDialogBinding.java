/*
 * Binds the u_custom_land_dialog layout, a RelativeLayout root that must hold a nested
 * RelativeLayout with id container_icon. Both inflate overloads end in bind. bind looks that child
 * up and either wraps it with the root or throws a NullPointerException carrying the id's resource
 * name.
 */
package com.ixnevex.fc.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevex.fc.usercenter.R;

public final class UCustomLandDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout containerIcon;

  private UCustomLandDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout containerIcon) {
    this.rootView = rootView;
    this.containerIcon = containerIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UCustomLandDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UCustomLandDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes inflate return the layout root rather than parent,
    // which is what bind expects; parent still supplies layout params.
    View root = inflater.inflate(R.layout.u_custom_land_dialog, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UCustomLandDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.container_icon;
      RelativeLayout containerIcon = ViewBindings.findChildViewById(rootView, id);
      if (containerIcon == null) {
        break missingId;
      }

      // The root is cast only once the child is found, so a missing container_icon is reported
      // ahead of any ClassCastException.
      return new UCustomLandDialogBinding((RelativeLayout) rootView, containerIcon);
    }
    // There is only one lookup, so reaching this line always means container_icon was not found
    // under rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
