/*
 * Binds a layout with an image and a RecyclerView on a linear root. inflate builds it and calls
 * bind, which finds the image first and the RecyclerView second, throwing on the first one absent.
 * The binding sets nothing on the RecyclerView; it only holds the reference.
 */
package com.ixnevex.matrixnum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevex.matrixnum.R;

public final class PopupSuperAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageCalcle;

  @NonNull
  public final RecyclerView recyclerMenu;

  private PopupSuperAddBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageCalcle,
      @NonNull RecyclerView recyclerMenu) {
    this.rootView = rootView;
    this.imageCalcle = imageCalcle;
    this.recyclerMenu = recyclerMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSuperAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSuperAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false keeps the returned view as the root itself and applies
    // the parent's layout params.
    View root = inflater.inflate(R.layout.popup_super_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSuperAddBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required view is missing.
    int id;
    missingId: {
      // If image_calcle is absent, the RecyclerView is never searched for and the error names
      // image_calcle.
      id = R.id.image_calcle;
      ImageView imageCalcle = ViewBindings.findChildViewById(rootView, id);
      if (imageCalcle == null) {
        break missingId;
      }

      id = R.id.recycler_menu;
      RecyclerView recyclerMenu = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMenu == null) {
        break missingId;
      }

      return new PopupSuperAddBinding((LinearLayout) rootView, imageCalcle, recyclerMenu);
    }
    // Resolves the failing numeric id to its resource name so the exception names the view rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
