/*
 * Binds the u_common_toolbar layout: a FrameLayout root holding back, close and share images plus
 * "more" and title text views. inflate builds the tree and hands it to bind. bind resolves each
 * child by id in a fixed order and either returns a binding holding all six views or throws naming
 * the first id it could not find.
 */
package com.ixnevex.fc.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevex.fc.usercenter.R;

public final class UCommonToolbarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The root itself, not a child: bind fills this from the same cast as rootView.
   */
  @NonNull
  public final FrameLayout frameBar;

  @NonNull
  public final ImageView imvBack;

  @NonNull
  public final ImageView imvClose;

  @NonNull
  public final ImageView share;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvTitle;

  private UCommonToolbarBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frameBar,
      @NonNull ImageView imvBack, @NonNull ImageView imvClose, @NonNull ImageView share,
      @NonNull TextView tvMore, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.frameBar = frameBar;
    this.imvBack = imvBack;
    this.imvClose = imvClose;
    this.share = share;
    this.tvMore = tvMore;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UCommonToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UCommonToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.u_common_toolbar, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UCommonToolbarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block lets every failed lookup jump to one shared error path; id is reassigned
    // before each lookup, so after an early exit it still holds the id that came back null.
    missingId: {
      // frameBar needs no lookup because it is the root cast to FrameLayout, so it never causes
      // the missing-id error; a root of another type throws ClassCastException here, before any
      // child is checked.
      FrameLayout frameBar = (FrameLayout) rootView;

      id = R.id.imv_back;
      ImageView imvBack = ViewBindings.findChildViewById(rootView, id);
      if (imvBack == null) {
        break missingId;
      }

      // Lookups run in field order and stop at the first null, so if imv_close and tv_title are
      // both absent the error names imv_close.
      id = R.id.imv_close;
      ImageView imvClose = ViewBindings.findChildViewById(rootView, id);
      if (imvClose == null) {
        break missingId;
      }

      id = R.id.share;
      ImageView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new UCommonToolbarBinding((FrameLayout) rootView, frameBar, imvBack, imvClose, share,
          tvMore, tvTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so a missing
    // tv_more yields a message ending in ":id/tv_more".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
