/*
 * Binds the tabbed news screen, whose root is a LinearLayout, to seven children: two FrameLayout
 * containers, three ImageView buttons, a MagicIndicator and a ViewPager. The inflate overloads
 * build the tree from tm_qing_news_super_tab and pass it to bind. bind checks every child before
 * the private constructor runs, so each field is non-null once a binding exists.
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

public final class TmQingNewsSuperTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameFloatwindow;

  @NonNull
  public final FrameLayout frameHeadMagic;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final ImageView imageMenu;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ImageView manage;

  @NonNull
  public final ViewPager newsViewPager;

  /**
   * Private, so bind is the only way to create an instance, and only after all seven lookups
   * succeed.
   */
  private TmQingNewsSuperTabBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameFloatwindow, @NonNull FrameLayout frameHeadMagic,
      @NonNull ImageView imageClose, @NonNull ImageView imageMenu,
      @NonNull MagicIndicator magicIndicator, @NonNull ImageView manage,
      @NonNull ViewPager newsViewPager) {
    this.rootView = rootView;
    this.frameFloatwindow = frameFloatwindow;
    this.frameHeadMagic = frameHeadMagic;
    this.imageClose = imageClose;
    this.imageMenu = imageMenu;
    this.magicIndicator = magicIndicator;
    this.manage = manage;
    this.newsViewPager = newsViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TmQingNewsSuperTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TmQingNewsSuperTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params because attachToRoot is false; attaching is left
    // to addView below, and a true attachToParent with a null parent cannot be satisfied.
    View root = inflater.inflate(R.layout.tm_qing_news_super_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first absent child, or ClassCastException if the root
   * is not a LinearLayout.
   */
  @NonNull
  public static TmQingNewsSuperTabBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // id always holds the ID of the lookup in progress, so a break reports exactly that child;
    // missing frame_floatwindow and manage together report frame_floatwindow.
    missingId: {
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

      id = R.id.magic_indicator;
      // The result is assigned as MagicIndicator from an external library, so another class under
      // magic_indicator fails with ClassCastException here.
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

      return new TmQingNewsSuperTabBinding((LinearLayout) rootView, frameFloatwindow,
          frameHeadMagic, imageClose, imageMenu, magicIndicator, manage, newsViewPager);
    }
    // Only a break leads here; the message ends with the child's full resource name, for example
    // one ending in id/news_view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
