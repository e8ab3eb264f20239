/*
 * Binds matrix_comm_title_media, whose FrameLayout root also serves as commTitleAsset, plus one
 * ImageView and one TextView found by id. inflate loads the layout and hands its root to bind;
 * bind also accepts a view inflated elsewhere. Each lookup must succeed; the first id that cannot
 * be found ends the binding with a NullPointerException naming it. A returned binding therefore
 * has all three fields set.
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

public final class MatrixCommTitleMediaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout commTitleAsset;

  @NonNull
  public final ImageView imageMediaBack;

  @NonNull
  public final TextView imageMediaTitle;

  private MatrixCommTitleMediaBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout commTitleAsset, @NonNull ImageView imageMediaBack,
      @NonNull TextView imageMediaTitle) {
    this.rootView = rootView;
    this.commTitleAsset = commTitleAsset;
    this.imageMediaBack = imageMediaBack;
    this.imageMediaTitle = imageMediaTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatrixCommTitleMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatrixCommTitleMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, so inflate returns the layout root for bind.
    // When attaching, addView needs a non-null parent.
    View root = inflater.inflate(R.layout.matrix_comm_title_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatrixCommTitleMediaBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a FrameLayout throws
      // ClassCastException even if both children exist.
      FrameLayout commTitleAsset = (FrameLayout) rootView;

      // id is set before each lookup, so if both image_media_back and image_media_title are
      // absent, the message names image_media_back.
      id = R.id.image_media_back;
      ImageView imageMediaBack = ViewBindings.findChildViewById(rootView, id);
      if (imageMediaBack == null) {
        break missingId;
      }

      id = R.id.image_media_title;
      TextView imageMediaTitle = ViewBindings.findChildViewById(rootView, id);
      if (imageMediaTitle == null) {
        break missingId;
      }

      // commTitleAsset and rootView are the same object here.
      return new MatrixCommTitleMediaBinding((FrameLayout) rootView, commTitleAsset, imageMediaBack,
          imageMediaTitle);
    }
    // The int id becomes a package:type/entry name; getResourceName throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
