/*
 * Binds the matirx_mic_details_layout layout to typed fields. Its root is a CoordinatorLayout
 * holding a comment list, several text views and a SmartRefreshLayout. inflate builds the tree and
 * passes it to bind. bind requires all seven children in a fixed order and throws a
 * NullPointerException naming the first one that is absent. Unlike the other bindings with a
 * refreshLayout field, here the refresh layout is a child and is looked up by id, not taken from
 * the root.
 */
package com.ixnevex.matrixnum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.matrixnum.R;

public final class MatirxMicDetailsLayoutBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView commRecycler;

  @NonNull
  public final TextView commentNum;

  @NonNull
  public final TextView like;

  /**
   * A child found by id, distinct from rootView, which is a CoordinatorLayout.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView scanNum;

  @NonNull
  public final TextView tvAddr;

  @NonNull
  public final TextView tvComment;

  private MatirxMicDetailsLayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView commRecycler, @NonNull TextView commentNum, @NonNull TextView like,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView scanNum,
      @NonNull TextView tvAddr, @NonNull TextView tvComment) {
    this.rootView = rootView;
    this.commRecycler = commRecycler;
    this.commentNum = commentNum;
    this.like = like;
    this.refreshLayout = refreshLayout;
    this.scanNum = scanNum;
    this.tvAddr = tvAddr;
    this.tvComment = tvComment;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatirxMicDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatirxMicDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and the root is added below when requested.
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.matirx_mic_details_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatirxMicDetailsLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.comm_recycler;
      RecyclerView commRecycler = ViewBindings.findChildViewById(rootView, id);
      if (commRecycler == null) {
        break missingId;
      }

      id = R.id.comment_num;
      TextView commentNum = ViewBindings.findChildViewById(rootView, id);
      if (commentNum == null) {
        break missingId;
      }

      id = R.id.like;
      TextView like = ViewBindings.findChildViewById(rootView, id);
      if (like == null) {
        break missingId;
      }

      // Looked up like any other child, so a layout without R.id.refreshLayout fails here with
      // that id named.
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.scan_num;
      TextView scanNum = ViewBindings.findChildViewById(rootView, id);
      if (scanNum == null) {
        break missingId;
      }

      id = R.id.tv_addr;
      TextView tvAddr = ViewBindings.findChildViewById(rootView, id);
      if (tvAddr == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      // The cast to CoordinatorLayout runs only after all seven children are found.
      return new MatirxMicDetailsLayoutBinding((CoordinatorLayout) rootView, commRecycler,
          commentNum, like, refreshLayout, scanNum, tvAddr, tvComment);
    }
    // id holds the id that failed. For example, if comm_recycler through like are found but
    // refreshLayout is missing, the message names refreshLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
