/*
 * Binds the item_tm_qing_news_horizatal layout, which has ten child views: seven TextViews and
 * three ImageViews, held as final fields. Callers either inflate, which creates the tree and then
 * calls bind, or pass an already inflated root straight to bind. bind looks up all ten ids in a
 * fixed order and builds the binding only when every one is found, otherwise it throws naming the
 * first absent id.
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

public final class ItemTmQingNewsHorizatalBinding implements ViewBinding {
  /**
   * Kept private; getRoot exposes it with the narrower ConstraintLayout return type, which Java
   * allows as a covariant override of the ViewBinding method.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView advType;

  @NonNull
  public final ImageView imagePlay;

  @NonNull
  public final ImageView imageThumbnail;

  @NonNull
  public final ImageView imvVip;

  @NonNull
  public final TextView liveState;

  @NonNull
  public final TextView tvCreate;

  @NonNull
  public final TextView tvOutTitle;

  @NonNull
  public final TextView tvStation;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  /**
   * Private, so instances come only from bind, which has already checked each argument against
   * null.
   */
  private ItemTmQingNewsHorizatalBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView advType, @NonNull ImageView imagePlay, @NonNull ImageView imageThumbnail,
      @NonNull ImageView imvVip, @NonNull TextView liveState, @NonNull TextView tvCreate,
      @NonNull TextView tvOutTitle, @NonNull TextView tvStation, @NonNull TextView tvTitle,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.advType = advType;
    this.imagePlay = imagePlay;
    this.imageThumbnail = imageThumbnail;
    this.imvVip = imvVip;
    this.liveState = liveState;
    this.tvCreate = tvCreate;
    this.tvOutTitle = tvOutTitle;
    this.tvStation = tvStation;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTmQingNewsHorizatalBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, yielding a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTmQingNewsHorizatalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards keeps the layout root as the returned view
    // while still using parent for layout params. Passing attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.item_tm_qing_news_horizatal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTmQingNewsHorizatalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The ten lookups stop at the first gap. If adv_type through live_state resolve but tv_create
    // does not, id equals R.id.tv_create when control leaves the block, and the later ids are
    // never searched.
    missingId: {
      id = R.id.adv_type;
      TextView advType = ViewBindings.findChildViewById(rootView, id);
      if (advType == null) {
        break missingId;
      }

      id = R.id.image_play;
      ImageView imagePlay = ViewBindings.findChildViewById(rootView, id);
      if (imagePlay == null) {
        break missingId;
      }

      id = R.id.image_thumbnail;
      ImageView imageThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imageThumbnail == null) {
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

      id = R.id.tv_create;
      TextView tvCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreate == null) {
        break missingId;
      }

      id = R.id.tv_out_title;
      TextView tvOutTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOutTitle == null) {
        break missingId;
      }

      id = R.id.tv_station;
      TextView tvStation = ViewBindings.findChildViewById(rootView, id);
      if (tvStation == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the cast then throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ItemTmQingNewsHorizatalBinding((ConstraintLayout) rootView, advType, imagePlay,
          imageThumbnail, imvVip, liveState, tvCreate, tvOutTitle, tvStation, tvTitle, tvType);
    }
    // getResourceName gives the id's full package:type/entry name, so the exception message
    // identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
