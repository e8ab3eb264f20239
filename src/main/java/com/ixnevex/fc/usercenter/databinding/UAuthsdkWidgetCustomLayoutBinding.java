/*
 * Wraps the inflated u_authsdk_widget_custom_layout layout, whose root is a FrameLayout, and
 * exposes that root both through getRoot and as flyContainer. Callers either inflate, which builds
 * the view tree and then binds it, or pass an existing view straight to bind.
 */
package com.ixnevex.fc.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixnevex.fc.usercenter.R;

public final class UAuthsdkWidgetCustomLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView: bind passes the one root in for both arguments, so both references
   * reach one view.
   */
  @NonNull
  public final FrameLayout flyContainer;

  private UAuthsdkWidgetCustomLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flyContainer) {
    this.rootView = rootView;
    this.flyContainer = flyContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UAuthsdkWidgetCustomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UAuthsdkWidgetCustomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes inflate return the layout's own root rather than
    // parent, while parent still supplies layout params; attaching is done separately below.
    View root = inflater.inflate(R.layout.u_authsdk_widget_custom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UAuthsdkWidgetCustomLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    if (rootView == null) {
      // A null view is rejected here because this layout has no child lookups, and casting null
      // succeeds, so nothing else would stop it before the constructor.
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if rootView is not a FrameLayout, so bind only accepts a
    // view whose root matches this layout.
    FrameLayout flyContainer = (FrameLayout) rootView;

    return new UAuthsdkWidgetCustomLayoutBinding((FrameLayout) rootView, flyContainer);
  }
}
