/*
 * Shows live-stream search results for the keywords from the fragment arguments, ten per page, in
 * a pull-to-refresh list backed by a MultiTypeAdapter. A refresh first needs an app config: while
 * mConfig is null it calls loadV2Url, which fetches the config and, on success, stores it and
 * calls loadData; once mConfig is set, later refreshes call loadData directly. Every search sends
 * the header map built in onViewCreated, which gains a "domain" entry. The root view is inflated
 * once and set up only on the pass that builds it. mPage advances after each non-empty page, and
 * subscriptions are released in onDestroyView.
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
import com.pelbelio.news.mobile.live_xm.network.Api2;
import com.pelbelio.news.mobile.live_xm.network.Disposables;
import com.pelbelio.news.mobile.live_xm.util.ServerConfig;
import com.pelbelio.news.mobile.live_xm.video.utils.ConfigCallBack;
import com.pelbelio.news.mobile.live_xm.video.utils.VideoUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.ixnevex.fc.android.sdk.core.config.Config;
import com.pelnelix.ventures.devkit.pojo.AppConfig;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class LiveSearchFragment extends LazyFragment {

    private Disposables mDisposables = new Disposables();

    private RecyclerView mRecyclerView;

    private SmartRefreshLayout mRefreshLayout;

    private int mPage = 1;

    private static int PAGE_SIZE = 10;
    private String keyWords;

    private MultiTypeAdapter mAdapter;
    /**
     * Only checked for null, as the sign that the config has loaded.
     */
    private AppConfig.Config mConfig;
    private View rootView;
    private boolean needBuild;
    private LinearLayout linearNothing;
    /**
     * Replaced in onViewCreated by the map from ServerConfig.getHeader, to which the domain entry
     * is then added.
     */
    private Map<String, String> header = new HashMap<>();

    @Override
    protected void loadLazyData() {
        // Same rule as the album search: refresh on a fresh build, or when a reused view has no
        // items.
        if (needBuild || (null != mAdapter && mAdapter.getItemCount() <= 0)) {
            mRefreshLayout.autoRefresh();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        this.needBuild = rootView == null;
        if (needBuild) {
            rootView = inflater.inflate(R.layout.fragment_list_live2_layout, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        // A reused view already has its header, listeners and adapter, so setup is skipped.
        if (!needBuild) return;
        VideoUtils.initModule(getContext());
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mRecyclerView = view.findViewById(R.id.recycle_view);
        linearNothing = view.findViewById(R.id.linear_nothing);
        header = ServerConfig.getHeader(view.getContext());
        // The configured base URL goes into the header map, so every searchlive request carries
        // it.
        header.put("domain", Config.getInstance().getBaseUrl());

        Bundle data = getArguments();
        if (data != null) {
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

        // 首次刷新时先获取配置再加载数据
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            // mConfig is set only when the config fetch succeeds, so each refresh tries the fetch
            // again until then. The failure callback only ends the refresh, so no data load
            // follows a failure.
            if (mConfig != null) {
                loadData();
            } else {
                loadV2Url();
            }
        });

        // loadMore
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Load-more requests the current mPage without checking mConfig.
            loadData();
        });
    }

    private void loadV2Url() {
        // The returned subscription is added to mDisposables, so onDestroyView releases a config
        // fetch that is still pending.
        Disposable disposable = VideoUtils.initConfig(getContext(), new ConfigCallBack() {
            @Override
            public void onSuccess(AppConfig.Config config) {
                mConfig = config;
                loadData();
            }

            @Override
            public void onFailder() {
                linearNothing.setVisibility(View.VISIBLE);
                mRefreshLayout.finishRefresh();
            }
        });
        mDisposables.add(disposable);
    }

    private void loadData() {
        Disposable disposable = Api2.getService().searchlive(header, keyWords, mPage, PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(liveRepTResult -> {
                    // Any of three missing levels counts as empty: data, the inner list, or an
                    // empty inner list. For a later page, finishLoadMoreWithNoMoreData puts the
                    // footer into its no-more-data state. It also shows the empty-state view, and
                    // mPage is not advanced.
                    if (liveRepTResult.data == null || liveRepTResult.data.getData() == null || liveRepTResult.data.getData().isEmpty()) {
                        linearNothing.setVisibility(View.VISIBLE);
                        if (mPage == 1) {
                            mRefreshLayout.finishRefresh();
                        } else {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        return;
                    }
                    linearNothing.setVisibility(View.GONE);
                    // The cast holds because initRecyclerView gave the adapter an Items list. That
                    // list is edited in place here and the adapter is then notified.
                    Items items = (Items) mAdapter.getItems();
                    if (mPage == 1) {
                        mRefreshLayout.finishRefresh();
                        // Page 1 clears the previous results, so a refresh replaces the list
                        // rather than appending to it.
                        items.clear();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                    items.addAll(liveRepTResult.data.getData());
                    mAdapter.notifyDataSetChanged();

                    mPage++;
                }, throwable -> {
                    // On failure mPage is unchanged, so the next attempt requests the same page.
                    // The empty-state view is shown only when page 1 failed.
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
        // Image loading pauses while the list moves and resumes when it is idle.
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
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new MultiTypeAdapter();
        // Registers the binders for live items. MultiTypeAdapter needs a binder for each item
        // class it displays, so this must run before any page is added.
        VideoUtils.registerLive(mAdapter);

        // This Items instance is the one loadData later casts and edits.
        Items items = new Items();
        mAdapter.setItems(items);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onDestroyView() {
        // Releases the search and config subscriptions collected in mDisposables before the view
        // is torn down.
        mDisposables.clear();
        super.onDestroyView();
    }

}
