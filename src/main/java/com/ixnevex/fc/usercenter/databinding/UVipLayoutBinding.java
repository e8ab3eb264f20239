/*
 * Binds the u_vip_layout tree: inflate builds it and hands the ConstraintLayout root to bind. bind
 * resolves frame_btn, iv_tips1, linear_validity and tv_validity in that order and throws, naming
 * the first one that is absent. These four ids are the same ones UVdHomeHeadBinding resolves, each
 * looked up by its own layout's bind.
 */
package com.ixnevex.fc.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevex.fc.usercenter.R;

public final class UVipLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameBtn;

  @NonNull
  public final ImageView ivTips1;

  @NonNull
  public final LinearLayout linearValidity;

  @NonNull
  public final TextView tvValidity;

  /**
   * Reached only from bind, so every argument is a view that was actually found.
   */
  private UVipLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout frameBtn,
      @NonNull ImageView ivTips1, @NonNull LinearLayout linearValidity,
      @NonNull TextView tvValidity) {
    this.rootView = rootView;
    this.frameBtn = frameBtn;
    this.ivTips1 = ivTips1;
    this.linearValidity = linearValidity;
    this.tvValidity = tvValidity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UVipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UVipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns this layout's root, which bind needs. The parent only
    // supplies layout params, and attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.u_vip_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UVipLayoutBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // A null lookup breaks out here with id naming that view, so the error below names the first
    // absent one, for example tv_validity when only it is missing.
    missingId: {
      id = R.id.frame_btn;
      FrameLayout frameBtn = ViewBindings.findChildViewById(rootView, id);
      if (frameBtn == null) {
        break missingId;
      }

      id = R.id.iv_tips1;
      ImageView ivTips1 = ViewBindings.findChildViewById(rootView, id);
      if (ivTips1 == null) {
        break missingId;
      }

      id = R.id.linear_validity;
      LinearLayout linearValidity = ViewBindings.findChildViewById(rootView, id);
      if (linearValidity == null) {
        break missingId;
      }

      id = R.id.tv_validity;
      TextView tvValidity = ViewBindings.findChildViewById(rootView, id);
      if (tvValidity == null) {
        break missingId;
      }

      // The root cast requires the layout's top-level view to be a ConstraintLayout.
      return new UVipLayoutBinding((ConstraintLayout) rootView, frameBtn, ivTips1, linearValidity,
          tvValidity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
