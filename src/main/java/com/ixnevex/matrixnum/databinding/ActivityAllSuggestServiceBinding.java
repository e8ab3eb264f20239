/*
 * Binds the activity_all_suggest_service layout to typed fields for a title text, a back button, a
 * title bar and a list. bind finds each of the four children by id in a fixed order and throws a
 * NullPointerException that names the first one absent, so callers either get every view or an
 * error. The root is cast to RelativeLayout, and inflate always routes through bind.
 */
package com.ixnevex.matrixnum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevex.matrixnum.R;

public final class ActivityAllSuggestServiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView imageTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout rlTitleBar;

  @NonNull
  public final RecyclerView rvAllSuggestService;

  private ActivityAllSuggestServiceBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView imageTitle, @NonNull ImageView ivBack, @NonNull RelativeLayout rlTitleBar,
      @NonNull RecyclerView rvAllSuggestService) {
    this.rootView = rootView;
    this.imageTitle = imageTitle;
    this.ivBack = ivBack;
    this.rlTitleBar = rlTitleBar;
    this.rvAllSuggestService = rvAllSuggestService;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllSuggestServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllSuggestServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attachToParent only triggers a manual addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_all_suggest_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllSuggestServiceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The checks run from image_title to rv_all_suggest_service; if image_title and iv_back are
    // both absent, only image_title is reported.
    missingId: {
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

      id = R.id.rv_all_suggest_service;
      // A null here also means the view exists in the layout under a different id, since lookup is
      // by id only.
      RecyclerView rvAllSuggestService = ViewBindings.findChildViewById(rootView, id);
      if (rvAllSuggestService == null) {
        break missingId;
      }

      // All four views were found at this point, so every field of the binding is non-null.
      return new ActivityAllSuggestServiceBinding((RelativeLayout) rootView, imageTitle, ivBack,
          rlTitleBar, rvAllSuggestService);
    }
    // id still names the lookup that failed, and getResourceName turns it into the text of the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
