/*
 * Holds typed references to the eighteen child views of the u_vd_home_head layout, plus its
 * ConstraintLayout root. Either inflate overload builds the tree and passes the root to bind. bind
 * looks each view up by id in a fixed order and constructs the binding only when all are found;
 * otherwise it throws, naming the first absent id. Four of these ids (frame_btn, iv_tips1,
 * linear_validity, tv_validity) are the same ones UVipLayoutBinding looks up in its own layout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevex.fc.usercenter.R;
import com.ixnevex.fc.usercenter.view.RatioRecyclerView;

public final class UVdHomeHeadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * These fields are final and non-null for the binding's whole life, because bind never
   * constructs an instance while any lookup has failed.
   */
  @NonNull
  public final ConstraintLayout constraintVip;

  @NonNull
  public final FrameLayout frameBtn;

  @NonNull
  public final RecyclerView gridMenu;

  @NonNull
  public final ImageView imvHead;

  @NonNull
  public final ImageView imvMedal1;

  @NonNull
  public final ImageView imvMedal2;

  @NonNull
  public final ImageView imvMedal3;

  @NonNull
  public final ImageView ivAuthenticationTag;

  @NonNull
  public final ImageView ivTips1;

  @NonNull
  public final LinearLayout linearMedal;

  @NonNull
  public final LinearLayout linearValidity;

  @NonNull
  public final RatioRecyclerView recyclerView;

  @NonNull
  public final TextView tvGrade;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvMedal;

  @NonNull
  public final TextView tvPoint;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvValidity;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; the argument order
   * matches the field order.
   */
  private UVdHomeHeadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintVip, @NonNull FrameLayout frameBtn,
      @NonNull RecyclerView gridMenu, @NonNull ImageView imvHead, @NonNull ImageView imvMedal1,
      @NonNull ImageView imvMedal2, @NonNull ImageView imvMedal3,
      @NonNull ImageView ivAuthenticationTag, @NonNull ImageView ivTips1,
      @NonNull LinearLayout linearMedal, @NonNull LinearLayout linearValidity,
      @NonNull RatioRecyclerView recyclerView, @NonNull TextView tvGrade, @NonNull TextView tvInfo,
      @NonNull TextView tvMedal, @NonNull TextView tvPoint, @NonNull TextView tvUserName,
      @NonNull TextView tvValidity) {
    this.rootView = rootView;
    this.constraintVip = constraintVip;
    this.frameBtn = frameBtn;
    this.gridMenu = gridMenu;
    this.imvHead = imvHead;
    this.imvMedal1 = imvMedal1;
    this.imvMedal2 = imvMedal2;
    this.imvMedal3 = imvMedal3;
    this.ivAuthenticationTag = ivAuthenticationTag;
    this.ivTips1 = ivTips1;
    this.linearMedal = linearMedal;
    this.linearValidity = linearValidity;
    this.recyclerView = recyclerView;
    this.tvGrade = tvGrade;
    this.tvInfo = tvInfo;
    this.tvMedal = tvMedal;
    this.tvPoint = tvPoint;
    this.tvUserName = tvUserName;
    this.tvValidity = tvValidity;
  }

  /**
   * Returns the layout root that bind received, typed as ConstraintLayout through the covariant
   * override of ViewBinding.getRoot.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no parent layout params and is not attached
   * anywhere.
   */
  @NonNull
  public static UVdHomeHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UVdHomeHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false because inflating with attach true returns the parent, not this layout's
    // root, and bind needs the root. The parent is still passed so layout params are generated
    // from it.
    View root = inflater.inflate(R.layout.u_vd_home_head, parent, false);
    // With attachToParent true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UVdHomeHeadBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the return and falling
    // through to the throw below with id still set to the failing view.
    missingId: {
      // findChildViewById searches the root's descendants, so a view carrying this id on the root
      // itself would not be found.
      id = R.id.constraint_vip;
      ConstraintLayout constraintVip = ViewBindings.findChildViewById(rootView, id);
      if (constraintVip == null) {
        break missingId;
      }

      id = R.id.frame_btn;
      FrameLayout frameBtn = ViewBindings.findChildViewById(rootView, id);
      if (frameBtn == null) {
        break missingId;
      }

      id = R.id.grid_menu;
      RecyclerView gridMenu = ViewBindings.findChildViewById(rootView, id);
      if (gridMenu == null) {
        break missingId;
      }

      id = R.id.imv_head;
      ImageView imvHead = ViewBindings.findChildViewById(rootView, id);
      if (imvHead == null) {
        break missingId;
      }

      id = R.id.imv_medal1;
      ImageView imvMedal1 = ViewBindings.findChildViewById(rootView, id);
      if (imvMedal1 == null) {
        break missingId;
      }

      id = R.id.imv_medal2;
      ImageView imvMedal2 = ViewBindings.findChildViewById(rootView, id);
      if (imvMedal2 == null) {
        break missingId;
      }

      id = R.id.imv_medal3;
      ImageView imvMedal3 = ViewBindings.findChildViewById(rootView, id);
      if (imvMedal3 == null) {
        break missingId;
      }

      id = R.id.ivAuthenticationTag;
      ImageView ivAuthenticationTag = ViewBindings.findChildViewById(rootView, id);
      if (ivAuthenticationTag == null) {
        break missingId;
      }

      id = R.id.iv_tips1;
      ImageView ivTips1 = ViewBindings.findChildViewById(rootView, id);
      if (ivTips1 == null) {
        break missingId;
      }

      id = R.id.linear_medal;
      LinearLayout linearMedal = ViewBindings.findChildViewById(rootView, id);
      if (linearMedal == null) {
        break missingId;
      }

      id = R.id.linear_validity;
      LinearLayout linearValidity = ViewBindings.findChildViewById(rootView, id);
      if (linearValidity == null) {
        break missingId;
      }

      // The result is assigned to a RatioRecyclerView variable, so a view of another class under
      // this id fails with ClassCastException instead of the missing-view error.
      id = R.id.recycler_view;
      RatioRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_grade;
      TextView tvGrade = ViewBindings.findChildViewById(rootView, id);
      if (tvGrade == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_medal;
      TextView tvMedal = ViewBindings.findChildViewById(rootView, id);
      if (tvMedal == null) {
        break missingId;
      }

      id = R.id.tv_point;
      TextView tvPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_validity;
      TextView tvValidity = ViewBindings.findChildViewById(rootView, id);
      if (tvValidity == null) {
        break missingId;
      }

      // The cast assumes the layout's top-level view is a ConstraintLayout; it is reached only
      // when all eighteen lookups returned non-null.
      return new UVdHomeHeadBinding((ConstraintLayout) rootView, constraintVip, frameBtn, gridMenu,
          imvHead, imvMedal1, imvMedal2, imvMedal3, ivAuthenticationTag, ivTips1, linearMedal,
          linearValidity, recyclerView, tvGrade, tvInfo, tvMedal, tvPoint, tvUserName, tvValidity);
    }
    // getResourceName turns the numeric id into its package:type/name form. For example, the
    // message ends in :id/tv_point when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
