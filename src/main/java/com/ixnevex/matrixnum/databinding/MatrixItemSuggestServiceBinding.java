/*
 * Keeps typed references to the matrix_item_suggest_service layout, whose root FrameLayout is
 * exposed both by getRoot and as linearGridMain. inflate creates the tree, and bind resolves the
 * logo, the default grid and the name text by id, failing on the first one absent.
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

public final class MatrixItemSuggestServiceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivServiceLogo;

  @NonNull
  public final LinearLayout linearGridDefault;

  /**
   * Alias of rootView rather than a separate child. bind fills it by casting the root.
   */
  @NonNull
  public final FrameLayout linearGridMain;

  @NonNull
  public final TextView tvServiceName;

  private MatrixItemSuggestServiceBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivServiceLogo, @NonNull LinearLayout linearGridDefault,
      @NonNull FrameLayout linearGridMain, @NonNull TextView tvServiceName) {
    this.rootView = rootView;
    this.ivServiceLogo = ivServiceLogo;
    this.linearGridDefault = linearGridDefault;
    this.linearGridMain = linearGridMain;
    this.tvServiceName = tvServiceName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatrixItemSuggestServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatrixItemSuggestServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params here. Adding to it happens below when attachToParent
    // is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.matrix_item_suggest_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatrixItemSuggestServiceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_service_logo;
      ImageView ivServiceLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivServiceLogo == null) {
        break missingId;
      }

      id = R.id.linear_grid_default;
      LinearLayout linearGridDefault = ViewBindings.findChildViewById(rootView, id);
      if (linearGridDefault == null) {
        break missingId;
      }

      // The root is taken directly because the id lookups search only below it. The cast sits
      // between lookups, so a non-FrameLayout root fails here only when iv_service_logo and
      // linear_grid_default were both found.
      FrameLayout linearGridMain = (FrameLayout) rootView;

      id = R.id.tv_service_name;
      TextView tvServiceName = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceName == null) {
        break missingId;
      }

      return new MatrixItemSuggestServiceBinding((FrameLayout) rootView, ivServiceLogo,
          linearGridDefault, linearGridMain, tvServiceName);
    }
    // Reached only through a break, with id still holding the failed lookup. For example, it names
    // tv_service_name when the first two views exist but the name text does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
