/*
 * Binds matrix_community_popup_layout, a LinearLayout root with two LinearLayout children found by
 * id. inflate loads the layout and passes the root to bind, which can also wrap an already
 * inflated view. Both lookups must succeed; the first absent id ends the binding with a
 * NullPointerException carrying its name. Otherwise every field of the binding is set.
 */
package com.ixnevex.matrixnum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevex.matrixnum.R;

public final class MatrixCommunityPopupLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearImgText;

  @NonNull
  public final LinearLayout linearShort;

  private MatrixCommunityPopupLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearImgText, @NonNull LinearLayout linearShort) {
    this.rootView = rootView;
    this.linearImgText = linearImgText;
    this.linearShort = linearShort;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatrixCommunityPopupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatrixCommunityPopupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root for bind while the parent
    // supplies layout params. addView then attaches the root and needs a non-null parent.
    View root = inflater.inflate(R.layout.matrix_community_popup_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatrixCommunityPopupLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // Lookups run in this order with id reassigned each time, so with both children absent the
      // message names linear_img_text.
      id = R.id.linear_img_text;
      LinearLayout linearImgText = ViewBindings.findChildViewById(rootView, id);
      if (linearImgText == null) {
        break missingId;
      }

      id = R.id.linear_short;
      LinearLayout linearShort = ViewBindings.findChildViewById(rootView, id);
      if (linearShort == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a LinearLayout fails with ClassCastException
      // only after both children are found.
      return new MatrixCommunityPopupLayoutBinding((LinearLayout) rootView, linearImgText,
          linearShort);
    }
    // getResourceName gives the package:type/entry form of the id, and throws
    // Resources.NotFoundException for an id with no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
