/*
 * Binds a form layout with two text inputs, two images, a switch and a text label, and exposes
 * each as a final public field. inflate creates the tree from the layout resource and delegates to
 * bind. bind checks six ids in turn and throws on the first one absent, so the binding object
 * exists only when all six views were found.
 */
package com.ixnevex.matrixnum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevex.matrixnum.R;

public final class MediaQaLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editQaComtent;

  @NonNull
  public final ImageView imageAdd;

  @NonNull
  public final ImageView imageUrl;

  @NonNull
  public final EditText qaTitle;

  @NonNull
  public final Switch switchView;

  @NonNull
  public final TextView tvCheckMedia;

  private MediaQaLayoutBinding(@NonNull LinearLayout rootView, @NonNull EditText editQaComtent,
      @NonNull ImageView imageAdd, @NonNull ImageView imageUrl, @NonNull EditText qaTitle,
      @NonNull Switch switchView, @NonNull TextView tvCheckMedia) {
    this.rootView = rootView;
    this.editQaComtent = editQaComtent;
    this.imageAdd = imageAdd;
    this.imageUrl = imageUrl;
    this.qaTitle = qaTitle;
    this.switchView = switchView;
    this.tvCheckMedia = tvCheckMedia;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaQaLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaQaLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. The root is added afterwards by hand when
    // attachToParent is set, which needs a non-null parent.
    View root = inflater.inflate(R.layout.media_qa_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaQaLayoutBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required view is missing.
    int id;
    // The six checks run in field order, so only the earliest missing id is reported even if
    // several are absent. For example, with image_url and switchView both missing, the message
    // names image_url.
    missingId: {
      id = R.id.edit_qa_comtent;
      EditText editQaComtent = ViewBindings.findChildViewById(rootView, id);
      if (editQaComtent == null) {
        break missingId;
      }

      id = R.id.image_add;
      ImageView imageAdd = ViewBindings.findChildViewById(rootView, id);
      if (imageAdd == null) {
        break missingId;
      }

      id = R.id.image_url;
      ImageView imageUrl = ViewBindings.findChildViewById(rootView, id);
      if (imageUrl == null) {
        break missingId;
      }

      id = R.id.qa_title;
      EditText qaTitle = ViewBindings.findChildViewById(rootView, id);
      if (qaTitle == null) {
        break missingId;
      }

      // This id is camel case, unlike the others, so its resource name reads as switchView in any
      // error message.
      id = R.id.switchView;
      Switch switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      id = R.id.tv_check_media;
      TextView tvCheckMedia = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckMedia == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // a ClassCastException rather than the missing-view error.
      return new MediaQaLayoutBinding((LinearLayout) rootView, editQaComtent, imageAdd, imageUrl,
          qaTitle, switchView, tvCheckMedia);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
