/*
 * Binds the views of the matrix_video_media resource: a LinearLayout root holding four CheckBoxes,
 * a Button, an ImageView and five TextViews. inflate builds the view tree and forwards the root to
 * bind. bind resolves the eleven children by id, in the order the fields are declared. Only when
 * every lookup returns a view does it call the private constructor, so callers can use any field
 * without a null check. A single missing id aborts with a NullPointerException that names it.
 */
package com.ixnevex.matrixnum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevex.matrixnum.R;

public final class MatrixVideoMediaBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as the LinearLayout that bind's cast requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox allowComm;

  @NonNull
  public final Button btnPost;

  @NonNull
  public final CheckBox commNeedCheck;

  @NonNull
  public final ImageView imageCover;

  @NonNull
  public final CheckBox original;

  @NonNull
  public final CheckBox reprint;

  @NonNull
  public final TextView tvIntro;

  @NonNull
  public final TextView tvKey;

  @NonNull
  public final TextView tvResource;

  @NonNull
  public final TextView tvVideoSynopsis;

  @NonNull
  public final TextView tvVideoTitle;

  /**
   * Reachable only from bind, which rejects any null before calling, so each stored view is
   * present.
   */
  private MatrixVideoMediaBinding(@NonNull LinearLayout rootView, @NonNull CheckBox allowComm,
      @NonNull Button btnPost, @NonNull CheckBox commNeedCheck, @NonNull ImageView imageCover,
      @NonNull CheckBox original, @NonNull CheckBox reprint, @NonNull TextView tvIntro,
      @NonNull TextView tvKey, @NonNull TextView tvResource, @NonNull TextView tvVideoSynopsis,
      @NonNull TextView tvVideoTitle) {
    this.rootView = rootView;
    this.allowComm = allowComm;
    this.btnPost = btnPost;
    this.commNeedCheck = commNeedCheck;
    this.imageCover = imageCover;
    this.original = original;
    this.reprint = reprint;
    this.tvIntro = tvIntro;
    this.tvKey = tvKey;
    this.tvResource = tvResource;
    this.tvVideoSynopsis = tvVideoSynopsis;
    this.tvVideoTitle = tvVideoTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatrixVideoMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatrixVideoMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false whatever the caller asks; parent, if given, only sets the root's
    // layout params, and attaching is done by addView below.
    View root = inflater.inflate(R.layout.matrix_video_media, parent, false);
    if (attachToParent) {
      // Requires a non-null parent here; true with a null parent throws before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatrixVideoMediaBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so the error can name it.
    int id;
    missingId: {
      // The first absent id in this order is the one reported: if both btn_post and tv_key are
      // missing, the break happens at btn_post and tv_key is never looked up.
      id = R.id.allow_comm;
      CheckBox allowComm = ViewBindings.findChildViewById(rootView, id);
      if (allowComm == null) {
        break missingId;
      }

      id = R.id.btn_post;
      Button btnPost = ViewBindings.findChildViewById(rootView, id);
      if (btnPost == null) {
        break missingId;
      }

      id = R.id.comm_need_check;
      CheckBox commNeedCheck = ViewBindings.findChildViewById(rootView, id);
      if (commNeedCheck == null) {
        break missingId;
      }

      id = R.id.image_cover;
      ImageView imageCover = ViewBindings.findChildViewById(rootView, id);
      if (imageCover == null) {
        break missingId;
      }

      id = R.id.original;
      CheckBox original = ViewBindings.findChildViewById(rootView, id);
      if (original == null) {
        break missingId;
      }

      id = R.id.reprint;
      CheckBox reprint = ViewBindings.findChildViewById(rootView, id);
      if (reprint == null) {
        break missingId;
      }

      id = R.id.tv_intro;
      // Each lookup returns whatever view holds the id, cast to the declared type, so a TextView
      // field needs a TextView or subclass in the layout.
      TextView tvIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
        break missingId;
      }

      id = R.id.tv_key;
      TextView tvKey = ViewBindings.findChildViewById(rootView, id);
      if (tvKey == null) {
        break missingId;
      }

      id = R.id.tv_resource;
      TextView tvResource = ViewBindings.findChildViewById(rootView, id);
      if (tvResource == null) {
        break missingId;
      }

      id = R.id.tv_video_synopsis;
      TextView tvVideoSynopsis = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoSynopsis == null) {
        break missingId;
      }

      id = R.id.tv_video_title;
      TextView tvVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTitle == null) {
        break missingId;
      }

      // Needs the layout root to be a LinearLayout; otherwise ClassCastException is thrown here,
      // after all eleven lookups succeeded.
      return new MatrixVideoMediaBinding((LinearLayout) rootView, allowComm, btnPost, commNeedCheck,
          imageCover, original, reprint, tvIntro, tvKey, tvResource, tvVideoSynopsis,
          tvVideoTitle);
    }
    // Reached only through a break; id still holds the failed lookup's id, and getResourceName
    // spells it out for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
