/*
 * Binds item_matrix_community_more_layout, a LinearLayout root holding one RecyclerView. Both
 * inflate overloads finish in bind, which finds the RecyclerView by id and only then builds the
 * binding. Nothing here sets its layout manager or adapter, so callers must do that.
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

public final class ItemMatrixCommunityMoreLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerImage9;

  private ItemMatrixCommunityMoreLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerImage9) {
    this.rootView = rootView;
    this.recyclerImage9 = recyclerImage9;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMatrixCommunityMoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and no container builds its layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMatrixCommunityMoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the inflate call, so the layout root, not the parent, goes to bind.
    // Passing attachToParent as true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_matrix_community_more_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMatrixCommunityMoreLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.recycler_image9;
      RecyclerView recyclerImage9 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerImage9 == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException for any other root type.
      return new ItemMatrixCommunityMoreLayoutBinding((LinearLayout) rootView, recyclerImage9);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
