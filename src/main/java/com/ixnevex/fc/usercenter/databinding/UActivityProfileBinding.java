/*
 * Binds the u_activity_profile layout, whose LinearLayout root holds text views, two image views,
 * a frame and an included toolbar. Both inflate overloads inflate the layout and pass its root to
 * bind. bind resolves eleven ids in alphabetical field order, wraps the toolbar view in its own
 * UCommonToolbarBinding, and throws naming the first id it cannot find. A successful bind yields
 * an object whose twelve references, root included, stay fixed for its lifetime.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevex.fc.usercenter.R;

public final class UActivityProfileBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot as a LinearLayout, matching the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView birthday;

  @NonNull
  public final TextView desc;

  @NonNull
  public final FrameLayout frameBg;

  @NonNull
  public final TextView gender;

  @NonNull
  public final ImageView headBg;

  @NonNull
  public final ImageView headImg;

  @NonNull
  public final TextView idcard;

  /**
   * A UCommonToolbarBinding rather than a View, so the toolbar's children are reached through its
   * fields.
   */
  @NonNull
  public final UCommonToolbarBinding toolbar;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvInviteCode;

  @NonNull
  public final TextView tvUserName;

  /**
   * Only stores what bind passes in; no checks happen here.
   */
  private UActivityProfileBinding(@NonNull LinearLayout rootView, @NonNull TextView birthday,
      @NonNull TextView desc, @NonNull FrameLayout frameBg, @NonNull TextView gender,
      @NonNull ImageView headBg, @NonNull ImageView headImg, @NonNull TextView idcard,
      @NonNull UCommonToolbarBinding toolbar, @NonNull TextView tvAddress,
      @NonNull TextView tvInviteCode, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.birthday = birthday;
    this.desc = desc;
    this.frameBg = frameBg;
    this.gender = gender;
    this.headBg = headBg;
    this.headImg = headImg;
    this.idcard = idcard;
    this.toolbar = toolbar;
    this.tvAddress = tvAddress;
    this.tvInviteCode = tvInviteCode;
    this.tvUserName = tvUserName;
  }

  /**
   * Always returns the root that was given to bind, typed as LinearLayout rather than the
   * interface's View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the new root itself, which bind
    // needs; attaching, when wanted, is done afterwards by addView.
    View root = inflater.inflate(R.layout.u_activity_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UActivityProfileBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with id holding that view's id.
    int id;
    missingId: {
      // Example of the failure path: if birthday and desc exist but frame_bg is missing, id holds
      // R.id.frame_bg at the break and the later views are never looked up.
      id = R.id.birthday;
      TextView birthday = ViewBindings.findChildViewById(rootView, id);
      if (birthday == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.frame_bg;
      FrameLayout frameBg = ViewBindings.findChildViewById(rootView, id);
      if (frameBg == null) {
        break missingId;
      }

      id = R.id.gender;
      TextView gender = ViewBindings.findChildViewById(rootView, id);
      if (gender == null) {
        break missingId;
      }

      id = R.id.head_bg;
      ImageView headBg = ViewBindings.findChildViewById(rootView, id);
      if (headBg == null) {
        break missingId;
      }

      id = R.id.head_img;
      ImageView headImg = ViewBindings.findChildViewById(rootView, id);
      if (headImg == null) {
        break missingId;
      }

      id = R.id.idcard;
      TextView idcard = ViewBindings.findChildViewById(rootView, id);
      if (idcard == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Kept as a View here; its children are resolved by the nested bind in the next step.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only once the toolbar is known to be non-null, and before tv_address is looked up.
      UCommonToolbarBinding binding_toolbar = UCommonToolbarBinding.bind(toolbar);

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_invite_code;
      TextView tvInviteCode = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteCode == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout, or this cast throws ClassCastException.
      return new UActivityProfileBinding((LinearLayout) rootView, birthday, desc, frameBg, gender,
          headBg, headImg, idcard, binding_toolbar, tvAddress, tvInviteCode, tvUserName);
    }
    // getResourceName gives the package:type/entry name of the id left by the failed lookup, which
    // the message then carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
