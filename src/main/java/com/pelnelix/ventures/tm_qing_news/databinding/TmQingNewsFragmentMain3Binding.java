/*
 * Gives typed access to a LinearLayout-rooted layout with eight required children: four
 * FrameLayouts, two ImageViews, a MagicIndicator and a ViewPager. Either inflate overload creates
 * the tree and hands it to bind, which resolves each child by ID in a fixed order. The binding is
 * built only when all eight are present, and the first missing child ends the call with a
 * NullPointerException naming its resource ID.
 */
package com.pelnelix.ventures.tm_qing_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.pelnelix.ventures.tm_qing_news.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class TmQingNewsFragmentMain3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameHeadMagic;

  @NonNull
  public final FrameLayout frameManager;

  @NonNull
  public final FrameLayout frameTitleHead;

  @NonNull
  public final ImageView imvManager;

  /**
   * Typed as MagicIndicator, so the view with ID magic_indicator must be that class or a subclass.
   */
  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ImageView manage;

  /**
   * The androidx.viewpager.widget.ViewPager class; the view with ID news_view_pager must be of
   * this type for bind to succeed.
   */
  @NonNull
  public final ViewPager newsViewPager;

  @NonNull
  public final FrameLayout titleContainer;

  private TmQingNewsFragmentMain3Binding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameHeadMagic, @NonNull FrameLayout frameManager,
      @NonNull FrameLayout frameTitleHead, @NonNull ImageView imvManager,
      @NonNull MagicIndicator magicIndicator, @NonNull ImageView manage,
      @NonNull ViewPager newsViewPager, @NonNull FrameLayout titleContainer) {
    this.rootView = rootView;
    this.frameHeadMagic = frameHeadMagic;
    this.frameManager = frameManager;
    this.frameTitleHead = frameTitleHead;
    this.imvManager = imvManager;
    this.magicIndicator = magicIndicator;
    this.manage = manage;
    this.newsViewPager = newsViewPager;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TmQingNewsFragmentMain3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TmQingNewsFragmentMain3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's root rather than parent, while parent
    // still supplies layout parameters. attachToParent true then calls addView on parent, which
    // must not be null.
    View root = inflater.inflate(R.layout.tm_qing_news_fragment_main3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TmQingNewsFragmentMain3Binding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first one missing is reported by its ID.
    int id;
    // Each lookup first writes its ID into id, so a break carries the failing ID out of this
    // block; views after it are not searched.
    missingId: {
      id = R.id.frame_head_magic;
      FrameLayout frameHeadMagic = ViewBindings.findChildViewById(rootView, id);
      if (frameHeadMagic == null) {
        break missingId;
      }

      id = R.id.frame_manager;
      FrameLayout frameManager = ViewBindings.findChildViewById(rootView, id);
      if (frameManager == null) {
        break missingId;
      }

      id = R.id.frame_title_head;
      FrameLayout frameTitleHead = ViewBindings.findChildViewById(rootView, id);
      if (frameTitleHead == null) {
        break missingId;
      }

      id = R.id.imv_manager;
      ImageView imvManager = ViewBindings.findChildViewById(rootView, id);
      if (imvManager == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.manage;
      ImageView manage = ViewBindings.findChildViewById(rootView, id);
      if (manage == null) {
        break missingId;
      }

      id = R.id.news_view_pager;
      // findChildViewById is generic, so its result is cast to ViewPager here: a view of another
      // class under this ID throws ClassCastException rather than taking the break.
      ViewPager newsViewPager = ViewBindings.findChildViewById(rootView, id);
      if (newsViewPager == null) {
        break missingId;
      }

      id = R.id.title_container;
      FrameLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      // All eight lookups succeeded; the root must also be a LinearLayout for this cast.
      return new TmQingNewsFragmentMain3Binding((LinearLayout) rootView, frameHeadMagic,
          frameManager, frameTitleHead, imvManager, magicIndicator, manage, newsViewPager,
          titleContainer);
    }
    // Example: if frame_manager is missing, frame_head_magic was found, id is R.id.frame_manager,
    // and the message ends with a name of the form package:id/frame_manager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
