/*
 * Binds a layout with a LinearLayout root that holds a RecyclerView and a plain View, exposing
 * both through fields. inflate builds the tree from the resource and defers to bind. bind finds
 * the RecyclerView first and then the plain view, throwing on the first one that is absent.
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

public final class MatrixItemCalssBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView gradView;

  @NonNull
  public final View viewLine;

  private MatrixItemCalssBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView gradView,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.gradView = gradView;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatrixItemCalssBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatrixItemCalssBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching is a separate step, so a null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.matrix_item_calss, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatrixItemCalssBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.gradView;
      // The generic lookup result is cast to RecyclerView on assignment. A view with this id of
      // another type throws ClassCastException rather than breaking out.
      RecyclerView gradView = ViewBindings.findChildViewById(rootView, id);
      if (gradView == null) {
        break missingId;
      }

      // Reached only after the RecyclerView was found. If both views are absent, the exception
      // names the RecyclerView's id and not this one.
      id = R.id.view_line;
      // Typed as plain View, so a view of any class with this id satisfies the lookup.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Both children are present here. The root cast requires a LinearLayout top element.
      return new MatrixItemCalssBinding((LinearLayout) rootView, gradView, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
