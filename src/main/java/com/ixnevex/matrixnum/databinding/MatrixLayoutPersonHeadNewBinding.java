/*
 * Wraps an inflated matrix_layout_person_head_new view tree and hands out its required children as
 * typed final fields. Callers go through inflate, which inflates detached, optionally adds the
 * root to a parent and then calls bind. bind can also be called directly on a tree inflated
 * elsewhere. bind looks up each child by id in a fixed order and builds the binding only if every
 * lookup succeeds; otherwise it throws a NullPointerException naming the first missing id. Nothing
 * changes after construction, so the fields and getRoot keep returning the same views.
 */
package com.ixnevex.matrixnum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevex.matrixnum.R;

public final class MatrixLayoutPersonHeadNewBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts whatever view it receives to ConstraintLayout after
   * all lookups pass, so the layout's root must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * No public field can be null, because the private constructor is reached only once every lookup
   * in bind has returned a view.
   */
  @NonNull
  public final TextView certification;

  @NonNull
  public final ImageView imageHeadBg;

  @NonNull
  public final ImageView imageIdentify;

  @NonNull
  public final ImageView imageTriangle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivExtend;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout linearIntroduction;

  @NonNull
  public final LinearLayout linearNumber;

  @NonNull
  public final RelativeLayout relatTriangle;

  @NonNull
  public final TextView textFactory;

  @NonNull
  public final TextView textFans;

  @NonNull
  public final TextView textGuanzhu;

  @NonNull
  public final TextView textGuanzhuNew;

  /**
   * Typed as LinearLayout, so the view carrying text_hudong must be a LinearLayout or a subclass.
   * Any other class makes bind fail with ClassCastException.
   */
  @NonNull
  public final LinearLayout textHudong;

  @NonNull
  public final TextView tvFansNum;

  @NonNull
  public final TextView tvGold;

  @NonNull
  public final TextView tvInvitor;

  @NonNull
  public final TextView tvLikeNum;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvReleaseNum;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, which leaves bind as the only factory and so guarantees the all-present rule.
   */
  private MatrixLayoutPersonHeadNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView certification, @NonNull ImageView imageHeadBg,
      @NonNull ImageView imageIdentify, @NonNull ImageView imageTriangle, @NonNull ImageView ivBack,
      @NonNull ImageView ivExtend, @NonNull ImageView ivLogo, @NonNull ImageView ivShare,
      @NonNull LinearLayout linearIntroduction, @NonNull LinearLayout linearNumber,
      @NonNull RelativeLayout relatTriangle, @NonNull TextView textFactory,
      @NonNull TextView textFans, @NonNull TextView textGuanzhu, @NonNull TextView textGuanzhuNew,
      @NonNull LinearLayout textHudong, @NonNull TextView tvFansNum, @NonNull TextView tvGold,
      @NonNull TextView tvInvitor, @NonNull TextView tvLikeNum, @NonNull TextView tvMessage,
      @NonNull TextView tvReleaseNum, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.certification = certification;
    this.imageHeadBg = imageHeadBg;
    this.imageIdentify = imageIdentify;
    this.imageTriangle = imageTriangle;
    this.ivBack = ivBack;
    this.ivExtend = ivExtend;
    this.ivLogo = ivLogo;
    this.ivShare = ivShare;
    this.linearIntroduction = linearIntroduction;
    this.linearNumber = linearNumber;
    this.relatTriangle = relatTriangle;
    this.textFactory = textFactory;
    this.textFans = textFans;
    this.textGuanzhu = textGuanzhu;
    this.textGuanzhuNew = textGuanzhuNew;
    this.textHudong = textHudong;
    this.tvFansNum = tvFansNum;
    this.tvGold = tvGold;
    this.tvInvitor = tvInvitor;
    this.tvLikeNum = tvLikeNum;
    this.tvMessage = tvMessage;
    this.tvReleaseNum = tvReleaseNum;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatrixLayoutPersonHeadNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching. The root then gets no
    // LayoutParams from its layout_ attributes until some parent adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatrixLayoutPersonHeadNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that the call returns the inflated root rather than the
    // parent. A non-null parent still supplies LayoutParams for the root.
    View root = inflater.inflate(R.layout.matrix_layout_person_head_new, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; otherwise this throws
      // NullPointerException. Adding the root before bind does not change the lookups, since they
      // search below the root.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatrixLayoutPersonHeadNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is overwritten just before each lookup, so at a break it identifies the failing view. For
    // example, if every view up to text_guanzhu is found but text_guanzhu_new is absent, id equals
    // R.id.text_guanzhu_new and the later lookups never run.
    missingId: {
      id = R.id.certification;
      // A null result means no view under rootView has this id. A view with the id but an
      // incompatible class causes ClassCastException at the assignment instead.
      TextView certification = ViewBindings.findChildViewById(rootView, id);
      if (certification == null) {
        break missingId;
      }

      id = R.id.image_head_bg;
      ImageView imageHeadBg = ViewBindings.findChildViewById(rootView, id);
      if (imageHeadBg == null) {
        break missingId;
      }

      id = R.id.image_identify;
      ImageView imageIdentify = ViewBindings.findChildViewById(rootView, id);
      if (imageIdentify == null) {
        break missingId;
      }

      id = R.id.image_triangle;
      ImageView imageTriangle = ViewBindings.findChildViewById(rootView, id);
      if (imageTriangle == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_extend;
      ImageView ivExtend = ViewBindings.findChildViewById(rootView, id);
      if (ivExtend == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.linear_introduction;
      LinearLayout linearIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (linearIntroduction == null) {
        break missingId;
      }

      id = R.id.linear_number;
      LinearLayout linearNumber = ViewBindings.findChildViewById(rootView, id);
      if (linearNumber == null) {
        break missingId;
      }

      id = R.id.relat_triangle;
      RelativeLayout relatTriangle = ViewBindings.findChildViewById(rootView, id);
      if (relatTriangle == null) {
        break missingId;
      }

      id = R.id.text_factory;
      TextView textFactory = ViewBindings.findChildViewById(rootView, id);
      if (textFactory == null) {
        break missingId;
      }

      id = R.id.text_fans;
      TextView textFans = ViewBindings.findChildViewById(rootView, id);
      if (textFans == null) {
        break missingId;
      }

      id = R.id.text_guanzhu;
      TextView textGuanzhu = ViewBindings.findChildViewById(rootView, id);
      if (textGuanzhu == null) {
        break missingId;
      }

      id = R.id.text_guanzhu_new;
      TextView textGuanzhuNew = ViewBindings.findChildViewById(rootView, id);
      if (textGuanzhuNew == null) {
        break missingId;
      }

      id = R.id.text_hudong;
      LinearLayout textHudong = ViewBindings.findChildViewById(rootView, id);
      if (textHudong == null) {
        break missingId;
      }

      id = R.id.tv_fans_num;
      TextView tvFansNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFansNum == null) {
        break missingId;
      }

      id = R.id.tv_gold;
      TextView tvGold = ViewBindings.findChildViewById(rootView, id);
      if (tvGold == null) {
        break missingId;
      }

      id = R.id.tv_invitor;
      TextView tvInvitor = ViewBindings.findChildViewById(rootView, id);
      if (tvInvitor == null) {
        break missingId;
      }

      id = R.id.tv_like_num;
      TextView tvLikeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeNum == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_release_num;
      TextView tvReleaseNum = ViewBindings.findChildViewById(rootView, id);
      if (tvReleaseNum == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The positional arguments must match the constructor's order. Many share the type TextView
      // or ImageView, so a swap would compile and bind the wrong views.
      return new MatrixLayoutPersonHeadNewBinding((ConstraintLayout) rootView, certification,
          imageHeadBg, imageIdentify, imageTriangle, ivBack, ivExtend, ivLogo, ivShare,
          linearIntroduction, linearNumber, relatTriangle, textFactory, textFans, textGuanzhu,
          textGuanzhuNew, textHudong, tvFansNum, tvGold, tvInvitor, tvLikeNum, tvMessage,
          tvReleaseNum, tvTitle);
    }
    // getResourceName gives the full "package:type/entry" form of the id, for example ending in
    // ":id/tv_title" when tv_title is absent. An id missing from these resources throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so it passes through both inflate overloads, and a layout missing a required view
    // fails when inflated, not later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
