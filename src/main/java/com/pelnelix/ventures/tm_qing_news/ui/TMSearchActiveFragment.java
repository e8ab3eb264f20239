/*
 * Shows a paged search result list through a pull-to-refresh layout: a refresh resets the page to
 * 1 and loadData requests that page, while scrolling to the end requests the next one. The root
 * view is inflated once and kept in rootView, so needBuild tells onViewCreated and loadLazyData
 * whether setup and a first automatic refresh are needed. Each request runs on an I/O thread and
 * its result is handled on the main thread. mPage only advances after a non-empty page arrives.
 */
package com.pelnelix.ventures.tm_qing_news.ui;

import com.ixnevex.community.ui.fragment.LazyFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.pelnelix.ventures.tm_qing_news.R;
import com.pelnelix.ventures.tm_qing_news.adapter.SearchActiveAdapter;
import com.pelnelix.ventures.tm_qing_news.common.Disposables;
import com.pelnelix.ventures.tm_qing_news.common.NewsUtils;
import com.pelnelix.ventures.tm_qing_news.config.ServerConfig;
import com.pelnelix.ventures.tm_qing_news.network.Api;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class TMSearchActiveFragment extends LazyFragment {

    /**
     * Search text read from the "keywords" argument; it stays null when the fragment has no
     * arguments and is sent to the server unchanged.
     */
    private String keyWords;
    private RecyclerView recyclerView;
    private SearchActiveAdapter mAdapter;
    private SmartRefreshLayout refreshLayout;
    private FrameLayout nothingSearch;

    private Disposables mDisposables = new Disposables();
    /**
     * Next page to request, counting from 1; a refresh resets it to 1, and it is incremented only
     * after a non-empty page is shown.
     */
    private int mPage = 1;
    private static int PAGE_SIZE = 10;
    private View rootView;
    /**
     * True only when onCreateView had to inflate a new root view; a reused view skips all setup in
     * onViewCreated.
     */
    private boolean needBuild;

    @Override
    protected void loadLazyData() {
        // Refreshes automatically on a freshly built view, or when the list is still empty, so a
        // reused view that already has rows keeps them without another request.
        if(needBuild || (mAdapter != null && mAdapter.getItemCount() <= 0)){
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        needBuild = rootView == null;;
        if(needBuild){
            rootView = inflater.inflate(R.layout.tm_qing_news_fragment_search, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cached root view already holds its widgets, listeners and adapter from the first
        // pass, and the fields still point to them.
        if(!needBuild) return;
        NewsUtils.initModule(getContext());
        refreshLayout = view.findViewById(R.id.search_refreshLayout);
        recyclerView = view.findViewById(R.id.search_res_rv);
        nothingSearch = view.findViewById(R.id.nothing_search);
        Bundle arguments = getArguments();
        if(arguments != null){
            keyWords = arguments.getString("keywords");
        }
        initRefreshAndRecycler(view.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        mAdapter = new SearchActiveAdapter();
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onDetach() {
        mDisposables.clear();
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    private void initRefreshAndRecycler(Context context) {
        refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        refreshLayout.setRefreshFooter(new ClassicsFooter(context));
        refreshLayout.setFooterHeight(80);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableScrollContentWhenLoaded(true);
        refreshLayout.setDisableContentWhenRefresh(false);
        refreshLayout.setDisableContentWhenLoading(false);
        // A pull-down starts over from page 1, while load-more reuses whatever page the last
        // success left in mPage.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            loadData();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            loadData();
        });
    }

    private void loadData() {
        // Both callbacks change views and the adapter, so they are observed on the main thread.
        Disposable disposable = Api.getInstance().service.searchActive(ServerConfig.getHeader(getContext()) , keyWords, 190, mPage, PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    // An absent or empty page ends the current gesture: on page 1 the empty-result
                    // view is shown, and on a later page load-more is marked as having no more
                    // data.
                    if(res.page == null || res.page.datas == null || res.page.datas.isEmpty()){
                        if(mPage == 1){
                            nothingSearch.setVisibility(View.VISIBLE);
                            refreshLayout.finishRefresh();
                        }else{
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        return;
                    }
                    nothingSearch.setVisibility(View.GONE);
                    if(mPage == 1){
                        refreshLayout.finishRefresh();
                    }else{
                        refreshLayout.finishLoadMore();
                    }
                    // The page number goes to the adapter with the list, and this fragment never
                    // clears earlier rows itself. Example: the first success passes page 1 and
                    // leaves mPage at 2.
                    mAdapter.addList(res.page.datas, mPage);
                    mPage++;

                },e->{
                    if(mPage == 1){
                        nothingSearch.setVisibility(View.VISIBLE);
                        refreshLayout.finishRefresh();
                    }else{
                        refreshLayout.finishLoadMore();
                    }
                    e.printStackTrace();
                });
        mDisposables.add(disposable);
    }

}
