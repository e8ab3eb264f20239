/*
 * Binds the seven child views of the big-video news item, including a NewsItemPlayer and a
 * CardView, to final fields under a ConstraintLayout root. Callers get an instance only from
 * inflate or bind. bind either resolves all seven views or throws a NullPointerException naming
 * the first missing ID, so the fields are never null. This variant has no thumbnail, audio or
 * live-state views.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnelix.ventures.tm_qing_news.R;
import com.pelnelix.ventures.tm_qing_news.widget.NewsItemPlayer;

public final class TmQingNewsNewsItem1StyleBigVideoLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imvVip;

  @NonNull
  public final LinearLayout linearLabel;

  @NonNull
  public final TextView newsDate;

  /**
   * Typed as NewsItemPlayer, so the view with ID news_player must be that class or a subclass, or
   * bind fails with a ClassCastException at the lookup.
   */
  @NonNull
  public final NewsItemPlayer newsPlayer;

  @NonNull
  public final TextView newsSource;

  @NonNull
  public final TextView newsTitle;

  private TmQingNewsNewsItem1StyleBigVideoLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull ImageView imvVip, @NonNull LinearLayout linearLabel,
      @NonNull TextView newsDate, @NonNull NewsItemPlayer newsPlayer,
      @NonNull TextView newsSource, @NonNull TextView newsTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imvVip = imvVip;
    this.linearLabel = linearLabel;
    this.newsDate = newsDate;
    this.newsPlayer = newsPlayer;
    this.newsSource = newsSource;
    this.newsTitle = newsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with a null parent and no attach; the caller then adds getRoot to a
   * container itself.
   */
  @NonNull
  public static TmQingNewsNewsItem1StyleBigVideoLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TmQingNewsNewsItem1StyleBigVideoLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachToRoot stays false, so the returned view is
    // the layout root that bind needs rather than the parent. Attaching is done below and throws a
    // NullPointerException if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.tm_qing_news_news_item1_style_big_video_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TmQingNewsNewsItem1StyleBigVideoLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in declaration order and stop at the first null, leaving id set to that view's
    // ID; with card_view missing, nothing else is searched and card_view is reported.
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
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

      // Reached only when all seven views exist; the cast to ConstraintLayout throws a
      // ClassCastException if the root is another type.
      return new TmQingNewsNewsItem1StyleBigVideoLayoutBinding((ConstraintLayout) rootView, cardView,
          imvVip, linearLabel, newsDate, newsPlayer, newsSource, newsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
