/*
 * Binds a photo viewing page: a custom photos pager, a title row with back button and logo, text
 * views for title, source, time, original and intro, and a bottom container with an emoji panel
 * and a SoftHandleLayout. The inflate overloads feed bind, which searches fifteen child ids in
 * order and builds the binding only if none is missing; the first absent id is named in the thrown
 * exception.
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

import cn.bravanex.chatkeyboard.lib.view.SoftHandleLayout;

import com.pelnelix.ventures.tm_qing_news.R;
import com.pelnelix.ventures.tm_qing_news.widget.PhotosViewPager;

public final class TmQingNewsActivityPhotosBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final FrameLayout bottomContainer;

  @NonNull
  public final LinearLayout flEmoji;

  @NonNull
  public final ImageView imvLogo;

  @NonNull
  public final TextView intro;

  @NonNull
  public final LinearLayout linearTitle;

  @NonNull
  public final TextView original;

  @NonNull
  public final SoftHandleLayout softLayout;

  @NonNull
  public final FrameLayout titleContainer;

  @NonNull
  public final TextView tvOriginal;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final TextView tvTime;

  /**
   * tvTitle and tvTitle1 are distinct views from two different ids, R.id.tvTitle and
   * R.id.tv_title; the suffix only keeps the field names apart.
   */
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final PhotosViewPager viewPager;

  /**
   * Sixteen arguments, seven of them TextViews; bind passes them in field order, and a swapped
   * pair of same-typed arguments would compile while binding the wrong views.
   */
  private TmQingNewsActivityPhotosBinding(@NonNull FrameLayout rootView, @NonNull ImageView back,
      @NonNull FrameLayout bottomContainer, @NonNull LinearLayout flEmoji,
      @NonNull ImageView imvLogo, @NonNull TextView intro, @NonNull LinearLayout linearTitle,
      @NonNull TextView original, @NonNull SoftHandleLayout softLayout,
      @NonNull FrameLayout titleContainer, @NonNull TextView tvOriginal, @NonNull TextView tvSource,
      @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull TextView tvTitle1,
      @NonNull PhotosViewPager viewPager) {
    this.rootView = rootView;
    this.back = back;
    this.bottomContainer = bottomContainer;
    this.flEmoji = flEmoji;
    this.imvLogo = imvLogo;
    this.intro = intro;
    this.linearTitle = linearTitle;
    this.original = original;
    this.softLayout = softLayout;
    this.titleContainer = titleContainer;
    this.tvOriginal = tvOriginal;
    this.tvSource = tvSource;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvTitle1 = tvTitle1;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TmQingNewsActivityPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout attributes on the XML root are not applied until the view is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TmQingNewsActivityPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps the inflater from attaching so the result is the layout root; attachToParent with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.tm_qing_news_activity_photos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TmQingNewsActivityPhotosBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bottomContainer;
      FrameLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.fl_emoji;
      LinearLayout flEmoji = ViewBindings.findChildViewById(rootView, id);
      if (flEmoji == null) {
        break missingId;
      }

      id = R.id.imv_logo;
      ImageView imvLogo = ViewBindings.findChildViewById(rootView, id);
      if (imvLogo == null) {
        break missingId;
      }

      id = R.id.intro;
      TextView intro = ViewBindings.findChildViewById(rootView, id);
      if (intro == null) {
        break missingId;
      }

      id = R.id.linear_title;
      LinearLayout linearTitle = ViewBindings.findChildViewById(rootView, id);
      if (linearTitle == null) {
        break missingId;
      }

      id = R.id.original;
      TextView original = ViewBindings.findChildViewById(rootView, id);
      if (original == null) {
        break missingId;
      }

      // findChildViewById returns a generic type, so the cast to SoftHandleLayout happens at this
      // assignment; a view of another class with this id throws ClassCastException rather than the
      // missing-view error.
      id = R.id.soft_layout;
      SoftHandleLayout softLayout = ViewBindings.findChildViewById(rootView, id);
      if (softLayout == null) {
        break missingId;
      }

      id = R.id.title_container;
      FrameLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.tv_original;
      TextView tvOriginal = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginal == null) {
        break missingId;
      }

      id = R.id.tv_source;
      TextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // R.id.tvTitle is searched before R.id.tv_title, so if both were missing the message would
      // name tvTitle.
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // The same holds for PhotosViewPager: the view with id view_pager must be that class or a
      // subclass.
      PhotosViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Only reached when all fifteen children were found; the root cast then requires a
      // FrameLayout.
      return new TmQingNewsActivityPhotosBinding((FrameLayout) rootView, back, bottomContainer,
          flEmoji, imvLogo, intro, linearTitle, original, softLayout, titleContainer, tvOriginal,
          tvSource, tvTime, tvTitle, tvTitle1, viewPager);
    }
    // For example, a layout without fl_emoji stops right after back and bottomContainer were
    // found, leaving R.id.fl_emoji in id for this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
