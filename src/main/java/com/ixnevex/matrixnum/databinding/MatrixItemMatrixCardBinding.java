/*
 * Keeps typed references to the views of the matrix_item_matrix_card layout. Both inflate
 * overloads build the view tree and hand it to bind, which resolves the children by id in a fixed
 * order and returns a holder with final fields. bind also accepts a tree inflated elsewhere.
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

public final class MatrixItemMatrixCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView. bind casts the root instead of looking it up, because the id search
   * covers only the root's descendants.
   */
  @NonNull
  public final FrameLayout cardviewLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView imageIdentify;

  @NonNull
  public final TextView scanNum;

  @NonNull
  public final TextView title;

  private MatrixItemMatrixCardBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout cardviewLayout, @NonNull ImageView icon,
      @NonNull ImageView imageIdentify, @NonNull TextView scanNum, @NonNull TextView title) {
    this.rootView = rootView;
    this.cardviewLayout = cardviewLayout;
    this.icon = icon;
    this.imageIdentify = imageIdentify;
    this.scanNum = scanNum;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatrixItemMatrixCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatrixItemMatrixCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater build the root's layout params from it.
    // Attaching is done by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.matrix_item_matrix_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatrixItemMatrixCardBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root that is not a FrameLayout throws
    // ClassCastException instead of the missing-view error.
    FrameLayout cardviewLayout = (FrameLayout) rootView;

    // id is set before each lookup, so after a break it holds the first absent id. If icon is
    // found but image_identify is not, the message names image_identify.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.image_identify;
      ImageView imageIdentify = ViewBindings.findChildViewById(rootView, id);
      if (imageIdentify == null) {
        break missingId;
      }

      id = R.id.scan_num;
      TextView scanNum = ViewBindings.findChildViewById(rootView, id);
      if (scanNum == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new MatrixItemMatrixCardBinding((FrameLayout) rootView, cardviewLayout, icon,
          imageIdentify, scanNum, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
