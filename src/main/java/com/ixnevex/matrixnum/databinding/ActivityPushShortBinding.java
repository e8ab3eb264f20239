/*
 * Gives typed access to the nine required child views of activity_push_short, whose root is a
 * ConstraintLayout rather than a LinearLayout. inflate builds the tree and passes its root to
 * bind. bind looks up each id in a fixed order and constructs the binding only when every view has
 * been found. Otherwise it throws with the resource name of the first missing id. A binding only
 * holds references into the tree it was built from.
 */
package com.ixnevex.matrixnum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevex.matrixnum.R;

/**
 * Every public field is non-null, because the only constructor is private and bind calls it after
 * all nine lookups succeed.
 */
public final class ActivityPushShortBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnPush;

  @NonNull
  public final CheckBox checkSave;

  @NonNull
  public final EditText etComment;

  @NonNull
  public final FrameLayout pushShortFrame;

  @NonNull
  public final ImageView shortCover;

  /**
   * Kept as a plain View, so only View methods are reachable through this field.
   */
  @NonNull
  public final View shortLine1;

  @NonNull
  public final TextView tvCircle;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvTopic;

  /**
   * The arguments follow the same order as the lookups in bind.
   */
  private ActivityPushShortBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnPush,
      @NonNull CheckBox checkSave, @NonNull EditText etComment,
      @NonNull FrameLayout pushShortFrame, @NonNull ImageView shortCover,
      @NonNull View shortLine1, @NonNull TextView tvCircle, @NonNull TextView tvLocation,
      @NonNull TextView tvTopic) {
    this.rootView = rootView;
    this.btnPush = btnPush;
    this.checkSave = checkSave;
    this.etComment = etComment;
    this.pushShortFrame = pushShortFrame;
    this.shortCover = shortCover;
    this.shortLine1 = shortLine1;
    this.tvCircle = tvCircle;
    this.tvLocation = tvLocation;
    this.tvTopic = tvTopic;
  }

  /**
   * This narrows ViewBinding's View return type to ConstraintLayout, so callers can use
   * ConstraintLayout methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPushShortBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPushShortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the inflater uses parent only for layout params and returns
    // the layout root.
    View root = inflater.inflate(R.layout.activity_push_short, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    // bind runs after any addView, so if an id is missing the root stays attached to parent while
    // the exception propagates.
    return bind(root);
  }

  @NonNull
  public static ActivityPushShortBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_push;
      Button btnPush = ViewBindings.findChildViewById(rootView, id);
      if (btnPush == null) {
        break missingId;
      }

      id = R.id.check_save;
      // The CheckBox type comes from this declaration through the generic lookup, and a view of
      // another class under check_save throws ClassCastException here.
      CheckBox checkSave = ViewBindings.findChildViewById(rootView, id);
      if (checkSave == null) {
        break missingId;
      }

      id = R.id.et_comment;
      EditText etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.push_short_frame;
      FrameLayout pushShortFrame = ViewBindings.findChildViewById(rootView, id);
      if (pushShortFrame == null) {
        break missingId;
      }

      id = R.id.short_cover;
      ImageView shortCover = ViewBindings.findChildViewById(rootView, id);
      if (shortCover == null) {
        break missingId;
      }

      id = R.id.short_line1;
      View shortLine1 = ViewBindings.findChildViewById(rootView, id);
      if (shortLine1 == null) {
        break missingId;
      }

      id = R.id.tv_circle;
      TextView tvCircle = ViewBindings.findChildViewById(rootView, id);
      if (tvCircle == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_topic;
      TextView tvTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvTopic == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, and any other root class
      // throws ClassCastException.
      return new ActivityPushShortBinding((ConstraintLayout) rootView, btnPush, checkSave,
          etComment, pushShortFrame, shortCover, shortLine1, tvCircle, tvLocation, tvTopic);
    }
    // For example, when btn_push and check_save are found but et_comment is not, id holds
    // R.id.et_comment, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
