/*
 * Binds the activity_common layout, a LinearLayout root that holds two FrameLayouts found by
 * circle_topic_head and frame_container. Callers either inflate the layout or bind an existing
 * tree. bind returns a binding with both fields set or throws, naming the missing id.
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

public final class ActivityCommonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout circleTopicHead;

  @NonNull
  public final FrameLayout frameContainer;

  /**
   * Private, so instances exist only after bind has found both frames.
   */
  private ActivityCommonBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout circleTopicHead, @NonNull FrameLayout frameContainer) {
    this.rootView = rootView;
    this.circleTopicHead = circleTopicHead;
    this.frameContainer = frameContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and adds the root manually when asked, so the view handed to bind
   * is the layout root and not parent; attaching needs a non-null parent.
   */
  @NonNull
  public static ActivityCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With two lookups in order, a tree missing both ids reports only circle_topic_head, because the
   * block is left at the first null. The final cast assumes a LinearLayout root.
   */
  @NonNull
  public static ActivityCommonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.circle_topic_head;
      FrameLayout circleTopicHead = ViewBindings.findChildViewById(rootView, id);
      if (circleTopicHead == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      return new ActivityCommonBinding((LinearLayout) rootView, circleTopicHead, frameContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
