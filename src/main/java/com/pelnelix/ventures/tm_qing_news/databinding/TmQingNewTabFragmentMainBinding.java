/*
 * Binds the main news tab screen: a frame root holding header frames, several image buttons, a tab
 * recycler and a view pager for news pages. The inflate overloads end in bind, which resolves
 * eleven child ids in a fixed sequence and either returns a fully populated binding or throws on
 * the first missing one. All twelve stored references, root included, are final and set once, so a
 * binding always describes a single inflated tree.
 */
package com.pelnelix.ventures.tm_qing_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.pelnelix.ventures.tm_qing_news.R;

public final class TmQingNewTabFragmentMainBinding implements ViewBinding {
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
  public final ImageView imvHead;

  @NonNull
  public final ImageView manage;

  @NonNull
  public final ViewPager newsViewPager;

  @NonNull
  public final RecyclerView recyclerTab;

  @NonNull
  public final FrameLayout titleContainer;

  /**
   * Parameter order must match the argument order in bind; neighbouring parameters share types
   * (four FrameLayouts, then four ImageViews), so a swap there would still compile but point
   * fields at the wrong views.
   */
  private TmQingNewTabFragmentMainBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameFloatwindow, @NonNull FrameLayout frameHeadBg,
      @NonNull FrameLayout frameHeadMagic, @NonNull FrameLayout frameTitleHead,
      @NonNull ImageView imageClose, @NonNull ImageView imageMenu, @NonNull ImageView imvHead,
      @NonNull ImageView manage, @NonNull ViewPager newsViewPager,
      @NonNull RecyclerView recyclerTab, @NonNull FrameLayout titleContainer) {
    this.rootView = rootView;
    this.frameFloatwindow = frameFloatwindow;
    this.frameHeadBg = frameHeadBg;
    this.frameHeadMagic = frameHeadMagic;
    this.frameTitleHead = frameTitleHead;
    this.imageClose = imageClose;
    this.imageMenu = imageMenu;
    this.imvHead = imvHead;
    this.manage = manage;
    this.newsViewPager = newsViewPager;
    this.recyclerTab = recyclerTab;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TmQingNewTabFragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Form for callers without a container; equivalent to passing a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TmQingNewTabFragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so the return value stays the layout root; the
    // conditional addView does the attaching instead.
    View root = inflater.inflate(R.layout.tm_qing_new_tab_fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TmQingNewTabFragmentMainBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in the same order as the fields; the first null leaves the block with id
      // naming that view, and later views are not searched.
      id = R.id.frame_floatwindow;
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

      id = R.id.imv_head;
      ImageView imvHead = ViewBindings.findChildViewById(rootView, id);
      if (imvHead == null) {
        break missingId;
      }

      id = R.id.manage;
      ImageView manage = ViewBindings.findChildViewById(rootView, id);
      if (manage == null) {
        break missingId;
      }

      id = R.id.news_view_pager;
      // findChildViewById returns a generic type, so the cast to ViewPager happens at this
      // assignment; a view of another class with this id throws ClassCastException instead of the
      // missing-view error.
      ViewPager newsViewPager = ViewBindings.findChildViewById(rootView, id);
      if (newsViewPager == null) {
        break missingId;
      }

      id = R.id.recycler_tab;
      RecyclerView recyclerTab = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTab == null) {
        break missingId;
      }

      id = R.id.title_container;
      FrameLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      // Reached only after all eleven lookups returned non-null views; the root cast needs a
      // FrameLayout and throws ClassCastException otherwise.
      return new TmQingNewTabFragmentMainBinding((FrameLayout) rootView, frameFloatwindow,
          frameHeadBg, frameHeadMagic, frameTitleHead, imageClose, imageMenu, imvHead, manage,
          newsViewPager, recyclerTab, titleContainer);
    }
    // For example, if the layout lacked manage, id would hold R.id.manage here and the message
    // would end with its full resource name ending in id/manage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
