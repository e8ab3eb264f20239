/*
 * Binds the item_matrix_political_navigation layout, whose root is a FrameLayout, to a single
 * XRatioImageView field. inflate builds the tree and calls bind. bind returns an instance only if
 * image_thumb is found and throws otherwise.
 */
package com.ixnevex.matrixnum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevex.matrixnum.R;
import com.ixnevex.matrixnum.utils.XRatioImageView;

public final class ItemMatrixPoliticalNavigationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final XRatioImageView imageThumb;

  /**
   * Private, so bind is the only way to build an instance, and it supplies a non-null imageThumb.
   */
  private ItemMatrixPoliticalNavigationBinding(@NonNull FrameLayout rootView,
      @NonNull XRatioImageView imageThumb) {
    this.rootView = rootView;
    this.imageThumb = imageThumb;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMatrixPoliticalNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMatrixPoliticalNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, even when attachToParent is true, so the step below can add the
    // view itself.
    View root = inflater.inflate(R.layout.item_matrix_political_navigation, parent, false);
    // A true flag needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMatrixPoliticalNavigationBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, the only way out of this block other than the return is a missing
    // image_thumb.
    missingId: {
      id = R.id.image_thumb;
      XRatioImageView imageThumb = ViewBindings.findChildViewById(rootView, id);
      if (imageThumb == null) {
        break missingId;
      }

      // Requires the inflated root to be a FrameLayout; a different root type throws
      // ClassCastException.
      return new ItemMatrixPoliticalNavigationBinding((FrameLayout) rootView, imageThumb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
