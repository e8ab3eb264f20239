/*
 * Holds typed references to 22 views of the u_activity_login layout, each resolved once by id.
 * Either inflate overload inflates that layout and passes the root straight to bind, and bind can
 * also be called on its own with a root inflated elsewhere. bind looks up the child views in a
 * fixed order. It stops and throws at the first one that is absent, and otherwise hands all of
 * them to the private constructor. The resulting object does not change: every field is final and
 * is set exactly once there.
 */
package com.ixnevex.fc.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevex.fc.android.sdk.core.RatioImageView;
import com.ixnevex.fc.usercenter.R;

/**
 * Implementing ViewBinding lets code that knows only the interface get the root view through
 * getRoot.
 */
public final class UActivityLoginBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; its FrameLayout type matches the cast in bind, so
   * the layout root must be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final CheckBox cbAgreement;

  @NonNull
  public final AppCompatEditText etAccount;

  @NonNull
  public final AppCompatEditText etPsCode;

  @NonNull
  public final AppCompatEditText etSmsCode;

  @NonNull
  public final FrameLayout groupPs;

  @NonNull
  public final FrameLayout groupSms;

  @NonNull
  public final LinearLayout groupThird;

  @NonNull
  public final ImageView imvCha;

  @NonNull
  public final ImageView imvQq;

  @NonNull
  public final ImageView imvVisiblePs;

  @NonNull
  public final ImageView imvWb;

  @NonNull
  public final ImageView imvWx;

  /**
   * Unlike the other image fields this is a RatioImageView, so the view with id iv_login_bg must
   * be that class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RatioImageView ivLoginBg;

  @NonNull
  public final LinearLayout linearLoginOther;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvForgetPs;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvLoginBy;

  @NonNull
  public final TextView tvPsCode;

  @NonNull
  public final TextView tvSmsCode;

  /**
   * Only stores the references; the null checks are done in bind, which is the only caller.
   */
  private UActivityLoginBinding(@NonNull FrameLayout rootView, @NonNull Button btnLogin,
      @NonNull CheckBox cbAgreement, @NonNull AppCompatEditText etAccount,
      @NonNull AppCompatEditText etPsCode, @NonNull AppCompatEditText etSmsCode,
      @NonNull FrameLayout groupPs, @NonNull FrameLayout groupSms, @NonNull LinearLayout groupThird,
      @NonNull ImageView imvCha, @NonNull ImageView imvQq, @NonNull ImageView imvVisiblePs,
      @NonNull ImageView imvWb, @NonNull ImageView imvWx, @NonNull RatioImageView ivLoginBg,
      @NonNull LinearLayout linearLoginOther, @NonNull TextView tvAccount,
      @NonNull TextView tvAgreement, @NonNull TextView tvForgetPs, @NonNull TextView tvGetCode,
      @NonNull TextView tvLoginBy, @NonNull TextView tvPsCode, @NonNull TextView tvSmsCode) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.cbAgreement = cbAgreement;
    this.etAccount = etAccount;
    this.etPsCode = etPsCode;
    this.etSmsCode = etSmsCode;
    this.groupPs = groupPs;
    this.groupSms = groupSms;
    this.groupThird = groupThird;
    this.imvCha = imvCha;
    this.imvQq = imvQq;
    this.imvVisiblePs = imvVisiblePs;
    this.imvWb = imvWb;
    this.imvWx = imvWx;
    this.ivLoginBg = ivLoginBg;
    this.linearLoginOther = linearLoginOther;
    this.tvAccount = tvAccount;
    this.tvAgreement = tvAgreement;
    this.tvForgetPs = tvForgetPs;
    this.tvGetCode = tvGetCode;
    this.tvLoginBy = tvLoginBy;
    this.tvPsCode = tvPsCode;
    this.tvSmsCode = tvSmsCode;
  }

  /**
   * Narrows the ViewBinding return type from View to FrameLayout and always returns the root that
   * was given to bind.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root is created detached and the layout_ attributes on its XML
   * root are not turned into layout params; the caller must add getRoot() to a container.
   */
  @NonNull
  public static UActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching: given a parent, inflate then returns the new
    // root rather than the parent, and the parent still supplies layout params for it.
    View root = inflater.inflate(R.layout.u_activity_login, parent, false);
    // When attachToParent is true, parent must be non-null, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and the first absent view ends the search, so only the earliest
   * missing id is reported. Example: with btn_login and cb_agreement present but et_account
   * absent, the block is left with id equal to R.id.et_account and the exception names that
   * resource.
   */
  @NonNull
  public static UActivityLoginBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with id holding that view's id.
    int id;
    // The block can finish only through the return at its end, so any path that reaches the code
    // after it means a lookup failed.
    missingId: {
      // id is reassigned before each lookup, so at a break it holds the id of the view being
      // searched for.
      id = R.id.btn_login;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.cb_agreement;
      CheckBox cbAgreement = ViewBindings.findChildViewById(rootView, id);
      if (cbAgreement == null) {
        break missingId;
      }

      id = R.id.et_account;
      AppCompatEditText etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.et_ps_code;
      AppCompatEditText etPsCode = ViewBindings.findChildViewById(rootView, id);
      if (etPsCode == null) {
        break missingId;
      }

      id = R.id.et_sms_code;
      AppCompatEditText etSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (etSmsCode == null) {
        break missingId;
      }

      id = R.id.group_ps;
      FrameLayout groupPs = ViewBindings.findChildViewById(rootView, id);
      if (groupPs == null) {
        break missingId;
      }

      id = R.id.group_sms;
      FrameLayout groupSms = ViewBindings.findChildViewById(rootView, id);
      if (groupSms == null) {
        break missingId;
      }

      id = R.id.group_third;
      LinearLayout groupThird = ViewBindings.findChildViewById(rootView, id);
      if (groupThird == null) {
        break missingId;
      }

      id = R.id.imv_cha;
      ImageView imvCha = ViewBindings.findChildViewById(rootView, id);
      if (imvCha == null) {
        break missingId;
      }

      id = R.id.imv_qq;
      ImageView imvQq = ViewBindings.findChildViewById(rootView, id);
      if (imvQq == null) {
        break missingId;
      }

      id = R.id.imv_visible_ps;
      ImageView imvVisiblePs = ViewBindings.findChildViewById(rootView, id);
      if (imvVisiblePs == null) {
        break missingId;
      }

      id = R.id.imv_wb;
      ImageView imvWb = ViewBindings.findChildViewById(rootView, id);
      if (imvWb == null) {
        break missingId;
      }

      id = R.id.imv_wx;
      ImageView imvWx = ViewBindings.findChildViewById(rootView, id);
      if (imvWx == null) {
        break missingId;
      }

      id = R.id.iv_login_bg;
      RatioImageView ivLoginBg = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginBg == null) {
        break missingId;
      }

      id = R.id.linear_login_other;
      LinearLayout linearLoginOther = ViewBindings.findChildViewById(rootView, id);
      if (linearLoginOther == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_forget_ps;
      TextView tvForgetPs = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPs == null) {
        break missingId;
      }

      id = R.id.tv_get_code;
      TextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCode == null) {
        break missingId;
      }

      id = R.id.tv_login_by;
      TextView tvLoginBy = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginBy == null) {
        break missingId;
      }

      id = R.id.tv_ps_code;
      TextView tvPsCode = ViewBindings.findChildViewById(rootView, id);
      if (tvPsCode == null) {
        break missingId;
      }

      id = R.id.tv_sms_code;
      TextView tvSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSmsCode == null) {
        break missingId;
      }

      // The cast requires the root itself to be a FrameLayout; a root of any other type throws
      // ClassCastException even when every child was found.
      return new UActivityLoginBinding((FrameLayout) rootView, btnLogin, cbAgreement, etAccount,
          etPsCode, etSmsCode, groupPs, groupSms, groupThird, imvCha, imvQq, imvVisiblePs, imvWb,
          imvWx, ivLoginBg, linearLoginOther, tvAccount, tvAgreement, tvForgetPs, tvGetCode,
          tvLoginBy, tvPsCode, tvSmsCode);
    }
    // getResourceName turns the integer id into its package:type/entry name, so the message names
    // the view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view shows up as this exception rather than as a null field, so a returned binding
    // always has all 22 references set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
