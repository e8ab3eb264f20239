/*
 * Binds matrix_comm_bottom_layout, a LinearLayout root holding three TextViews that are found by
 * id. inflate loads the layout and passes its root to bind, and bind can also wrap a view that is
 * already inflated. Each of the three lookups must succeed; otherwise bind throws
 * NullPointerException carrying the resource name of the first id it could not find. So every
 * field of a returned binding is set.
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

public final class MatrixCommBottomLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textCollection;

  @NonNull
  public final TextView textMsg;

  @NonNull
  public final TextView textShare;

  private MatrixCommBottomLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textCollection, @NonNull TextView textMsg, @NonNull TextView textShare) {
    this.rootView = rootView;
    this.textCollection = textCollection;
    this.textMsg = textMsg;
    this.textShare = textShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatrixCommBottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatrixCommBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only supplies layout params and bind receives the
    // layout root. Attaching is done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.matrix_comm_bottom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatrixCommBottomLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // id is reassigned before each lookup, so the exception names the first absent child in this
      // order. With both text_msg and text_share absent, it names text_msg.
      id = R.id.text_collection;
      TextView textCollection = ViewBindings.findChildViewById(rootView, id);
      if (textCollection == null) {
        break missingId;
      }

      id = R.id.text_msg;
      TextView textMsg = ViewBindings.findChildViewById(rootView, id);
      if (textMsg == null) {
        break missingId;
      }

      id = R.id.text_share;
      TextView textShare = ViewBindings.findChildViewById(rootView, id);
      if (textShare == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a root of the wrong type throws
      // ClassCastException only when every child was found.
      return new MatrixCommBottomLayoutBinding((LinearLayout) rootView, textCollection, textMsg,
          textShare);
    }
    // getResourceName gives the package:type/entry form of the id for the message. It throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
