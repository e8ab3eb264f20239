/*
 * Shows the posts of one topic, circle or media account as a paged, pull-to-refresh list.
 * newInstance stores the id, sort and type as arguments, and onViewCreated reads them back. Every
 * load sends them with the current member id and the page in mPage, and the returned items fill a
 * MultiTypeAdapter configured by BinderUtils. LazyFragment starts the first load once the page is
 * visible; a refresh restarts at page 1 and a pull-up fetches the next page.
 */
package com.ixnevex.community.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.ixnevex.community.R;
import com.ixnevex.community.config.ServerConfig;
import com.ixnevex.community.network.Api;
import com.ixnevex.community.utils.BinderUtils;
import com.ixnevex.community.utils.Disposables;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Paged posts of a topic, a circle or a media account (type "topic", "group" or "matrix"), newest
 * or hottest first (sort "new" or "hot").
 */
public class TopicClassFragment extends LazyFragment {
    private SmartRefreshLayout refreshLayout;
    private MultiTypeAdapter adapter;
    private final Items items = new Items();
    private final Disposables disposables = new Disposables();
    /**
     * Id of the topic, circle or account whose posts are listed; 0 when the arguments are missing.
     */
    private int id;
    private String sort;
    private String type;
    /**
     * Next page to request; reset to 1 on refresh and advanced after each non-empty page.
     */
    private int mPage = 1;

    public static Fragment newInstance(int id, String sort, String type) {
        TopicClassFragment fragment = new TopicClassFragment();
        Bundle args = new Bundle();
        args.putInt("id", id);
        args.putString("sort", sort);
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fc_community_person_item, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            id = getArguments().getInt("id");
            sort = getArguments().getString("sort");
            type = getArguments().getString("type");
        }
        refreshLayout = view.findViewById(R.id.refreshLayout);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        adapter = new MultiTypeAdapter();
        adapter.setItems(items);
        BinderUtils.matrixBinder(adapter, true);
        recyclerView.setAdapter(adapter);
        initRefreshAndLoad(view.getContext());
    }

    private void initRefreshAndLoad(Context context) {
        refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        refreshLayout.setRefreshFooter(new ClassicsFooter(context));
        refreshLayout.setFooterHeight(80);
        // Further pages load only on an explicit pull-up.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableScrollContentWhenLoaded(true);
        refreshLayout.setDisableContentWhenRefresh(false);
        refreshLayout.setDisableContentWhenLoading(false);
        refreshLayout.setOnRefreshListener(layout -> {
            mPage = 1;
            loadData();
        });
        refreshLayout.setOnLoadMoreListener(layout -> loadData());
    }

    private void loadData() {
        Disposable disposable = Api.getInstance().service.getClassLists(ServerConfig.getUserId(), id, type, sort, mPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    // An empty or missing page marks that there is no more data; on page 1 it also
                    // clears the list, so a topic with no posts shows an empty list.
                    if (resp.circleResp == null || resp.circleResp.getData == null || resp.circleResp.getData.isEmpty()) {
                        if (mPage == 1) {
                            items.clear();
                            adapter.notifyDataSetChanged();
                            refreshLayout.finishRefresh();
                        }
                        refreshLayout.finishLoadMoreWithNoMoreData();
                        return;
                    }
                    if (mPage == 1) {
                        items.clear();
                    }
                    // The spinner to close follows the layout's state rather than mPage: a refresh
                    // closes the header, and a pull-up closes the footer.
                    if (refreshLayout.getState() == RefreshState.Refreshing) {
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                    items.addAll(resp.circleResp.getData);
                    adapter.notifyDataSetChanged();
                    // Moving on only after a non-empty page means an error or an empty page leaves
                    // mPage where it was.
                    mPage++;
                }, e -> {
                    e.printStackTrace();
                    if (refreshLayout.getState() == RefreshState.Refreshing) {
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                });
        disposables.add(disposable);
    }

    @Override
    protected void loadLazyData() {
        // Fires the refresh listener, so the first load starts from page 1 with the header shown.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onDestroyView() {
        // Pending requests are disposed so late responses cannot touch the layout after the view
        // is gone.
        disposables.clear();
        super.onDestroyView();
    }
}
