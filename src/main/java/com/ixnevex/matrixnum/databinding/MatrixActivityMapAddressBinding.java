/*
 * Inflates the matrix_activity_map_address layout, whose root is a RelativeLayout, and binds eight
 * required children. These include a MapView from com.amap.api.maps and a nested RelativeLayout
 * under base_header_rl. inflate produces the view tree and optionally attaches it, then bind
 * fetches every child by id in declaration order. The private constructor is reached only after
 * all eight are found; any absence ends in a NullPointerException that names the first missing id.
 */
package com.ixnevex.matrixnum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.MapView;
import com.ixnevex.matrixnum.R;

public final class MatrixActivityMapAddressBinding implements ViewBinding {
  /**
   * Typed RelativeLayout rather than LinearLayout, and getRoot returns the same type. bind casts
   * to this type, so a root of any other class fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backImg;

  @NonNull
  public final TextView backTv;

  @NonNull
  public final RelativeLayout baseHeaderRl;

  @NonNull
  public final TextView ensure;

  @NonNull
  public final TextView locationTv;

  @NonNull
  public final TextView locationTvT;

  @NonNull
  public final MapView mapview;

  @NonNull
  public final FrameLayout titleContainer;

  private MatrixActivityMapAddressBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backImg, @NonNull TextView backTv, @NonNull RelativeLayout baseHeaderRl,
      @NonNull TextView ensure, @NonNull TextView locationTv, @NonNull TextView locationTvT,
      @NonNull MapView mapview, @NonNull FrameLayout titleContainer) {
    this.rootView = rootView;
    this.backImg = backImg;
    this.backTv = backTv;
    this.baseHeaderRl = baseHeaderRl;
    this.ensure = ensure;
    this.locationTv = locationTv;
    this.locationTvT = locationTvT;
    this.mapview = mapview;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatrixActivityMapAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatrixActivityMapAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root, which bind expects, instead of the
    // parent. When attachToParent is true the parent must be non-null for the addView that
    // follows.
    View root = inflater.inflate(R.layout.matrix_activity_map_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatrixActivityMapAddressBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // Eight lookups in a fixed order, each aborting the block on a miss. For example, with
    // back_img, back_tv and base_header_rl found but ensure absent, the message names ensure and
    // location_tv onward are never searched.
    missingId: {
      id = R.id.back_img;
      ImageView backImg = ViewBindings.findChildViewById(rootView, id);
      if (backImg == null) {
        break missingId;
      }

      id = R.id.back_tv;
      TextView backTv = ViewBindings.findChildViewById(rootView, id);
      if (backTv == null) {
        break missingId;
      }

      id = R.id.base_header_rl;
      RelativeLayout baseHeaderRl = ViewBindings.findChildViewById(rootView, id);
      if (baseHeaderRl == null) {
        break missingId;
      }

      id = R.id.ensure;
      TextView ensure = ViewBindings.findChildViewById(rootView, id);
      if (ensure == null) {
        break missingId;
      }

      id = R.id.location_tv;
      TextView locationTv = ViewBindings.findChildViewById(rootView, id);
      if (locationTv == null) {
        break missingId;
      }

      id = R.id.location_tv_t;
      TextView locationTvT = ViewBindings.findChildViewById(rootView, id);
      if (locationTvT == null) {
        break missingId;
      }

      id = R.id.mapview;
      MapView mapview = ViewBindings.findChildViewById(rootView, id);
      if (mapview == null) {
        break missingId;
      }

      id = R.id.title_container;
      FrameLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      // Only reachable once every lookup succeeded, so all eight constructor arguments are
      // non-null as the annotations state.
      return new MatrixActivityMapAddressBinding((RelativeLayout) rootView, backImg, backTv,
          baseHeaderRl, ensure, locationTv, locationTvT, mapview, titleContainer);
    }
    // getResourceName turns the saved id into its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
