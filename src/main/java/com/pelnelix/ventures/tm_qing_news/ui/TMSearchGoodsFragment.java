/*
 * Shows paged goods search results in a two-column staggered grid and loads pages through a
 * pull-to-refresh layout. A refresh resets mPage to 1 and loadData requests that page, while
 * load-more requests the current mPage. The server's current_page and last_page decide whether
 * paging continues. The root view is inflated once and reused; needBuild limits the setup in
 * onViewCreated to a freshly built view, and loadLazyData refreshes a fresh view or an empty list.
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
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.pelnelix.ventures.tm_qing_news.R;
import com.pelnelix.ventures.tm_qing_news.adapter.SearchGoodsAdapter;
import com.pelnelix.ventures.tm_qing_news.common.Disposables;
import com.pelnelix.ventures.tm_qing_news.common.NewsUtils;
import com.pelnelix.ventures.tm_qing_news.config.ServerConfig;
import com.pelnelix.ventures.tm_qing_news.network.Api;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class TMSearchGoodsFragment extends LazyFragment {

    private String keyWords;
    private RecyclerView mRecyclerView;
    private SearchGoodsAdapter goodsAdapter;
    private SmartRefreshLayout refreshLayout;
    private FrameLayout nothingSearch;

    private Disposables mDisposables = new Disposables();
    private int mPage = 1;
    private static int PAGE_SIZE = 10;
    private View rootView;
    private boolean needBuild;

    @Override
    protected void loadLazyData() {
        // An automatic refresh runs for a new view or an empty adapter, so a reused view that
        // already shows goods keeps them.
        if(needBuild || (goodsAdapter != null && goodsAdapter.getItemCount() <= 0)){
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        needBuild = rootView == null;;
        if(needBuild){
            rootView = inflater.inflate(R.layout.tm_qing_news_fragment_search_goods, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A reused root view still has its adapter and listeners, so setup stops here.
        if(!needBuild) return;
        NewsUtils.initModule(getContext());
        refreshLayout = view.findViewById(R.id.search_refreshLayout);
        mRecyclerView = view.findViewById(R.id.search_res_rv);
        nothingSearch = view.findViewById(R.id.nothing_search);
        Bundle arguments = getArguments();
        if(arguments != null){
            keyWords = arguments.getString("keywords");
        }
        initRefreshAndRecycler(view.getContext());
        initRecyclerView();

    }


    private void initRecyclerView() {
        // Two spans in vertical orientation. With gap handling off, the layout manager does not
        // reassign items to close gaps on its own; the scroll listener below calls
        // invalidateSpanAssignments for that.
        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        ((DefaultItemAnimator)mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        ((SimpleItemAnimator)mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mRecyclerView.getItemAnimator().setChangeDuration(0);
        // After this the grid has no item animator, so inserted and changed items appear without
        // animation.
        mRecyclerView.setItemAnimator(null);
        // re-lay out the columns when scrolling stops near the top, to close gaps in the staggered grid
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The array has one slot per span, matching the span count of 2, and each entry
                // receives the first fully visible position in that column.
                int[] firstPositions = new int[2];
                firstPositions = layoutManager.findFirstCompletelyVisibleItemPositions(firstPositions);
                // Only an idle grid whose first fully visible item in either column is position 1
                // is re-laid out. Example: scrolling back to the top so that column 0 shows item 0
                // and column 1 shows item 1 triggers it.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && (firstPositions[0]==1||firstPositions[1]==1)){
                    layoutManager.invalidateSpanAssignments();
                }
            }
        });
        layoutManager.setAutoMeasureEnabled(true);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);

        goodsAdapter = new SearchGoodsAdapter();
        mRecyclerView.setAdapter(goodsAdapter);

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
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            loadData();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            loadData();
        });
    }

    private void loadData() {
        // Requests page mPage of PAGE_SIZE goods for keyWords; both callbacks run on the main
        // thread because they update views and the adapter.
        Disposable disposable = Api.getInstance().service.searchGoods(ServerConfig.getHeader(getContext()), keyWords, mPage, PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    if(res.data == null || res.data.data == null || res.data.data.isEmpty()){
                        if(mPage == 1){
                            nothingSearch.setVisibility(View.VISIBLE);
                            refreshLayout.finishRefresh();
                        }else{
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        return;
                    }
                    nothingSearch.setVisibility(View.GONE);
                    // The adapter receives the page number with the list, and the grid is filled
                    // before the refresh or load-more gesture is finished.
                    goodsAdapter.setGoodsInfos(res.data.data, mPage);
                    if(mPage == 1){
                        refreshLayout.finishRefresh();
                    }else{
                        refreshLayout.finishLoadMore();
                    }
                    // The page only advances while the server reports more pages. Example:
                    // current_page 2 and last_page 5 set mPage to 3, while current_page 5 and
                    // last_page 5 mark load-more as having no more data and leave mPage unchanged.
                    if(res.data.last_page > res.data.current_page){
                        mPage ++;
                    }else{
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                },e->{
                    e.printStackTrace();
                    // A failed later page leaves load-more open, so the next pull asks for the
                    // same page again.
                    if(mPage == 1){
                        // A failed first page shows the empty-result view and ends the refresh;
                        // rows already shown are not removed.
                        nothingSearch.setVisibility(View.VISIBLE);
                        refreshLayout.finishRefresh();
                    }else{
                        refreshLayout.finishLoadMore(false);
                    }
                });
        mDisposables.add(disposable);
    }




}
