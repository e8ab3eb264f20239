/*
 * Binds the matrix_mic_edit_dialog_layout layout, whose root is a SoftHandleLayout holding two
 * LinearLayouts found by id. inflate builds the tree and hands its root to bind. bind either
 * returns a binding with every field set or throws, naming the first child it could not find. The
 * softHandleLayout field and getRoot return the same object.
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

import cn.bravanex.chatkeyboard.lib.view.SoftHandleLayout;

import com.ixnevex.matrixnum.R;

public final class MatrixMicEditDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final SoftHandleLayout rootView;

  @NonNull
  public final LinearLayout ckbFaceContainer;

  @NonNull
  public final LinearLayout linearContent;

  @NonNull
  public final SoftHandleLayout softHandleLayout;

  private MatrixMicEditDialogLayoutBinding(@NonNull SoftHandleLayout rootView,
      @NonNull LinearLayout ckbFaceContainer, @NonNull LinearLayout linearContent,
      @NonNull SoftHandleLayout softHandleLayout) {
    this.rootView = rootView;
    this.ckbFaceContainer = ckbFaceContainer;
    this.linearContent = linearContent;
    this.softHandleLayout = softHandleLayout;
  }

  @Override
  @NonNull
  public SoftHandleLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatrixMicEditDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatrixMicEditDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root that container's layout params.
    // addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.matrix_mic_edit_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatrixMicEditDialogLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // ckb_face_container is checked before linear_content, so if both are absent the message names
    // ckb_face_container.
    missingId: {
      id = R.id.ckb_face_container;
      LinearLayout ckbFaceContainer = ViewBindings.findChildViewById(rootView, id);
      if (ckbFaceContainer == null) {
        break missingId;
      }

      id = R.id.linear_content;
      LinearLayout linearContent = ViewBindings.findChildViewById(rootView, id);
      if (linearContent == null) {
        break missingId;
      }

      // Taken from the root by cast, not looked up. findChildViewById searches only beneath the
      // root, so the root's own view cannot be found that way.
      SoftHandleLayout softHandleLayout = (SoftHandleLayout) rootView;

      return new MatrixMicEditDialogLayoutBinding((SoftHandleLayout) rootView, ckbFaceContainer,
          linearContent, softHandleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
