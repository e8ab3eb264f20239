/*
 * Binds a ConstraintLayout-rooted layout holding two ImageViews, imageIcon and indentifyIcon, and
 * the text view mediaName. bind checks the three children in field order and creates the instance
 * only when all exist; inflate builds the tree first.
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

public final class ItemMediaListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageIcon;

  /**
   * Looked up by R.id.indentify_icon; renaming the ID in the layout means changing that lookup
   * too.
   */
  @NonNull
  public final ImageView indentifyIcon;

  @NonNull
  public final TextView mediaName;

  private ItemMediaListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageIcon,
      @NonNull ImageView indentifyIcon, @NonNull TextView mediaName) {
    this.rootView = rootView;
    this.imageIcon = imageIcon;
    this.indentifyIcon = indentifyIcon;
    this.mediaName = mediaName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMediaListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout params, so the root's XML layout attributes are
    // ignored and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMediaListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_media_list, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMediaListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id always holds the last ID tried; with image_icon and indentify_icon found but media_name
      // absent, the failure names media_name.
      id = R.id.image_icon;
      ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.indentify_icon;
      ImageView indentifyIcon = ViewBindings.findChildViewById(rootView, id);
      if (indentifyIcon == null) {
        break missingId;
      }

      id = R.id.media_name;
      TextView mediaName = ViewBindings.findChildViewById(rootView, id);
      if (mediaName == null) {
        break missingId;
      }

      // Cast only after all three lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ItemMediaListBinding((ConstraintLayout) rootView, imageIcon, indentifyIcon,
          mediaName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
