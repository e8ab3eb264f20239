/*
 * Binds the rectangular banner layout: a RatioImageView thumbnail, a topic text, live_state and
 * live_down_time texts, a VIP image and two line views under a ConstraintLayout root. inflate
 * feeds bind, which checks all seven children in a fixed order and either builds the holder or
 * throws for the first missing one.
 */
package com.pelnelix.ventures.tm_qing_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnelix.ventures.tm_qing_news.R;
import com.pelnelix.ventures.tm_qing_news.widget.RatioImageView;

public final class TmQingNewsNewsRectBannerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imvVip;

  @NonNull
  public final TextView liveDownTime;

  @NonNull
  public final TextView liveState;

  @NonNull
  public final RatioImageView newsThumbnail;

  @NonNull
  public final TextView tvTopic;

  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  /**
   * Reached only from bind, so each argument has passed its null check. viewLine1 and viewLine2
   * share the View type, so a swapped argument would not be caught at compile time.
   */
  private TmQingNewsNewsRectBannerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imvVip, @NonNull TextView liveDownTime, @NonNull TextView liveState,
      @NonNull RatioImageView newsThumbnail, @NonNull TextView tvTopic, @NonNull View viewLine1,
      @NonNull View viewLine2) {
    this.rootView = rootView;
    this.imvVip = imvVip;
    this.liveDownTime = liveDownTime;
    this.liveState = liveState;
    this.newsThumbnail = newsThumbnail;
    this.tvTopic = tvTopic;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TmQingNewsNewsRectBannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TmQingNewsNewsRectBannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with attach set to false lets the parent build the root's layout params.
    // Attaching is left to addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.tm_qing_news_news_rect_banner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TmQingNewsNewsRectBannerLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return, and id still holds the lookup that failed. For
    // example, it holds news_thumbnail when the first three lookups succeed but that one does not.
    missingId: {
      id = R.id.imv_vip;
      ImageView imvVip = ViewBindings.findChildViewById(rootView, id);
      if (imvVip == null) {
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

      id = R.id.news_thumbnail;
      // The generic lookup casts to RatioImageView at this assignment, so a view with this id of
      // another class throws ClassCastException instead of being reported as missing.
      RatioImageView newsThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (newsThumbnail == null) {
        break missingId;
      }

      id = R.id.tv_topic;
      TextView tvTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvTopic == null) {
        break missingId;
      }

      id = R.id.view_line1;
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      id = R.id.view_line2;
      View viewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine2 == null) {
        break missingId;
      }

      return new TmQingNewsNewsRectBannerLayoutBinding((ConstraintLayout) rootView, imvVip,
          liveDownTime, liveState, newsThumbnail, tvTopic, viewLine1, viewLine2);
    }
    // getResourceName yields the full resource name for the message, and the failure is raised as
    // a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
