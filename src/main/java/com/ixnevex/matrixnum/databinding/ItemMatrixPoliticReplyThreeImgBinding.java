/*
 * Binds the views of the item_matrix_politic_reply_three_img layout to typed final fields,
 * including a FrameLayout, three XRatioImageView slots and an image-count text. Both inflate
 * overloads create the tree and pass it to bind. bind finds ten children in a fixed order and
 * builds the instance only when every lookup succeeds. Otherwise it throws, naming the first ID it
 * could not find.
 */
package com.ixnevex.matrixnum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevex.matrixnum.R;
import com.ixnevex.matrixnum.utils.XRatioImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemMatrixPoliticReplyThreeImgBinding implements ViewBinding {
  /**
   * The LinearLayout root, set only through bind's cast and handed out by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameImg;

  @NonNull
  public final XRatioImageView image1;

  @NonNull
  public final XRatioImageView image2;

  @NonNull
  public final XRatioImageView image3;

  @NonNull
  public final CircleImageView ivLogo;

  @NonNull
  public final TextView replyState;

  @NonNull
  public final TextView tvAsker;

  @NonNull
  public final TextView tvImgNum;

  @NonNull
  public final TextView tvMediaer;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so each instance comes from bind with all ten children already confirmed non-null.
   */
  private ItemMatrixPoliticReplyThreeImgBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameImg, @NonNull XRatioImageView image1,
      @NonNull XRatioImageView image2, @NonNull XRatioImageView image3,
      @NonNull CircleImageView ivLogo, @NonNull TextView replyState, @NonNull TextView tvAsker,
      @NonNull TextView tvImgNum, @NonNull TextView tvMediaer, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.frameImg = frameImg;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.ivLogo = ivLogo;
    this.replyState = replyState;
    this.tvAsker = tvAsker;
    this.tvImgNum = tvImgNum;
    this.tvMediaer = tvMediaer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMatrixPoliticReplyThreeImgBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller adds the returned root to a container
    // if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMatrixPoliticReplyThreeImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater can use parent for layout parameters
    // while attachment stays under the attachToParent flag.
    View root = inflater.inflate(R.layout.item_matrix_politic_reply_three_img, parent, false);
    // attachToParent true with a null parent fails at parent.addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMatrixPoliticReplyThreeImgBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so it always holds the ID being checked when a break happens.
    int id;
    // Lookups run in declaration order and the first null one exits. For example, if frame_img and
    // image1 are present but image2 and image3 are both absent, id is R.id.image2 at the break, so
    // only image2 is reported.
    missingId: {
      id = R.id.frame_img;
      FrameLayout frameImg = ViewBindings.findChildViewById(rootView, id);
      if (frameImg == null) {
        break missingId;
      }

      id = R.id.image1;
      XRatioImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      XRatioImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.image3;
      XRatioImageView image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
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

      id = R.id.tv_img_num;
      TextView tvImgNum = ViewBindings.findChildViewById(rootView, id);
      if (tvImgNum == null) {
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

      // Casting to LinearLayout assumes the layout's root element has that type; otherwise this
      // throws ClassCastException before any instance exists.
      return new ItemMatrixPoliticReplyThreeImgBinding((LinearLayout) rootView, frameImg, image1,
          image2, image3, ivLogo, replyState, tvAsker, tvImgNum, tvMediaer, tvTitle);
    }
    // Converts the failing int ID to its resource name; an ID with no resource entry would make
    // getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
