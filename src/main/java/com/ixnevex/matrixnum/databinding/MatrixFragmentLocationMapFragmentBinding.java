/*
 * Binds matrix_fragment_location_map_fragment, a FrameLayout root holding a map view, a
 * RecyclerView and a TextView found by id. inflate loads the layout and passes its root to bind,
 * which also accepts an already inflated view. Lookups run in a fixed order, and the first id that
 * cannot be found ends the binding with a NullPointerException naming it. A returned binding has
 * all three child fields set.
 */
package com.ixnevex.matrixnum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.MapView;
import com.ixnevex.matrixnum.R;

public final class MatrixFragmentLocationMapFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final TextView tvLocationName;

  private MatrixFragmentLocationMapFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull MapView mapView, @NonNull RecyclerView recyclerList,
      @NonNull TextView tvLocationName) {
    this.rootView = rootView;
    this.mapView = mapView;
    this.recyclerList = recyclerList;
    this.tvLocationName = tvLocationName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatrixFragmentLocationMapFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatrixFragmentLocationMapFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent only supplies layout params and inflate returns the
    // layout root. addView attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.matrix_fragment_location_map_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatrixFragmentLocationMapFragmentBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // id is reassigned before each lookup, so with mapView and tv_location_name both absent the
      // message names mapView.
      id = R.id.mapView;
      // A view that has this id but is not this MapView type fails with ClassCastException on
      // assignment, not with null.
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.recycler_list;
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      id = R.id.tv_location_name;
      TextView tvLocationName = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationName == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed. A root that is not a FrameLayout
      // therefore fails with ClassCastException only when every child was found.
      return new MatrixFragmentLocationMapFragmentBinding((FrameLayout) rootView, mapView,
          recyclerList, tvLocationName);
    }
    // getResourceName turns the id into its package:type/entry name, or throws
    // Resources.NotFoundException if the id has none.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
