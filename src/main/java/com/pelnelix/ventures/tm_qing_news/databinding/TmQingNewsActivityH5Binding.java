/*
 * Binds a page layout with a title bar of back, close, share, star and logo controls, a title text
 * and a frame that holds the page content. Unlike every other field, dcBasicsLl is taken straight
 * from the root instead of being searched for, so the binding exposes the root twice. Both inflate
 * paths end in bind, which returns a binding only when every searched child is present.
 */
package com.pelnelix.ventures.tm_qing_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnelix.ventures.tm_qing_news.R;

public final class TmQingNewsActivityH5Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView back;

  @NonNull
  public final FrameLayout commonContentLl;

  @NonNull
  public final LinearLayout dcBasicsLl;

  @NonNull
  public final ImageView imageTitleLogo;

  @NonNull
  public final ImageView imvClose;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView share;

  @NonNull
  public final ImageView star;

  @NonNull
  public final FrameLayout titleContainer;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; back and tvTitle are both TextViews and several ImageViews sit side by side, so the
   * argument order used in bind is what ties each field to its id.
   */
  private TmQingNewsActivityH5Binding(@NonNull LinearLayout rootView, @NonNull TextView back,
      @NonNull FrameLayout commonContentLl, @NonNull LinearLayout dcBasicsLl,
      @NonNull ImageView imageTitleLogo, @NonNull ImageView imvClose, @NonNull ImageView ivBack,
      @NonNull ImageView share, @NonNull ImageView star, @NonNull FrameLayout titleContainer,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.back = back;
    this.commonContentLl = commonContentLl;
    this.dcBasicsLl = dcBasicsLl;
    this.imageTitleLogo = imageTitleLogo;
    this.imvClose = imvClose;
    this.ivBack = ivBack;
    this.share = share;
    this.star = star;
    this.titleContainer = titleContainer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TmQingNewsActivityH5Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the caller must add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TmQingNewsActivityH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView with a NullPointerException; false
    // leaves the root detached and returns it.
    View root = inflater.inflate(R.layout.tm_qing_news_activity_h5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TmQingNewsActivityH5Binding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Each id is stored in id before its lookup, which lets the shared throw below report the
      // exact missing view.
      id = R.id.back;
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.common_content_ll;
      FrameLayout commonContentLl = ViewBindings.findChildViewById(rootView, id);
      if (commonContentLl == null) {
        break missingId;
      }

      // No lookup or null check: the root itself is used, so this field can never trigger the
      // missing-view exception and is the same object getRoot() returns. The cast throws
      // ClassCastException if the root is not a LinearLayout, before the remaining children are
      // searched.
      LinearLayout dcBasicsLl = (LinearLayout) rootView;

      id = R.id.image_title_logo;
      ImageView imageTitleLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageTitleLogo == null) {
        break missingId;
      }

      id = R.id.imv_close;
      ImageView imvClose = ViewBindings.findChildViewById(rootView, id);
      if (imvClose == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.share;
      ImageView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.star;
      ImageView star = ViewBindings.findChildViewById(rootView, id);
      if (star == null) {
        break missingId;
      }

      id = R.id.title_container;
      FrameLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This root cast repeats the one made for dcBasicsLl, so by this point it cannot fail.
      return new TmQingNewsActivityH5Binding((LinearLayout) rootView, back, commonContentLl,
          dcBasicsLl, imageTitleLogo, imvClose, ivBack, share, star, titleContainer, tvTitle);
    }
    // Example: with back and common_content_ll found but share missing, the block is left after
    // the share check and the message names the share id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
