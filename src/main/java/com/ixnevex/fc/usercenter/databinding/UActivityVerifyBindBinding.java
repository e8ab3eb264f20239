/*
 * Binds the u_activity_verify_bind layout, which has two EditTexts, a Button, three TextViews, a
 * LinearLayout and the included toolbar. inflate produces the root and hands it to bind. bind
 * looks up each id in turn, wraps the toolbar, and only then builds the object with every view in
 * a final public field. A missing view halts bind with a NullPointerException that names its id,
 * so a returned binding never holds an unset view.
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
 * Binding for u_activity_verify_bind.
 */
public final class UActivityVerifyBindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBindNewPhone;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final EditText etVerifyCode;

  @NonNull
  public final LinearLayout llVerifyCode;

  @NonNull
  public final UCommonToolbarBinding toolbar;

  @NonNull
  public final TextView tvGetVerifyCode;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvSkip;

  /**
   * Called only from bind; the two EditTexts and three TextViews share types, so argument order is
   * the only thing tying each field to its view.
   */
  private UActivityVerifyBindBinding(@NonNull LinearLayout rootView, @NonNull Button btnBindNewPhone, @NonNull EditText etMobile, @NonNull EditText etVerifyCode, @NonNull LinearLayout llVerifyCode, @NonNull UCommonToolbarBinding toolbar, @NonNull TextView tvGetVerifyCode, @NonNull TextView tvHint, @NonNull TextView tvSkip) {
    this.rootView = rootView;
    this.btnBindNewPhone = btnBindNewPhone;
    this.etMobile = etMobile;
    this.etVerifyCode = etVerifyCode;
    this.llVerifyCode = llVerifyCode;
    this.toolbar = toolbar;
    this.tvGetVerifyCode = tvGetVerifyCode;
    this.tvHint = tvHint;
    this.tvSkip = tvSkip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UActivityVerifyBindBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UActivityVerifyBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns this layout's root; the attachToParent flag is
    // applied separately through addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.u_activity_verify_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UActivityVerifyBindBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup id is set to the id about to be searched, so a break leaves it pointing
    // at the view that was not found.
    missingId: {
      id = R.id.btn_bind_new_phone;
      Button btnBindNewPhone = ViewBindings.findChildViewById(rootView, id);
      if (btnBindNewPhone == null) {
        break missingId;
      }

      id = R.id.et_mobile;
      EditText etMobile = ViewBindings.findChildViewById(rootView, id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.et_verify_code;
      EditText etVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerifyCode == null) {
        break missingId;
      }

      id = R.id.ll_verify_code;
      LinearLayout llVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (llVerifyCode == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is bound right after its view is found, before the three TextViews are
      // searched.
      UCommonToolbarBinding binding_toolbar = UCommonToolbarBinding.bind(toolbar);

      id = R.id.tv_get_verify_code;
      TextView tvGetVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetVerifyCode == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      return new UActivityVerifyBindBinding((LinearLayout) rootView, btnBindNewPhone, etMobile, etVerifyCode, llVerifyCode, binding_toolbar, tvGetVerifyCode, tvHint, tvSkip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if et_mobile and tv_skip are both missing, et_mobile comes first in the order, so
    // only its resource name appears in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
