/*
 * Binds the matrix_post_media layout: a LinearLayout root with three FrameLayouts, an ImageView
 * and three TextViews, all found by id. inflate builds the tree and passes its root to bind. bind
 * checks the seven children one after another and either returns a binding with every field set or
 * throws with the resource name of the first missing id. The binding keeps only these references,
 * and getRoot supplies the view to place on screen.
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

public final class MatrixPostMediaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentMedia;

  @NonNull
  public final FrameLayout frameHeadMedia;

  @NonNull
  public final FrameLayout frameTitle;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvCancle;

  @NonNull
  public final TextView tvPost;

  private MatrixPostMediaBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentMedia, @NonNull FrameLayout frameHeadMedia,
      @NonNull FrameLayout frameTitle, @NonNull ImageView imageBack, @NonNull TextView title,
      @NonNull TextView tvCancle, @NonNull TextView tvPost) {
    this.rootView = rootView;
    this.fragmentMedia = fragmentMedia;
    this.frameHeadMedia = frameHeadMedia;
    this.frameTitle = frameTitle;
    this.imageBack = imageBack;
    this.title = title;
    this.tvCancle = tvCancle;
    this.tvPost = tvPost;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatrixPostMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatrixPostMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params for that container.
    // addView then attaches it only when asked, and a null parent at that point throws.
    View root = inflater.inflate(R.layout.matrix_post_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatrixPostMediaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookup order is fragment_media, frame_head_media, frame_title, image_back, title, tv_cancle,
    // tv_post, and id always holds the current one. If image_back and tv_post are both missing,
    // the block breaks at image_back. The message then names image_back, and tv_post goes
    // unchecked until image_back is present.
    missingId: {
      id = R.id.fragment_media;
      FrameLayout fragmentMedia = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMedia == null) {
        break missingId;
      }

      id = R.id.frame_head_media;
      FrameLayout frameHeadMedia = ViewBindings.findChildViewById(rootView, id);
      if (frameHeadMedia == null) {
        break missingId;
      }

      id = R.id.frame_title;
      FrameLayout frameTitle = ViewBindings.findChildViewById(rootView, id);
      if (frameTitle == null) {
        break missingId;
      }

      id = R.id.image_back;
      ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_cancle;
      TextView tvCancle = ViewBindings.findChildViewById(rootView, id);
      if (tvCancle == null) {
        break missingId;
      }

      id = R.id.tv_post;
      TextView tvPost = ViewBindings.findChildViewById(rootView, id);
      if (tvPost == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. A root that is not a LinearLayout still
      // fails here with ClassCastException.
      return new MatrixPostMediaBinding((LinearLayout) rootView, fragmentMedia, frameHeadMedia,
          frameTitle, imageBack, title, tvCancle, tvPost);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
