/*
 * Binds the views of the matrix_banner_layout layout to typed final fields. inflate loads the
 * layout and hands its root to bind; bind can also be called directly on a view that was inflated
 * elsewhere. bind looks up nine children by id in a fixed order. The first one it cannot find
 * stops the binding with a NullPointerException that carries that id's resource name. So a binding
 * is only ever built with every looked-up field set, and it holds no other state.
 */
package com.ixnevex.matrixnum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevex.banner.view.BannerViewPager;
import com.ixnevex.matrixnum.R;

public final class MatrixBannerLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the same object as rootView: bind casts the root once and passes it for both, so
   * getRoot and this field return one view.
   */
  @NonNull
  public final RelativeLayout matrixBannerContainer;

  @NonNull
  public final ImageView matrixBannerDefaultImage;

  @NonNull
  public final TextView matrixBannerTitle;

  @NonNull
  public final BannerViewPager matrixBannerViewPager;

  @NonNull
  public final LinearLayout matrixCircleIndicator;

  @NonNull
  public final LinearLayout matrixIndicatorInside;

  @NonNull
  public final TextView matrixNumIndicator;

  @NonNull
  public final TextView matrixNumIndicatorInside;

  @NonNull
  public final LinearLayout matrixTitleView;

  @NonNull
  public final LinearLayout roundIndicator;

  private MatrixBannerLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout matrixBannerContainer, @NonNull ImageView matrixBannerDefaultImage,
      @NonNull TextView matrixBannerTitle, @NonNull BannerViewPager matrixBannerViewPager,
      @NonNull LinearLayout matrixCircleIndicator, @NonNull LinearLayout matrixIndicatorInside,
      @NonNull TextView matrixNumIndicator, @NonNull TextView matrixNumIndicatorInside,
      @NonNull LinearLayout matrixTitleView, @NonNull LinearLayout roundIndicator) {
    this.rootView = rootView;
    this.matrixBannerContainer = matrixBannerContainer;
    this.matrixBannerDefaultImage = matrixBannerDefaultImage;
    this.matrixBannerTitle = matrixBannerTitle;
    this.matrixBannerViewPager = matrixBannerViewPager;
    this.matrixCircleIndicator = matrixCircleIndicator;
    this.matrixIndicatorInside = matrixIndicatorInside;
    this.matrixNumIndicator = matrixNumIndicator;
    this.matrixNumIndicatorInside = matrixNumIndicatorInside;
    this.matrixTitleView = matrixTitleView;
    this.roundIndicator = roundIndicator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatrixBannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's layout
    // attributes that need a parent are not applied until the caller adds the root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatrixBannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching. The parent then only supplies layout params
    // for the root, and inflate returns the layout's own root rather than the parent. That return
    // value is what bind needs; the addView below does the attaching.
    View root = inflater.inflate(R.layout.matrix_banner_layout, parent, false);
    // Attaching needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatrixBannerLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // The container is the root itself, not a child found by id. The cast throws
      // ClassCastException if the layout's root is not a RelativeLayout.
      RelativeLayout matrixBannerContainer = (RelativeLayout) rootView;

      // id is overwritten before each lookup, so when several children are absent the exception
      // names the first one in this order. For example, with both the title and the round
      // indicator absent it names matrix_bannerTitle.
      id = R.id.matrix_bannerDefaultImage;
      // findChildViewById returns null when no descendant has this id. A view that has the id but
      // is of another type fails with ClassCastException on assignment instead.
      ImageView matrixBannerDefaultImage = ViewBindings.findChildViewById(rootView, id);
      if (matrixBannerDefaultImage == null) {
        break missingId;
      }

      id = R.id.matrix_bannerTitle;
      TextView matrixBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (matrixBannerTitle == null) {
        break missingId;
      }

      id = R.id.matrix_bannerViewPager;
      BannerViewPager matrixBannerViewPager = ViewBindings.findChildViewById(rootView, id);
      if (matrixBannerViewPager == null) {
        break missingId;
      }

      id = R.id.matrix_circleIndicator;
      LinearLayout matrixCircleIndicator = ViewBindings.findChildViewById(rootView, id);
      if (matrixCircleIndicator == null) {
        break missingId;
      }

      id = R.id.matrix_indicatorInside;
      LinearLayout matrixIndicatorInside = ViewBindings.findChildViewById(rootView, id);
      if (matrixIndicatorInside == null) {
        break missingId;
      }

      id = R.id.matrix_numIndicator;
      TextView matrixNumIndicator = ViewBindings.findChildViewById(rootView, id);
      if (matrixNumIndicator == null) {
        break missingId;
      }

      id = R.id.matrix_numIndicatorInside;
      TextView matrixNumIndicatorInside = ViewBindings.findChildViewById(rootView, id);
      if (matrixNumIndicatorInside == null) {
        break missingId;
      }

      id = R.id.matrix_titleView;
      LinearLayout matrixTitleView = ViewBindings.findChildViewById(rootView, id);
      if (matrixTitleView == null) {
        break missingId;
      }

      id = R.id.roundIndicator;
      LinearLayout roundIndicator = ViewBindings.findChildViewById(rootView, id);
      if (roundIndicator == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned a view, so none of the binding's fields is
      // null.
      return new MatrixBannerLayoutBinding((RelativeLayout) rootView, matrixBannerContainer,
          matrixBannerDefaultImage, matrixBannerTitle, matrixBannerViewPager, matrixCircleIndicator,
          matrixIndicatorInside, matrixNumIndicator, matrixNumIndicatorInside, matrixTitleView,
          roundIndicator);
    }
    // getResourceName turns the int id into its package:type/entry name for the message. It throws
    // Resources.NotFoundException instead if the id has no name in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
