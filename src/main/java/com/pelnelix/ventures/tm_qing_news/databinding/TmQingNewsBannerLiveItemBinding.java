/*
 * Gives typed access to a banner item layout with a ConstraintLayout root and eight required
 * children: five TextViews and three ImageViews. Both inflate overloads finish in bind, which
 * resolves the children by ID in a fixed order and builds the binding only if none is missing. The
 * first absent child ends the call with a NullPointerException carrying its resource name.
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

public final class TmQingNewsBannerLiveItemBinding implements ViewBinding {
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
  public final TextView otherTitle;

  /**
   * tv_bg is bound as a TextView, so the view with that ID in the layout must be a TextView or a
   * subclass.
   */
  @NonNull
  public final TextView tvBg;

  @NonNull
  public final ImageView typeLogo;

  @NonNull
  public final TextView typeName;

  private TmQingNewsBannerLiveItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView adTag, @NonNull ImageView bannerImage, @NonNull TextView bannerTitleText,
      @NonNull ImageView imvVip, @NonNull TextView otherTitle, @NonNull TextView tvBg,
      @NonNull ImageView typeLogo, @NonNull TextView typeName) {
    this.rootView = rootView;
    this.adTag = adTag;
    this.bannerImage = bannerImage;
    this.bannerTitleText = bannerTitleText;
    this.imvVip = imvVip;
    this.otherTitle = otherTitle;
    this.tvBg = tvBg;
    this.typeLogo = typeLogo;
    this.typeName = typeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TmQingNewsBannerLiveItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for no parent and no attaching; the caller has to add the returned root to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TmQingNewsBannerLiveItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate gets attachToRoot false so it returns the ConstraintLayout root for bind; parent is
    // passed only for layout parameters. The optional attach follows through addView, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.tm_qing_news_banner_live_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TmQingNewsBannerLiveItemBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first one missing is reported by its ID.
    int id;
    // The order below decides which ID is reported when several views are missing: the earliest in
    // this sequence wins.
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

      id = R.id.other_title;
      TextView otherTitle = ViewBindings.findChildViewById(rootView, id);
      if (otherTitle == null) {
        break missingId;
      }

      id = R.id.tv_bg;
      TextView tvBg = ViewBindings.findChildViewById(rootView, id);
      if (tvBg == null) {
        break missingId;
      }

      id = R.id.type_logo;
      // The generic lookup's result is cast to ImageView on assignment, so a type_logo view of
      // another class throws ClassCastException instead of breaking out.
      ImageView typeLogo = ViewBindings.findChildViewById(rootView, id);
      if (typeLogo == null) {
        break missingId;
      }

      id = R.id.type_name;
      TextView typeName = ViewBindings.findChildViewById(rootView, id);
      if (typeName == null) {
        break missingId;
      }

      // The root cast requires rootView to be a ConstraintLayout, the type that getRoot later
      // returns.
      return new TmQingNewsBannerLiveItemBinding((ConstraintLayout) rootView, adTag, bannerImage,
          bannerTitleText, imvVip, otherTitle, tvBg, typeLogo, typeName);
    }
    // For example, if only type_name is missing, all seven earlier lookups succeed, id ends as
    // R.id.type_name, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
