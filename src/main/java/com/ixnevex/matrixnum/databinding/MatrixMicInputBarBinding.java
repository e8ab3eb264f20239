/*
 * Binds the matrix_mic_input_bar layout: a LinearLayout root containing a CheckBox, a KEditText
 * and a TextView, each found by id. inflate produces the tree and passes it to bind. bind returns
 * a binding only when all three children exist, and otherwise throws with the resource name of the
 * first missing id. topBarView and getRoot give back the same LinearLayout.
 */
package com.ixnevex.matrixnum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.bravanex.chatkeyboard.lib.view.KEditText;

import com.ixnevex.matrixnum.R;

public final class MatrixMicInputBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbEmoticons;

  @NonNull
  public final KEditText etSend;

  @NonNull
  public final TextView sendCommentIb;

  @NonNull
  public final LinearLayout topBarView;

  private MatrixMicInputBarBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbEmoticons,
      @NonNull KEditText etSend, @NonNull TextView sendCommentIb,
      @NonNull LinearLayout topBarView) {
    this.rootView = rootView;
    this.cbEmoticons = cbEmoticons;
    this.etSend = etSend;
    this.sendCommentIb = sendCommentIb;
    this.topBarView = topBarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatrixMicInputBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatrixMicInputBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root take layout params from that container.
    // Attaching is left to the addView call, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.matrix_mic_input_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatrixMicInputBarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookups run cb_emoticons, et_send, send_comment_ib, and the first null one ends the block. A
    // tree lacking only et_send reports et_send and never checks send_comment_ib.
    missingId: {
      id = R.id.cb_emoticons;
      CheckBox cbEmoticons = ViewBindings.findChildViewById(rootView, id);
      if (cbEmoticons == null) {
        break missingId;
      }

      id = R.id.et_send;
      KEditText etSend = ViewBindings.findChildViewById(rootView, id);
      if (etSend == null) {
        break missingId;
      }

      id = R.id.send_comment_ib;
      TextView sendCommentIb = ViewBindings.findChildViewById(rootView, id);
      if (sendCommentIb == null) {
        break missingId;
      }

      // No lookup for this field: it is the root cast to LinearLayout, because findChildViewById
      // does not match the root view itself.
      LinearLayout topBarView = (LinearLayout) rootView;

      return new MatrixMicInputBarBinding((LinearLayout) rootView, cbEmoticons, etSend,
          sendCommentIb, topBarView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
