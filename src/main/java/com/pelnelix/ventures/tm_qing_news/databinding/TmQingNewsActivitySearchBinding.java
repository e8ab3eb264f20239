/*
 * Gives typed access to the views of the search screen layout, whose root is a LinearLayout. Both
 * inflate overloads end in bind. bind finds eight required children by ID, turns the search
 * history child into its own nested binding, and only then calls the private constructor, so every
 * instance has all of its references filled. A missing child stops the call with a
 * NullPointerException that names its resource ID.
 */
package com.pelnelix.ventures.tm_qing_news.databinding;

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

import com.pelnelix.ventures.tm_qing_news.R;

public final class TmQingNewsActivitySearchBinding implements ViewBinding {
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
   * Held as a binding, not a view: bind builds it from the search_history_layout child with
   * TmQingNewsSearchHistoryLayoutBinding.bind.
   */
  @NonNull
  public final TmQingNewsSearchHistoryLayoutBinding searchHistoryLayout;

  @NonNull
  public final FrameLayout titleContainer;

  @NonNull
  public final TextView titleManager;

  @NonNull
  public final TextView tvSearch;

  private TmQingNewsActivitySearchBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull TextView searchCancel, @NonNull EditText searchEt,
      @NonNull FrameLayout searchGroup,
      @NonNull TmQingNewsSearchHistoryLayoutBinding searchHistoryLayout,
      @NonNull FrameLayout titleContainer, @NonNull TextView titleManager,
      @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.back = back;
    this.searchCancel = searchCancel;
    this.searchEt = searchEt;
    this.searchGroup = searchGroup;
    this.searchHistoryLayout = searchHistoryLayout;
    this.titleContainer = titleContainer;
    this.titleManager = titleManager;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TmQingNewsActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the new root gets no layout parameters from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TmQingNewsActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root, which bind needs;
    // parent then only supplies layout parameters. With attachToParent true, parent must not be
    // null, since addView is called on it.
    View root = inflater.inflate(R.layout.tm_qing_news_activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TmQingNewsActivitySearchBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first one missing is reported by its ID.
    int id;
    // id is overwritten before each lookup, so after a break it still holds the ID that failed,
    // and the views after it are never searched.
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
      View searchHistoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryLayout == null) {
        break missingId;
      }
      // The nested bind runs before title_container is checked, so an exception it raises is
      // reported ahead of any later missing view.
      TmQingNewsSearchHistoryLayoutBinding binding_searchHistoryLayout = TmQingNewsSearchHistoryLayoutBinding.bind(searchHistoryLayout);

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

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new TmQingNewsActivitySearchBinding((LinearLayout) rootView, back, searchCancel,
          searchEt, searchGroup, binding_searchHistoryLayout, titleContainer, titleManager,
          tvSearch);
    }
    // Example: with search_et absent, id is R.id.search_et and the message ends with a name of the
    // form package:id/search_et.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
