/*
 * Lists theme search results for a keyword in a vertical list inside a pull-to-refresh layout, and
 * loads them lazily once the fragment first becomes visible. The root view is inflated once and
 * reused, and setup in onViewCreated runs only on that first inflation. Rows are
 * ThemeResp.ThemeList objects kept in a MultiTypeAdapter's Items list, and ThemeLeftBinder draws
 * them. A refresh resets mPage to 1, and load-more continues from it. loadData clears or extends
 * the list, advances the page and finishes the refresh header or footer. Pending requests are
 * cleared on detach.
 */
package com.pelnelix.ventures.tm_qing_news.ui;

import com.ixnevex.community.ui.fragment.LazyFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.pelnelix.ventures.tm_qing_news.R;
import com.pelnelix.ventures.tm_qing_news.common.Disposables;
import com.pelnelix.ventures.tm_qing_news.common.NewsUtils;
import com.pelnelix.ventures.tm_qing_news.config.ServerConfig;
import com.pelnelix.ventures.tm_qing_news.network.Api;
import com.pelnelix.ventures.tm_qing_news.pojo.ThemeResp;
import com.pelnelix.ventures.tm_qing_news.viewbinder.ThemeLeftBinder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class TMThemeSearchFragment extends LazyFragment {


    private RecyclerView recyclerView;
    private MultiTypeAdapter mAdapter;
    private SmartRefreshLayout refreshLayout;
    private String keyWords;
    private FrameLayout nothingSearch;

    private Disposables mDisposables = new Disposables();
    /**
     * Holds the next page to request; it goes back to 1 on refresh and moves up by one after each
     * non-empty response.
     */
    private int mPage = 1;//当前第一页
    private static int PAGE_SIZE = 10;//默认每页显示10个
    /**
     * Set in onCreateView when a new root view was inflated; it gates setup and forces the first
     * load.
     */
    private boolean needBuild;

    private View rootView;

    @Override
    protected void loadLazyData() {
        // Refreshes on a fresh build or while the adapter holds no rows, and leaves a reused,
        // filled list alone.
        if (needBuild || mAdapter == null || mAdapter.getItemCount() <= 0) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null rootView means first creation; otherwise the earlier tree and its adapter are
        // returned unchanged.
        needBuild = (rootView == null);
        if (needBuild) {
            rootView = inflater.inflate(R.layout.tm_qing_news_fragment_search, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // On a reused view, listeners and adapter already exist, so rebuilding them would drop the
        // loaded rows.
        if (!needBuild) {
            return;
        }
        NewsUtils.initModule(getContext());
        refreshLayout = view.findViewById(R.id.search_refreshLayout);
        recyclerView = view.findViewById(R.id.search_res_rv);
        nothingSearch = view.findViewById(R.id.nothing_search);
        Bundle bundle = getArguments();
        if (bundle != null) {
            keyWords = bundle.getString("keywords");
        }
        initRefreshAndRecycler(view.getContext());
        // The adapter is created here, before loadLazyData can trigger a refresh whose response
        // reads mAdapter.
        initRecycler();
    }

    @Override
    public void onDetach() {
        mDisposables.clear();
        super.onDetach();
    }

    private void initRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new MultiTypeAdapter();
        // loadData later casts getItems() back to Items and mutates it, so the backing list must
        // be an Items instance.
        Items items = new Items();
        mAdapter.setItems(items);
        // Only ThemeList rows are registered, so every item added to the list must be of that
        // class.
        mAdapter.register(ThemeResp.ThemeList.class, new ThemeLeftBinder());
        recyclerView.setAdapter(mAdapter);
    }

    private void initRefreshAndRecycler(final Context context) {
        refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        refreshLayout.setRefreshFooter(new ClassicsFooter(context));
        refreshLayout.setFooterHeight(80);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableScrollContentWhenLoaded(true);  //底部被顶上去的时候，内容区域也上去一部分
        refreshLayout.setDisableContentWhenRefresh(false);
        refreshLayout.setDisableContentWhenLoading(false);
        refreshLayout.setOnRefreshListener(layout -> {
            // Refresh always starts again from page 1, so the list is replaced rather than
            // extended.
            mPage = 1;
            loadData();
        });
        refreshLayout.setOnLoadMoreListener(layout -> {
            // Load-more requests the page that the last successful response left in mPage.
            loadData();
        });

    }

    private void loadData() {
        Disposable disposable = Api.getInstance().service.searchTheme(ServerConfig.getHeader(getContext()), keyWords, mPage, PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {

                    if (response.data != null && response.data.themeLists != null && !response.data.themeLists.isEmpty()) {
                        nothingSearch.setVisibility(View.GONE);

                        Items items = (Items) mAdapter.getItems();
                        // Page 1 clears the old rows before adding new ones, and later pages
                        // append.
                        if (mPage == 1) {
                            items.clear();
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                        items.addAll(response.data.themeLists);
                        // A full notify is needed because the list was changed in place, possibly
                        // by a clear and an append together.
                        mAdapter.notifyDataSetChanged();
                        // The page advances after every non-empty response without checking for a
                        // last page, so the end is found only when a later request returns no
                        // rows. For example, ten rows on page 1 set mPage to 2, and an empty page
                        // 2 ends paging with no more data.
                        mPage++;
                    } else {
                        // If page 1 comes back empty the placeholder is shown; if a later page
                        // does, paging simply stops.
                        if (mPage == 1) {
                            nothingSearch.setVisibility(View.VISIBLE);
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                }, throwable -> {
                    // On failure mPage stays the same, so another load-more asks for that page
                    // again.
                    if (mPage == 1) {
                        nothingSearch.setVisibility(View.VISIBLE);
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                    throwable.printStackTrace();
                });

        // Disposed in onDetach so that a late response does not update detached views.
        mDisposables.add(disposable);
    }
}
