/*
 * Inflates the matrix_activity_hot_class layout and holds its LinearLayout root with five required
 * children, among them a RecyclerView and a SmartRefreshLayout. Control always flows from inflate
 * to bind. inflate builds the tree from the layout resource and optionally attaches it. bind
 * gathers the children by id, returning a fully populated binding or throwing for the first id it
 * cannot resolve.
 */
package com.ixnevex.matrixnum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.matrixnum.R;

public final class MatrixActivityHotClassBinding implements ViewBinding {
  /**
   * Private, with getRoot as the only accessor. The five child fields are public and final, set
   * once in the constructor.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView hotRecycler;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView textTitleSubsc;

  @NonNull
  public final FrameLayout titleContainer;

  private MatrixActivityHotClassBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView hotRecycler, @NonNull ImageView ivBack,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView textTitleSubsc,
      @NonNull FrameLayout titleContainer) {
    this.rootView = rootView;
    this.hotRecycler = hotRecycler;
    this.ivBack = ivBack;
    this.refreshLayout = refreshLayout;
    this.textTitleSubsc = textTitleSubsc;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatrixActivityHotClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatrixActivityHotClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.matrix_activity_hot_class, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true. A null parent in that case fails here with
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatrixActivityHotClassBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // Each step assigns id first so the code after the block can report it. With hot_recycler and
    // iv_back present but refreshLayout absent, the exception names refreshLayout.
    missingId: {
      id = R.id.hot_recycler;
      RecyclerView hotRecycler = ViewBindings.findChildViewById(rootView, id);
      if (hotRecycler == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.text_title_subsc;
      TextView textTitleSubsc = ViewBindings.findChildViewById(rootView, id);
      if (textTitleSubsc == null) {
        break missingId;
      }

      id = R.id.title_container;
      FrameLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      return new MatrixActivityHotClassBinding((LinearLayout) rootView, hotRecycler, ivBack,
          refreshLayout, textTitleSubsc, titleContainer);
    }
    // Resolves the failing integer id to its resource name through the root's Resources, giving a
    // readable name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
