/*
 * Holds typed references into the tm_qing_news_fragment_search_goods layout. Its lookups mirror
 * those of the search fragment binding: the same three ids, in the same order and with the same
 * field types, and it differs only in the layout resource inflated. bind checks each id and throws
 * naming the first missing one, so a returned instance always has all three views, including a
 * nested binding for the included placeholder.
 */
package com.pelnelix.ventures.tm_qing_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelnelix.ventures.tm_qing_news.R;

public final class TmQingNewsFragmentSearchGoodsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds a binding rather than a view, so the placeholder's own children are reached through this
   * object.
   */
  @NonNull
  public final TmQingNewsNothingLayoutBinding nothingSearch;

  @NonNull
  public final SmartRefreshLayout searchRefreshLayout;

  @NonNull
  public final RecyclerView searchResRv;

  private TmQingNewsFragmentSearchGoodsBinding(@NonNull FrameLayout rootView,
      @NonNull TmQingNewsNothingLayoutBinding nothingSearch,
      @NonNull SmartRefreshLayout searchRefreshLayout, @NonNull RecyclerView searchResRv) {
    this.rootView = rootView;
    this.nothingSearch = nothingSearch;
    this.searchRefreshLayout = searchRefreshLayout;
    this.searchResRv = searchResRv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TmQingNewsFragmentSearchGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TmQingNewsFragmentSearchGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly, which keeps bind working on the layout root; attaching
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.tm_qing_news_fragment_search_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TmQingNewsFragmentSearchGoodsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.nothing_search;
      // Only the include's existence is checked here, as a plain View, before it is wrapped below.
      View nothingSearch = ViewBindings.findChildViewById(rootView, id);
      if (nothingSearch == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always receives an existing subtree.
      TmQingNewsNothingLayoutBinding binding_nothingSearch = TmQingNewsNothingLayoutBinding.bind(nothingSearch);

      id = R.id.search_refreshLayout;
      SmartRefreshLayout searchRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchRefreshLayout == null) {
        break missingId;
      }

      id = R.id.search_res_rv;
      RecyclerView searchResRv = ViewBindings.findChildViewById(rootView, id);
      if (searchResRv == null) {
        break missingId;
      }

      // Requires the layout root to be a FrameLayout; any other root type throws
      // ClassCastException here, after all lookups have passed.
      return new TmQingNewsFragmentSearchGoodsBinding((FrameLayout) rootView, binding_nothingSearch,
          searchRefreshLayout, searchResRv);
    }
    // The failing id is resolved to its resource name for the message; the first statement of the
    // block assigns id, so it is always set when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
