/*
 * Binds the views of the item_micrographic_comm_bottom layout to typed fields, so callers can
 * reach the two images, three texts, inner row and two lists without their own findViewById calls.
 * One of the inflate overloads or bind is the entry point. inflate builds the view tree and hands
 * it to bind. bind looks up each required child by id and stops at the first one it cannot find.
 * Only when every lookup succeeds does bind create the instance through the private constructor.
 * The fields are final, so a binding stays tied to the one tree it was built from.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevex.matrixnum.R;

public final class ItemMicrographicCommBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageLike;

  @NonNull
  public final ImageView imageShare;

  @NonNull
  public final TextView likeNum;

  @NonNull
  public final LinearLayout linearLike;

  @NonNull
  public final RecyclerView recyclerComment;

  @NonNull
  public final RecyclerView recyclerLike;

  @NonNull
  public final TextView tvAddr;

  @NonNull
  public final TextView tvComment;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument for null.
   */
  private ItemMicrographicCommBottomBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageLike, @NonNull ImageView imageShare, @NonNull TextView likeNum,
      @NonNull LinearLayout linearLike, @NonNull RecyclerView recyclerComment,
      @NonNull RecyclerView recyclerLike, @NonNull TextView tvAddr, @NonNull TextView tvComment) {
    this.rootView = rootView;
    this.imageLike = imageLike;
    this.imageShare = imageShare;
    this.likeNum = likeNum;
    this.linearLike = linearLike;
    this.recyclerComment = recyclerComment;
    this.recyclerLike = recyclerLike;
    this.tvAddr = tvAddr;
    this.tvComment = tvComment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and nothing attached, so the root gets no layout params from a
   * container.
   */
  @NonNull
  public static ItemMicrographicCommBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMicrographicCommBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it; attaching is done
    // by hand below, and only when asked. When attachToParent is true, parent must not be null, or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_micrographic_comm_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMicrographicCommBottomBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error code below. Because id
    // is reassigned before each lookup, it always holds the id that failed. For example, if
    // image_like and image_share are found but like_num is not, id still holds R.id.like_num when
    // the block is left.
    missingId: {
      id = R.id.image_like;
      ImageView imageLike = ViewBindings.findChildViewById(rootView, id);
      if (imageLike == null) {
        break missingId;
      }

      id = R.id.image_share;
      ImageView imageShare = ViewBindings.findChildViewById(rootView, id);
      if (imageShare == null) {
        break missingId;
      }

      id = R.id.like_num;
      TextView likeNum = ViewBindings.findChildViewById(rootView, id);
      if (likeNum == null) {
        break missingId;
      }

      id = R.id.linear_like;
      LinearLayout linearLike = ViewBindings.findChildViewById(rootView, id);
      if (linearLike == null) {
        break missingId;
      }

      id = R.id.recycler_comment;
      RecyclerView recyclerComment = ViewBindings.findChildViewById(rootView, id);
      if (recyclerComment == null) {
        break missingId;
      }

      id = R.id.recycler_like;
      RecyclerView recyclerLike = ViewBindings.findChildViewById(rootView, id);
      if (recyclerLike == null) {
        break missingId;
      }

      id = R.id.tv_addr;
      TextView tvAddr = ViewBindings.findChildViewById(rootView, id);
      if (tvAddr == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a root of another type fails here with ClassCastException,
      // even though every child was found.
      return new ItemMicrographicCommBottomBinding((LinearLayout) rootView, imageLike, imageShare,
          likeNum, linearLike, recyclerComment, recyclerLike, tvAddr, tvComment);
    }
    // The error names the missing view by its resource name rather than its raw integer id, which
    // makes the message readable in a crash log.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
