/*
 * Binds the item_tm_qing_news_two_line_horizatal layout, a LinearLayout root holding a
 * RatioImageView cover, a VIP ImageView and a title TextView. bind, reached directly or through
 * inflate, resolves the three children in order and throws naming the first id it cannot find. The
 * linearTwoLine field is not looked up; it is the root itself, so it and getRoot return the same
 * LinearLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnelix.ventures.tm_qing_news.R;
import com.pelnelix.ventures.tm_qing_news.widget.RatioImageView;

public final class ItemTmQingNewsTwoLineHorizatalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RatioImageView imageCover;

  @NonNull
  public final ImageView imvVip;

  /**
   * Same object as rootView, so changes made through either reference apply to the root.
   */
  @NonNull
  public final LinearLayout linearTwoLine;

  @NonNull
  public final TextView tvTitle;

  private ItemTmQingNewsTwoLineHorizatalBinding(@NonNull LinearLayout rootView,
      @NonNull RatioImageView imageCover, @NonNull ImageView imvVip,
      @NonNull LinearLayout linearTwoLine, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imageCover = imageCover;
    this.imvVip = imvVip;
    this.linearTwoLine = linearTwoLine;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTmQingNewsTwoLineHorizatalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTmQingNewsTwoLineHorizatalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root; when attachToParent is true,
    // addView needs a non-null parent.
    View root = inflater.inflate(R.layout.item_tm_qing_news_two_line_horizatal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTmQingNewsTwoLineHorizatalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.image_cover;
      RatioImageView imageCover = ViewBindings.findChildViewById(rootView, id);
      if (imageCover == null) {
        break missingId;
      }

      id = R.id.imv_vip;
      ImageView imvVip = ViewBindings.findChildViewById(rootView, id);
      if (imvVip == null) {
        break missingId;
      }

      // No lookup and no change to id here: the root itself serves as this view. A root that is
      // not a LinearLayout throws ClassCastException here rather than reaching the missing-id
      // report.
      LinearLayout linearTwoLine = (LinearLayout) rootView;

      // If tv_title is absent, id is R.id.tv_title at the break and the message names that entry.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemTmQingNewsTwoLineHorizatalBinding((LinearLayout) rootView, imageCover, imvVip,
          linearTwoLine, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
