/*
 * Binds the tm_qing_news_fragment_search layout: a FrameLayout root holding a refresh layout, a
 * RecyclerView for results, and an included placeholder layout that gets a binding of its own.
 * inflate builds the tree and passes it to bind, which checks the three ids in order and throws
 * with the name of the first one that is absent, so every field of a returned instance is
 * non-null.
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

public final class TmQingNewsFragmentSearchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A nested binding for the included placeholder, so its inner views are reached through this
   * field rather than looked up from this root.
   */
  @NonNull
  public final TmQingNewsNothingLayoutBinding nothingSearch;

  @NonNull
  public final SmartRefreshLayout searchRefreshLayout;

  @NonNull
  public final RecyclerView searchResRv;

  private TmQingNewsFragmentSearchBinding(@NonNull FrameLayout rootView,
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
  public static TmQingNewsFragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TmQingNewsFragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately, so bind receives the inflated root; a true attachToParent with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.tm_qing_news_fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TmQingNewsFragmentSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.nothing_search;
      // The include is first found as a plain View, because only its presence is checked here; its
      // typed wrapping happens after the null check.
      View nothingSearch = ViewBindings.findChildViewById(rootView, id);
      if (nothingSearch == null) {
        break missingId;
      }
      // Wrapping is done only once the include is known to exist, so the nested bind never
      // receives null.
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

      // The cast requires the layout's root element to be a FrameLayout, or bind throws
      // ClassCastException after all three lookups succeed.
      return new TmQingNewsFragmentSearchBinding((FrameLayout) rootView, binding_nothingSearch,
          searchRefreshLayout, searchResRv);
    }
    // id still holds the lookup that broke out of the block, so for example a missing
    // search_res_rv is reported by that name even though the first two lookups passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
