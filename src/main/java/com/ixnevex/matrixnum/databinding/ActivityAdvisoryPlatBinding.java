/*
 * Binds the activity_advisory_plat layout to typed fields for its back button, list, title text
 * and title container. inflate builds the layout, and bind then looks up each of the four children
 * by id. Any absent child stops binding with a NullPointerException naming that id. The root view
 * is cast to LinearLayout, so a layout with a different root type fails at the cast.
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

import com.ixnevex.matrixnum.R;

public final class ActivityAdvisoryPlatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView recyclerPlat;

  @NonNull
  public final TextView textTitlePlat;

  @NonNull
  public final FrameLayout titleContainer;

  private ActivityAdvisoryPlatBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull RecyclerView recyclerPlat, @NonNull TextView textTitlePlat,
      @NonNull FrameLayout titleContainer) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.recyclerPlat = recyclerPlat;
    this.textTitlePlat = textTitlePlat;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdvisoryPlatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdvisoryPlatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation; when requested, it is added to the parent
    // afterwards, which must then be non-null.
    View root = inflater.inflate(R.layout.activity_advisory_plat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdvisoryPlatBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run top to bottom, so the first missing id in this order, starting with iv_back, is
    // the one reported.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.recycler_plat;
      // The lookup is generic, so its result is typed as RecyclerView without an explicit cast.
      RecyclerView recyclerPlat = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPlat == null) {
        break missingId;
      }

      id = R.id.text_title_plat;
      TextView textTitlePlat = ViewBindings.findChildViewById(rootView, id);
      if (textTitlePlat == null) {
        break missingId;
      }

      id = R.id.title_container;
      FrameLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null views.
      return new ActivityAdvisoryPlatBinding((LinearLayout) rootView, ivBack, recyclerPlat,
          textTitlePlat, titleContainer);
    }
    // id is left at the value of the failed lookup, and getResourceName turns it into the full
    // name used in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
