/*
 * Turns the activity_media_channel_manager layout into one object with a typed field for each
 * required child view. Both inflate overloads build the view tree and hand its root to bind. bind
 * looks the ids up in a fixed order and either returns a filled binding or throws, naming the
 * first id it could not find. Each binding holds references into the tree it was made from, and
 * nothing is shared between instances.
 */
package com.ixnevex.matrixnum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevex.matrixnum.R;

/**
 * Instances come only from bind, which calls the private constructor after every lookup has
 * succeeded, so each public field is non-null.
 */
public final class ActivityMediaChannelManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmetManager;

  @NonNull
  public final ImageView imageTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final FrameLayout titleContainer;

  private ActivityMediaChannelManagerBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmetManager, @NonNull ImageView imageTitle,
      @NonNull ImageView ivBack, @NonNull FrameLayout titleContainer) {
    this.rootView = rootView;
    this.fragmetManager = fragmetManager;
    this.imageTitle = imageTitle;
    this.ivBack = ivBack;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMediaChannelManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with false returns a detached root that has no layout params taken
    // from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMediaChannelManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the inflater can still use parent to build layout params
    // while returning the layout root rather than parent, which is the view bind expects.
    View root = inflater.inflate(R.layout.activity_media_channel_manager, parent, false);
    if (attachToParent) {
      // Callers must pass a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMediaChannelManagerBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.fragmet_manager;
      FrameLayout fragmetManager = ViewBindings.findChildViewById(rootView, id);
      if (fragmetManager == null) {
        break missingId;
      }

      id = R.id.image_title;
      ImageView imageTitle = ViewBindings.findChildViewById(rootView, id);
      if (imageTitle == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.title_container;
      FrameLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      return new ActivityMediaChannelManagerBinding((LinearLayout) rootView, fragmetManager,
          imageTitle, ivBack, titleContainer);
    }
    // Only a break reaches this point, so id holds the first id whose lookup returned null; for
    // example, if fragmet_manager and image_title were found but iv_back was not, the message
    // names iv_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
