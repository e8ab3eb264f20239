/*
 * Wraps the root of matrix_bottom_layout, a LinearLayout, without looking up any children. bind
 * only casts the view, and getRoot and linearBottom both return that same object.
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

public final class MatrixBottomLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearBottom;

  private MatrixBottomLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearBottom) {
    this.rootView = rootView;
    this.linearBottom = linearBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatrixBottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatrixBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params; addView attaches the root separately, so
    // bind gets the layout root and not the parent.
    View root = inflater.inflate(R.layout.matrix_bottom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatrixBottomLayoutBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView" instead of passing the cast as null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This cast throws ClassCastException for any root that is not a LinearLayout.
    LinearLayout linearBottom = (LinearLayout) rootView;

    return new MatrixBottomLayoutBinding((LinearLayout) rootView, linearBottom);
  }
}
