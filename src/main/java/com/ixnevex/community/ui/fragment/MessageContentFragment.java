/*
 * Shows a paged, pull-to-refresh list of message-centre entries for the current member. Entries
 * are fetched by the type messageType() returns and drawn by CommentMessageAdapter in the mode
 * listType() returns. Subclasses change only those two hooks: "comment" with 1 and "like" with 2,
 * against "remind" with 0 here. Loading starts when LazyFragment calls loadLazyData, and
 * messagePojos holds every page received so far.
 */
package com.ixnevex.community.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.ixnevex.community.R;
import com.ixnevex.community.binder.adapter.CommentMessageAdapter;
import com.ixnevex.community.config.ServerConfig;
import com.ixnevex.community.network.Api;
import com.ixnevex.community.pojo.MessagePojo;
import com.ixnevex.community.utils.Disposables;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Message centre page of the posts and comments that mention the member (@me). The comment and
 * like pages differ only in the messages they ask for and the list type.
 */
public class MessageContentFragment extends LazyFragment {
    private SmartRefreshLayout refreshLayout;
    private CommentMessageAdapter adapter;
    private final Disposables disposables = new Disposables();
    private final List<MessagePojo> messagePojos = new ArrayList<>();
    /**
     * Next page to request; reset to 1 on refresh and advanced after each non-empty page.
     */
    private int mPage = 1;

    /**
     * Which messages the page shows: "remind", "comment" or "like".
     */
    protected String messageType() {
        // Sent as the message type on every request, so an override changes what the server
        // returns.
        return "remind";
    }

    /**
     * The list type of CommentMessageAdapter; only 1 (comments) offers the reply button.
     */
    protected int listType() {
        // Passed to the adapter with every list update, together with the messages.
        return 0;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fc_community_person_item, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        adapter = new CommentMessageAdapter();
        recyclerView.setAdapter(adapter);
        initRefreshAndLoad(view.getContext());
    }

    private void initRefreshAndLoad(Context context) {
        refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        refreshLayout.setRefreshFooter(new ClassicsFooter(context));
        refreshLayout.setFooterHeight(80);
        // Further pages load only on an explicit pull-up.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setDisableContentWhenRefresh(false);
        refreshLayout.setDisableContentWhenLoading(false);
        refreshLayout.setOnRefreshListener(layout -> {
            mPage = 1;
            loadData();
        });
        refreshLayout.setOnLoadMoreListener(layout -> loadData());
    }

    private void loadData() {
        Disposable d = Api.getInstance().service.getMessages(ServerConfig.getUserId(), messageType(), mPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // An empty or missing page marks that there is no more data; on page 1 it also
                    // empties the shown list and closes the refresh.
                    if (data.circleResp == null || data.circleResp.getData == null || data.circleResp.getData.isEmpty()) {
                        if (mPage == 1) {
                            messagePojos.clear();
                            adapter.addList(messagePojos, listType());
                            refreshLayout.finishRefresh();
                        }
                        refreshLayout.finishLoadMoreWithNoMoreData();
                        return;
                    }
                    // The first page replaces the list and closes the header; later pages append
                    // and close the footer.
                    if (mPage == 1) {
                        messagePojos.clear();
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                    messagePojos.addAll(data.circleResp.getData);
                    // The adapter receives the full accumulated list each time, not just the new
                    // page.
                    adapter.addList(messagePojos, listType());
                    mPage++;
                }, throwable -> {
                    // A failed first page closes the refresh and disables loading more; a failed
                    // later page marks the load as failed and keeps mPage for a retry.
                    if (mPage == 1) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        refreshLayout.finishLoadMore(false);
                    }
                    throwable.printStackTrace();
                });
        disposables.add(d);
    }

    @Override
    protected void loadLazyData() {
        // Fires the refresh listener, so the first load runs the page-1 path.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onDestroyView() {
        // Pending requests are disposed so no response reaches the layout after the view is
        // destroyed.
        disposables.clear();
        super.onDestroyView();
    }
}
