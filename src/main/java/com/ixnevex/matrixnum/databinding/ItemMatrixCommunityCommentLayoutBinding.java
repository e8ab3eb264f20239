/*
 * Binds item_matrix_community_comment_layout, a LinearLayout root with four TextViews held in
 * public final fields. Both inflate overloads lead to bind, which finds every child by id and
 * constructs the binding only after all are found. A missing child ends in a NullPointerException
 * naming it, and a root that is not a LinearLayout ends in a ClassCastException.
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

public final class ItemMatrixCommunityCommentLayoutBinding implements ViewBinding {
  /**
   * The top view of the tree, returned by getRoot; every bound TextView lies beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView commentMsg;

  @NonNull
  public final TextView commentUser;

  @NonNull
  public final TextView commentUserFirst;

  @NonNull
  public final TextView reply;

  private ItemMatrixCommunityCommentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView commentMsg, @NonNull TextView commentUser,
      @NonNull TextView commentUserFirst, @NonNull TextView reply) {
    this.rootView = rootView;
    this.commentMsg = commentMsg;
    this.commentUser = commentUser;
    this.commentUserFirst = commentUserFirst;
    this.reply = reply;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMatrixCommunityCommentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMatrixCommunityCommentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflate call keeps attach false and addView does the attaching instead, so the binding
    // always wraps the layout root whatever the caller passes. Passing attachToParent as true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_matrix_community_comment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMatrixCommunityCommentLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Ids are checked in the order comment_msg, comment_user, comment_user_first, reply, and the
    // first null breaks out with id still set to that view's id. For example, a layout lacking
    // only reply fails after the other three lookups succeed.
    missingId: {
      id = R.id.comment_msg;
      TextView commentMsg = ViewBindings.findChildViewById(rootView, id);
      if (commentMsg == null) {
        break missingId;
      }

      id = R.id.comment_user;
      TextView commentUser = ViewBindings.findChildViewById(rootView, id);
      if (commentUser == null) {
        break missingId;
      }

      id = R.id.comment_user_first;
      TextView commentUserFirst = ViewBindings.findChildViewById(rootView, id);
      if (commentUserFirst == null) {
        break missingId;
      }

      id = R.id.reply;
      TextView reply = ViewBindings.findChildViewById(rootView, id);
      if (reply == null) {
        break missingId;
      }

      return new ItemMatrixCommunityCommentLayoutBinding((LinearLayout) rootView, commentMsg,
          commentUser, commentUserFirst, reply);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
