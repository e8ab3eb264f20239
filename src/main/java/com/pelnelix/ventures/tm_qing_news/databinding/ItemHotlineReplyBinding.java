/*
 * Binds the item_hotline_reply layout. A ConstraintLayout root exposes six required children as
 * final fields. inflate creates the tree and passes its root to bind. bind searches for each child
 * in turn and builds the binding only once all six are found. The first id that is missing aborts
 * with a NullPointerException naming it, and the children after it are not searched.
 */
package com.pelnelix.ventures.tm_qing_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnelix.ventures.tm_qing_news.R;

public final class ItemHotlineReplyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView line;

  @NonNull
  public final RecyclerView rvReplyMedia;

  @NonNull
  public final TextView tvAnswer;

  @NonNull
  public final TextView tvAnswerFrom1;

  @NonNull
  public final TextView tvAnswerFrom2;

  @NonNull
  public final TextView tvTime;

  private ItemHotlineReplyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView line,
      @NonNull RecyclerView rvReplyMedia, @NonNull TextView tvAnswer,
      @NonNull TextView tvAnswerFrom1, @NonNull TextView tvAnswerFrom2, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.line = line;
    this.rvReplyMedia = rvReplyMedia;
    this.tvAnswer = tvAnswer;
    this.tvAnswerFrom1 = tvAnswerFrom1;
    this.tvAnswerFrom2 = tvAnswerFrom2;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotlineReplyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are ignored and the view is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotlineReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so that the result is always the layout root. Attaching,
    // when asked, is done by the explicit addView below.
    View root = inflater.inflate(R.layout.item_hotline_reply, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotlineReplyBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that is reported.
    int id;
    // Any null lookup leaves the block early with id naming that view. For example, if
    // rvReplyMedia is absent, id stays R.id.rvReplyMedia and tvAnswer is never searched.
    missingId: {
      id = R.id.line;
      // The assignment to ImageView fixes the type that is returned. A view with this id of
      // another class throws ClassCastException rather than returning null.
      ImageView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.rvReplyMedia;
      RecyclerView rvReplyMedia = ViewBindings.findChildViewById(rootView, id);
      if (rvReplyMedia == null) {
        break missingId;
      }

      id = R.id.tvAnswer;
      TextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer == null) {
        break missingId;
      }

      id = R.id.tvAnswerFrom1;
      TextView tvAnswerFrom1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerFrom1 == null) {
        break missingId;
      }

      id = R.id.tvAnswerFrom2;
      TextView tvAnswerFrom2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerFrom2 == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast to ConstraintLayout is unchecked, and a root of any other class throws
      // ClassCastException.
      return new ItemHotlineReplyBinding((ConstraintLayout) rootView, line, rvReplyMedia, tvAnswer,
          tvAnswerFrom1, tvAnswerFrom2, tvTime);
    }
    // The numeric id is turned into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
