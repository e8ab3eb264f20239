/*
 * Gives typed access to a banner item layout whose root is a RelativeLayout, with seven required
 * children: five TextViews and two ImageViews. inflate builds the tree, and bind resolves each
 * child by ID. bind constructs the binding only when all seven exist and otherwise throws a
 * NullPointerException with the first missing resource name.
 */
package com.pelnelix.ventures.tm_qing_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnelix.ventures.tm_qing_news.R;

public final class TmQingNewsBannerItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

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

  @NonNull
  public final TextView otherTitle;

  /**
   * Private so that instances come only from bind, after each reference was checked for null.
   */
  private TmQingNewsBannerItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView adTag,
      @NonNull ImageView bannerImage, @NonNull TextView bannerTitleText, @NonNull ImageView imvVip,
      @NonNull TextView liveDownTime, @NonNull TextView liveState, @NonNull TextView otherTitle) {
    this.rootView = rootView;
    this.adTag = adTag;
    this.bannerImage = bannerImage;
    this.bannerTitleText = bannerTitleText;
    this.imvVip = imvVip;
    this.liveDownTime = liveDownTime;
    this.liveState = liveState;
    this.otherTitle = otherTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TmQingNewsBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): with no parent, the root is left detached and
    // without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TmQingNewsBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because inflate would otherwise return parent
    // instead of the item root that bind must receive. The addView below does the attaching and
    // fails if parent is null.
    View root = inflater.inflate(R.layout.tm_qing_news_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TmQingNewsBannerItemBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first one missing is reported by its ID.
    int id;
    // Breaking out of this block skips the return and falls through to the throw, with id still
    // set to the failed lookup.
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

      id = R.id.other_title;
      TextView otherTitle = ViewBindings.findChildViewById(rootView, id);
      if (otherTitle == null) {
        break missingId;
      }

      // Casting to RelativeLayout means a tree with any other root class fails here with
      // ClassCastException, even when all seven children exist.
      return new TmQingNewsBannerItemBinding((RelativeLayout) rootView, adTag, bannerImage,
          bannerTitleText, imvVip, liveDownTime, liveState, otherTitle);
    }
    // Example: if live_state and other_title are both absent, live_state is looked up first, so
    // only its name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
