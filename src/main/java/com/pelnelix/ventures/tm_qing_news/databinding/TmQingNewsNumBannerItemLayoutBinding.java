/*
 * Binds one banner item layout under a ConstraintLayout root, exposing six required children: an
 * ad tag, the banner image and title, a VIP image, and live_down_time and live_state texts.
 * inflate loads the layout and defers to bind. bind checks each child in order and throws naming
 * the first absent one, so a returned holder has every field set.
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

public final class TmQingNewsNumBannerItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView adTag;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final TextView bannerTitleText;

  @NonNull
  public final ImageView imvVip;

  @NonNull
  public final TextView liveDownTime;

  @NonNull
  public final TextView liveState;

  /**
   * Private and called only by bind. adTag, bannerTitleText, liveDownTime and liveState are all
   * TextView, so only position keeps those arguments in the right fields.
   */
  private TmQingNewsNumBannerItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView adTag, @NonNull ImageView bannerImage, @NonNull TextView bannerTitleText,
      @NonNull ImageView imvVip, @NonNull TextView liveDownTime, @NonNull TextView liveState) {
    this.rootView = rootView;
    this.adTag = adTag;
    this.bannerImage = bannerImage;
    this.bannerTitleText = bannerTitleText;
    this.imvVip = imvVip;
    this.liveDownTime = liveDownTime;
    this.liveState = liveState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TmQingNewsNumBannerItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TmQingNewsNumBannerItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params. Attaching is done by the addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.tm_qing_news_num_banner_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TmQingNewsNumBannerItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id first. If only banner_title_text is absent, the break leaves id at
    // that value and the later lookups never run.
    missingId: {
      id = R.id.ad_tag;
      TextView adTag = ViewBindings.findChildViewById(rootView, id);
      if (adTag == null) {
        break missingId;
      }

      id = R.id.banner_image;
      ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.banner_title_text;
      TextView bannerTitleText = ViewBindings.findChildViewById(rootView, id);
      if (bannerTitleText == null) {
        break missingId;
      }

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

      // The cast needs a ConstraintLayout root; any other type throws ClassCastException after all
      // six lookups pass.
      return new TmQingNewsNumBannerItemLayoutBinding((ConstraintLayout) rootView, adTag,
          bannerImage, bannerTitleText, imvVip, liveDownTime, liveState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
