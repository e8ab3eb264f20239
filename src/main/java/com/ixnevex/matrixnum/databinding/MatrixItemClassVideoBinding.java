/*
 * Connects the matrix_item_class_video layout to typed fields under a LinearLayout root: a play
 * icon, an XRatioImageView for the video image, a nested MatrixCommBottomLayoutBinding and a
 * title. inflate produces the view tree and hands it to bind, and bind fills every field or
 * throws. The fields are final and set once in the private constructor, so a caller gets all views
 * together or none.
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
import com.ixnevex.matrixnum.utils.XRatioImageView;

public final class MatrixItemClassVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imagePlay;

  /**
   * Looked up by the id image_video, second in bind after image_play.
   */
  @NonNull
  public final XRatioImageView imageVideo;

  @NonNull
  public final MatrixCommBottomLayoutBinding linearStatistics;

  @NonNull
  public final TextView tvTitle;

  private MatrixItemClassVideoBinding(@NonNull LinearLayout rootView, @NonNull ImageView imagePlay,
      @NonNull XRatioImageView imageVideo,
      @NonNull MatrixCommBottomLayoutBinding linearStatistics, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imagePlay = imagePlay;
    this.imageVideo = imageVideo;
    this.linearStatistics = linearStatistics;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatrixItemClassVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatrixItemClassVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout parameters come from parent if one is given; the view itself is added only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.matrix_item_class_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatrixItemClassVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.image_play;
      ImageView imagePlay = ViewBindings.findChildViewById(rootView, id);
      if (imagePlay == null) {
        break missingId;
      }

      id = R.id.image_video;
      XRatioImageView imageVideo = ViewBindings.findChildViewById(rootView, id);
      if (imageVideo == null) {
        break missingId;
      }

      id = R.id.linear_statistics;
      View linearStatistics = ViewBindings.findChildViewById(rootView, id);
      if (linearStatistics == null) {
        break missingId;
      }
      MatrixCommBottomLayoutBinding binding_linearStatistics = MatrixCommBottomLayoutBinding.bind(linearStatistics);

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast assumes the root is a LinearLayout.
      return new MatrixItemClassVideoBinding((LinearLayout) rootView, imagePlay, imageVideo,
          binding_linearStatistics, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException, so code that handles a missing layout child must
    // catch that type. For example, a layout without image_video yields a message ending in
    // id/image_video.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
