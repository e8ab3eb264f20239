/*
 * Binds the item_tm_qing_news_fillet_rectangle layout. A ConstraintLayout root exposes seven
 * required children, including a RatioImageView from the app's widget package. inflate builds the
 * tree and delegates to bind. bind resolves each child in the order below and returns the binding
 * only when every lookup succeeds. Otherwise it throws a NullPointerException that names the first
 * id not found.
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

public final class ItemTmQingNewsFilletRectangleBinding implements ViewBinding {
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

  /**
   * Only bind calls this, after each argument has passed a null check, so every field is non-null
   * once the binding exists.
   */
  private ItemTmQingNewsFilletRectangleBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemTmQingNewsFilletRectangleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root's layout_ attributes unused and the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTmQingNewsFilletRectangleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the root, not the parent, is what bind receives. The
    // addView below attaches it only on request.
    View root = inflater.inflate(R.layout.item_tm_qing_news_fillet_rectangle, parent, false);
    if (attachToParent) {
      // If attachToParent is true but parent is null, this addView throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTmQingNewsFilletRectangleBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that is reported.
    int id;
    // Every lookup shares this exit. id is reassigned before each search, so on a break it names
    // the view that was not found. For example, if image_logo_site is absent, id stays
    // R.id.image_logo_site and imv_vip and the views after it are not searched.
    missingId: {
      id = R.id.app_name;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.image_live_cover;
      // The assignment's type decides the class returned. A view with this id that is not a
      // RatioImageView throws ClassCastException here rather than yielding null.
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

      // The root is cast without a check, so any class other than ConstraintLayout throws
      // ClassCastException.
      return new ItemTmQingNewsFilletRectangleBinding((ConstraintLayout) rootView, appName,
          imageLiveCover, imageLogoSite, imvVip, tvLiveState, tvLiveTitle, tvOnlineNum);
    }
    // getResourceName gives the package:type/entry name of the missing id for the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
