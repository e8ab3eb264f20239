/*
 * Binds a LinearLayout-rooted layout holding the text view textArea and a plain View viewLine.
 * bind resolves both children in order and wraps them with the root; the inflate overloads only
 * create the tree and forward it.
 */
package com.ixnevex.matrixnum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevex.matrixnum.R;

public final class ItemMediaAreaNmMediaLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textArea;

  /**
   * Typed only as View, so callers get just the base View methods from it, such as visibility.
   */
  @NonNull
  public final View viewLine;

  private ItemMediaAreaNmMediaLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textArea, @NonNull View viewLine) {
    this.rootView = rootView;
    this.textArea = textArea;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMediaAreaNmMediaLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMediaAreaNmMediaLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView after inflating rather than by the inflater, so inflate always
    // returns the root itself for bind.
    View root = inflater.inflate(R.layout.item_media_area_nm_media_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMediaAreaNmMediaLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.text_area;
      TextView textArea = ViewBindings.findChildViewById(rootView, id);
      if (textArea == null) {
        break missingId;
      }

      // Reached only once text_area is found; if view_line is then absent, id holds R.id.view_line
      // and the message names it.
      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new ItemMediaAreaNmMediaLayoutBinding((LinearLayout) rootView, textArea, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
