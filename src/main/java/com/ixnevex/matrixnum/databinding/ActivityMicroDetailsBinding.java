/*
 * Binds the two FrameLayout children of activity_micro_details to fields of one object. inflate
 * builds the tree and passes its root to bind. bind looks for framlayout and then
 * mic_details_framelayout, and either returns the binding or throws, naming whichever id was
 * missing first.
 */
package com.ixnevex.matrixnum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevex.matrixnum.R;

public final class ActivityMicroDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout framlayout;

  @NonNull
  public final FrameLayout micDetailsFramelayout;

  /**
   * Private, so only bind can create an instance, and it does so only after both lookups succeed,
   * which keeps the fields non-null.
   */
  private ActivityMicroDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout framlayout, @NonNull FrameLayout micDetailsFramelayout) {
    this.rootView = rootView;
    this.framlayout = framlayout;
    this.micDetailsFramelayout = micDetailsFramelayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMicroDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMicroDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the layout root comes back, not parent, ready to be bound.
    View root = inflater.inflate(R.layout.activity_micro_details, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMicroDetailsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.framlayout;
      FrameLayout framlayout = ViewBindings.findChildViewById(rootView, id);
      if (framlayout == null) {
        break missingId;
      }

      id = R.id.mic_details_framelayout;
      FrameLayout micDetailsFramelayout = ViewBindings.findChildViewById(rootView, id);
      if (micDetailsFramelayout == null) {
        break missingId;
      }

      // The cast assumes activity_micro_details has a LinearLayout root, and getRoot returns it
      // with that type.
      return new ActivityMicroDetailsBinding((LinearLayout) rootView, framlayout,
          micDetailsFramelayout);
    }
    // If framlayout is absent, mic_details_framelayout is never looked up and the message names
    // framlayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
