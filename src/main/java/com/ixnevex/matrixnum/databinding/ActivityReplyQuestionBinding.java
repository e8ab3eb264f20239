/*
 * Inflates the activity_reply_question layout, or wraps an already inflated copy of it, and gives
 * typed access to its LinearLayout root and eight named child views. Both inflate overloads end in
 * bind, which finds each child by id and passes them all to the private constructor. A binding
 * therefore exists only once every required view has been found. If a view is absent, bind throws
 * a NullPointerException naming the first id that failed. Every field is final and set once, so a
 * binding stays tied to the view tree it was built from.
 */
package com.ixnevex.matrixnum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevex.matrixnum.R;

public final class ActivityReplyQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editAnswer;

  @NonNull
  public final ImageView imageThumbnail;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout linearTitle;

  @NonNull
  public final TextView textTitleQa;

  @NonNull
  public final FrameLayout titleContainer;

  @NonNull
  public final TextView tvPush;

  @NonNull
  public final TextView tvQuestion;

  /**
   * Private, so bind is the only way in and no field can be left unset or null.
   */
  private ActivityReplyQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editAnswer, @NonNull ImageView imageThumbnail, @NonNull ImageView ivBack,
      @NonNull LinearLayout linearTitle, @NonNull TextView textTitleQa,
      @NonNull FrameLayout titleContainer, @NonNull TextView tvPush, @NonNull TextView tvQuestion) {
    this.rootView = rootView;
    this.editAnswer = editAnswer;
    this.imageThumbnail = imageThumbnail;
    this.ivBack = ivBack;
    this.linearTitle = linearTitle;
    this.textTitleQa = textTitleQa;
    this.titleContainer = titleContainer;
    this.tvPush = tvPush;
    this.tvQuestion = tvQuestion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReplyQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container and is attached to
    // nothing; the caller adds it, for example through setContentView(getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReplyQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching is
    // left to the step below so the inflater returns the new root itself rather than the parent.
    View root = inflater.inflate(R.layout.activity_reply_question, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReplyQuestionBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.edit_answer;
      EditText editAnswer = ViewBindings.findChildViewById(rootView, id);
      if (editAnswer == null) {
        break missingId;
      }

      id = R.id.image_thumbnail;
      ImageView imageThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imageThumbnail == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.linear_title;
      LinearLayout linearTitle = ViewBindings.findChildViewById(rootView, id);
      if (linearTitle == null) {
        break missingId;
      }

      id = R.id.text_title_qa;
      TextView textTitleQa = ViewBindings.findChildViewById(rootView, id);
      if (textTitleQa == null) {
        break missingId;
      }

      id = R.id.title_container;
      FrameLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.tv_push;
      TextView tvPush = ViewBindings.findChildViewById(rootView, id);
      if (tvPush == null) {
        break missingId;
      }

      id = R.id.tv_question;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      // The cast requires the layout's top-level view to be a LinearLayout; any other type throws
      // ClassCastException here.
      return new ActivityReplyQuestionBinding((LinearLayout) rootView, editAnswer, imageThumbnail,
          ivBack, linearTitle, textTitleQa, titleContainer, tvPush, tvQuestion);
    }
    // Reached only through a break, when id still holds the failed lookup. For example, if
    // edit_answer and image_thumbnail exist but iv_back does not, id is R.id.iv_back and the
    // message ends in id/iv_back. When several views are absent, only the first in this order is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
