/*
 * Gives typed access to the search history block: the clear button, the history and hot lists and
 * the hot title. Both inflate overloads end in bind, which looks the four children up in
 * declaration order and builds the binding only if every one is found; otherwise it throws naming
 * the first missing id.
 */
package com.pelnelix.ventures.tm_qing_news.databinding;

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

import com.pelnelix.ventures.tm_qing_news.R;

/**
 * Binding for the search history and hot search block of the search screen.
 */
public final class TmQingNewsSearchHistoryLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView clearHistoryBtn;

  @NonNull
  public final RecyclerView recyclerHot;

  @NonNull
  public final RecyclerView searchHistoryRv;

  @NonNull
  public final TextView tvHotTitle;

  private TmQingNewsSearchHistoryLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView clearHistoryBtn, @NonNull RecyclerView recyclerHot,
      @NonNull RecyclerView searchHistoryRv, @NonNull TextView tvHotTitle) {
    this.rootView = rootView;
    this.clearHistoryBtn = clearHistoryBtn;
    this.recyclerHot = recyclerHot;
    this.searchHistoryRv = searchHistoryRv;
    this.tvHotTitle = tvHotTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TmQingNewsSearchHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and takes no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TmQingNewsSearchHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the LinearLayout root itself; attaching happens
    // through addView below.
    View root = inflater.inflate(R.layout.tm_qing_news_search_history_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TmQingNewsSearchHistoryLayoutBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so a break leaves the id of the view that was not found, e.g.
    // tv_hot_title when only the title is absent.
    int id;
    missingId: {
      id = R.id.clear_history_btn;
      ImageView clearHistoryBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearHistoryBtn == null) {
        break missingId;
      }

      id = R.id.recycler_hot;
      RecyclerView recyclerHot = ViewBindings.findChildViewById(rootView, id);
      if (recyclerHot == null) {
        break missingId;
      }

      id = R.id.search_history_rv;
      RecyclerView searchHistoryRv = ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryRv == null) {
        break missingId;
      }

      id = R.id.tv_hot_title;
      TextView tvHotTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHotTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's root element must stay a LinearLayout.
      return new TmQingNewsSearchHistoryLayoutBinding((LinearLayout) rootView, clearHistoryBtn,
          recyclerHot, searchHistoryRv, tvHotTitle);
    }
    // getResourceName turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
