/*
 * Binds a ConstraintLayout-rooted layout with six required children: the ImageViews addAttentioned
 * and imageLogo, the FrameLayout frameAtten, and the text views mediaName, tvAttent and
 * tvAttentionNum. bind looks each up in a fixed order and stops at the first absent one, and only
 * a full match reaches the private constructor. Both inflate overloads build the tree and end in
 * bind.
 */
package com.ixnevex.matrixnum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevex.matrixnum.R;

public final class ItemMediaNmMatrixLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addAttentioned;

  @NonNull
  public final FrameLayout frameAtten;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final TextView mediaName;

  @NonNull
  public final TextView tvAttent;

  @NonNull
  public final TextView tvAttentionNum;

  /**
   * Private: bind is the only caller, so every instance has all six fields non-null.
   */
  private ItemMediaNmMatrixLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addAttentioned, @NonNull FrameLayout frameAtten,
      @NonNull ImageView imageLogo, @NonNull TextView mediaName, @NonNull TextView tvAttent,
      @NonNull TextView tvAttentionNum) {
    this.rootView = rootView;
    this.addAttentioned = addAttentioned;
    this.frameAtten = frameAtten;
    this.imageLogo = imageLogo;
    this.mediaName = mediaName;
    this.tvAttent = tvAttent;
    this.tvAttentionNum = tvAttentionNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMediaNmMatrixLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching; the root comes back detached with its XML
    // layout attributes ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMediaNmMatrixLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the return value the layout's own root, which bind casts;
    // attaching, when asked, is a separate addView that needs a non-null parent.
    View root = inflater.inflate(R.layout.item_media_nm_matrix_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMediaNmMatrixLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The six lookups run in this order and id tracks the current one, so with add_attentioned
      // and frame_atten found but image_logo absent, the message names image_logo and the other
      // three are never searched.
      id = R.id.add_attentioned;
      ImageView addAttentioned = ViewBindings.findChildViewById(rootView, id);
      if (addAttentioned == null) {
        break missingId;
      }

      id = R.id.frame_atten;
      FrameLayout frameAtten = ViewBindings.findChildViewById(rootView, id);
      if (frameAtten == null) {
        break missingId;
      }

      id = R.id.image_logo;
      ImageView imageLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageLogo == null) {
        break missingId;
      }

      id = R.id.media_name;
      TextView mediaName = ViewBindings.findChildViewById(rootView, id);
      if (mediaName == null) {
        break missingId;
      }

      id = R.id.tv_attent;
      TextView tvAttent = ViewBindings.findChildViewById(rootView, id);
      if (tvAttent == null) {
        break missingId;
      }

      id = R.id.tv_attention_num;
      TextView tvAttentionNum = ViewBindings.findChildViewById(rootView, id);
      if (tvAttentionNum == null) {
        break missingId;
      }

      // The cast runs only after all six lookups succeed and throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new ItemMediaNmMatrixLayoutBinding((ConstraintLayout) rootView, addAttentioned,
          frameAtten, imageLogo, mediaName, tvAttent, tvAttentionNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
