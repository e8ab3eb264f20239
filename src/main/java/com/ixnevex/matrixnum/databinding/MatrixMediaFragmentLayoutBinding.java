/*
 * Binds a FrameLayout screen containing an app bar, collapsing toolbar, banner, two indicators, a
 * recycler, a pager and several text and image views. inflate builds the tree from the layout
 * resource and hands it to bind. bind looks up sixteen IDs in a fixed order. On the first one
 * missing it stops and throws a NullPointerException naming that ID. If all are found, it returns
 * a binding whose fields are all non-null. The fields are final, so they keep pointing at the
 * views of the tree the binding was made from.
 */
package com.ixnevex.matrixnum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ixnevex.banner.Banner;
import com.ixnevex.matrixnum.R;
import com.ixnevex.matrixnum.utils.XRatioImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Holds references only; it does not inflate again or track later changes to the view tree.
 */
public final class MatrixMediaFragmentLayoutBinding implements ViewBinding {
  /**
   * The root is kept private and exposed through getRoot, typed as FrameLayout to match the cast
   * in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Banner bannerHead;

  @NonNull
  public final ConstraintLayout frameLayoutTop;

  @NonNull
  public final XRatioImageView imageBackground;

  @NonNull
  public final ImageView imagePost;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final MagicIndicator magicIndicatorHead;

  @NonNull
  public final CollapsingToolbarLayout mainCollapsing;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar textTitle;

  @NonNull
  public final TextView tvAllRecommend;

  @NonNull
  public final TextView tvNothing;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvTitle;

  /**
   * This field is typed as a plain View, so any widget with the view_line ID passes. The other
   * lookups cast to a specific class and fail with ClassCastException if the widget is a different
   * type.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The constructor is private, so bind is the only way to create an instance. Its parameter order
   * must match the argument order in the return statement of bind.
   */
  private MatrixMediaFragmentLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Banner bannerHead,
      @NonNull ConstraintLayout frameLayoutTop, @NonNull XRatioImageView imageBackground,
      @NonNull ImageView imagePost, @NonNull MagicIndicator magicIndicator,
      @NonNull MagicIndicator magicIndicatorHead, @NonNull CollapsingToolbarLayout mainCollapsing,
      @NonNull RecyclerView recyclerView, @NonNull Toolbar textTitle,
      @NonNull TextView tvAllRecommend, @NonNull TextView tvNothing, @NonNull TextView tvSearch,
      @NonNull TextView tvTitle, @NonNull View viewLine, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bannerHead = bannerHead;
    this.frameLayoutTop = frameLayoutTop;
    this.imageBackground = imageBackground;
    this.imagePost = imagePost;
    this.magicIndicator = magicIndicator;
    this.magicIndicatorHead = magicIndicatorHead;
    this.mainCollapsing = mainCollapsing;
    this.recyclerView = recyclerView;
    this.textTitle = textTitle;
    this.tvAllRecommend = tvAllRecommend;
    this.tvNothing = tvNothing;
    this.tvSearch = tvSearch;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
    this.viewPager = viewPager;
  }

  /**
   * This returns the same object that bind received. If attachToParent was false, the caller still
   * has to add it to a parent.
   */
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * This calls the three-argument overload with no parent and no attach, so the root gets no
   * layout params from a parent.
   */
  public static MatrixMediaFragmentLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MatrixMediaFragmentLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // the parent. Attaching is done separately below.
    View root = inflater.inflate(R.layout.matrix_media_fragment_layout, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups search the descendants of rootView, so each view may sit at any depth below the
   * root.
   */
  public static MatrixMediaFragmentLayoutBinding bind(View rootView) {
    // id always holds the view being looked up, so the error can name the missing one.
    int id;
    missingId: {
      // The lookups run top to bottom and stop at the first miss. For example, if app_bar_layout
      // and banner_head are both found but frameLayout_top is absent, id still holds
      // frameLayout_top's ID when the break fires. The error then names that ID, and none of the
      // thirteen later IDs are checked.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.banner_head;
      Banner bannerHead = ViewBindings.findChildViewById(rootView, id);
      if (bannerHead == null) {
        break missingId;
      }

      id = R.id.frameLayout_top;
      ConstraintLayout frameLayoutTop = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutTop == null) {
        break missingId;
      }

      id = R.id.image_background;
      XRatioImageView imageBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageBackground == null) {
        break missingId;
      }

      id = R.id.image_post;
      ImageView imagePost = ViewBindings.findChildViewById(rootView, id);
      if (imagePost == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.magic_indicator_head;
      MagicIndicator magicIndicatorHead = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicatorHead == null) {
        break missingId;
      }

      id = R.id.main_collapsing;
      CollapsingToolbarLayout mainCollapsing = ViewBindings.findChildViewById(rootView, id);
      if (mainCollapsing == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_title;
      // The Toolbar type is enforced when the lookup result is assigned. A widget of another class
      // with this ID throws ClassCastException here rather than a NullPointerException.
      Toolbar textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.tv_all_recommend;
      TextView tvAllRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvAllRecommend == null) {
        break missingId;
      }

      id = R.id.tv_nothing;
      TextView tvNothing = ViewBindings.findChildViewById(rootView, id);
      if (tvNothing == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // All sixteen lookups succeeded by this point. The remaining risk is the root cast, which
      // fails if the layout's root is not a FrameLayout.
      return new MatrixMediaFragmentLayoutBinding((FrameLayout) rootView, appBarLayout, bannerHead,
          frameLayoutTop, imageBackground, imagePost, magicIndicator, magicIndicatorHead,
          mainCollapsing, recyclerView, textTitle, tvAllRecommend, tvNothing, tvSearch, tvTitle,
          viewLine, viewPager);
    }
    // This is reached only through a break. id holds the first ID that could not be found, and
    // getResourceName turns it into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
