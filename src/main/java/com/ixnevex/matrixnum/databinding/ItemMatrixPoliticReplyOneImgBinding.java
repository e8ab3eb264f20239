/*
 * Binds the views of the item_matrix_politic_reply_one_img layout to typed final fields so callers
 * can reach them without repeated lookups. Either inflate overload builds the view tree and hands
 * it to bind. bind looks up six child views by ID and wraps them with the root in a new instance.
 * If any ID is not found, bind stops and throws, naming that ID.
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
import com.ixnevex.matrixnum.utils.XRatioImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemMatrixPoliticReplyOneImgBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot; it is a LinearLayout because bind casts the root view
   * to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XRatioImageView imageThumb;

  @NonNull
  public final CircleImageView ivLogo;

  @NonNull
  public final TextView replyState;

  @NonNull
  public final TextView tvAsker;

  @NonNull
  public final TextView tvMediaer;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to build an instance, and it passes in views it has already
   * checked are non-null.
   */
  private ItemMatrixPoliticReplyOneImgBinding(@NonNull LinearLayout rootView,
      @NonNull XRatioImageView imageThumb, @NonNull CircleImageView ivLogo,
      @NonNull TextView replyState, @NonNull TextView tvAsker, @NonNull TextView tvMediaer,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imageThumb = imageThumb;
    this.ivLogo = ivLogo;
    this.replyState = replyState;
    this.tvAsker = tvAsker;
    this.tvMediaer = tvMediaer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMatrixPoliticReplyOneImgBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the inflater has no container to build layout parameters from, and the
    // view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMatrixPoliticReplyOneImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root from the parent's
    // layout parameters, but it does not add the view; the optional addView below does that.
    View root = inflater.inflate(R.layout.item_matrix_politic_reply_one_img, parent, false);
    // When attachToParent is true, parent must be non-null, or parent.addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMatrixPoliticReplyOneImgBinding bind(@NonNull View rootView) {
    // Holds the last ID looked up, so after a break it names the view that was missing.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below; only if all six
    // lookups succeed does control reach the return.
    missingId: {
      id = R.id.image_thumb;
      XRatioImageView imageThumb = ViewBindings.findChildViewById(rootView, id);
      if (imageThumb == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      CircleImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.reply_state;
      TextView replyState = ViewBindings.findChildViewById(rootView, id);
      if (replyState == null) {
        break missingId;
      }

      id = R.id.tv_asker;
      TextView tvAsker = ViewBindings.findChildViewById(rootView, id);
      if (tvAsker == null) {
        break missingId;
      }

      id = R.id.tv_mediaer;
      TextView tvMediaer = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaer == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other type throws
      // ClassCastException here instead of the exception below.
      return new ItemMatrixPoliticReplyOneImgBinding((LinearLayout) rootView, imageThumb, ivLogo,
          replyState, tvAsker, tvMediaer, tvTitle);
    }
    // getResourceName turns the int ID into a "package:id/name" string; for example, if tv_title
    // is absent, the message ends in ":id/tv_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
