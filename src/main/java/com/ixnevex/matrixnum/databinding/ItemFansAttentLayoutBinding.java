/*
 * Wraps the item_fans_attent_layout tree in one object that exposes two ImageViews and three
 * TextViews under a ConstraintLayout root. bind resolves the five children in a fixed order,
 * image_identify, matrix_logo, text_from, text_message, tv_attent, and stops at the first one that
 * is absent. inflate only creates the tree from the layout resource and then defers to bind, so
 * both routes share the same checks and the same failure.
 */
package com.ixnevex.matrixnum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevex.matrixnum.R;

public final class ItemFansAttentLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageIdentify;

  @NonNull
  public final ImageView matrixLogo;

  @NonNull
  public final TextView textFrom;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final TextView tvAttent;

  private ItemFansAttentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageIdentify, @NonNull ImageView matrixLogo, @NonNull TextView textFrom,
      @NonNull TextView textMessage, @NonNull TextView tvAttent) {
    this.rootView = rootView;
    this.imageIdentify = imageIdentify;
    this.matrixLogo = matrixLogo;
    this.textFrom = textFrom;
    this.textMessage = textMessage;
    this.tvAttent = tvAttent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFansAttentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFansAttentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_fans_attent_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFansAttentLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below, with id still
    // holding the id that was not found; for example, if text_from and tv_attent are both absent,
    // the message names text_from, since the lookups stop there.
    missingId: {
      id = R.id.image_identify;
      ImageView imageIdentify = ViewBindings.findChildViewById(rootView, id);
      if (imageIdentify == null) {
        break missingId;
      }

      id = R.id.matrix_logo;
      ImageView matrixLogo = ViewBindings.findChildViewById(rootView, id);
      if (matrixLogo == null) {
        break missingId;
      }

      id = R.id.text_from;
      TextView textFrom = ViewBindings.findChildViewById(rootView, id);
      if (textFrom == null) {
        break missingId;
      }

      id = R.id.text_message;
      TextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.tv_attent;
      TextView tvAttent = ViewBindings.findChildViewById(rootView, id);
      if (tvAttent == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; a root of another type makes it throw a
      // ClassCastException instead of the missing-view error.
      return new ItemFansAttentLayoutBinding((ConstraintLayout) rootView, imageIdentify, matrixLogo,
          textFrom, textMessage, tvAttent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
