/*
 * Binds a LinearLayout holding an EditText and a TextView. inflate creates the tree and passes it
 * to bind. bind searches the root's descendants for each ID in turn, and the first one it cannot
 * find aborts with a NullPointerException naming that ID. On success, both fields are non-null for
 * the life of the binding.
 */
package com.ixnevex.matrixnum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevex.matrixnum.R;

public final class MatrixMediaDialogInputVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editInput;

  @NonNull
  public final TextView tvSure;

  private MatrixMediaDialogInputVideoBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editInput, @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.editInput = editInput;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatrixMediaDialogInputVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatrixMediaDialogInputVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. It is attached below just when attachToParent is
    // true, and then it must not be null.
    View root = inflater.inflate(R.layout.matrix_media_dialog_input_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatrixMediaDialogInputVideoBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error can name the missing one.
    int id;
    missingId: {
      // The order of lookups decides which ID the error reports. If edit_input is missing, tv_sure
      // is never checked.
      id = R.id.edit_input;
      EditText editInput = ViewBindings.findChildViewById(rootView, id);
      if (editInput == null) {
        break missingId;
      }

      // Each assignment to id comes before its lookup, so a failure here reports tv_sure.
      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // Both views were found by this point. Only the cast of the root can still fail, with
      // ClassCastException if the root is not a LinearLayout.
      return new MatrixMediaDialogInputVideoBinding((LinearLayout) rootView, editInput, tvSure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a fixed prefix with the resource name, for example one ending in
    // id/tv_sure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
