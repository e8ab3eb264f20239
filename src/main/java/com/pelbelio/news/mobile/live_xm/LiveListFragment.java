/*
 * Lists one plate's live broadcasts ten at a time, with pull-to-refresh and load-more. The view is
 * inflated once and kept in rootView, so when the fragment's view is rebuilt the same view and
 * list are reused and set up only once, as needBuild tracks. LazyFragment calls loadLazyData once
 * the view exists and the page is seen; this then starts an automatic refresh. The refresh resets
 * page to 1 and calls load, while load-more calls load with the current page. load replaces or
 * extends items, moves page on, and shows the empty view whenever the list is empty.
 */
package com.pelbelio.news.mobile.live_xm;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelio.news.mobile.base.util.ToastUtil;
import com.pelbelio.news.mobile.live_xm.network.Api;
import com.pelbelio.news.mobile.live_xm.network.Disposables;
import com.pelbelio.news.mobile.live_xm.pojo.ServiceConfigResp;
import com.pelbelio.news.mobile.live_xm.util.JsonUtils;
import com.pelbelio.news.mobile.live_xm.video.utils.VideoUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * The live plate of the news channels: the plate's live broadcasts (argument plate_id, or
 * json_parameter), paged, each opening its live.
 */
public class LiveListFragment extends LazyFragment {
    private static final int PAGE_SIZE = 10;
    /**
     * Cleared in onDestroyView, while rootView and items outlive the view.
     */
    private final Disposables disposables = new Disposables();
    /**
     * The adapter reads this same list, so changes here show after notifyDataSetChanged.
     */
    private final Items items = new Items();
    private MultiTypeAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private LinearLayout linearNothing;
    private View rootView;
    /**
     * True only when onCreateView has just inflated a fresh view; onViewCreated and loadLazyData
     * both check it.
     */
    private boolean needBuild;
    private int plateId;
    /**
     * The next page to ask for, starting at 1; it moves on only after a non-empty page.
     */
    private int page = 1;

    @Override
    protected void loadLazyData() {
        // autoRefresh runs the refresh listener, which resets page and loads. A reused view that
        // still has items keeps them without reloading.
        if (needBuild || items.isEmpty()) {
            refreshLayout.autoRefresh();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView is kept across view rebuilds, so only the first call inflates.
        needBuild = rootView == null;
        if (needBuild) {
            rootView = inflater.inflate(R.layout.fragement_list_live_layout, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // A reused view already has its list, adapter and listeners.
        if (!needBuild) {
            return;
        }
        refreshLayout = view.findViewById(R.id.refreshLayout);
        linearNothing = view.findViewById(R.id.linear_nothing);
        RecyclerView recyclerView = view.findViewById(R.id.recycle_view);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // plate_id is used first; if it is 0, json_parameter's plantId is used, but only when
            // it is made of digits. For example, "12" gives 12, while "12a" leaves 0; digits
            // beyond int range make parseInt throw.
            plateId = bundle.getInt("plate_id", 0);
            if (plateId == 0) {
                ServiceConfigResp resp = JsonUtils.fromJson(bundle.getString("json_parameter"), ServiceConfigResp.class);
                if (resp != null && !TextUtils.isEmpty(resp.plantId) && TextUtils.isDigitsOnly(resp.plantId)) {
                    plateId = Integer.parseInt(resp.plantId);
                }
            }
        }
        // With no plate id the toast shows, but the list is still set up and loads with plate 0.
        if (plateId == 0) {
            ToastUtil.showToast(getString(R.string.biz_live_xm_params_error));
        }
        adapter = new MultiTypeAdapter();
        VideoUtils.registerLive(adapter);
        adapter.setItems(items);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        // A refresh always starts again at page 1, while load-more keeps the current page.
        refreshLayout.setOnRefreshListener(layout -> {
            page = 1;
            load();
        });
        refreshLayout.setOnLoadMoreListener(layout -> load());
    }

    private void load() {
        disposables.add(Api.getInstance().service.getLiveList(plateId, page, PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    // A missing data object, a missing inner list or an empty list all count as an
                    // empty page.
                    boolean empty = res.data == null || res.data.getData() == null || res.data.getData().isEmpty();
                    // The page-1 check comes before page++, so a refresh clears the old items
                    // before adding new ones.
                    if (page == 1) {
                        items.clear();
                        refreshLayout.finishRefresh();
                    }
                    // Any non-empty page moves page on, even if it is short, so the end is found
                    // only by an empty reply. For example, 23 lives load as 10, 10 and 3, and then
                    // page 4 returns empty and stops load-more.
                    if (empty) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        items.addAll(res.data.getData());
                        refreshLayout.finishLoadMore();
                        page++;
                    }
                    linearNothing.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
                    adapter.notifyDataSetChanged();
                }, throwable -> {
                    throwable.printStackTrace();
                    // On failure both spinners stop as failed and page is left as it was, so the
                    // next try asks for the same page.
                    refreshLayout.finishRefresh(false);
                    refreshLayout.finishLoadMore(false);
                    linearNothing.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
                }));
    }

    @Override
    public void onDestroyView() {
        // Requests are dropped with the view, while the kept rootView and items remain for the
        // next view.
        disposables.clear();
        super.onDestroyView();
    }
}
