/*
 * Binds the item_tm_qing_news_fillet_square layout and exposes its seven named child views, among
 * them a RatioImageView cover, as final fields so callers skip id lookups. Both inflate overloads
 * end in bind. bind resolves the children in a fixed order and either returns a filled binding or
 * throws, naming the first id it could not find. The binding only holds references and changes no
 * view state.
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

public final class ItemTmQingNewsFilletSquareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appName;

  @NonNull
  public final RatioImageView imageLiveCover;

  @NonNull
  public final ImageView imageLogoSite;

  @NonNull
  public final ImageView imvVip;

  @NonNull
  public final TextView tvLiveState;

  @NonNull
  public final TextView tvLiveTitle;

  @NonNull
  public final TextView tvOnlineNum;

  private ItemTmQingNewsFilletSquareBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView appName, @NonNull RatioImageView imageLiveCover,
      @NonNull ImageView imageLogoSite, @NonNull ImageView imvVip, @NonNull TextView tvLiveState,
      @NonNull TextView tvLiveTitle, @NonNull TextView tvOnlineNum) {
    this.rootView = rootView;
    this.appName = appName;
    this.imageLiveCover = imageLiveCover;
    this.imageLogoSite = imageLogoSite;
    this.imvVip = imvVip;
    this.tvLiveState = tvLiveState;
    this.tvLiveTitle = tvLiveTitle;
    this.tvOnlineNum = tvOnlineNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTmQingNewsFilletSquareBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false leaves the root unattached and without layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTmQingNewsFilletSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent still shapes the root's
    // layout params while the returned view stays the layout root. Passing attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_tm_qing_news_fillet_square, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTmQingNewsFilletSquareBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // For example, with app_name and image_live_cover present but image_logo_site absent, id still
    // holds R.id.image_logo_site at the break, so the message names that entry.
    missingId: {
      id = R.id.app_name;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.image_live_cover;
      RatioImageView imageLiveCover = ViewBindings.findChildViewById(rootView, id);
      if (imageLiveCover == null) {
        break missingId;
      }

      id = R.id.image_logo_site;
      ImageView imageLogoSite = ViewBindings.findChildViewById(rootView, id);
      if (imageLogoSite == null) {
        break missingId;
      }

      id = R.id.imv_vip;
      ImageView imvVip = ViewBindings.findChildViewById(rootView, id);
      if (imvVip == null) {
        break missingId;
      }

      id = R.id.tv_live_state;
      TextView tvLiveState = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveState == null) {
        break missingId;
      }

      id = R.id.tv_live_title;
      TextView tvLiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveTitle == null) {
        break missingId;
      }

      id = R.id.tv_online_num;
      TextView tvOnlineNum = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineNum == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a ConstraintLayout, even after
      // every lookup has succeeded.
      return new ItemTmQingNewsFilletSquareBinding((ConstraintLayout) rootView, appName,
          imageLiveCover, imageLogoSite, imvVip, tvLiveState, tvLiveTitle, tvOnlineNum);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
