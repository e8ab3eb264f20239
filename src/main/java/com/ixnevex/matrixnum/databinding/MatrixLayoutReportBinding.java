/*
 * Binds the six TextViews of the matrix_layout_report layout, whose root is a LinearLayout, to
 * typed fields. The inflate overloads route into bind, which looks the six ids up in a fixed
 * order. It creates an instance only when all six are present and otherwise throws, naming the
 * first one absent.
 */
package com.ixnevex.matrixnum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevex.matrixnum.R;

/**
 * The constructor is private, so instances come only from bind and always hold six non-null
 * TextViews.
 */
public final class MatrixLayoutReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvReportAd;

  @NonNull
  public final TextView tvReportBk;

  @NonNull
  public final TextView tvReportMm;

  @NonNull
  public final TextView tvReportSeq;

  @NonNull
  public final TextView tvReportWeifa;

  @NonNull
  public final TextView tvReportXujia;

  /**
   * Stores the references only; the null checks have already been done by bind.
   */
  private MatrixLayoutReportBinding(@NonNull LinearLayout rootView, @NonNull TextView tvReportAd,
      @NonNull TextView tvReportBk, @NonNull TextView tvReportMm, @NonNull TextView tvReportSeq,
      @NonNull TextView tvReportWeifa, @NonNull TextView tvReportXujia) {
    this.rootView = rootView;
    this.tvReportAd = tvReportAd;
    this.tvReportBk = tvReportBk;
    this.tvReportMm = tvReportMm;
    this.tvReportSeq = tvReportSeq;
    this.tvReportWeifa = tvReportWeifa;
    this.tvReportXujia = tvReportXujia;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatrixLayoutReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach false so that inflate returns the LinearLayout root that bind casts. It
   * then adds the root to parent by hand, which needs a non-null parent when attachToParent is
   * true.
   */
  @NonNull
  public static MatrixLayoutReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.matrix_layout_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout; otherwise the cast in the return throws ClassCastException,
   * but only after all six lookups succeed.
   */
  @NonNull
  public static MatrixLayoutReportBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.tv_report_ad;
      TextView tvReportAd = ViewBindings.findChildViewById(rootView, id);
      if (tvReportAd == null) {
        break missingId;
      }

      id = R.id.tv_report_bk;
      TextView tvReportBk = ViewBindings.findChildViewById(rootView, id);
      if (tvReportBk == null) {
        break missingId;
      }

      id = R.id.tv_report_mm;
      TextView tvReportMm = ViewBindings.findChildViewById(rootView, id);
      if (tvReportMm == null) {
        break missingId;
      }

      id = R.id.tv_report_seq;
      TextView tvReportSeq = ViewBindings.findChildViewById(rootView, id);
      if (tvReportSeq == null) {
        break missingId;
      }

      id = R.id.tv_report_weifa;
      TextView tvReportWeifa = ViewBindings.findChildViewById(rootView, id);
      if (tvReportWeifa == null) {
        break missingId;
      }

      id = R.id.tv_report_xujia;
      TextView tvReportXujia = ViewBindings.findChildViewById(rootView, id);
      if (tvReportXujia == null) {
        break missingId;
      }

      // The six TextViews share a type, so a reordering here would compile and silently swap
      // fields.
      return new MatrixLayoutReportBinding((LinearLayout) rootView, tvReportAd, tvReportBk,
          tvReportMm, tvReportSeq, tvReportWeifa, tvReportXujia);
    }
    // id holds the first failed lookup. For example, if tv_report_mm is missing, tv_report_seq and
    // the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
