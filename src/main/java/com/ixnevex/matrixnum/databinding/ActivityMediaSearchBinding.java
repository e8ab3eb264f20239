/*
 * Wraps the activity_media_search layout in a binding whose fields point at its required child
 * views. The included history section is exposed as a nested binding instead of a view. inflate
 * creates the tree and passes the root to bind. bind checks each id in a fixed order and hands the
 * included section to FragmentMatrixSearchHistoryLayoutBinding.bind. It builds the object only
 * when every step has succeeded.
 */
package com.ixnevex.matrixnum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevex.matrixnum.R;

public final class ActivityMediaSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView searchCancel;

  @NonNull
  public final EditText searchEt;

  @NonNull
  public final FrameLayout searchGroup;

  /**
   * Holds a nested binding built from the view with id search_history_layout, not that view
   * itself.
   */
  @NonNull
  public final FragmentMatrixSearchHistoryLayoutBinding searchHistoryLayout;

  @NonNull
  public final FrameLayout titleContainer;

  @NonNull
  public final TextView titleManager;

  private ActivityMediaSearchBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull TextView searchCancel, @NonNull EditText searchEt,
      @NonNull FrameLayout searchGroup,
      @NonNull FragmentMatrixSearchHistoryLayoutBinding searchHistoryLayout,
      @NonNull FrameLayout titleContainer, @NonNull TextView titleManager) {
    this.rootView = rootView;
    this.back = back;
    this.searchCancel = searchCancel;
    this.searchEt = searchEt;
    this.searchGroup = searchGroup;
    this.searchHistoryLayout = searchHistoryLayout;
    this.titleContainer = titleContainer;
    this.titleManager = titleManager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMediaSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMediaSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create the root's layout params, because
    // attachToRoot is false here and attaching is left to the check below.
    View root = inflater.inflate(R.layout.activity_media_search, parent, false);
    // Callers must supply a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMediaSearchBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.search_cancel;
      TextView searchCancel = ViewBindings.findChildViewById(rootView, id);
      if (searchCancel == null) {
        break missingId;
      }

      id = R.id.search_et;
      EditText searchEt = ViewBindings.findChildViewById(rootView, id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.search_group;
      FrameLayout searchGroup = ViewBindings.findChildViewById(rootView, id);
      if (searchGroup == null) {
        break missingId;
      }

      id = R.id.search_history_layout;
      // Found as a plain View, then handed to the nested binding's bind, which does its own
      // lookups inside that view.
      View searchHistoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryLayout == null) {
        break missingId;
      }
      // This runs before title_container and title_manager are checked, so if the nested bind
      // throws, that exception passes straight out and the missing-id message below is not built.
      FragmentMatrixSearchHistoryLayoutBinding binding_searchHistoryLayout = FragmentMatrixSearchHistoryLayoutBinding.bind(searchHistoryLayout);

      id = R.id.title_container;
      FrameLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.title_manager;
      TextView titleManager = ViewBindings.findChildViewById(rootView, id);
      if (titleManager == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout, and any other root type would throw
      // ClassCastException here.
      return new ActivityMediaSearchBinding((LinearLayout) rootView, back, searchCancel, searchEt,
          searchGroup, binding_searchHistoryLayout, titleContainer, titleManager);
    }
    // For example, if back and search_cancel are found but search_et is not, id still holds
    // R.id.search_et, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
