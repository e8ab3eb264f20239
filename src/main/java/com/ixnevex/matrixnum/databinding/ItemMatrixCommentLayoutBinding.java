/*
 * Gives typed access to the six child views of the comment item layout. Callers get a binding only
 * through the static factories: inflate builds the view tree and passes it to bind, while bind
 * alone wraps a tree inflated elsewhere. bind finds every child before it calls the private
 * constructor, so a finished binding holds no null field. It also requires the root to be a
 * ConstraintLayout.
 */
package com.ixnevex.matrixnum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevex.matrixnum.R;

/**
 * 评论
 */
public final class ItemMatrixCommentLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView commentReply;

  @NonNull
  public final TextView commentTime;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvUser;

  @NonNull
  public final ImageView userHead;

  private ItemMatrixCommentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView commentReply, @NonNull TextView commentTime, @NonNull ImageView ivClose,
      @NonNull TextView tvComment, @NonNull TextView tvUser, @NonNull ImageView userHead) {
    this.rootView = rootView;
    this.commentReply = commentReply;
    this.commentTime = commentTime;
    this.ivClose = ivClose;
    this.tvComment = tvComment;
    this.tvUser = tvUser;
    this.userHead = userHead;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMatrixCommentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMatrixCommentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view by hand, so the result is the layout's
    // own root rather than the parent. A non-null parent still supplies the layout params. Passing
    // attachToParent as true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_matrix_comment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMatrixCommentLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first view not
    // found. For example, if comment_reply is found but comment_time is not, the exception names
    // comment_time and the last four ids are never checked.
    missingId: {
      id = R.id.comment_reply;
      TextView commentReply = ViewBindings.findChildViewById(rootView, id);
      if (commentReply == null) {
        break missingId;
      }

      id = R.id.comment_time;
      TextView commentTime = ViewBindings.findChildViewById(rootView, id);
      if (commentTime == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_user;
      TextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      id = R.id.user_head;
      ImageView userHead = ViewBindings.findChildViewById(rootView, id);
      if (userHead == null) {
        break missingId;
      }

      return new ItemMatrixCommentLayoutBinding((ConstraintLayout) rootView, commentReply,
          commentTime, ivClose, tvComment, tvUser, userHead);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
