/*
 * Exposes the eleven required child views of activity_my_gold as typed, final fields of one
 * object. These include two ConstraintLayout groups, a Button, several TextViews and a plain View.
 * inflate builds the view tree and always hands its root to bind. bind looks up the ids one by one
 * in a fixed order and returns a binding only if none is missing. Otherwise it throws a
 * NullPointerException carrying the resource name of the first id that was not found.
 */
package com.ixnevex.matrixnum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevex.matrixnum.R;

/**
 * Immutable once built, because every field is final and set only by the private constructor that
 * bind calls.
 */
public final class ActivityMyGoldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnWithdraw;

  @NonNull
  public final TextView btnWithdrawSum;

  @NonNull
  public final ConstraintLayout constranlayout1;

  @NonNull
  public final ConstraintLayout constranlayout2;

  /**
   * Kept as a plain View, so only View methods are reachable through this field.
   */
  @NonNull
  public final View glodLine1;

  @NonNull
  public final TextView glodSum;

  @NonNull
  public final TextView goldNum;

  @NonNull
  public final FrameLayout mygoldHeadLayout;

  @NonNull
  public final TextView tvMode;

  @NonNull
  public final TextView tvRecord;

  @NonNull
  public final TextView tvWithdraw;

  /**
   * Takes the eleven views in the same order bind looks them up, and only bind calls it, so no
   * argument is null.
   */
  private ActivityMyGoldBinding(@NonNull LinearLayout rootView, @NonNull Button btnWithdraw,
      @NonNull TextView btnWithdrawSum, @NonNull ConstraintLayout constranlayout1,
      @NonNull ConstraintLayout constranlayout2, @NonNull View glodLine1, @NonNull TextView glodSum,
      @NonNull TextView goldNum, @NonNull FrameLayout mygoldHeadLayout, @NonNull TextView tvMode,
      @NonNull TextView tvRecord, @NonNull TextView tvWithdraw) {
    this.rootView = rootView;
    this.btnWithdraw = btnWithdraw;
    this.btnWithdrawSum = btnWithdrawSum;
    this.constranlayout1 = constranlayout1;
    this.constranlayout2 = constranlayout2;
    this.glodLine1 = glodLine1;
    this.glodSum = glodSum;
    this.goldNum = goldNum;
    this.mygoldHeadLayout = mygoldHeadLayout;
    this.tvMode = tvMode;
    this.tvRecord = tvRecord;
    this.tvWithdraw = tvWithdraw;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyGoldBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyGoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the inflater uses parent only to build layout params and
    // returns the layout root itself.
    View root = inflater.inflate(R.layout.activity_my_gold, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    // bind runs after the root may have been added to parent, so if an id is missing the exception
    // is thrown while the tree stays attached.
    return bind(root);
  }

  @NonNull
  public static ActivityMyGoldBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_withdraw;
      Button btnWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (btnWithdraw == null) {
        break missingId;
      }

      id = R.id.btn_withdraw_sum;
      TextView btnWithdrawSum = ViewBindings.findChildViewById(rootView, id);
      if (btnWithdrawSum == null) {
        break missingId;
      }

      id = R.id.constranlayout1;
      // The ConstraintLayout type comes from this declaration through the generic lookup, so a
      // view of another class under this id throws ClassCastException instead of reaching the null
      // check.
      ConstraintLayout constranlayout1 = ViewBindings.findChildViewById(rootView, id);
      if (constranlayout1 == null) {
        break missingId;
      }

      id = R.id.constranlayout2;
      ConstraintLayout constranlayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constranlayout2 == null) {
        break missingId;
      }

      id = R.id.glod_line1;
      View glodLine1 = ViewBindings.findChildViewById(rootView, id);
      if (glodLine1 == null) {
        break missingId;
      }

      id = R.id.glod_sum;
      TextView glodSum = ViewBindings.findChildViewById(rootView, id);
      if (glodSum == null) {
        break missingId;
      }

      id = R.id.gold_num;
      TextView goldNum = ViewBindings.findChildViewById(rootView, id);
      if (goldNum == null) {
        break missingId;
      }

      id = R.id.mygold_head_layout;
      FrameLayout mygoldHeadLayout = ViewBindings.findChildViewById(rootView, id);
      if (mygoldHeadLayout == null) {
        break missingId;
      }

      id = R.id.tv_mode;
      TextView tvMode = ViewBindings.findChildViewById(rootView, id);
      if (tvMode == null) {
        break missingId;
      }

      id = R.id.tv_record;
      TextView tvRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvRecord == null) {
        break missingId;
      }

      id = R.id.tv_withdraw;
      TextView tvWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdraw == null) {
        break missingId;
      }

      // The cast assumes activity_my_gold has a LinearLayout root, and any other root type throws
      // ClassCastException here.
      return new ActivityMyGoldBinding((LinearLayout) rootView, btnWithdraw, btnWithdrawSum,
          constranlayout1, constranlayout2, glodLine1, glodSum, goldNum, mygoldHeadLayout, tvMode,
          tvRecord, tvWithdraw);
    }
    // For example, if the first six lookups succeed and gold_num is missing, id holds
    // R.id.gold_num, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
