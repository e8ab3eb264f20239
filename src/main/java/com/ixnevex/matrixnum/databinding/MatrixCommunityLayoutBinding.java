/*
 * Binds matrix_community_layout, whose SmartRefreshLayout root is exposed both as getRoot and as
 * refreshLayout, along with one RecyclerView found by id. inflate passes the inflated root to
 * bind; bind can also be called on an existing view. A missing community_recycler makes bind throw
 * NullPointerException naming that id. Otherwise it returns a binding with both fields set.
 */
package com.ixnevex.matrixnum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.matrixnum.R;

public final class MatrixCommunityLayoutBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView communityRecycler;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private MatrixCommunityLayoutBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView communityRecycler, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.communityRecycler = communityRecycler;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatrixCommunityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatrixCommunityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, so the root itself reaches bind. addView attaches it
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.matrix_community_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatrixCommunityLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // This is the only lookup, so id always holds community_recycler when the exception is
      // built.
      id = R.id.community_recycler;
      RecyclerView communityRecycler = ViewBindings.findChildViewById(rootView, id);
      if (communityRecycler == null) {
        break missingId;
      }

      // The cast runs after the lookup. A root of the wrong type whose recycler is also absent
      // therefore reports the missing id rather than a ClassCastException.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      return new MatrixCommunityLayoutBinding((SmartRefreshLayout) rootView, communityRecycler,
          refreshLayout);
    }
    // getResourceName gives the id's package:type/entry name, or throws
    // Resources.NotFoundException if it has none.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
