/*
 * Binds a LinearLayout-rooted layout whose one required child is the RecyclerView headRecycler.
 * bind resolves that child and wraps it with the root, and both inflate overloads end in bind.
 */
package com.ixnevex.matrixnum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevex.matrixnum.R;

public final class ItemMatrixWaterHeadLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the reference is stored; the binding sets no adapter on it.
   */
  @NonNull
  public final RecyclerView headRecycler;

  private ItemMatrixWaterHeadLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView headRecycler) {
    this.rootView = rootView;
    this.headRecycler = headRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMatrixWaterHeadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMatrixWaterHeadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the root itself, not the parent; with attachToParent
    // true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_matrix_water_head_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMatrixWaterHeadLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.head_recycler;
      RecyclerView headRecycler = ViewBindings.findChildViewById(rootView, id);
      if (headRecycler == null) {
        break missingId;
      }

      // The cast runs only after the child is found and throws ClassCastException if the root view
      // is not a LinearLayout.
      return new ItemMatrixWaterHeadLayoutBinding((LinearLayout) rootView, headRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
