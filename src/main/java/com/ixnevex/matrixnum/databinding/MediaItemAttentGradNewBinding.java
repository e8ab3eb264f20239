/*
 * Gives typed access to a layout whose root frame holds three images, a linear group and two
 * texts. inflate builds the tree and passes it to bind. bind looks up six children by id in a
 * fixed order and reports the first one missing by its resource name. One field is filled by the
 * root itself rather than by a lookup.
 */
package com.ixnevex.matrixnum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevex.matrixnum.R;

public final class MediaItemAttentGradNewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView addAttentioned;

  @NonNull
  public final ImageView indentifyIcon;

  @NonNull
  public final LinearLayout linearGridDefault;

  @NonNull
  public final FrameLayout linearGridMain;

  @NonNull
  public final ImageView matrixHead;

  @NonNull
  public final TextView textAttent;

  @NonNull
  public final TextView textFrom;

  private MediaItemAttentGradNewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView addAttentioned, @NonNull ImageView indentifyIcon,
      @NonNull LinearLayout linearGridDefault, @NonNull FrameLayout linearGridMain,
      @NonNull ImageView matrixHead, @NonNull TextView textAttent, @NonNull TextView textFrom) {
    this.rootView = rootView;
    this.addAttentioned = addAttentioned;
    this.indentifyIcon = indentifyIcon;
    this.linearGridDefault = linearGridDefault;
    this.linearGridMain = linearGridMain;
    this.matrixHead = matrixHead;
    this.textAttent = textAttent;
    this.textFrom = textFrom;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaItemAttentGradNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaItemAttentGradNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout params for the root. Attaching is left to the
    // explicit addView below, so the root is added exactly once.
    View root = inflater.inflate(R.layout.media_item_attent_grad_new, parent, false);
    if (attachToParent) {
      // An attachToParent of true with a null parent ends in a NullPointerException here, so
      // callers must pass a parent whenever they ask to attach.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaItemAttentGradNewBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required view is missing.
    int id;
    // id is set before each lookup so that, after a break, it names the view that was missing. For
    // example, with add_attentioned present but indentify_icon absent, the message names
    // indentify_icon and no later id is checked.
    missingId: {
      id = R.id.add_attentioned;
      ImageView addAttentioned = ViewBindings.findChildViewById(rootView, id);
      if (addAttentioned == null) {
        break missingId;
      }

      id = R.id.indentify_icon;
      ImageView indentifyIcon = ViewBindings.findChildViewById(rootView, id);
      if (indentifyIcon == null) {
        break missingId;
      }

      id = R.id.linear_grid_default;
      LinearLayout linearGridDefault = ViewBindings.findChildViewById(rootView, id);
      if (linearGridDefault == null) {
        break missingId;
      }

      // No lookup and no null check happen here: the root is cast and reused, so linearGridMain
      // and getRoot() always refer to the same frame. A root of another type fails this cast with
      // a ClassCastException.
      FrameLayout linearGridMain = (FrameLayout) rootView;

      id = R.id.matrix_head;
      ImageView matrixHead = ViewBindings.findChildViewById(rootView, id);
      if (matrixHead == null) {
        break missingId;
      }

      id = R.id.text_attent;
      TextView textAttent = ViewBindings.findChildViewById(rootView, id);
      if (textAttent == null) {
        break missingId;
      }

      id = R.id.text_from;
      TextView textFrom = ViewBindings.findChildViewById(rootView, id);
      if (textFrom == null) {
        break missingId;
      }

      return new MediaItemAttentGradNewBinding((FrameLayout) rootView, addAttentioned,
          indentifyIcon, linearGridDefault, linearGridMain, matrixHead, textAttent, textFrom);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message, and
    // throws if the id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
