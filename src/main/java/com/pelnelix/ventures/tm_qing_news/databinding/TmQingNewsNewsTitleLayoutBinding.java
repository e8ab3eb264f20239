/*
 * Binds the section title layout, whose ConstraintLayout root also serves as the layoutBack field.
 * bind looks up five children by id in a fixed order and aliases the root without any lookup. It
 * then either returns the holder or throws for the first missing child; inflate only loads the
 * layout and delegates to bind.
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
import com.pelnelix.ventures.tm_qing_news.widget.NoSpaceTextView;

public final class TmQingNewsNewsTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View groupPrefix;

  @NonNull
  public final ImageView imageRight;

  @NonNull
  public final ImageView imvIcon;

  /**
   * Same object as the root returned by getRoot, so changes made through either reference affect
   * one view.
   */
  @NonNull
  public final ConstraintLayout layoutBack;

  @NonNull
  public final TextView newsGroupMore;

  @NonNull
  public final NoSpaceTextView newsGroupText;

  private TmQingNewsNewsTitleLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View groupPrefix, @NonNull ImageView imageRight, @NonNull ImageView imvIcon,
      @NonNull ConstraintLayout layoutBack, @NonNull TextView newsGroupMore,
      @NonNull NoSpaceTextView newsGroupText) {
    this.rootView = rootView;
    this.groupPrefix = groupPrefix;
    this.imageRight = imageRight;
    this.imvIcon = imvIcon;
    this.layoutBack = layoutBack;
    this.newsGroupMore = newsGroupMore;
    this.newsGroupText = newsGroupText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TmQingNewsNewsTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TmQingNewsNewsTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params but is attached only by the addView below, which needs parent to
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.tm_qing_news_news_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TmQingNewsNewsTitleLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the failing view. The layoutBack
    // step sets no id because it cannot fail as missing.
    missingId: {
      id = R.id.group_prefix;
      View groupPrefix = ViewBindings.findChildViewById(rootView, id);
      if (groupPrefix == null) {
        break missingId;
      }

      id = R.id.image_right;
      ImageView imageRight = ViewBindings.findChildViewById(rootView, id);
      if (imageRight == null) {
        break missingId;
      }

      id = R.id.imv_icon;
      ImageView imvIcon = ViewBindings.findChildViewById(rootView, id);
      if (imvIcon == null) {
        break missingId;
      }

      // The root view itself is the layout_back container.
      ConstraintLayout layoutBack = (ConstraintLayout) rootView;

      id = R.id.news_group_more;
      TextView newsGroupMore = ViewBindings.findChildViewById(rootView, id);
      if (newsGroupMore == null) {
        break missingId;
      }

      id = R.id.news_group_text;
      NoSpaceTextView newsGroupText = ViewBindings.findChildViewById(rootView, id);
      if (newsGroupText == null) {
        break missingId;
      }

      // rootView is cast a second time here. Both casts act on the same object, so a root that is
      // not a ConstraintLayout has already failed at the layoutBack step.
      return new TmQingNewsNewsTitleLayoutBinding((ConstraintLayout) rootView, groupPrefix,
          imageRight, imvIcon, layoutBack, newsGroupMore, newsGroupText);
    }
    // Only reached by a break. The message carries the full resource name of id, for example
    // news_group_text if that view alone is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
