/*
 * Inflates the fc_matrix_layout_player layout, or wraps an existing copy of it, and holds typed
 * references to its RelativeLayout root and ten child views. These are a back and a start button,
 * current and total time labels, a SeekBar, a PlayerLoadingView, and several containers. Control
 * always flows from inflate to bind to the private constructor. bind looks up the ten ids one
 * after another and stops at the first absent one with a NullPointerException naming it. The
 * resulting binding never holds a null view.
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

public final class FcMatrixLayoutPlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView current;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout linearTime;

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

  /**
   * Private, so every instance comes from bind with all ten views already confirmed present.
   */
  private FcMatrixLayoutPlayerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull TextView current, @NonNull LinearLayout layoutBottom,
      @NonNull LinearLayout linearTime, @NonNull PlayerLoadingView loadingConstom,
      @NonNull SeekBar progress, @NonNull ImageView start,
      @NonNull RelativeLayout surfaceContainer, @NonNull RelativeLayout thumb,
      @NonNull TextView total) {
    this.rootView = rootView;
    this.back = back;
    this.current = current;
    this.layoutBottom = layoutBottom;
    this.linearTime = linearTime;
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
  public static FcMatrixLayoutPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcMatrixLayoutPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens separately, so the returned root
    // is always the player layout itself.
    View root = inflater.inflate(R.layout.fc_matrix_layout_player, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws at this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcMatrixLayoutPlayerBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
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

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.linear_time;
      LinearLayout linearTime = ViewBindings.findChildViewById(rootView, id);
      if (linearTime == null) {
        break missingId;
      }

      id = R.id.loading_constom;
      // The lookup's result type comes from the assignment, so a view with this id that is not a
      // PlayerLoadingView fails with ClassCastException rather than yielding null.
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

      // Both surface_container and thumb are RelativeLayouts in this layout; swapping their types
      // in the XML would fail at these assignments.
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

      // The root must be a RelativeLayout, matching the type returned by getRoot.
      return new FcMatrixLayoutPlayerBinding((RelativeLayout) rootView, back, current, layoutBottom,
          linearTime, loadingConstom, progress, start, surfaceContainer, thumb, total);
    }
    // Only the first failed id is reported. For example, with both progress and total missing, the
    // message names progress, because total is checked later.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
