/*
 * Wraps the views of the matrix_short_beauty_layout resource: a ConstraintLayout root holding
 * three SeekBars and six TextViews, each kept in a public final field. Callers get an instance
 * from inflate, which builds the view tree and hands its root to bind, or by calling bind on a
 * root they already hold. bind resolves every child by id before the private constructor runs, so
 * a built instance has a view in every field. One missing view fails the whole bind with a
 * NullPointerException naming its id.
 */
package com.ixnevex.matrixnum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevex.matrixnum.R;

public final class MatrixShortBeautyLayoutBinding implements ViewBinding {
  /**
   * The same view object bind received, cast rather than copied; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SeekBar butifSeekbar;

  @NonNull
  public final SeekBar hrSeekbar;

  @NonNull
  public final SeekBar meibaiSeekbar;

  @NonNull
  public final TextView tvHr;

  @NonNull
  public final TextView tvHrNum;

  @NonNull
  public final TextView tvMbNum;

  @NonNull
  public final TextView tvMeibai;

  @NonNull
  public final TextView tvMopi;

  @NonNull
  public final TextView tvMpNum;

  /**
   * Private, so bind is the only path to an instance, and each argument has already passed its
   * null check there.
   */
  private MatrixShortBeautyLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull SeekBar butifSeekbar, @NonNull SeekBar hrSeekbar, @NonNull SeekBar meibaiSeekbar,
      @NonNull TextView tvHr, @NonNull TextView tvHrNum, @NonNull TextView tvMbNum,
      @NonNull TextView tvMeibai, @NonNull TextView tvMopi, @NonNull TextView tvMpNum) {
    this.rootView = rootView;
    this.butifSeekbar = butifSeekbar;
    this.hrSeekbar = hrSeekbar;
    this.meibaiSeekbar = meibaiSeekbar;
    this.tvHr = tvHr;
    this.tvHrNum = tvHrNum;
    this.tvMbNum = tvMbNum;
    this.tvMeibai = tvMeibai;
    this.tvMopi = tvMopi;
    this.tvMpNum = tvMpNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatrixShortBeautyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the inflated root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatrixShortBeautyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; a given parent only lets the inflater build layout params
    // for the root, and attaching is done by the addView below.
    View root = inflater.inflate(R.layout.matrix_short_beauty_layout, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatrixShortBeautyLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so the error can name it.
    int id;
    missingId: {
      // Lookups run in field order, and the first null decides the reported id: with tv_hr and
      // tv_mopi both absent, the break happens at tv_hr and only that name appears.
      id = R.id.butif_seekbar;
      SeekBar butifSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (butifSeekbar == null) {
        break missingId;
      }

      id = R.id.hr_seekbar;
      SeekBar hrSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (hrSeekbar == null) {
        break missingId;
      }

      id = R.id.meibai_seekbar;
      SeekBar meibaiSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (meibaiSeekbar == null) {
        break missingId;
      }

      id = R.id.tv_hr;
      TextView tvHr = ViewBindings.findChildViewById(rootView, id);
      if (tvHr == null) {
        break missingId;
      }

      id = R.id.tv_hr_num;
      TextView tvHrNum = ViewBindings.findChildViewById(rootView, id);
      if (tvHrNum == null) {
        break missingId;
      }

      id = R.id.tv_mb_num;
      TextView tvMbNum = ViewBindings.findChildViewById(rootView, id);
      if (tvMbNum == null) {
        break missingId;
      }

      id = R.id.tv_meibai;
      TextView tvMeibai = ViewBindings.findChildViewById(rootView, id);
      if (tvMeibai == null) {
        break missingId;
      }

      id = R.id.tv_mopi;
      TextView tvMopi = ViewBindings.findChildViewById(rootView, id);
      if (tvMopi == null) {
        break missingId;
      }

      id = R.id.tv_mp_num;
      TextView tvMpNum = ViewBindings.findChildViewById(rootView, id);
      if (tvMpNum == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout; any other root type throws
      // ClassCastException here, after all nine lookups succeeded.
      return new MatrixShortBeautyLayoutBinding((ConstraintLayout) rootView, butifSeekbar,
          hrSeekbar, meibaiSeekbar, tvHr, tvHrNum, tvMbNum, tvMeibai, tvMopi, tvMpNum);
    }
    // Reached only through a break, so id holds the first id that found nothing; getResourceName
    // turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
