/*
 * Binds item_matrix_grid_concer_layout, a LinearLayout root with one ImageView and two TextViews.
 * inflate creates the tree and passes it to bind, which finds image_matrix_logo, tv_attent and
 * tv_matrix_name in that order and builds the binding once all three exist. The fields are public
 * and final, so a caller reads them directly but cannot replace them.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevex.matrixnum.R;

public final class ItemMatrixGridConcerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageMatrixLogo;

  @NonNull
  public final TextView tvAttent;

  @NonNull
  public final TextView tvMatrixName;

  private ItemMatrixGridConcerLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageMatrixLogo, @NonNull TextView tvAttent,
      @NonNull TextView tvMatrixName) {
    this.rootView = rootView;
    this.imageMatrixLogo = imageMatrixLogo;
    this.tvAttent = tvAttent;
    this.tvMatrixName = tvMatrixName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMatrixGridConcerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment, leaving the root without layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMatrixGridConcerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens afterwards through addView rather than in the inflater, so the binding
    // wraps the layout root. Passing attachToParent as true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_matrix_grid_concer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMatrixGridConcerLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A null lookup breaks out with id still holding that view's id. For example, if the logo and
    // tv_attent are found but tv_matrix_name is not, the message names tv_matrix_name.
    missingId: {
      id = R.id.image_matrix_logo;
      ImageView imageMatrixLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageMatrixLogo == null) {
        break missingId;
      }

      id = R.id.tv_attent;
      TextView tvAttent = ViewBindings.findChildViewById(rootView, id);
      if (tvAttent == null) {
        break missingId;
      }

      id = R.id.tv_matrix_name;
      TextView tvMatrixName = ViewBindings.findChildViewById(rootView, id);
      if (tvMatrixName == null) {
        break missingId;
      }

      return new ItemMatrixGridConcerLayoutBinding((LinearLayout) rootView, imageMatrixLogo,
          tvAttent, tvMatrixName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
