/*
 * Wraps the inflated tm_qing_news_fragment_main layout so callers reach its twelve required child
 * views through typed final fields instead of repeated id lookups. Callers either pass a
 * LayoutInflater to inflate, which builds the view tree and then delegates to bind, or call bind
 * directly on a tree they already hold. bind looks each child up by id in a fixed order and calls
 * the private constructor only after every lookup has succeeded, so a returned instance never
 * holds a null field. A layout lacking any of these ids makes bind throw instead of returning a
 * partial binding.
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
import androidx.viewpager.widget.ViewPager;

import com.pelnelix.ventures.tm_qing_news.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class TmQingNewsFragmentMainBinding implements ViewBinding {
  /**
   * The tree that bind received, exposed only through getRoot, which is the single accessor the
   * ViewBinding contract requires.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameFloatwindow;

  @NonNull
  public final FrameLayout frameHeadBg;

  @NonNull
  public final FrameLayout frameHeadMagic;

  @NonNull
  public final FrameLayout frameTitleHead;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final ImageView imageMenu;

  @NonNull
  public final ImageView imvCmsManager;

  @NonNull
  public final ImageView imvShade;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ImageView manage;

  @NonNull
  public final ViewPager newsViewPager;

  @NonNull
  public final FrameLayout titleContainer;

  /**
   * Private, so instances come only from bind, which has already found every argument in the same
   * tree.
   */
  private TmQingNewsFragmentMainBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameFloatwindow, @NonNull FrameLayout frameHeadBg,
      @NonNull FrameLayout frameHeadMagic, @NonNull FrameLayout frameTitleHead,
      @NonNull ImageView imageClose, @NonNull ImageView imageMenu, @NonNull ImageView imvCmsManager,
      @NonNull ImageView imvShade, @NonNull MagicIndicator magicIndicator,
      @NonNull ImageView manage, @NonNull ViewPager newsViewPager,
      @NonNull FrameLayout titleContainer) {
    this.rootView = rootView;
    this.frameFloatwindow = frameFloatwindow;
    this.frameHeadBg = frameHeadBg;
    this.frameHeadMagic = frameHeadMagic;
    this.frameTitleHead = frameTitleHead;
    this.imageClose = imageClose;
    this.imageMenu = imageMenu;
    this.imvCmsManager = imvCmsManager;
    this.imvShade = imvShade;
    this.magicIndicator = magicIndicator;
    this.manage = manage;
    this.newsViewPager = newsViewPager;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TmQingNewsFragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's own layout attributes are not resolved against any container
    // and the view stays detached, so the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TmQingNewsFragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root receives layout params from it; attaching is done
    // separately below, so bind receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.tm_qing_news_fragment_main, parent, false);
    // Attaching with a null parent fails at addView, so callers must supply a parent whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TmQingNewsFragmentMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step stores its id before the lookup, so after a break, id names exactly the view
      // that failed; for example, if frame_head_bg is absent, the first lookup succeeds, id
      // becomes R.id.frame_head_bg, and that name is reported.
      id = R.id.frame_floatwindow;
      // findChildViewById searches inside rootView, and the result is cast to the local's type, so
      // a view with the right id but a different class fails with ClassCastException rather than
      // the missing-view error.
      FrameLayout frameFloatwindow = ViewBindings.findChildViewById(rootView, id);
      if (frameFloatwindow == null) {
        break missingId;
      }

      id = R.id.frame_head_bg;
      FrameLayout frameHeadBg = ViewBindings.findChildViewById(rootView, id);
      if (frameHeadBg == null) {
        break missingId;
      }

      id = R.id.frame_head_magic;
      FrameLayout frameHeadMagic = ViewBindings.findChildViewById(rootView, id);
      if (frameHeadMagic == null) {
        break missingId;
      }

      id = R.id.frame_title_head;
      FrameLayout frameTitleHead = ViewBindings.findChildViewById(rootView, id);
      if (frameTitleHead == null) {
        break missingId;
      }

      id = R.id.image_close;
      ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.image_menu;
      ImageView imageMenu = ViewBindings.findChildViewById(rootView, id);
      if (imageMenu == null) {
        break missingId;
      }

      id = R.id.imv_cms_manager;
      ImageView imvCmsManager = ViewBindings.findChildViewById(rootView, id);
      if (imvCmsManager == null) {
        break missingId;
      }

      id = R.id.imv_shade;
      ImageView imvShade = ViewBindings.findChildViewById(rootView, id);
      if (imvShade == null) {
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
      ViewPager newsViewPager = ViewBindings.findChildViewById(rootView, id);
      if (newsViewPager == null) {
        break missingId;
      }

      id = R.id.title_container;
      FrameLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a FrameLayout; any other root type throws
      // ClassCastException, and only after all twelve lookups have passed.
      return new TmQingNewsFragmentMainBinding((FrameLayout) rootView, frameFloatwindow,
          frameHeadBg, frameHeadMagic, frameTitleHead, imageClose, imageMenu, imvCmsManager,
          imvShade, magicIndicator, manage, newsViewPager, titleContainer);
    }
    // Reached only through a break, and the first statement of the block assigns id, so id always
    // holds the failing lookup's id here; getResourceName turns it into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so inflate and other callers need no throws clause, and a layout
    // missing a view fails as soon as it is bound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
