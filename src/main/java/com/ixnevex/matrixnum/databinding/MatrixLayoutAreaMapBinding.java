/*
 * Keeps typed references to the matrix_layout_area_map layout: an AreaMapView, a RecyclerView, two
 * TextViews and a plain View, under a RelativeLayout root. inflate creates the tree, and bind
 * looks up areaMap, recycler_map, tv_area, tv_content and view_lines in that order. It throws for
 * the first id absent.
 */
package com.ixnevex.matrixnum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevex.matrixnum.R;
import com.ixnevex.matrixnum.view.AreaMapView;

public final class MatrixLayoutAreaMapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AreaMapView areaMap;

  @NonNull
  public final RecyclerView recyclerMap;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvContent;

  /**
   * Plain View, so only View methods are reachable without a cast.
   */
  @NonNull
  public final View viewLines;

  private MatrixLayoutAreaMapBinding(@NonNull RelativeLayout rootView,
      @NonNull AreaMapView areaMap, @NonNull RecyclerView recyclerMap, @NonNull TextView tvArea,
      @NonNull TextView tvContent, @NonNull View viewLines) {
    this.rootView = rootView;
    this.areaMap = areaMap;
    this.recyclerMap = recyclerMap;
    this.tvArea = tvArea;
    this.tvContent = tvContent;
    this.viewLines = viewLines;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatrixLayoutAreaMapBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params until a caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatrixLayoutAreaMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only guides layout params here. Attaching is done below when attachToParent is true,
    // which then needs parent to be non-null.
    View root = inflater.inflate(R.layout.matrix_layout_area_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatrixLayoutAreaMapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.areaMap;
      // Assigned to AreaMapView, so a view of another class with this id throws ClassCastException
      // instead of taking the missing-view path.
      AreaMapView areaMap = ViewBindings.findChildViewById(rootView, id);
      if (areaMap == null) {
        break missingId;
      }

      id = R.id.recycler_map;
      RecyclerView recyclerMap = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMap == null) {
        break missingId;
      }

      id = R.id.tv_area;
      TextView tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.view_lines;
      View viewLines = ViewBindings.findChildViewById(rootView, id);
      if (viewLines == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only after all five lookups succeed.
      return new MatrixLayoutAreaMapBinding((RelativeLayout) rootView, areaMap, recyclerMap, tvArea,
          tvContent, viewLines);
    }
    // id still holds the lookup that failed, such as tv_content when the first three views exist.
    // getResourceName turns it into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
