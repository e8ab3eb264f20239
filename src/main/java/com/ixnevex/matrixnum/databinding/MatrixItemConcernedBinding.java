/*
 * Binds the matrix_item_concerned layout, a LinearLayout holding a RecyclerView and a text view,
 * to the fields concernedRecycler and moreText. inflate creates the tree and passes it to bind.
 * bind looks up concerned_recycler, then more_text, and throws naming the first that is missing.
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

import com.ixnevex.matrixnum.R;

public final class MatrixItemConcernedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This binding sets no adapter or layout manager on the list; it only finds the view.
   */
  @NonNull
  public final RecyclerView concernedRecycler;

  @NonNull
  public final TextView moreText;

  private MatrixItemConcernedBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView concernedRecycler, @NonNull TextView moreText) {
    this.rootView = rootView;
    this.concernedRecycler = concernedRecycler;
    this.moreText = moreText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatrixItemConcernedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatrixItemConcernedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view; parent still serves for layout parameters,
    // and addView attaches it when requested.
    View root = inflater.inflate(R.layout.matrix_item_concerned, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatrixItemConcernedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.concerned_recycler;
      RecyclerView concernedRecycler = ViewBindings.findChildViewById(rootView, id);
      if (concernedRecycler == null) {
        break missingId;
      }

      id = R.id.more_text;
      TextView moreText = ViewBindings.findChildViewById(rootView, id);
      if (moreText == null) {
        break missingId;
      }

      // Both children exist here; the cast needs a LinearLayout root.
      return new MatrixItemConcernedBinding((LinearLayout) rootView, concernedRecycler, moreText);
    }
    // id here can only be R.id.concerned_recycler or R.id.more_text; if both are absent,
    // concerned_recycler is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
