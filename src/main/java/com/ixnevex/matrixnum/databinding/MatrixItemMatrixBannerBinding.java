/*
 * Binds the matrix_item_matrix_banner layout to a Banner child and its LinearLayout root. inflate
 * creates the views and passes the root to bind. bind needs only the banner id to be present,
 * since the second field is the root itself.
 */
package com.ixnevex.matrixnum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevex.banner.Banner;
import com.ixnevex.matrixnum.R;

public final class MatrixItemMatrixBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Banner banner;

  /**
   * Holds the same object as rootView, so getRoot and linearBanner refer to one view.
   */
  @NonNull
  public final LinearLayout linearBanner;

  private MatrixItemMatrixBannerBinding(@NonNull LinearLayout rootView, @NonNull Banner banner,
      @NonNull LinearLayout linearBanner) {
    this.rootView = rootView;
    this.banner = banner;
    this.linearBanner = linearBanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatrixItemMatrixBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatrixItemMatrixBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, with parent used for layout parameters; addView attaches it
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.matrix_item_matrix_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatrixItemMatrixBannerBinding bind(@NonNull View rootView) {
    // Set before the lookup so the exception below can name the missing id.
    int id;
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      // The root layout itself is also exposed as linearBanner.
      LinearLayout linearBanner = (LinearLayout) rootView;

      // The cast to LinearLayout runs only after the banner is found, so a missing banner is
      // reported before a wrong root type.
      return new MatrixItemMatrixBannerBinding(linearBanner, banner, linearBanner);
    }
    // banner is the only lookup, so id here is always R.id.banner and the message ends in
    // id/banner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
