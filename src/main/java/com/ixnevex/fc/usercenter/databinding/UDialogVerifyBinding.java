/*
 * Gives typed access to the u_dialog_verify layout: two buttons, an EditText and an ImageView
 * under a LinearLayout root. inflate builds the tree and hands it to bind, which looks up each
 * child by id in a fixed order and stops at the first one that is absent. VerifyDialog in this
 * document inflates it with the one-argument inflate and loads the server's code image into
 * imvCode, reloading it on tap. It dismisses on btnCancle and gives btnEnsure its confirm
 * listener.
 */
package com.ixnevex.fc.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevex.fc.usercenter.R;

/**
 * Binding for u_dialog_verify.
 */
public final class UDialogVerifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancle;

  @NonNull
  public final Button btnEnsure;

  @NonNull
  public final EditText etVerify;

  @NonNull
  public final ImageView imvCode;

  private UDialogVerifyBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancle, @NonNull Button btnEnsure, @NonNull EditText etVerify, @NonNull ImageView imvCode) {
    this.rootView = rootView;
    this.btnCancle = btnCancle;
    this.btnEnsure = btnEnsure;
    this.etVerify = etVerify;
    this.imvCode = imvCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UDialogVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UDialogVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards keeps the parent's layout
    // params on the root while the caller decides whether to attach; a true flag needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.u_dialog_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UDialogVerifyBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id left at the absent view, which skips the
    // constructor call.
    missingId: {
      id = R.id.btn_cancle;
      Button btnCancle = ViewBindings.findChildViewById(rootView, id);
      if (btnCancle == null) {
        break missingId;
      }

      id = R.id.btn_ensure;
      Button btnEnsure = ViewBindings.findChildViewById(rootView, id);
      if (btnEnsure == null) {
        break missingId;
      }

      id = R.id.et_verify;
      EditText etVerify = ViewBindings.findChildViewById(rootView, id);
      if (etVerify == null) {
        break missingId;
      }

      id = R.id.imv_code;
      ImageView imvCode = ViewBindings.findChildViewById(rootView, id);
      if (imvCode == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new UDialogVerifyBinding((LinearLayout) rootView, btnCancle, btnEnsure, etVerify, imvCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
