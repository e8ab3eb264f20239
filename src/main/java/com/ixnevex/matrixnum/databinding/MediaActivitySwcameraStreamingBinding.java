/*
 * Binds the views of the media_activity_swcamera_streaming resource, whose FrameLayout root is
 * also exposed as the content field. inflate builds the tree and passes the root to bind. bind
 * looks up eleven children by id in declaration order, taking content from the root itself between
 * the third and fourth lookups. Only when every lookup succeeds does it call the private
 * constructor. The first missing id aborts with a NullPointerException that names it.
 */
package com.ixnevex.matrixnum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevex.matrixnum.R;
import com.ixnevex.matrixnum.view.CameraPreviewFrameView;

public final class MediaActivitySwcameraStreamingBinding implements ViewBinding {
  /**
   * The FrameLayout bind received; getRoot returns it, and content refers to the same object.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SeekBar butifSeekbar;

  @NonNull
  public final CameraPreviewFrameView cameraPreviewSurfaceView;

  @NonNull
  public final ImageView closeThis;

  /**
   * Not found by id: bind assigns it the root view itself, so content and getRoot() return one
   * object.
   */
  @NonNull
  public final FrameLayout content;

  @NonNull
  public final FrameLayout pushControlLayout;

  @NonNull
  public final ImageView start;

  @NonNull
  public final ImageView switchCamera;

  @NonNull
  public final TextView tcHongrun;

  @NonNull
  public final TextView tcMeibai;

  @NonNull
  public final TextView tcMopi;

  @NonNull
  public final TextView tmPushControllTime;

  @NonNull
  public final TextView tvButyTitle;

  /**
   * Private; bind is its only caller and passes the root twice, as rootView and as content.
   */
  private MediaActivitySwcameraStreamingBinding(@NonNull FrameLayout rootView,
      @NonNull SeekBar butifSeekbar,
      @NonNull CameraPreviewFrameView cameraPreviewSurfaceView, @NonNull ImageView closeThis,
      @NonNull FrameLayout content, @NonNull FrameLayout pushControlLayout, @NonNull ImageView start,
      @NonNull ImageView switchCamera, @NonNull TextView tcHongrun, @NonNull TextView tcMeibai,
      @NonNull TextView tcMopi, @NonNull TextView tmPushControllTime,
      @NonNull TextView tvButyTitle) {
    this.rootView = rootView;
    this.butifSeekbar = butifSeekbar;
    this.cameraPreviewSurfaceView = cameraPreviewSurfaceView;
    this.closeThis = closeThis;
    this.content = content;
    this.pushControlLayout = pushControlLayout;
    this.start = start;
    this.switchCamera = switchCamera;
    this.tcHongrun = tcHongrun;
    this.tcMeibai = tcMeibai;
    this.tcMopi = tcMopi;
    this.tmPushControllTime = tmPushControllTime;
    this.tvButyTitle = tvButyTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaActivitySwcameraStreamingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaActivitySwcameraStreamingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false; a given parent only supplies layout params, and attaching is
    // handled below.
    View root = inflater.inflate(R.layout.media_activity_swcamera_streaming, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or this line throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaActivitySwcameraStreamingBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so the error can name it.
    int id;
    missingId: {
      // Lookups run in declaration order and the first null wins: with switch_camera and tc_mopi
      // both missing, the message names switch_camera.
      id = R.id.butif_seekbar;
      SeekBar butifSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (butifSeekbar == null) {
        break missingId;
      }

      id = R.id.cameraPreview_surfaceView;
      // The generic lookup is cast to CameraPreviewFrameView on assignment, so a view of another
      // class under this id throws ClassCastException rather than reaching the null check.
      CameraPreviewFrameView cameraPreviewSurfaceView = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreviewSurfaceView == null) {
        break missingId;
      }

      id = R.id.close_this;
      ImageView closeThis = ViewBindings.findChildViewById(rootView, id);
      if (closeThis == null) {
        break missingId;
      }

      // The cast runs after the first three lookups: a missing close_this still gives the
      // NullPointerException, while a root that is not a FrameLayout throws ClassCastException
      // here before the remaining ids are searched.
      FrameLayout content = (FrameLayout) rootView;

      id = R.id.push_control_layout;
      FrameLayout pushControlLayout = ViewBindings.findChildViewById(rootView, id);
      if (pushControlLayout == null) {
        break missingId;
      }

      id = R.id.start;
      ImageView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.switch_camera;
      ImageView switchCamera = ViewBindings.findChildViewById(rootView, id);
      if (switchCamera == null) {
        break missingId;
      }

      id = R.id.tc_hongrun;
      TextView tcHongrun = ViewBindings.findChildViewById(rootView, id);
      if (tcHongrun == null) {
        break missingId;
      }

      id = R.id.tc_meibai;
      TextView tcMeibai = ViewBindings.findChildViewById(rootView, id);
      if (tcMeibai == null) {
        break missingId;
      }

      id = R.id.tc_mopi;
      TextView tcMopi = ViewBindings.findChildViewById(rootView, id);
      if (tcMopi == null) {
        break missingId;
      }

      id = R.id.tm_push_controll_time;
      TextView tmPushControllTime = ViewBindings.findChildViewById(rootView, id);
      if (tmPushControllTime == null) {
        break missingId;
      }

      id = R.id.tv_buty_title;
      TextView tvButyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvButyTitle == null) {
        break missingId;
      }

      // This second cast of the same root cannot fail once the earlier one succeeded.
      return new MediaActivitySwcameraStreamingBinding((FrameLayout) rootView, butifSeekbar,
          cameraPreviewSurfaceView, closeThis, content, pushControlLayout, start, switchCamera,
          tcHongrun, tcMeibai, tcMopi, tmPushControllTime, tvButyTitle);
    }
    // Reached only through a break, with id holding the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
