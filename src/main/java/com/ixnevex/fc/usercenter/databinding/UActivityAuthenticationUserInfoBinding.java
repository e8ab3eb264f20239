/*
 * Provides the root LinearLayout of the u_activity_authentication_user_info layout and nothing
 * else, because bind has no children to resolve. Inflation goes through inflate, which can attach
 * the result to a parent before binding it.
 */
package com.ixnevex.fc.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixnevex.fc.usercenter.R;

/**
 * Binding for u_activity_authentication_user_info.
 */
public final class UActivityAuthenticationUserInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private UActivityAuthenticationUserInfoBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UActivityAuthenticationUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UActivityAuthenticationUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.u_activity_authentication_user_info, parent, false);
    // If attachToParent is true, parent must be non-null; a null parent throws a
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UActivityAuthenticationUserInfoBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a LinearLayout throws a ClassCastException here; a null root was already
    // rejected above with a NullPointerException.
    return new UActivityAuthenticationUserInfoBinding((LinearLayout) rootView);
  }
}
