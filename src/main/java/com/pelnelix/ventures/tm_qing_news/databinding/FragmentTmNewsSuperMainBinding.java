/*
 * Wraps the fragment_tm_news_super_main layout in typed fields. The root is a FrameLayout, and
 * thirteen children are exposed as final public fields. inflate creates the tree and delegates to
 * bind. bind resolves the children one at a time in the order below and builds the binding only
 * when all thirteen are present. Otherwise it throws a NullPointerException that names the id that
 * failed. Callers hold the binding and reach views through its fields, and reach the root through
 * getRoot.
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

public final class FragmentTmNewsSuperMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameContent;

  @NonNull
  public final FrameLayout frameTitleHead;

  @NonNull
  public final LinearLayout imvFrame;

  @NonNull
  public final View imvHead;

  @NonNull
  public final View imvItem;

  @NonNull
  public final ImageView imvScan;

  @NonNull
  public final ImageView imvSearch;

  @NonNull
  public final LinearLayout linearTab;

  @NonNull
  public final FrameLayout titleContainer;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvNews;

  @NonNull
  public final TextView tvService;

  @NonNull
  public final TextView tvTemp;

  /**
   * Only bind calls this constructor, after checking every argument for null, so each field is
   * non-null for the whole life of the binding.
   */
  private FragmentTmNewsSuperMainBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameContent, @NonNull FrameLayout frameTitleHead,
      @NonNull LinearLayout imvFrame, @NonNull View imvHead, @NonNull View imvItem,
      @NonNull ImageView imvScan, @NonNull ImageView imvSearch, @NonNull LinearLayout linearTab,
      @NonNull FrameLayout titleContainer, @NonNull TextView tvCity, @NonNull TextView tvNews,
      @NonNull TextView tvService, @NonNull TextView tvTemp) {
    this.rootView = rootView;
    this.frameContent = frameContent;
    this.frameTitleHead = frameTitleHead;
    this.imvFrame = imvFrame;
    this.imvHead = imvHead;
    this.imvItem = imvItem;
    this.imvScan = imvScan;
    this.imvSearch = imvSearch;
    this.linearTab = linearTab;
    this.titleContainer = titleContainer;
    this.tvCity = tvCity;
    this.tvNews = tvNews;
    this.tvService = tvService;
    this.tvTemp = tvTemp;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTmNewsSuperMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the layout root keeps no parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTmNewsSuperMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot false lets the root's layout_ attributes build
    // LayoutParams for that parent without adding it. The addView below does the attaching, and
    // only when the caller asks for it.
    View root = inflater.inflate(R.layout.fragment_tm_news_super_main, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent fails at addView with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTmNewsSuperMainBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that is reported.
    int id;
    // The labeled block gives every lookup one shared exit. id always holds the last id tried, so
    // the failure path reports the first child found missing, in the order below.
    missingId: {
      id = R.id.frame_content;
      // The type on the left fixes the type that findChildViewById returns. A view with this id
      // but of another class causes a ClassCastException at this assignment rather than a null.
      FrameLayout frameContent = ViewBindings.findChildViewById(rootView, id);
      if (frameContent == null) {
        break missingId;
      }

      id = R.id.frame_title_head;
      FrameLayout frameTitleHead = ViewBindings.findChildViewById(rootView, id);
      if (frameTitleHead == null) {
        break missingId;
      }

      id = R.id.imv_frame;
      LinearLayout imvFrame = ViewBindings.findChildViewById(rootView, id);
      if (imvFrame == null) {
        break missingId;
      }

      id = R.id.imv_head;
      // Declared only as View, so any widget class with this id is accepted.
      View imvHead = ViewBindings.findChildViewById(rootView, id);
      if (imvHead == null) {
        break missingId;
      }

      id = R.id.imv_item;
      // Also plain View, so the check here is only that the id exists.
      View imvItem = ViewBindings.findChildViewById(rootView, id);
      if (imvItem == null) {
        break missingId;
      }

      id = R.id.imv_scan;
      ImageView imvScan = ViewBindings.findChildViewById(rootView, id);
      if (imvScan == null) {
        break missingId;
      }

      id = R.id.imv_search;
      ImageView imvSearch = ViewBindings.findChildViewById(rootView, id);
      if (imvSearch == null) {
        break missingId;
      }

      id = R.id.linear_tab;
      LinearLayout linearTab = ViewBindings.findChildViewById(rootView, id);
      if (linearTab == null) {
        break missingId;
      }

      id = R.id.title_container;
      FrameLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_news;
      TextView tvNews = ViewBindings.findChildViewById(rootView, id);
      if (tvNews == null) {
        break missingId;
      }

      id = R.id.tv_service;
      TextView tvService = ViewBindings.findChildViewById(rootView, id);
      if (tvService == null) {
        break missingId;
      }

      id = R.id.tv_temp;
      TextView tvTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvTemp == null) {
        break missingId;
      }

      // The unchecked cast to FrameLayout fails with ClassCastException when bind is given a root
      // of another class.
      return new FragmentTmNewsSuperMainBinding((FrameLayout) rootView, frameContent,
          frameTitleHead, imvFrame, imvHead, imvItem, imvScan, imvSearch, linearTab, titleContainer,
          tvCity, tvNews, tvService, tvTemp);
    }
    // getResourceName converts the numeric id into its package:type/entry form for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
