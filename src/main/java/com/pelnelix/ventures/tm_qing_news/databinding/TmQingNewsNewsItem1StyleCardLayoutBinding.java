/*
 * Binds the twelve child views of the card-style news item to final fields, with a FrameLayout as
 * root instead of the ConstraintLayout used by the other item bindings. inflate creates the layout
 * and hands its root to bind, and bind can also be called on a view inflated elsewhere. bind
 * checks every ID in a fixed order and throws on the first one missing, so an instance exists only
 * with all twelve fields non-null. Of the item bindings here, only this one has newsTop.
 */
package com.pelnelix.ventures.tm_qing_news.databinding;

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

import com.pelnelix.ventures.tm_qing_news.R;
import com.pelnelix.ventures.tm_qing_news.widget.RatioImageView;

public final class TmQingNewsNewsItem1StyleCardLayoutBinding implements ViewBinding {
  /**
   * Declared as FrameLayout, so getRoot returns that type and bind requires the layout root to be
   * a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView audioState;

  @NonNull
  public final ImageView imageAudio;

  @NonNull
  public final ImageView imvVip;

  @NonNull
  public final LinearLayout linearLabel;

  @NonNull
  public final TextView liveDownTime;

  @NonNull
  public final TextView liveState;

  @NonNull
  public final TextView newsDate;

  @NonNull
  public final TextView newsSource;

  @NonNull
  public final RatioImageView newsThumbnail;

  @NonNull
  public final TextView newsTitle;

  /**
   * Bound from news_top, a view that none of the other item bindings here look up.
   */
  @NonNull
  public final TextView newsTop;

  @NonNull
  public final TextView type;

  private TmQingNewsNewsItem1StyleCardLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView audioState, @NonNull ImageView imageAudio, @NonNull ImageView imvVip,
      @NonNull LinearLayout linearLabel, @NonNull TextView liveDownTime,
      @NonNull TextView liveState, @NonNull TextView newsDate, @NonNull TextView newsSource,
      @NonNull RatioImageView newsThumbnail, @NonNull TextView newsTitle,
      @NonNull TextView newsTop, @NonNull TextView type) {
    this.rootView = rootView;
    this.audioState = audioState;
    this.imageAudio = imageAudio;
    this.imvVip = imvVip;
    this.linearLabel = linearLabel;
    this.liveDownTime = liveDownTime;
    this.liveState = liveState;
    this.newsDate = newsDate;
    this.newsSource = newsSource;
    this.newsThumbnail = newsThumbnail;
    this.newsTitle = newsTitle;
    this.newsTop = newsTop;
    this.type = type;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Detached inflate with a null parent and no attach, leaving the caller to add getRoot where
   * needed.
   */
  @NonNull
  public static TmQingNewsNewsItem1StyleCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TmQingNewsNewsItem1StyleCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false makes the returned view the layout root, not the
    // parent, which bind needs for its lookups and its cast. Attaching is then done by hand and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.tm_qing_news_news_item1_style_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TmQingNewsNewsItem1StyleCardLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step records its ID before searching, so a break leaves id pointing at the missing
    // view. With news_thumbnail absent, audio_state through news_source are found first, then the
    // break skips news_title, news_top and type, and the message names news_thumbnail.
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

      id = R.id.live_down_time;
      TextView liveDownTime = ViewBindings.findChildViewById(rootView, id);
      if (liveDownTime == null) {
        break missingId;
      }

      id = R.id.live_state;
      TextView liveState = ViewBindings.findChildViewById(rootView, id);
      if (liveState == null) {
        break missingId;
      }

      id = R.id.news_date;
      TextView newsDate = ViewBindings.findChildViewById(rootView, id);
      if (newsDate == null) {
        break missingId;
      }

      id = R.id.news_source;
      TextView newsSource = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.news_top;
      TextView newsTop = ViewBindings.findChildViewById(rootView, id);
      if (newsTop == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned views; the FrameLayout cast throws a
      // ClassCastException if the root is any other type.
      return new TmQingNewsNewsItem1StyleCardLayoutBinding((FrameLayout) rootView, audioState,
          imageAudio, imvVip, linearLabel, liveDownTime, liveState, newsDate, newsSource,
          newsThumbnail, newsTitle, newsTop, type);
    }
    // getResourceName yields the full package:id/entry name, which is appended to the fixed prefix
    // in the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
