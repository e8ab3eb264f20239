/*
 * Binds the fragment_super_attent layout. inflate creates the tree, using the given parent only
 * for layout params, and passes its root to bind. bind resolves eight required descendants, among
 * them two RecyclerViews and a SmartRefreshLayout, and returns them in one object. A missing view
 * stops the lookups at once and raises an exception naming it, so a returned binding holds every
 * looked-up view.
 */
package com.ixnevex.matrixnum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class FragmentSuperAttentBinding implements ViewBinding {
  /**
   * bind casts the view it receives to LinearLayout, so a root of any other type fails with
   * ClassCastException before the constructor runs.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNext;

  /**
   * A LinearLayout nested inside the root, a separate object from rootView even though both share
   * a type.
   */
  @NonNull
  public final LinearLayout linearRecomendTitle;

  /**
   * One of two RecyclerViews in the layout; recyclerAttent is the other, found under its own id.
   */
  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final RecyclerView recyclerAttent;

  /**
   * findChildViewById has a generic return, so this assignment casts implicitly; a view of another
   * class under this id throws ClassCastException instead of taking the missing-view path.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvAllAttent;

  @NonNull
  public final TextView tvAllRecom;

  @NonNull
  public final TextView tvNext;

  private FragmentSuperAttentBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivNext,
      @NonNull LinearLayout linearRecomendTitle, @NonNull RecyclerView recycler,
      @NonNull RecyclerView recyclerAttent, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView tvAllAttent, @NonNull TextView tvAllRecom, @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.ivNext = ivNext;
    this.linearRecomendTitle = linearRecomendTitle;
    this.recycler = recycler;
    this.recyclerAttent = recyclerAttent;
    this.refreshLayout = refreshLayout;
    this.tvAllAttent = tvAllAttent;
    this.tvAllRecom = tvAllRecom;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSuperAttentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSuperAttentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not asked to attach, so it returns the new root rather than parent.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_super_attent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSuperAttentBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // findChildViewById searches only below rootView, skipping rootView itself, and returns null
      // rather than throwing when no descendant has the id.
      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.linear_recomend_title;
      LinearLayout linearRecomendTitle = ViewBindings.findChildViewById(rootView, id);
      if (linearRecomendTitle == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.recycler_attent;
      RecyclerView recyclerAttent = ViewBindings.findChildViewById(rootView, id);
      if (recyclerAttent == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_all_attent;
      TextView tvAllAttent = ViewBindings.findChildViewById(rootView, id);
      if (tvAllAttent == null) {
        break missingId;
      }

      id = R.id.tv_all_recom;
      TextView tvAllRecom = ViewBindings.findChildViewById(rootView, id);
      if (tvAllRecom == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      return new FragmentSuperAttentBinding((LinearLayout) rootView, ivNext, linearRecomendTitle,
          recycler, recyclerAttent, refreshLayout, tvAllAttent, tvAllRecom, tvNext);
    }
    // getResourceName yields the package:type/entry form, e.g. com.ixnevex.matrixnum:id/tv_next
    // when only tv_next is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
