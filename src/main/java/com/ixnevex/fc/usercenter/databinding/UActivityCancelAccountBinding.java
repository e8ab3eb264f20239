/*
 * Binds the u_activity_cancel_account layout to an object with fields for a submit button, the
 * included toolbar and a text view. bind resolves those three children in that order from whatever
 * root it is given, and both inflate overloads end in bind. A missing child therefore shows up as
 * a NullPointerException naming its id, never as a null field.
 */
package com.ixnevex.fc.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevex.fc.usercenter.R;

/**
 * Binding for u_activity_cancel_account.
 */
public final class UActivityCancelAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button submit;

  @NonNull
  public final UCommonToolbarBinding toolbar;

  @NonNull
  public final TextView tvText;

  /**
   * The constructor is private, so instances come only from bind, which makes sure every argument
   * is non-null.
   */
  private UActivityCancelAccountBinding(@NonNull LinearLayout rootView, @NonNull Button submit, @NonNull UCommonToolbarBinding toolbar, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.submit = submit;
    this.toolbar = toolbar;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UActivityCancelAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UActivityCancelAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.u_activity_cancel_account, parent, false);
    if (attachToParent) {
      // Attaching after inflation keeps root as the view passed to bind; inflating with attach set
      // to true would return the parent instead.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UActivityCancelAccountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.submit;
      Button submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      UCommonToolbarBinding binding_toolbar = UCommonToolbarBinding.bind(toolbar);

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // All three lookups succeeded here, and the root is cast to LinearLayout, the type that
      // getRoot returns.
      return new UActivityCancelAccountBinding((LinearLayout) rootView, submit, binding_toolbar, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
