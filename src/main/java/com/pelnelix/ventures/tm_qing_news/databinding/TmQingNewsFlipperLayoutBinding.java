/*
 * Gives typed access to a FrameLayout whose two required children, image_cover and imv_vip, are
 * both ImageViews. inflate builds the tree, and bind resolves both children by ID, throwing a
 * NullPointerException that names the first one absent.
 */
package com.pelnelix.ventures.tm_qing_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnelix.ventures.tm_qing_news.R;

public final class TmQingNewsFlipperLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageCover;

  @NonNull
  public final ImageView imvVip;

  private TmQingNewsFlipperLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageCover, @NonNull ImageView imvVip) {
    this.rootView = rootView;
    this.imageCover = imageCover;
    this.imvVip = imvVip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TmQingNewsFlipperLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TmQingNewsFlipperLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the FrameLayout root that bind expects. Attaching
    // happens afterwards with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.tm_qing_news_flipper_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TmQingNewsFlipperLayoutBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first one missing is reported by its ID.
    int id;
    // If image_cover is missing, the break leaves id at R.id.image_cover and imv_vip is never
    // searched.
    missingId: {
      id = R.id.image_cover;
      ImageView imageCover = ViewBindings.findChildViewById(rootView, id);
      if (imageCover == null) {
        break missingId;
      }

      id = R.id.imv_vip;
      ImageView imvVip = ViewBindings.findChildViewById(rootView, id);
      if (imvVip == null) {
        break missingId;
      }

      // Reached only with both children found; rootView must be a FrameLayout or the cast throws
      // ClassCastException.
      return new TmQingNewsFlipperLayoutBinding((FrameLayout) rootView, imageCover, imvVip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
