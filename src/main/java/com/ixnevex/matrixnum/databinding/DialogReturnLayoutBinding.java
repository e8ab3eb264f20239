/*
 * Inflates the dialog_return_layout layout, or wraps an existing copy of it, and holds its
 * FrameLayout root together with two TextViews and two ImageViews. inflate always ends in bind.
 * bind checks the four ids in declaration order and builds the instance only when all are present.
 * Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.ixnevex.matrixnum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevex.matrixnum.R;

public final class DialogReturnLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView contentState;

  @NonNull
  public final ImageView imageCaveat;

  @NonNull
  public final TextView textReason;

  /**
   * Despite its tv prefix, this view is an ImageView, so it must be handled as an image and not as
   * text.
   */
  @NonNull
  public final ImageView tvCancel;

  private DialogReturnLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView contentState, @NonNull ImageView imageCaveat, @NonNull TextView textReason,
      @NonNull ImageView tvCancel) {
    this.rootView = rootView;
    this.contentState = contentState;
    this.imageCaveat = imageCaveat;
    this.textReason = textReason;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReturnLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReturnLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_return_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReturnLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labelled block lets each lookup jump straight to the error path below while keeping id
    // pointed at the failed view.
    missingId: {
      id = R.id.content_state;
      TextView contentState = ViewBindings.findChildViewById(rootView, id);
      if (contentState == null) {
        break missingId;
      }

      id = R.id.image_caveat;
      ImageView imageCaveat = ViewBindings.findChildViewById(rootView, id);
      if (imageCaveat == null) {
        break missingId;
      }

      id = R.id.text_reason;
      TextView textReason = ViewBindings.findChildViewById(rootView, id);
      if (textReason == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      ImageView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // Requires the layout's root to be a FrameLayout.
      return new DialogReturnLayoutBinding((FrameLayout) rootView, contentState, imageCaveat,
          textReason, tvCancel);
    }
    // For example, if text_reason is missing, id is R.id.text_reason and the message ends in
    // id/text_reason. The tv_cancel lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
