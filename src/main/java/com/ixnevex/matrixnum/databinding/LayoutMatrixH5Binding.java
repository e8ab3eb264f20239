/*
 * Binds the layout_matrix_h5 layout to typed fields. Its root is a LinearLayout holding a
 * FrameLayout container and an H5VideoPlayer. inflate builds the tree and calls bind. bind
 * requires both children in order and throws a NullPointerException naming the first one that is
 * missing.
 */
package com.ixnevex.matrixnum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevex.matrixnum.R;
import com.ixnevex.matrixnum.view.H5VideoPlayer;

public final class LayoutMatrixH5Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final H5VideoPlayer newsPlayer;

  private LayoutMatrixH5Binding(@NonNull LinearLayout rootView, @NonNull FrameLayout container,
      @NonNull H5VideoPlayer newsPlayer) {
    this.rootView = rootView;
    this.container = container;
    this.newsPlayer = newsPlayer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMatrixH5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMatrixH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and the root is added below when requested.
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_matrix_h5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMatrixH5Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The view found under this id must be an H5VideoPlayer. The generic lookup returns it as
      // that type, so a view of another class fails with ClassCastException at this assignment.
      id = R.id.news_player;
      H5VideoPlayer newsPlayer = ViewBindings.findChildViewById(rootView, id);
      if (newsPlayer == null) {
        break missingId;
      }

      // Both children are found before the root is cast to LinearLayout, so a wrong root type
      // fails only after the lookups pass.
      return new LayoutMatrixH5Binding((LinearLayout) rootView, container, newsPlayer);
    }
    // The message names container or news_player, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
