/*
 * Wraps one inflated layout that holds a back button and a header frame, and gives typed access to
 * both. Either inflate method builds the view tree and hands it to bind. bind looks up each child
 * by id, fails on the first one that is absent, and stores the root and children in final fields,
 * so a binding exists only when every view is present.
 */
package com.ixnevex.matrixnum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevex.matrixnum.R;

public final class MediaAssetSuccActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBackHome;

  @NonNull
  public final FrameLayout frameHeadAssetSucc;

  private MediaAssetSuccActivityBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnBackHome, @NonNull FrameLayout frameHeadAssetSucc) {
    this.rootView = rootView;
    this.btnBackHome = btnBackHome;
    this.frameHeadAssetSucc = frameHeadAssetSucc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaAssetSuccActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaAssetSuccActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater size the root from the parent's layout
    // params while returning the root itself rather than the parent. An attachToParent of true
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.media_asset_succ_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaAssetSuccActivityBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required view is missing.
    int id;
    missingId: {
      id = R.id.btn_back_home;
      Button btnBackHome = ViewBindings.findChildViewById(rootView, id);
      if (btnBackHome == null) {
        break missingId;
      }

      id = R.id.frame_head_asset_succ;
      FrameLayout frameHeadAssetSucc = ViewBindings.findChildViewById(rootView, id);
      if (frameHeadAssetSucc == null) {
        break missingId;
      }

      return new MediaAssetSuccActivityBinding((LinearLayout) rootView, btnBackHome,
          frameHeadAssetSucc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
