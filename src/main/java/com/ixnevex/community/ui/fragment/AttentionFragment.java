/*
 * Shows a refreshable list headed by a title row, then the topics the current user has joined,
 * then pages of posts filtered by the type argument. A refresh, started by autoRefresh in
 * loadLazyData or by a pull, clears the list, re-adds the title and fires both requests at once.
 * loadTopic puts its block at index 1, while loadData appends each page and advances mPage;
 * load-more calls only loadData. The inflated view is cached in rootView, so view setup runs only
 * once, and pending requests are kept in disposables and cancelled when the view is destroyed.
 */
package com.ixnevex.community.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.ixnevex.community.R;
import com.ixnevex.community.bean.PrePagePojo;
import com.ixnevex.community.binder.TitleBinder;
import com.ixnevex.community.config.ServerConfig;
import com.ixnevex.community.network.Api;
import com.ixnevex.community.pojo.TitlePojo;
import com.ixnevex.community.utils.BinderUtils;
import com.ixnevex.community.utils.CommunityUtils;
import com.ixnevex.community.utils.Disposables;
import com.ixnevex.community.utils.MatrixnumUtis;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class AttentionFragment extends LazyFragment {
    private RefreshLayout refreshLayout;
    private RecyclerView mRecycler;
    private MultiTypeAdapter adapter;
    /**
     * True only when onCreateView had to inflate a new view; onViewCreated and loadLazyData use it
     * to tell a fresh view from a reused one.
     */
    private boolean needBuild;
    private View rootView;
    private Disposables disposables = new Disposables();

    /**
     * Next page to ask getMainLists for. It is reset to 1 on refresh and goes up only after a
     * non-empty page arrives, so a failed or empty load asks for the same page again.
     */
    private int mPage = 1;
    private TextView listTips1, listTips2;
    private LinearLayout linearTips;
    /**
     * Used only as the size of the joined-topic request, which always asks for page 1.
     */
    private int perPage = 12;

    /**
     * The type is kept in the arguments and read back in onViewCreated, where it becomes the
     * filter sent with every post request.
     */
    public static Fragment newInstance(String type) {
        AttentionFragment fragment = new AttentionFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A fragment kept in memory can get onCreateView again after its view was destroyed; the
        // cached rootView is then returned instead of inflating a new layout.
        needBuild = rootView == null;
        if (needBuild) {
            rootView = inflater.inflate(R.layout.fc_community_layout_attention, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MatrixnumUtis.initModule(getContext());
        // MatrixnumUtis is initialised on every view creation, but the lookups, listeners and
        // adapter below are set up only for a newly inflated view, because a reused view still
        // holds them.
        if (!needBuild) return;
        CommunityUtils.getConfig(view.getContext(), null);
        CommunityUtils.getSpace(view.getContext());
        refreshLayout = view.findViewById(R.id.refreshLayout);
        mRecycler = view.findViewById(R.id.recycler_view);
        listTips1 = view.findViewById(R.id.list_tips1);
        listTips2 = view.findViewById(R.id.list_tips2);
        linearTips = view.findViewById(R.id.linear_tips);
        initRefreshAndLoad(view.getContext());
        initRecyclerView();
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getString("type");
        }
    }

    private void initRecyclerView() {
        adapter = new MultiTypeAdapter();
        Items items = new Items();
        adapter.setItems(items);
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.register(TitlePojo.class, new TitleBinder());
        // The binder helpers register the remaining item types, so rows for the topic block and
        // for posts can be bound by the same adapter.
        BinderUtils.matrixBinder(adapter, false);
        BinderUtils.TopicBinder(adapter);
        mRecycler.setAdapter(adapter);
    }

    private String type;

    private TitlePojo addHeadItems() {
        TitlePojo titlePojo = new TitlePojo();
        titlePojo.name = getResources().getString(R.string.fc_community_my_attent_topic);
        titlePojo.type = "topic";
        return titlePojo;
    }

    private void initRefreshAndLoad(Context context) {
        refreshLayout.setRefreshHeader(new ClassicsHeader(context));//刷新头
        refreshLayout.setRefreshFooter(new ClassicsFooter(context));//加载
        refreshLayout.setFooterHeight(80);
        refreshLayout.setEnableAutoLoadMore(false);//是否在列表滚动到底部时自动加载更多
        refreshLayout.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容
        refreshLayout.setDisableContentWhenRefresh(false);//是否在刷新时禁止列表的操作
        refreshLayout.setDisableContentWhenLoading(false);//是否在加载时禁止列表的操作
        refreshLayout.setOnRefreshListener(layout -> {
            mPage = 1;
            // The title is added before either request starts, so index 1 is always free for the
            // topic block whichever response comes back first.
            Items items = (Items) adapter.getItems();
            items.clear();
            items.add(addHeadItems());
            adapter.notifyDataSetChanged();
            loadTopic();
            loadData();
        });
        // Load-more fetches posts only; the topic block is loaded only by a refresh.
        refreshLayout.setOnLoadMoreListener(layout -> loadData());

    }

    private void loadTopic() {
        Disposable subscribe = Api.getInstance()
                .service.joinTopicList(ServerConfig.getUserId(), 1, perPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // No topic data shows the tip telling the user to follow a topic; a later
                    // non-empty post page hides it again.
                    if (response.circleResp == null) {
                        listTips1.setText(getResources().getString(R.string.fc_community_no_attent_topic));
                        listTips2.setText(getResources().getString(R.string.fc_community_goto_attent_topic));
                        linearTips.setVisibility(View.VISIBLE);
                        return;
                    }
                    if (response.circleResp.getData == null || response.circleResp.getData.isEmpty()) {
                        listTips1.setText(getResources().getString(R.string.fc_community_no_attent_topic));
                        listTips2.setText(getResources().getString(R.string.fc_community_goto_attent_topic));
                        linearTips.setVisibility(View.VISIBLE);
                        return;
                    }
                    Items items = (Items) adapter.getItems();
                    // The topic block goes right after the title, before posts that came first; a
                    // topic block already there is replaced.
                    if (items.size() == 1 || !(items.get(1) instanceof PrePagePojo)) {
                        items.add(1, response.circleResp);
                    } else {
                        items.set(1, response.circleResp);
                    }
                    adapter.notifyDataSetChanged();
                    linearTips.setVisibility(View.GONE);

                }, e -> {
                    e.printStackTrace();
                });
        disposables.add(subscribe);
    }

    private void loadData() {
        // type is null if no arguments were given, and it is sent as it is.
        Disposable subscribe = Api.getInstance().service.getMainLists(ServerConfig.getUserId(), type, mPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // An empty or missing page ends the refresh spinner on the first page and
                    // marks the footer as having no more data, so load-more stops until the next
                    // refresh.
                    if (response.circleResp == null) {
                        if (mPage == 1) {
                            refreshLayout.finishRefresh();
                        }
                        refreshLayout.finishLoadMoreWithNoMoreData();
                        return;
                    }
                    if (response.circleResp.getData == null || response.circleResp.getData.isEmpty()) {
                        if (mPage == 1) {
                            refreshLayout.finishRefresh();
                        }
                        refreshLayout.finishLoadMoreWithNoMoreData();
                        return;
                    }
                    linearTips.setVisibility(View.GONE);
                    Items items = (Items) adapter.getItems();
                    // The same callback serves both pull-refresh and load-more, so the current
                    // state decides which spinner to stop. For example, after a refresh mPage is
                    // 1, page 1 is appended after the title and topics, and mPage becomes 2 for
                    // the next load-more.
                    if (refreshLayout.getState() == RefreshState.Refreshing) {
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                    items.addAll(response.circleResp.getData);
                    adapter.notifyDataSetChanged();
                    mPage++;
                }, e -> {
                    e.printStackTrace();
                    // On error the spinner is still stopped and mPage is left unchanged, so the
                    // next load asks for the same page.
                    if (refreshLayout.getState() == RefreshState.Refreshing) {
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                });
        disposables.add(subscribe);
    }

    @Override
    protected void loadLazyData() {
        // A new view or an empty adapter gets a full refresh through autoRefresh, which runs the
        // refresh listener and so also clears the list and re-adds the title.
        if (needBuild || (adapter != null && adapter.getItemCount() <= 0)) {
            refreshLayout.autoRefresh();
        } else if (refreshLayout != null && refreshLayout.getState() == RefreshState.Refreshing) {
            // A refresh whose requests were dropped with the previous view is started again.
            loadTopic();
            loadData();
        }
    }

    @Override
    public void onDestroyView() {
        // Clearing cancels pending requests, so their callbacks cannot touch the views after the
        // view is gone; rootView itself stays cached for reuse.
        disposables.clear();
        super.onDestroyView();

    }

}
