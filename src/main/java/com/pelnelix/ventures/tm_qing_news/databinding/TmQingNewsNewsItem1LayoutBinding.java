/*
 * Holds typed references to the views of the tm_qing_news_news_item1_layout list item, so callers
 * can reach them without doing their own ID lookups. A caller gets an instance only from inflate,
 * which creates the layout and forwards its root to bind, or from bind on a view that already
 * exists. The private constructor just stores what bind found. bind resolves all seventeen child
 * views and throws on the first one that is missing, so every public field is non-null once an
 * instance exists, and the fields never change afterwards.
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

public final class TmQingNewsNewsItem1LayoutBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and exposed through getRoot; bind casts it to
   * ConstraintLayout.
   */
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
   * Declared as NoSpaceTextView, so the view with ID news_date must be that class or a subclass; a
   * plain TextView with this ID fails the assignment in bind with a ClassCastException.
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

  @NonNull
  public final View viewLine2;

  @NonNull
  public final View viewMagin;

  private TmQingNewsNewsItem1LayoutBinding(@NonNull ConstraintLayout rootView,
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

  /**
   * Returns the same root instance on every call; it is the view a caller must add to a container
   * itself when inflate was not asked to attach it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attach, so the root's layout_ attributes are not turned
   * into params for any container; use the three-argument form when the parent is known.
   */
  @NonNull
  public static TmQingNewsNewsItem1LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TmQingNewsNewsItem1LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets LayoutInflater build layout params suited to that parent, while false
    // keeps the returned view as the layout root rather than the parent. Attaching is then done by
    // hand, and parent must not be null when attachToParent is true, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.tm_qing_news_news_item1_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws only after the root has already been
    // added to the parent.
    return bind(root);
  }

  @NonNull
  public static TmQingNewsNewsItem1LayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching, and the first null result leaves the labeled
    // block, so id names exactly the view that was missing. Lookups follow this fixed order: with
    // audio_state present but image_audio absent, the second check breaks and image_audio is
    // reported, and none of the later views are searched.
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

      // Reached only when all seventeen lookups succeed; the cast throws a ClassCastException if
      // the root passed in is not a ConstraintLayout.
      return new TmQingNewsNewsItem1LayoutBinding((ConstraintLayout) rootView, audioState,
          imageAudio, imvLike, imvScan, imvVip, linearLabel, liveState, newsDate, newsSource,
          newsThumbnail, newsTitle, tag, tvLike, tvScan, type, viewLine2, viewMagin);
    }
    // getResourceName gives the full package:id/entry form, for example ending in id/view_magin
    // when only the last lookup failed, and that name follows the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
