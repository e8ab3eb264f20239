/*
 * Wraps an inflated matrix_layout_person_head view tree and exposes its required children as typed
 * final fields, so callers look each view up only once. Both inflate overloads end in bind, which
 * runs every id lookup in a fixed order and constructs the binding only when all of them succeed.
 * A missing view stops construction with a NullPointerException naming the first id that failed,
 * so a half-filled binding is never returned. The references are set once in the private
 * constructor and never change, and getRoot returns the same ConstraintLayout for the life of the
 * object.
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

public final class MatrixLayoutPersonHeadBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot. bind casts the view it is given to ConstraintLayout,
   * so a root of another type fails with ClassCastException, but only after every child lookup has
   * passed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is non-null because the only construction path, in bind, runs after every
   * lookup has returned a view, so callers need no null checks.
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
  public final LinearLayout linearMesNum;

  @NonNull
  public final LinearLayout linearNumber;

  @NonNull
  public final RelativeLayout relatTriangle;

  @NonNull
  public final TextView textAttention;

  @NonNull
  public final TextView textFactory;

  @NonNull
  public final TextView textFans;

  @NonNull
  public final TextView textGuanzhu;

  @NonNull
  public final TextView tvAttentionNum;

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
   * Private so that bind is the only way to build an instance, which keeps the all-present rule.
   */
  private MatrixLayoutPersonHeadBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView certification, @NonNull ImageView imageHeadBg,
      @NonNull ImageView imageIdentify, @NonNull ImageView imageTriangle, @NonNull ImageView ivBack,
      @NonNull ImageView ivExtend, @NonNull ImageView ivLogo, @NonNull ImageView ivShare,
      @NonNull LinearLayout linearIntroduction, @NonNull LinearLayout linearMesNum,
      @NonNull LinearLayout linearNumber, @NonNull RelativeLayout relatTriangle,
      @NonNull TextView textAttention, @NonNull TextView textFactory, @NonNull TextView textFans,
      @NonNull TextView textGuanzhu, @NonNull TextView tvAttentionNum,
      @NonNull TextView tvFansNum, @NonNull TextView tvGold, @NonNull TextView tvInvitor,
      @NonNull TextView tvLikeNum, @NonNull TextView tvMessage, @NonNull TextView tvReleaseNum,
      @NonNull TextView tvTitle) {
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
    this.linearMesNum = linearMesNum;
    this.linearNumber = linearNumber;
    this.relatTriangle = relatTriangle;
    this.textAttention = textAttention;
    this.textFactory = textFactory;
    this.textFans = textFans;
    this.textGuanzhu = textGuanzhu;
    this.tvAttentionNum = tvAttentionNum;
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
  public static MatrixLayoutPersonHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so the root's
    // layout_ attributes do not become LayoutParams until some parent later adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatrixLayoutPersonHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. The parent only supplies layout params for the root,
    // and attaching is done by hand below, because inflating with attach set would return the
    // parent instead of the inflated root.
    View root = inflater.inflate(R.layout.matrix_layout_person_head, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent. With null, this call throws
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatrixLayoutPersonHeadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set to each view's resource id just before its lookup, so after a break it still names
    // the view that failed. For example, if certification is found but image_head_bg is not, id
    // holds R.id.image_head_bg and the remaining lookups are skipped.
    missingId: {
      id = R.id.certification;
      // A null result means no view under rootView carries this id, and that triggers the break.
      // The generic result is cast to the declared type, so a view that exists with an
      // incompatible class throws ClassCastException here instead of reaching the missing-id path.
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

      id = R.id.linear_mes_num;
      LinearLayout linearMesNum = ViewBindings.findChildViewById(rootView, id);
      if (linearMesNum == null) {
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

      id = R.id.text_attention;
      TextView textAttention = ViewBindings.findChildViewById(rootView, id);
      if (textAttention == null) {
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

      id = R.id.tv_attention_num;
      TextView tvAttentionNum = ViewBindings.findChildViewById(rootView, id);
      if (tvAttentionNum == null) {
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

      // The arguments follow the constructor's parameter order exactly. Many neighbours share a
      // type, so swapping two of them would still compile and silently bind the wrong views.
      return new MatrixLayoutPersonHeadBinding((ConstraintLayout) rootView, certification,
          imageHeadBg, imageIdentify, imageTriangle, ivBack, ivExtend, ivLogo, ivShare,
          linearIntroduction, linearMesNum, linearNumber, relatTriangle, textAttention, textFactory,
          textFans, textGuanzhu, tvAttentionNum, tvFansNum, tvGold, tvInvitor, tvLikeNum, tvMessage,
          tvReleaseNum, tvTitle);
    }
    // getResourceName turns the numeric id into its "package:type/entry" name, so a missing
    // tv_title gives a message ending in ":id/tv_title". An id unknown to these resources would
    // throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked and passes unchanged through both inflate overloads, so a layout
    // lacking any required view fails at inflation rather than on first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
