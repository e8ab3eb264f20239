/*
 * Binds the u_activity_forget_password layout to one object whose fields reference its views: four
 * EditTexts, a button, a text view and the included toolbar. Control always ends in bind. inflate
 * inflates the layout, adds it to the parent only when asked, and passes the root on. bind then
 * looks up the seven children in a fixed order and constructs the instance, or throws for the
 * first missing id.
 */
package com.ixnevex.fc.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevex.fc.usercenter.R;

/**
 * Binding for u_activity_forget_password.
 */
public final class UActivityForgetPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnModify;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final EditText etPs;

  @NonNull
  public final EditText etPs2;

  @NonNull
  public final UCommonToolbarBinding toolbar;

  @NonNull
  public final TextView tvGetCode;

  /**
   * bind passes the views in the same order as these parameters, so adding a child means changing
   * the fields, this constructor and the call in bind together.
   */
  private UActivityForgetPasswordBinding(@NonNull LinearLayout rootView, @NonNull Button btnModify, @NonNull EditText etCode, @NonNull EditText etMobile, @NonNull EditText etPs, @NonNull EditText etPs2, @NonNull UCommonToolbarBinding toolbar, @NonNull TextView tvGetCode) {
    this.rootView = rootView;
    this.btnModify = btnModify;
    this.etCode = etCode;
    this.etMobile = etMobile;
    this.etPs = etPs;
    this.etPs2 = etPs2;
    this.toolbar = toolbar;
    this.tvGetCode = tvGetCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout parameters here. If attachToParent is true
    // and parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.u_activity_forget_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UActivityForgetPasswordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run from btn_modify first to tv_get_code last, so a layout missing both et_ps and
      // et_ps2 reports et_ps.
      id = R.id.btn_modify;
      Button btnModify = ViewBindings.findChildViewById(rootView, id);
      if (btnModify == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_mobile;
      EditText etMobile = ViewBindings.findChildViewById(rootView, id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.et_ps;
      EditText etPs = ViewBindings.findChildViewById(rootView, id);
      if (etPs == null) {
        break missingId;
      }

      id = R.id.et_ps2;
      EditText etPs2 = ViewBindings.findChildViewById(rootView, id);
      if (etPs2 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      UCommonToolbarBinding binding_toolbar = UCommonToolbarBinding.bind(toolbar);

      id = R.id.tv_get_code;
      TextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCode == null) {
        break missingId;
      }

      return new UActivityForgetPasswordBinding((LinearLayout) rootView, btnModify, etCode, etMobile, etPs, etPs2, binding_toolbar, tvGetCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException whose message is the fixed prefix joined
    // to the resource name with concat.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
