/*
 * Wraps the card-style video news item layout so callers reach its views through fields instead of
 * repeated lookups. inflate loads the layout, optionally attaches it to a parent and passes the
 * root to bind. bind looks up seven required children by id and builds the binding around the
 * FrameLayout root, or throws naming the first child it could not find.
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
import com.pelnelix.ventures.tm_qing_news.widget.NewsItemPlayer;

public final class TmQingNewsNewsItem1StyleCardVideoLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imvVip;

  @NonNull
  public final LinearLayout linearLabel;

  @NonNull
  public final TextView newsDate;

  @NonNull
  public final NewsItemPlayer newsPlayer;

  @NonNull
  public final TextView newsSource;

  @NonNull
  public final TextView newsTitle;

  @NonNull
  public final TextView newsTop;

  /**
   * Private, so every instance comes from bind and holds only views that were already checked to
   * be non-null.
   */
  private TmQingNewsNewsItem1StyleCardVideoLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imvVip, @NonNull LinearLayout linearLabel, @NonNull TextView newsDate,
      @NonNull NewsItemPlayer newsPlayer, @NonNull TextView newsSource,
      @NonNull TextView newsTitle, @NonNull TextView newsTop) {
    this.rootView = rootView;
    this.imvVip = imvVip;
    this.linearLabel = linearLabel;
    this.newsDate = newsDate;
    this.newsPlayer = newsPlayer;
    this.newsSource = newsSource;
    this.newsTitle = newsTitle;
    this.newsTop = newsTop;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TmQingNewsNewsItem1StyleCardVideoLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TmQingNewsNewsItem1StyleCardVideoLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so it can supply layout params for the root
    // from its XML attributes. The addView below does the attaching, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.tm_qing_news_news_item1_style_card_video_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TmQingNewsNewsItem1StyleCardVideoLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id before looking it up, so a break out of this labeled block leaves id
    // holding the first missing view in this order. If both news_date and news_title are absent,
    // only news_date is reported.
    missingId: {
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

      id = R.id.news_date;
      TextView newsDate = ViewBindings.findChildViewById(rootView, id);
      if (newsDate == null) {
        break missingId;
      }

      id = R.id.news_player;
      NewsItemPlayer newsPlayer = ViewBindings.findChildViewById(rootView, id);
      if (newsPlayer == null) {
        break missingId;
      }

      id = R.id.news_source;
      TextView newsSource = ViewBindings.findChildViewById(rootView, id);
      if (newsSource == null) {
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

      // The cast needs the layout root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new TmQingNewsNewsItem1StyleCardVideoLayoutBinding((FrameLayout) rootView, imvVip,
          linearLabel, newsDate, newsPlayer, newsSource, newsTitle, newsTop);
    }
    // Reached only through a break. getResourceName turns the numeric id into its readable
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
