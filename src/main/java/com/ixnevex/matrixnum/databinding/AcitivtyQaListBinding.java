/*
 * Binds the acitivty_qa_list layout to typed fields. inflate creates the layout and passes its
 * root to bind, which looks up the five required child views by id and builds the binding from
 * them. If any child is absent, bind throws a NullPointerException naming that id, so a returned
 * binding never holds a null field. The root must be a RelativeLayout, since bind casts it to one.
 */
package com.ixnevex.matrixnum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevex.matrixnum.R;

public final class AcitivtyQaListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flQaContainer;

  @NonNull
  public final ImageView imageCreate;

  @NonNull
  public final TextView imageTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout rlTitleBar;

  private AcitivtyQaListBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flQaContainer, @NonNull ImageView imageCreate,
      @NonNull TextView imageTitle, @NonNull ImageView ivBack,
      @NonNull RelativeLayout rlTitleBar) {
    this.rootView = rootView;
    this.flQaContainer = flQaContainer;
    this.imageCreate = imageCreate;
    this.imageTitle = imageTitle;
    this.ivBack = ivBack;
    this.rlTitleBar = rlTitleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcitivtyQaListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcitivtyQaListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view to the parent itself afterwards; attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.acitivty_qa_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcitivtyQaListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Views are checked in the order below, so when several are missing, the error names the
    // earliest, e.g. fl_qa_container before image_create.
    missingId: {
      id = R.id.fl_qa_container;
      // findChildViewById searches the views below rootView and returns null instead of throwing
      // when the id is absent.
      FrameLayout flQaContainer = ViewBindings.findChildViewById(rootView, id);
      if (flQaContainer == null) {
        break missingId;
      }

      id = R.id.image_create;
      ImageView imageCreate = ViewBindings.findChildViewById(rootView, id);
      if (imageCreate == null) {
        break missingId;
      }

      id = R.id.image_title;
      TextView imageTitle = ViewBindings.findChildViewById(rootView, id);
      if (imageTitle == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rl_title_bar;
      RelativeLayout rlTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleBar == null) {
        break missingId;
      }

      return new AcitivtyQaListBinding((RelativeLayout) rootView, flQaContainer, imageCreate,
          imageTitle, ivBack, rlTitleBar);
    }
    // id still holds the lookup that failed, so getResourceName gives its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
