/*
 * Holds typed references to the views of one inflated matrix_layout_attention tree, so callers can
 * use them without repeated lookups. Both inflate overloads build the tree from that layout and
 * pass it to bind. bind either constructs the binding or throws a NullPointerException naming the
 * first required ID it could not find. The root must itself be a SmartRefreshLayout, and it is
 * returned both by getRoot and through the refreshLayout field.
 */
package com.ixnevex.matrixnum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.matrixnum.R;

public final class MatrixLayoutAttentionBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final LinearLayout linearNoAttention;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView textMoreMatrix;

  private MatrixLayoutAttentionBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull LinearLayout linearNoAttention, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView textMoreMatrix) {
    this.rootView = rootView;
    this.linearNoAttention = linearNoAttention;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.textMoreMatrix = textMoreMatrix;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatrixLayoutAttentionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatrixLayoutAttentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting layout parameters. Attachment is
    // done separately below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.matrix_layout_attention, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatrixLayoutAttentionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so a break out of this block leaves id naming the
    // view that was missing.
    missingId: {
      id = R.id.linear_no_attention;
      LinearLayout linearNoAttention = ViewBindings.findChildViewById(rootView, id);
      if (linearNoAttention == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root's own ID is not looked up because the child lookup examines only descendants. The
      // cast throws ClassCastException if the layout root is another type.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.text_more_matrix;
      TextView textMoreMatrix = ViewBindings.findChildViewById(rootView, id);
      if (textMoreMatrix == null) {
        break missingId;
      }

      return new MatrixLayoutAttentionBinding((SmartRefreshLayout) rootView, linearNoAttention,
          recyclerView, refreshLayout, textMoreMatrix);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
