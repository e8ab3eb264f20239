/*
 * Inflates or wraps the item_add_atlas_layout view tree and keeps typed references to its
 * ConstraintLayout root, its edit_descrep TextView and its image_cover ImageView. Both inflate
 * overloads end in bind, which looks up each child by id once and hands the results to the private
 * constructor, so an instance can only come from these static methods. A caller shows the view
 * from getRoot and sets content through the public fields.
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

public final class ItemAddAtlasLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView editDescrep;

  @NonNull
  public final ImageView imageCover;

  /**
   * Only bind calls this, after every lookup has succeeded, so each field is set to a non-null
   * view.
   */
  private ItemAddAtlasLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView editDescrep, @NonNull ImageView imageCover) {
    this.rootView = rootView;
    this.editDescrep = editDescrep;
    this.imageCover = imageCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddAtlasLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddAtlasLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_add_atlas_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddAtlasLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.edit_descrep;
      TextView editDescrep = ViewBindings.findChildViewById(rootView, id);
      if (editDescrep == null) {
        break missingId;
      }

      id = R.id.image_cover;
      ImageView imageCover = ViewBindings.findChildViewById(rootView, id);
      if (imageCover == null) {
        break missingId;
      }

      return new ItemAddAtlasLayoutBinding((ConstraintLayout) rootView, editDescrep, imageCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
