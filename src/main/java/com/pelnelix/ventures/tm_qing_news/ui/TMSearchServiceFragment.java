/*
 * Shows service search results for a keyword in a four-column grid inside a pull-to-refresh
 * layout, and loads them lazily once the fragment first becomes visible. The root view is inflated
 * only once and then reused, and onViewCreated wires the refresh layout, reads the "keywords"
 * argument and builds the adapter only on that first inflation. A refresh resets mPage to 1 and
 * calls loadData, while a load-more calls it with the current mPage. The callbacks in loadData
 * then set the next page, the empty placeholder and how the header or footer finishes. Pending
 * requests are held in mDisposables and cleared on detach.
 */
package com.pelnelix.ventures.tm_qing_news.ui;

import com.ixnevex.community.ui.fragment.LazyFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.pelnelix.ventures.tm_qing_news.R;
import com.pelnelix.ventures.tm_qing_news.adapter.SearchServiceAdapter;
import com.pelnelix.ventures.tm_qing_news.common.Disposables;
import com.pelnelix.ventures.tm_qing_news.common.NewsUtils;
import com.pelnelix.ventures.tm_qing_news.config.ServerConfig;
import com.pelnelix.ventures.tm_qing_news.network.Api;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class TMSearchServiceFragment extends LazyFragment{


    private RecyclerView recyclerView;
    private SearchServiceAdapter serviceAdapter;
    private SmartRefreshLayout refreshLayout;
    private String keyWords;
    private FrameLayout nothingSearch;

    private Disposables mDisposables = new Disposables();
    /**
     * Holds the next page to request; it goes back to 1 on refresh and moves forward only when the
     * server reports a later page.
     */
    private int mPage = 1;//当前第一页
    private static int PAGE_SIZE = 10;//默认每页显示10个
    /**
     * True only when onCreateView had to inflate a new root view; it gates one-time setup and
     * forces a first load.
     */
    private boolean needBuild;

    /**
     * Kept across view recreation, so the fragment returns the same inflated tree with its list
     * and listeners intact.
     */
    private View rootView;

    @Override
    protected void loadLazyData() {
        // Starts a refresh, and so a page-1 load, on a fresh build or while the list is still
        // empty; a reused view that already shows rows keeps them.
        if (needBuild || serviceAdapter == null || serviceAdapter.getItemCount() <= 0) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null rootView means this is the first view creation, so inflation and the setup in
        // onViewCreated must run.
        needBuild = (rootView == null);
        if (needBuild) {
            rootView = inflater.inflate(R.layout.tm_qing_news_fragment_search_goods, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A reused view already has its listeners and adapter, and running setup again would
        // replace them.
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


        GridLayoutManager layoutManager = new GridLayoutManager(view.getContext(), 4);
        recyclerView.setLayoutManager(layoutManager);
        serviceAdapter = new SearchServiceAdapter();
        recyclerView.setAdapter(serviceAdapter);
    }

    @Override
    public void onDetach() {
        mDisposables.clear();
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    private void initRefreshAndRecycler(final Context context) {
        refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        refreshLayout.setRefreshFooter(new ClassicsFooter(context));
        refreshLayout.setFooterHeight(80);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableScrollContentWhenLoaded(true);  //底部被顶上去的时候，内容区域也上去一部分
        refreshLayout.setDisableContentWhenRefresh(false);
        refreshLayout.setDisableContentWhenLoading(false);
        // A refresh always starts over from page 1.
        refreshLayout.setOnRefreshListener(layout -> {
            mPage = 1;
            loadData();
        });
        // Load-more requests whatever page the last successful response left in mPage.
        refreshLayout.setOnLoadMoreListener(layout -> {
            loadData();
        });

    }

    private void loadData() {
        Disposable disposable = Api.getInstance().service.searchService(ServerConfig.getHeader(getContext()), keyWords, mPage, PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {

                    if (result.data != null && result.data.data != null && !result.data.data.isEmpty()) {
                        nothingSearch.setVisibility(View.GONE);

                        // This runs before mPage is advanced, so the adapter receives the number
                        // of the page these rows came from.
                        serviceAdapter.setServiceInfos(result.data.data, mPage);
                        refreshLayout.finishRefresh();
                        // For example, current_page 2 with last_page 3 moves mPage to 3 and keeps
                        // load-more open, while current_page 3 of 3 tells the footer there is no
                        // more data.
                        if (result.data.last_page > result.data.current_page) {
                            mPage++;
                            refreshLayout.finishLoadMore();
                        } else {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    } else {
                        // An empty first page shows the placeholder, and an empty later page only
                        // ends paging.
                        if (mPage == 1) {
                            nothingSearch.setVisibility(View.VISIBLE);
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }

                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    // On failure mPage stays unchanged, so the next load-more retries the same
                    // page; finishLoadMore(false) marks that attempt as failed.
                    if (mPage == 1) {
                        nothingSearch.setVisibility(View.VISIBLE);
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadMore(false);
                    }
                });

        // Tracked so that onDetach can dispose the request before its callbacks reach views that
        // are gone.
        mDisposables.add(disposable);
    }
}
