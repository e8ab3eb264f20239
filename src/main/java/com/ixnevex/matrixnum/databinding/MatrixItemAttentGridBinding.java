/*
 * Binds a grid item layout whose FrameLayout root holds three image views, a LinearLayout and four
 * text views, exposing each as a public field. inflate builds the tree and calls bind. bind looks
 * up the eight children by id in a fixed order, stops at the first one absent and reports it.
 * linearGridMain is not looked up: it is the same object as the root, so getRoot() and that field
 * return one FrameLayout.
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

public final class MatrixItemAttentGridBinding implements ViewBinding {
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
  public final TextView scanNum;

  @NonNull
  public final TextView textAttent;

  @NonNull
  public final TextView textFrom;

  @NonNull
  public final TextView textMsgNum;

  private MatrixItemAttentGridBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView addAttentioned, @NonNull ImageView indentifyIcon,
      @NonNull LinearLayout linearGridDefault, @NonNull FrameLayout linearGridMain,
      @NonNull ImageView matrixHead, @NonNull TextView scanNum, @NonNull TextView textAttent,
      @NonNull TextView textFrom, @NonNull TextView textMsgNum) {
    this.rootView = rootView;
    this.addAttentioned = addAttentioned;
    this.indentifyIcon = indentifyIcon;
    this.linearGridDefault = linearGridDefault;
    this.linearGridMain = linearGridMain;
    this.matrixHead = matrixHead;
    this.scanNum = scanNum;
    this.textAttent = textAttent;
    this.textFrom = textFrom;
    this.textMsgNum = textMsgNum;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatrixItemAttentGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatrixItemAttentGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the item itself. When attaching is requested
    // it is done here, and parent must then be non-null.
    View root = inflater.inflate(R.layout.matrix_item_attent_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatrixItemAttentGridBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order. id is overwritten before each one, so after a break it holds
      // exactly the id whose lookup returned null.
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

      // No lookup and no id assignment: the field reuses the root view, so it cannot be missing.
      // The cast requires the layout's top element to be a FrameLayout.
      FrameLayout linearGridMain = (FrameLayout) rootView;

      id = R.id.matrix_head;
      ImageView matrixHead = ViewBindings.findChildViewById(rootView, id);
      if (matrixHead == null) {
        break missingId;
      }

      // If both scan_num and text_from are absent, the break happens here at scan_num, so only
      // that name reaches the exception message.
      id = R.id.scan_num;
      TextView scanNum = ViewBindings.findChildViewById(rootView, id);
      if (scanNum == null) {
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

      id = R.id.text_msg_num;
      // Each generic lookup is cast to the declared type on assignment, so a view with this id
      // that is not a TextView throws ClassCastException instead of breaking out.
      TextView textMsgNum = ViewBindings.findChildViewById(rootView, id);
      if (textMsgNum == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded, so every public field is non-null. The root
      // is passed twice, once as rootView and once as linearGridMain.
      return new MatrixItemAttentGridBinding((FrameLayout) rootView, addAttentioned, indentifyIcon,
          linearGridDefault, linearGridMain, matrixHead, scanNum, textAttent, textFrom, textMsgNum);
    }
    // id still holds the value set just before the failed lookup, which is resolved to its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
