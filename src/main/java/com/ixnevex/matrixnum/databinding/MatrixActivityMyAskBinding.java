/*
 * Inflates the matrix_activity_my_ask layout and binds six required children of its LinearLayout
 * root, among them a RecyclerView, a SmartRefreshLayout and a nested LinearLayout. inflate builds
 * and optionally attaches the tree, then bind gathers each child by id. The result is either a
 * binding with every field set or a NullPointerException naming the first id not found beneath the
 * root.
 */
package com.ixnevex.matrixnum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.matrixnum.R;

public final class MatrixActivityMyAskBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to LinearLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ImageView imageMediaBack;

  @NonNull
  public final LinearLayout linearNothing;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvTitle;

  private MatrixActivityMyAskBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameContainer, @NonNull ImageView imageMediaBack,
      @NonNull LinearLayout linearNothing, @NonNull RecyclerView recycler,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
    this.imageMediaBack = imageMediaBack;
    this.linearNothing = linearNothing;
    this.recycler = recycler;
    this.refreshLayout = refreshLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatrixActivityMyAskBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to derive layout params from, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatrixActivityMyAskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot must stay false here. With true, inflate would return the parent, and bind
    // would then receive the parent as its root instead of the layout root.
    View root = inflater.inflate(R.layout.matrix_activity_my_ask, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, as addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatrixActivityMyAskBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // The order here fixes which id is reported. With frame_container and image_media_back found
    // but linear_nothing missing, the message names linear_nothing.
    missingId: {
      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.image_media_back;
      ImageView imageMediaBack = ViewBindings.findChildViewById(rootView, id);
      if (imageMediaBack == null) {
        break missingId;
      }

      id = R.id.linear_nothing;
      LinearLayout linearNothing = ViewBindings.findChildViewById(rootView, id);
      if (linearNothing == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new MatrixActivityMyAskBinding((LinearLayout) rootView, frameContainer, imageMediaBack,
          linearNothing, recycler, refreshLayout, tvTitle);
    }
    // Turns the int id left by the failed step into its resource name in package:type/entry form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
