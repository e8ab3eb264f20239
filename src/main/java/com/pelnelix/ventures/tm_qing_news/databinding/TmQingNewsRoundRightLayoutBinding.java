/*
 * Binds the right-aligned round news layout, a ConstraintLayout root, to the same seventeen child
 * fields and types as the left-layout binding, but inflates tm_qing_news_round_right_layout. Both
 * inflate overloads funnel into bind, which looks up each child by ID and constructs the binding
 * only when all are present. Because the field set matches, code that fills one binding can fill
 * the other field by field. The references are fixed at construction and never change afterwards.
 */
package com.pelnelix.ventures.tm_qing_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnelix.ventures.tm_qing_news.R;
import com.pelnelix.ventures.tm_qing_news.widget.NoSpaceTextView;
import com.pelnelix.ventures.tm_qing_news.widget.RatioImageView;

public final class TmQingNewsRoundRightLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView audioState;

  @NonNull
  public final ImageView imageAudio;

  @NonNull
  public final ImageView imvLike;

  @NonNull
  public final ImageView imvScan;

  @NonNull
  public final ImageView imvVip;

  @NonNull
  public final LinearLayout linearLabel;

  @NonNull
  public final TextView liveState;

  /**
   * Both date and source fields carry the NoSpaceTextView type, so callers get that subclass
   * directly.
   */
  @NonNull
  public final NoSpaceTextView newsDate;

  @NonNull
  public final NoSpaceTextView newsSource;

  @NonNull
  public final RatioImageView newsThumbnail;

  @NonNull
  public final TextView newsTitle;

  @NonNull
  public final TextView tag;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvScan;

  @NonNull
  public final TextView type;

  /**
   * These two fields are plain View, so their lookups accept any widget and fail only when the ID
   * is absent.
   */
  @NonNull
  public final View viewLine2;

  @NonNull
  public final View viewMagin;

  /**
   * Reachable only from bind, which passes seventeen already-checked non-null children; nothing is
   * copied or validated again here.
   */
  private TmQingNewsRoundRightLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView audioState, @NonNull ImageView imageAudio, @NonNull ImageView imvLike,
      @NonNull ImageView imvScan, @NonNull ImageView imvVip, @NonNull LinearLayout linearLabel,
      @NonNull TextView liveState, @NonNull NoSpaceTextView newsDate,
      @NonNull NoSpaceTextView newsSource, @NonNull RatioImageView newsThumbnail,
      @NonNull TextView newsTitle, @NonNull TextView tag, @NonNull TextView tvLike,
      @NonNull TextView tvScan, @NonNull TextView type, @NonNull View viewLine2,
      @NonNull View viewMagin) {
    this.rootView = rootView;
    this.audioState = audioState;
    this.imageAudio = imageAudio;
    this.imvLike = imvLike;
    this.imvScan = imvScan;
    this.imvVip = imvVip;
    this.linearLabel = linearLabel;
    this.liveState = liveState;
    this.newsDate = newsDate;
    this.newsSource = newsSource;
    this.newsThumbnail = newsThumbnail;
    this.newsTitle = newsTitle;
    this.tag = tag;
    this.tvLike = tvLike;
    this.tvScan = tvScan;
    this.type = type;
    this.viewLine2 = viewLine2;
    this.viewMagin = viewMagin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TmQingNewsRoundRightLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root has no container-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TmQingNewsRoundRightLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the parent, if given, supplies layout params, and addView
    // below attaches only when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.tm_qing_news_round_right_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The result is complete or the call throws; there is no partially bound state to handle.
   */
  @NonNull
  public static TmQingNewsRoundRightLayoutBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Each step sets id first, so a break carries the failing ID out of the block; earlier checks
    // win, so missing imv_like and tag report imv_like.
    missingId: {
      id = R.id.audio_state;
      TextView audioState = ViewBindings.findChildViewById(rootView, id);
      if (audioState == null) {
        break missingId;
      }

      id = R.id.image_audio;
      ImageView imageAudio = ViewBindings.findChildViewById(rootView, id);
      if (imageAudio == null) {
        break missingId;
      }

      id = R.id.imv_like;
      ImageView imvLike = ViewBindings.findChildViewById(rootView, id);
      if (imvLike == null) {
        break missingId;
      }

      id = R.id.imv_scan;
      ImageView imvScan = ViewBindings.findChildViewById(rootView, id);
      if (imvScan == null) {
        break missingId;
      }

      id = R.id.imv_vip;
      ImageView imvVip = ViewBindings.findChildViewById(rootView, id);
      if (imvVip == null) {
        break missingId;
      }

      id = R.id.linear_label;
      LinearLayout linearLabel = ViewBindings.findChildViewById(rootView, id);
      if (linearLabel == null) {
        break missingId;
      }

      id = R.id.live_state;
      TextView liveState = ViewBindings.findChildViewById(rootView, id);
      if (liveState == null) {
        break missingId;
      }

      id = R.id.news_date;
      // Assigned as NoSpaceTextView, so a different TextView class under this ID throws
      // ClassCastException instead of the missing-view error.
      NoSpaceTextView newsDate = ViewBindings.findChildViewById(rootView, id);
      if (newsDate == null) {
        break missingId;
      }

      id = R.id.news_source;
      NoSpaceTextView newsSource = ViewBindings.findChildViewById(rootView, id);
      if (newsSource == null) {
        break missingId;
      }

      id = R.id.news_thumbnail;
      RatioImageView newsThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (newsThumbnail == null) {
        break missingId;
      }

      id = R.id.news_title;
      TextView newsTitle = ViewBindings.findChildViewById(rootView, id);
      if (newsTitle == null) {
        break missingId;
      }

      id = R.id.tag;
      TextView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.tv_like;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tv_scan;
      TextView tvScan = ViewBindings.findChildViewById(rootView, id);
      if (tvScan == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      id = R.id.view_line2;
      View viewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine2 == null) {
        break missingId;
      }

      id = R.id.view_magin;
      View viewMagin = ViewBindings.findChildViewById(rootView, id);
      if (viewMagin == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new TmQingNewsRoundRightLayoutBinding((ConstraintLayout) rootView, audioState,
          imageAudio, imvLike, imvScan, imvVip, linearLabel, liveState, newsDate, newsSource,
          newsThumbnail, newsTitle, tag, tvLike, tvScan, type, viewLine2, viewMagin);
    }
    // Only reached via break; the appended resource name ends in id/ plus the child's ID, for
    // example id/view_line2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
