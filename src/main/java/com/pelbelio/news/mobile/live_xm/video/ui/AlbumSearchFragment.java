/*
 * Shows album search results for the keywords from the fragment arguments, ten per page, in a
 * pull-to-refresh list. The root view is inflated once and reused when the view is recreated;
 * needBuild marks the pass that built it, and only that pass finds views and wires listeners. A
 * refresh resets mPage to 1 and calls loadData; load-more calls loadData with the current mPage.
 * Each non-empty response updates albumListResList, which the adapter was built with, and then
 * advances mPage. loadLazyData starts a refresh when the view was just built or the list is empty.
 */
package com.pelbelio.news.mobile.live_xm.video.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pelbelio.news.mobile.live_xm.LazyFragment;
import com.pelbelio.news.mobile.live_xm.R;
import com.pelbelio.news.mobile.live_xm.adapter.AlbumSearchAdapter;
import com.pelbelio.news.mobile.live_xm.network.Api;
import com.pelbelio.news.mobile.live_xm.network.Disposables;
import com.pelbelio.news.mobile.live_xm.pojo.AlbumRes;
import com.pelbelio.news.mobile.live_xm.util.ServerConfig;
import com.pelbelio.news.mobile.live_xm.video.utils.VideoUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class AlbumSearchFragment extends LazyFragment {
    /**
     * Collects request subscriptions so onDestroyView can release them together.
     */
    private Disposables mDisposables = new Disposables();
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Next page to request. It starts at 1, a refresh resets it, and only a non-empty response
     * increments it, so after page 1 loads it is 2.
     */
    private int mPage = 1;
    private static int PAGE_SIZE = 10;
    private AlbumSearchAdapter searchAdapter;
    private View rootView;
    private boolean needBuild;
    private LinearLayout linearNothing;
    private static final int SPAN_COUNT = 6; //每行显示个数
    private String keyWords;
    /**
     * Passed to the adapter in initRecyclerView; loadData edits this list and then notifies the
     * adapter.
     */
    private List<AlbumRes.AlbumListRes> albumListResList = new ArrayList<>();

    @Override
    protected void loadLazyData() {
        // The null check covers calls made before initRecyclerView has created the adapter. On a
        // reused view, a refresh starts only if the list is empty.
        if (needBuild || (null != searchAdapter && searchAdapter.getItemCount() <= 0)) {
            mRefreshLayout.autoRefresh();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // A non-null rootView means the view was built on an earlier pass, so it is returned as is
        // with its list and scroll state.
        this.needBuild = rootView == null;
        if (needBuild) {
            rootView = inflater.inflate(R.layout.fragement_list_video_layout, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // A reused view already has its refresh listeners and adapter, so setup is skipped.
        if (!needBuild) return;
        VideoUtils.initModule(getContext());
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mRecyclerView = view.findViewById(R.id.recycle_view);
        linearNothing = view.findViewById(R.id.linear_nothing);
        Bundle data = getArguments();
        if (data != null) {
            // keyWords stays null when there are no arguments or no "keywords" entry.
            keyWords = data.getString("keywords");
        }
        // 初始化刷新和加载
        initRefreshAndLoad(getContext());
        // 初始化recyclerView
        initRecyclerView();
    }


    private void initRefreshAndLoad(Context context) {
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(context));
        mRefreshLayout.setFooterHeight(80);
        mRefreshLayout.setEnableAutoLoadMore(true);
        // let recyclerView can scroll to bottom when the bottom item is not fully visible.
        mRefreshLayout.setEnableScrollContentWhenLoaded(true);
        mRefreshLayout.setDisableContentWhenRefresh(false);
        mRefreshLayout.setDisableContentWhenLoading(false);

        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            loadData();
        });

        // loadMore
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // No reset here: mPage already points past the last page that loaded.
            loadData();
        });
    }

    private void loadData() {
        Disposable disposable = Api.getInstance().service.searchAlbum(ServerConfig.getHeader(getContext()), keyWords, mPage, PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    // An empty page shows the empty-state view even during load-more.
                    // finishLoadMore(false) marks that load as failed. mPage is not advanced, so
                    // the next load-more asks for the same page.
                    if (res.data.list == null || res.data.list.isEmpty()) {
                        linearNothing.setVisibility(View.VISIBLE);
                        if (mPage == 1) {
                            mRefreshLayout.finishRefresh();
                        } else {
                            mRefreshLayout.finishLoadMore(false);
                        }
                        return;
                    }
                    linearNothing.setVisibility(View.GONE);
                    // Page 1 clears the old results first, so a refresh replaces the list instead
                    // of appending to it.
                    if (mPage == 1) {
                        mRefreshLayout.finishRefresh();
                        albumListResList.clear();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                    albumListResList.addAll(res.data.list);
                    searchAdapter.notifyDataSetChanged();

                    mPage++;
                }, throwable -> {
                    // On failure mPage stays the same, so the next refresh or load-more retries
                    // that page. The empty-state view is shown only when page 1 failed.
                    if (mPage == 1) {
                        linearNothing.setVisibility(View.VISIBLE);
                        mRefreshLayout.finishRefresh();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                    throwable.printStackTrace();
                });
        mDisposables.add(disposable);
    }

    /***
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Image loading pauses while the list moves and resumes once it is idle.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 闲置状态
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 重启图片请求
                    Glide.with(recyclerView.getContext()).resumeRequests();
                } else {
                    // 暂停
                    Glide.with(recyclerView.getContext()).pauseRequests();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // Created after the refresh listeners are set, but before loadLazyData can start a refresh
        // that calls notifyDataSetChanged on it.
        searchAdapter = new AlbumSearchAdapter(albumListResList);
        mRecyclerView.setAdapter(searchAdapter);
    }

    @Override
    public void onDestroyView() {
        // Releases the subscriptions collected by loadData and loadV2Url-style calls before the
        // view is torn down.
        mDisposables.clear();
        super.onDestroyView();
    }

}
