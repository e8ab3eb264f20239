/*
 * Binds the item_matrix_super_grid layout to typed fields: two ImageViews, two TextViews, and
 * linearGridMain, which is the root itself rather than a child. inflate creates the tree and calls
 * bind. bind looks up four child IDs in order and throws, naming the first one missing.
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

public final class ItemMatrixSuperGridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addAttentioned;

  /**
   * Refers to the same object as rootView: bind fills it with the root cast, not with a child
   * lookup.
   */
  @NonNull
  public final LinearLayout linearGridMain;

  @NonNull
  public final ImageView matrixHead;

  @NonNull
  public final TextView textAttent;

  @NonNull
  public final TextView textFrom;

  /**
   * Private; bind is the sole constructor path and passes the root twice, as rootView and as
   * linearGridMain.
   */
  private ItemMatrixSuperGridBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView addAttentioned, @NonNull LinearLayout linearGridMain,
      @NonNull ImageView matrixHead, @NonNull TextView textAttent, @NonNull TextView textFrom) {
    this.rootView = rootView;
    this.addAttentioned = addAttentioned;
    this.linearGridMain = linearGridMain;
    this.matrixHead = matrixHead;
    this.textAttent = textAttent;
    this.textFrom = textFrom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMatrixSuperGridBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment are used for this overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMatrixSuperGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false; attachment happens only through the flag check below.
    View root = inflater.inflate(R.layout.item_matrix_super_grid, parent, false);
    // A true flag requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMatrixSuperGridBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.add_attentioned;
      ImageView addAttentioned = ViewBindings.findChildViewById(rootView, id);
      if (addAttentioned == null) {
        break missingId;
      }

      // No lookup or null check is done here because the root is this view. A non-LinearLayout
      // root throws ClassCastException here, not the missing-ID exception, and id keeps its
      // previous value.
      LinearLayout linearGridMain = (LinearLayout) rootView;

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

      // The same root object fills both the rootView and linearGridMain parameters.
      return new ItemMatrixSuperGridBinding((LinearLayout) rootView, addAttentioned,
          linearGridMain, matrixHead, textAttent, textFrom);
    }
    // Only the four looked-up IDs can reach this line; problems with the root surface as a
    // ClassCastException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
