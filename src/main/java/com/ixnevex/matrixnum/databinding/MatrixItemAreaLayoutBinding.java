/*
 * Binds the area item layout, a LinearLayout root with a single TextView, and gives callers a
 * typed handle to that text. inflate creates the tree from the layout resource and hands it to
 * bind. bind looks up the TextView by id and throws if it is missing.
 */
package com.ixnevex.matrixnum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevex.matrixnum.R;

public final class MatrixItemAreaLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCls;

  private MatrixItemAreaLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCls) {
    this.rootView = rootView;
    this.tvCls = tvCls;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatrixItemAreaLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatrixItemAreaLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout parameters. Adding the
    // root by hand afterwards means the returned binding wraps the inflated item and not the
    // parent.
    View root = inflater.inflate(R.layout.matrix_item_area_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatrixItemAreaLayoutBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_cls;
      TextView tvCls = ViewBindings.findChildViewById(rootView, id);
      if (tvCls == null) {
        break missingId;
      }

      // Casting the root requires the layout's top element to be a LinearLayout, otherwise
      // ClassCastException is thrown here.
      return new MatrixItemAreaLayoutBinding((LinearLayout) rootView, tvCls);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the missing id, so a layout that lacks the
    // text view is easy to identify from a crash log.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
