/*
 * Binds a layout made of a single LinearLayout and exposes it both as the root and as linearMore.
 * There are no child lookups, so bind cannot fail on a missing id. It only checks for null and
 * casts.
 */
package com.ixnevex.matrixnum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixnevex.matrixnum.R;

public final class MatrixItemAttentMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearMore;

  private MatrixItemAttentMoreBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearMore) {
    this.rootView = rootView;
    this.linearMore = linearMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatrixItemAttentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatrixItemAttentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.matrix_item_attent_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatrixItemAttentMoreBinding bind(@NonNull View rootView) {
    // With no id lookups, this null check and the cast below are the only validation bind
    // performs. A null argument fails here with the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields refer to the same view object, so changes made through linearMore appear on
    // getRoot(). The cast needs the root to be a LinearLayout.
    LinearLayout linearMore = (LinearLayout) rootView;

    return new MatrixItemAttentMoreBinding((LinearLayout) rootView, linearMore);
  }
}
