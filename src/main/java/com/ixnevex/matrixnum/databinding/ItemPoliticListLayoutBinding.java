/*
 * Binds the item_politic_list_layout layout to typed fields: an icon, a reply row, four text views
 * and a plain divider view. The root ConstraintLayout is exposed twice, as getRoot() and as
 * constrainMain. inflate builds the tree and passes it to bind. bind checks seven children in a
 * fixed order and throws a NullPointerException naming the first one that is missing.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevex.matrixnum.R;

public final class ItemPoliticListLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, because bind fills it by casting the root instead of
   * searching the children.
   */
  @NonNull
  public final ConstraintLayout constrainMain;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final LinearLayout linearReply;

  @NonNull
  public final TextView tvReplyNum;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvTimelyLv;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed only as View, so it can be any widget; it is only required to exist under the given id.
   */
  @NonNull
  public final View viewLine;

  private ItemPoliticListLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constrainMain, @NonNull ImageView imageIcon,
      @NonNull LinearLayout linearReply, @NonNull TextView tvReplyNum, @NonNull TextView tvScore,
      @NonNull TextView tvTimelyLv, @NonNull TextView tvTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.constrainMain = constrainMain;
    this.imageIcon = imageIcon;
    this.linearReply = linearReply;
    this.tvReplyNum = tvReplyNum;
    this.tvScore = tvScore;
    this.tvTimelyLv = tvTimelyLv;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPoliticListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPoliticListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and the root is added to it below when requested.
    // Passing attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_politic_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPoliticListLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup and no null check here: the root itself becomes constrainMain, so id is not set
      // at this point. If the root is not a ConstraintLayout, this cast throws before any child is
      // looked up.
      ConstraintLayout constrainMain = (ConstraintLayout) rootView;

      id = R.id.image_icon;
      ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.linear_reply;
      LinearLayout linearReply = ViewBindings.findChildViewById(rootView, id);
      if (linearReply == null) {
        break missingId;
      }

      id = R.id.tv_reply_num;
      TextView tvReplyNum = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyNum == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_timely_lv;
      TextView tvTimelyLv = ViewBindings.findChildViewById(rootView, id);
      if (tvTimelyLv == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      // Declared as a plain View, so any view type with this id satisfies the check.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as constrainMain, so the same
      // ConstraintLayout fills both fields.
      return new ItemPoliticListLayoutBinding((ConstraintLayout) rootView, constrainMain,
          imageIcon, linearReply, tvReplyNum, tvScore, tvTimelyLv, tvTitle, viewLine);
    }
    // id holds the last id that was looked up, which is the one that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
