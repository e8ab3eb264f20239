/*
 * Holds the views of the matrix_short_video_list_fragment resource: a FrameLayout root with an
 * AppBarLayout, a MagicIndicator, a ViewPager, an ImageView and a RecyclerView. inflate builds the
 * tree and passes its root to bind. bind looks up each child by id in a fixed order and only then
 * calls the private constructor. Either all five fields get filled, or a NullPointerException
 * names the first id not found.
 */
package com.ixnevex.matrixnum.databinding;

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

import com.google.android.material.appbar.AppBarLayout;
import com.ixnevex.matrixnum.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class MatrixShortVideoListFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MagicIndicator communityIndicator;

  @NonNull
  public final ViewPager communityViewPager;

  @NonNull
  public final ImageView imageMenu;

  @NonNull
  public final RecyclerView waterRecycler;

  private MatrixShortVideoListFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull MagicIndicator communityIndicator,
      @NonNull ViewPager communityViewPager, @NonNull ImageView imageMenu,
      @NonNull RecyclerView waterRecycler) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.communityIndicator = communityIndicator;
    this.communityViewPager = communityViewPager;
    this.imageMenu = imageMenu;
    this.waterRecycler = waterRecycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatrixShortVideoListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, leaving the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatrixShortVideoListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root gets layout params; attaching happens in the branch
    // below, so the same root is bound either way.
    View root = inflater.inflate(R.layout.matrix_short_video_list_fragment, parent, false);
    if (attachToParent) {
      // Throws when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatrixShortVideoListFragmentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so the error can name it.
    int id;
    // Each step stores its id before looking it up, so after a break id names the missing view: if
    // image_menu is absent, the first three lookups succeed and the message names image_menu.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.community_indicator;
      MagicIndicator communityIndicator = ViewBindings.findChildViewById(rootView, id);
      if (communityIndicator == null) {
        break missingId;
      }

      id = R.id.community_viewPager;
      ViewPager communityViewPager = ViewBindings.findChildViewById(rootView, id);
      if (communityViewPager == null) {
        break missingId;
      }

      id = R.id.image_menu;
      ImageView imageMenu = ViewBindings.findChildViewById(rootView, id);
      if (imageMenu == null) {
        break missingId;
      }

      id = R.id.water_recycler;
      RecyclerView waterRecycler = ViewBindings.findChildViewById(rootView, id);
      if (waterRecycler == null) {
        break missingId;
      }

      // The layout root must be a FrameLayout; another type throws ClassCastException, but only
      // once all five children were found.
      return new MatrixShortVideoListFragmentBinding((FrameLayout) rootView, appBarLayout,
          communityIndicator, communityViewPager, imageMenu, waterRecycler);
    }
    // Only a break reaches here; the exception text carries the full resource name of the missing
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
