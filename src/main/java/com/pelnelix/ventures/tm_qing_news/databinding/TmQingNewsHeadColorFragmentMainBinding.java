/*
 * Wraps the tm_qing_news_head_color_fragment_main layout in typed fields for twelve required child
 * views plus its FrameLayout root. The set overlaps the main fragment binding, but this one has no
 * frame_head_bg, imv_cms_manager or imv_shade, and instead adds a LinearLayout frame and two plain
 * Views. inflate creates the tree and hands it to bind, which checks each id in a fixed order and
 * constructs the binding only when every view is present, otherwise throwing with the first
 * missing id.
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

public final class TmQingNewsHeadColorFragmentMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameFloatwindow;

  @NonNull
  public final FrameLayout frameHeadMagic;

  @NonNull
  public final FrameLayout frameTitleHead;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final ImageView imageMenu;

  /**
   * Typed as LinearLayout, so the view under imv_frame must be that class or one of its
   * subclasses, or bind fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout imvFrame;

  /**
   * Typed only as View, so any widget class under imv_head passes the lookup, and callers get no
   * widget-specific methods without casting.
   */
  @NonNull
  public final View imvHead;

  @NonNull
  public final View imvItem;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ImageView manage;

  @NonNull
  public final ViewPager newsViewPager;

  @NonNull
  public final FrameLayout titleContainer;

  /**
   * Private, so every instance comes from bind with all twelve views already checked as non-null.
   */
  private TmQingNewsHeadColorFragmentMainBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameFloatwindow, @NonNull FrameLayout frameHeadMagic,
      @NonNull FrameLayout frameTitleHead, @NonNull ImageView imageClose,
      @NonNull ImageView imageMenu, @NonNull LinearLayout imvFrame, @NonNull View imvHead,
      @NonNull View imvItem, @NonNull MagicIndicator magicIndicator, @NonNull ImageView manage,
      @NonNull ViewPager newsViewPager, @NonNull FrameLayout titleContainer) {
    this.rootView = rootView;
    this.frameFloatwindow = frameFloatwindow;
    this.frameHeadMagic = frameHeadMagic;
    this.frameTitleHead = frameTitleHead;
    this.imageClose = imageClose;
    this.imageMenu = imageMenu;
    this.imvFrame = imvFrame;
    this.imvHead = imvHead;
    this.imvItem = imvItem;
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
  public static TmQingNewsHeadColorFragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached with no parent-derived layout params; the caller attaches getRoot()
    // where it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TmQingNewsHeadColorFragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately so the root, not the parent, reaches bind; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.tm_qing_news_head_color_fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TmQingNewsHeadColorFragmentMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup, so a break reports the right view; for example, if only
      // imv_head is missing, the first seven lookups pass, id becomes R.id.imv_head, and that name
      // appears in the exception.
      id = R.id.frame_floatwindow;
      FrameLayout frameFloatwindow = ViewBindings.findChildViewById(rootView, id);
      if (frameFloatwindow == null) {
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

      id = R.id.imv_frame;
      LinearLayout imvFrame = ViewBindings.findChildViewById(rootView, id);
      if (imvFrame == null) {
        break missingId;
      }

      id = R.id.imv_head;
      // Assigned to a plain View, so the generic lookup performs no narrowing cast, and the null
      // check is the only thing that can fail here.
      View imvHead = ViewBindings.findChildViewById(rootView, id);
      if (imvHead == null) {
        break missingId;
      }

      id = R.id.imv_item;
      View imvItem = ViewBindings.findChildViewById(rootView, id);
      if (imvItem == null) {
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

      // The FrameLayout cast on the root happens only after all twelve lookups succeed, so a wrong
      // root type surfaces as ClassCastException rather than as a missing-view error.
      return new TmQingNewsHeadColorFragmentMainBinding((FrameLayout) rootView, frameFloatwindow,
          frameHeadMagic, frameTitleHead, imageClose, imageMenu, imvFrame, imvHead, imvItem,
          magicIndicator, manage, newsViewPager, titleContainer);
    }
    // Only a break reaches this line, so id names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
