/*
 * Binds the item_tm_qing_news_third_layout layout: a ConstraintLayout with a RatioImageView cover,
 * a VIP ImageView and three TextViews for live state, title and type. inflate creates the tree,
 * optionally adds it to a parent, then calls bind. bind resolves the five children in order and
 * returns the binding only when all of them exist, otherwise it throws with the first missing id's
 * name.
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

public final class ItemTmQingNewsThirdLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RatioImageView imageCover;

  @NonNull
  public final ImageView imvVip;

  @NonNull
  public final TextView liveState;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView type;

  /**
   * Private, so every instance passes through bind's null checks first.
   */
  private ItemTmQingNewsThirdLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RatioImageView imageCover, @NonNull ImageView imvVip, @NonNull TextView liveState,
      @NonNull TextView tvTitle, @NonNull TextView type) {
    this.rootView = rootView;
    this.imageCover = imageCover;
    this.imvVip = imvVip;
    this.liveState = liveState;
    this.tvTitle = tvTitle;
    this.type = type;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTmQingNewsThirdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTmQingNewsThirdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView keeps the returned view as the layout root.
    // Passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_tm_qing_news_third_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTmQingNewsThirdLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Order matters for the report: with image_cover and imv_vip found but live_state absent, id
    // is R.id.live_state at the break, and tv_title and type are never searched.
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

      id = R.id.live_state;
      TextView liveState = ViewBindings.findChildViewById(rootView, id);
      if (liveState == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemTmQingNewsThirdLayoutBinding((ConstraintLayout) rootView, imageCover, imvVip,
          liveState, tvTitle, type);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
