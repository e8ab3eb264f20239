/*
 * Binds the item_matrix_super_horizan layout. The root LinearLayout is exposed both through
 * getRoot and as linearAtten, alongside an ImageView and a TextView found by ID. inflate builds
 * the tree and calls bind, which checks matrix_head, then text_from, and throws, naming the first
 * missing ID.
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

public final class ItemMatrixSuperHorizanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, taken from the root cast in bind, not from a lookup.
   */
  @NonNull
  public final LinearLayout linearAtten;

  @NonNull
  public final ImageView matrixHead;

  @NonNull
  public final TextView textFrom;

  private ItemMatrixSuperHorizanBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearAtten, @NonNull ImageView matrixHead,
      @NonNull TextView textFrom) {
    this.rootView = rootView;
    this.linearAtten = linearAtten;
    this.matrixHead = matrixHead;
    this.textFrom = textFrom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMatrixSuperHorizanBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment are used for this overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMatrixSuperHorizanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the check below attaches it when requested.
    View root = inflater.inflate(R.layout.item_matrix_super_horizan, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMatrixSuperHorizanBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before any ID is assigned; a root that is not a LinearLayout throws
      // ClassCastException here, so the missing-ID path below only ever reports matrix_head or
      // text_from.
      LinearLayout linearAtten = (LinearLayout) rootView;

      id = R.id.matrix_head;
      ImageView matrixHead = ViewBindings.findChildViewById(rootView, id);
      if (matrixHead == null) {
        break missingId;
      }

      id = R.id.text_from;
      TextView textFrom = ViewBindings.findChildViewById(rootView, id);
      if (textFrom == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as linearAtten.
      return new ItemMatrixSuperHorizanBinding((LinearLayout) rootView, linearAtten, matrixHead,
          textFrom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
