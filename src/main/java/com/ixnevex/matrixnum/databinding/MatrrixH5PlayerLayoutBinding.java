/*
 * Binds the views of the matrrix_h5_player_layout resource: a RelativeLayout root with eleven
 * required children of ImageView, TextView, LinearLayout, PlayerLoadingView, SeekBar and
 * RelativeLayout types. inflate builds the tree and forwards the root to bind. bind looks each
 * child up by id in declaration order and builds the binding only when all are present. The result
 * holds one final field per child, so callers can reach each view without searching the tree
 * again. A missing child stops bind with a NullPointerException naming its id.
 */
package com.ixnevex.matrixnum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevex.matrixnum.R;
import com.ixnevex.matrixnum.view.PlayerLoadingView;

public final class MatrrixH5PlayerLayoutBinding implements ViewBinding {
  /**
   * The RelativeLayout bind was given, exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView current;

  @NonNull
  public final ImageView fullscreen;

  @NonNull
  public final ImageView imvClose;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final PlayerLoadingView loadingConstom;

  @NonNull
  public final SeekBar progress;

  @NonNull
  public final ImageView start;

  @NonNull
  public final RelativeLayout surfaceContainer;

  @NonNull
  public final RelativeLayout thumb;

  @NonNull
  public final TextView total;

  private MatrrixH5PlayerLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull TextView current, @NonNull ImageView fullscreen, @NonNull ImageView imvClose,
      @NonNull LinearLayout layoutBottom, @NonNull PlayerLoadingView loadingConstom,
      @NonNull SeekBar progress, @NonNull ImageView start,
      @NonNull RelativeLayout surfaceContainer, @NonNull RelativeLayout thumb,
      @NonNull TextView total) {
    this.rootView = rootView;
    this.back = back;
    this.current = current;
    this.fullscreen = fullscreen;
    this.imvClose = imvClose;
    this.layoutBottom = layoutBottom;
    this.loadingConstom = loadingConstom;
    this.progress = progress;
    this.start = start;
    this.surfaceContainer = surfaceContainer;
    this.thumb = thumb;
    this.total = total;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatrrixH5PlayerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, giving back a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatrrixH5PlayerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind always sees the bare root; a given parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.matrrix_h5_player_layout, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws here, before any binding.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatrrixH5PlayerLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so the error can name it.
    int id;
    missingId: {
      // Each id is stored before its lookup, so a break leaves id pointing at the missing view:
      // with progress absent, back through loading_constom succeed and the message names progress.
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.current;
      TextView current = ViewBindings.findChildViewById(rootView, id);
      if (current == null) {
        break missingId;
      }

      id = R.id.fullscreen;
      ImageView fullscreen = ViewBindings.findChildViewById(rootView, id);
      if (fullscreen == null) {
        break missingId;
      }

      id = R.id.imv_close;
      ImageView imvClose = ViewBindings.findChildViewById(rootView, id);
      if (imvClose == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.loading_constom;
      // The lookup is generic, so the found view is cast to PlayerLoadingView on assignment; a
      // view of another class under this id throws ClassCastException instead of reaching the null
      // check.
      PlayerLoadingView loadingConstom = ViewBindings.findChildViewById(rootView, id);
      if (loadingConstom == null) {
        break missingId;
      }

      id = R.id.progress;
      SeekBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.start;
      ImageView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.surface_container;
      RelativeLayout surfaceContainer = ViewBindings.findChildViewById(rootView, id);
      if (surfaceContainer == null) {
        break missingId;
      }

      id = R.id.thumb;
      RelativeLayout thumb = ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      // The layout root must be a RelativeLayout; any other type throws ClassCastException here,
      // once all children were found.
      return new MatrrixH5PlayerLayoutBinding((RelativeLayout) rootView, back, current, fullscreen,
          imvClose, layoutBottom, loadingConstom, progress, start, surfaceContainer, thumb, total);
    }
    // Only a break reaches here; getResourceName turns the stored id into the name shown in the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
