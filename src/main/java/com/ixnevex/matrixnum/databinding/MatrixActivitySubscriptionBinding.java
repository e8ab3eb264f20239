/*
 * Binds the matrix_activity_subscription layout, whose root is a LinearLayout, to four typed child
 * references: two FrameLayouts, an ImageView and a TextView. Both inflate overloads end in bind.
 * bind looks up each id in order and builds the binding only when all four are found. Otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package com.ixnevex.matrixnum.databinding;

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

import com.ixnevex.matrixnum.R;

public final class MatrixActivitySubscriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView textTitleSubsc;

  @NonNull
  public final FrameLayout titleContainer;

  /**
   * Only bind calls this, after every lookup has returned non-null.
   */
  private MatrixActivitySubscriptionBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull ImageView ivBack,
      @NonNull TextView textTitleSubsc, @NonNull FrameLayout titleContainer) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.ivBack = ivBack;
    this.textTitleSubsc = textTitleSubsc;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatrixActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // The root stays detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatrixActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens below, and only when requested.
    View root = inflater.inflate(R.layout.matrix_activity_subscription, parent, false);
    // attachToParent set to true with a null parent fails inside addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatrixActivitySubscriptionBinding bind(@NonNull View rootView) {
    // Breaks out of the labelled block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this order, so if both frameLayout and iv_back are absent, only frameLayout
      // is reported.
      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.text_title_subsc;
      TextView textTitleSubsc = ViewBindings.findChildViewById(rootView, id);
      if (textTitleSubsc == null) {
        break missingId;
      }

      id = R.id.title_container;
      FrameLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new MatrixActivitySubscriptionBinding((LinearLayout) rootView, frameLayout, ivBack,
          textTitleSubsc, titleContainer);
    }
    // Turns the numeric id back into its resource name, so the message names the id in readable
    // form, for example ending in id/title_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
