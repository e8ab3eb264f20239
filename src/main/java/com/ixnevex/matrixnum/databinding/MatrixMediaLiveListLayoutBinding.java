/*
 * Binds a LinearLayout row containing an XRatioImageView, an ImageView and three TextViews.
 * inflate builds the tree and passes it to bind. bind finds the five views in a fixed order. If
 * all are present, it returns a binding whose public fields reach them directly. The first one
 * missing aborts with a NullPointerException naming its ID.
 */
package com.ixnevex.matrixnum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevex.matrixnum.R;
import com.ixnevex.matrixnum.utils.XRatioImageView;

public final class MatrixMediaLiveListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field and the four below are filled only after bind has checked them against null, so
   * callers can use them without checks.
   */
  @NonNull
  public final XRatioImageView imageLive;

  @NonNull
  public final ImageView imagePlay;

  @NonNull
  public final TextView liveState;

  @NonNull
  public final TextView playNum;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is private, so instances come only from bind. Argument order must match the
   * return statement there, because three parameters share the TextView type and a swap would
   * still type-check.
   */
  private MatrixMediaLiveListLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull XRatioImageView imageLive, @NonNull ImageView imagePlay,
      @NonNull TextView liveState, @NonNull TextView playNum, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imageLive = imageLive;
    this.imagePlay = imagePlay;
    this.liveState = liveState;
    this.playNum = playNum;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatrixMediaLiveListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatrixMediaLiveListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies the root's layout params. Adding it is left to attachToParent
    // below, and when that is true a null parent would fail on addView.
    View root = inflater.inflate(R.layout.matrix_media_live_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatrixMediaLiveListLayoutBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error can name the missing one.
    int id;
    missingId: {
      // Lookups stop at the first miss. If image_live is absent, the error names it even when
      // later views are absent too.
      id = R.id.image_live;
      XRatioImageView imageLive = ViewBindings.findChildViewById(rootView, id);
      if (imageLive == null) {
        break missingId;
      }

      id = R.id.image_play;
      ImageView imagePlay = ViewBindings.findChildViewById(rootView, id);
      if (imagePlay == null) {
        break missingId;
      }

      id = R.id.live_state;
      TextView liveState = ViewBindings.findChildViewById(rootView, id);
      if (liveState == null) {
        break missingId;
      }

      id = R.id.play_num;
      TextView playNum = ViewBindings.findChildViewById(rootView, id);
      if (playNum == null) {
        break missingId;
      }

      // id is set before each lookup, so a missing tv_title reports tv_title, not play_num.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Every lookup succeeded. The cast assumes a LinearLayout root and throws ClassCastException
      // otherwise.
      return new MatrixMediaLiveListLayoutBinding((LinearLayout) rootView, imageLive, imagePlay,
          liveState, playNum, tvTitle);
    }
    // This is reached only through a break. getResourceName converts the stored id into a
    // package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
