/*
 * Gives typed access to the eight required child views of activity_micrographics through one
 * object whose fields are final. Among those views are a RecyclerView, an EditText, a Button and a
 * plain View. The two inflate overloads funnel into bind, which looks the ids up in a fixed order.
 * It calls the private constructor only when all eight have been found, and otherwise throws with
 * the resource name of the first missing id.
 */
package com.ixnevex.matrixnum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevex.matrixnum.R;

public final class ActivityMicrographicsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPush;

  @NonNull
  public final EditText etComment;

  @NonNull
  public final FrameLayout pushShortFrame;

  @NonNull
  public final RecyclerView recyclerImage;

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

  private ActivityMicrographicsBinding(@NonNull LinearLayout rootView, @NonNull Button btnPush,
      @NonNull EditText etComment, @NonNull FrameLayout pushShortFrame,
      @NonNull RecyclerView recyclerImage, @NonNull View shortLine1, @NonNull TextView tvCircle,
      @NonNull TextView tvLocation, @NonNull TextView tvTopic) {
    this.rootView = rootView;
    this.btnPush = btnPush;
    this.etComment = etComment;
    this.pushShortFrame = pushShortFrame;
    this.recyclerImage = recyclerImage;
    this.shortLine1 = shortLine1;
    this.tvCircle = tvCircle;
    this.tvLocation = tvLocation;
    this.tvTopic = tvTopic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMicrographicsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMicrographicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so parent only supplies layout params and the returned view is
    // the layout root.
    View root = inflater.inflate(R.layout.activity_micrographics, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, and the root is added before bind
      // runs, so it stays attached even if bind then throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMicrographicsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_push;
      Button btnPush = ViewBindings.findChildViewById(rootView, id);
      if (btnPush == null) {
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

      id = R.id.recycler_image;
      // findChildViewById is generic, so the RecyclerView type comes from this declaration, and a
      // view of another class under this id would fail with ClassCastException at the assignment
      // rather than return null.
      RecyclerView recyclerImage = ViewBindings.findChildViewById(rootView, id);
      if (recyclerImage == null) {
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

      // The cast assumes the layout root is a LinearLayout, and getRoot hands it back with that
      // type.
      return new ActivityMicrographicsBinding((LinearLayout) rootView, btnPush, etComment,
          pushShortFrame, recyclerImage, shortLine1, tvCircle, tvLocation, tvTopic);
    }
    // getResourceName turns the int id into a package:id/name string; for example, when only
    // tv_topic is missing, the message ends in id/tv_topic.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
