/*
 * Shows a paged, pull-to-refresh list of circles fetched by plate type and lets the member join or
 * quit each one. A tapped circle is either opened or, in "select" mode, returned to the calling
 * activity. The arguments from newInstence are read in onViewCreated, and the first load starts
 * when LazyFragment calls loadLazyData, which triggers a refresh. groupPojos is the one list
 * shared by loading, the adapter callbacks and the join requests.
 */
package com.ixnevex.community.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.ixnevex.community.R;
import com.ixnevex.community.binder.adapter.AllGroupAdapter;
import com.ixnevex.community.config.ServerConfig;
import com.ixnevex.community.config.callBack.OnFcCallBack2;
import com.ixnevex.community.network.Api;
import com.ixnevex.community.pojo.GroupPojo;
import com.ixnevex.community.utils.Disposables;
import com.ixnevex.community.utils.FCUtils;
import com.ixnevex.community.utils.JumpUtils;
import com.ixnevex.community.utils.UITools;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * All circles or the joined ones (plate type "all" or "joined") with their join buttons. In
 * "select" mode a tapped circle is returned to the calling screen under "group".
 */
public class GroupTypeFragment extends LazyFragment {
    private SmartRefreshLayout refreshLayout;
    private final Disposables disposables = new Disposables();
    private String plateType, type;
    private AllGroupAdapter adapter;
    /**
     * Next page to request; reset to 1 by a refresh and advanced only after a non-empty page
     * arrives.
     */
    private int mPage = 1;
    private final List<GroupPojo> groupPojos = new ArrayList<>();
    private FCUtils fcUtils;

    /**
     * Both values are stored as arguments, so the fragment manager restores them on recreation; a
     * type other than "select" means the normal open-on-tap mode.
     */
    public static Fragment newInstence(String plateType, String type) {
        Fragment fragment = new GroupTypeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("plate_type", plateType);
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fc_community_person_item, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setBackgroundColor(Color.parseColor("#FAFAFA"));
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        Bundle arg = getArguments();
        if (arg != null) {
            plateType = arg.getString("plate_type");
            type = arg.getString("type");
        }
        fcUtils = new FCUtils(view.getContext());
        initRefreshAndLoad(view.getContext());
        adapter = new AllGroupAdapter();
        adapter.setAddCallBack(this::requestJoin);
        // Positions come from the adapter and are bounds-checked against groupPojos, since a
        // refresh can clear the list.
        adapter.setOnItemClickListener(position -> {
            if (position < 0 || position >= groupPojos.size()) {
                return;
            }
            GroupPojo pojo = groupPojos.get(position);
            // Any type other than "select", including none, opens the circle's page by id.
            if (!"select".equals(type)) {
                JumpUtils.navigateGroup(getContext(), pojo.id);
            } else if (getActivity() != null) {
                // Select mode hands the whole circle back under "group" with RESULT_OK and closes
                // the host activity.
                Intent intent = new Intent();
                intent.putExtra("group", pojo);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void initRefreshAndLoad(Context context) {
        refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        refreshLayout.setRefreshFooter(new ClassicsFooter(context));
        refreshLayout.setFooterHeight(80);
        // Further pages load only on an explicit pull-up, not by reaching the end of the list.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableScrollContentWhenLoaded(true);
        refreshLayout.setDisableContentWhenRefresh(false);
        refreshLayout.setDisableContentWhenLoading(false);
        refreshLayout.setOnRefreshListener(layout -> {
            mPage = 1;
            loadData();
        });
        // Load-more reuses mPage, which already points at the page after the last one received.
        refreshLayout.setOnLoadMoreListener(layout -> loadData());
    }

    private void loadData() {
        Disposable d = Api.getInstance().service.getGroups(ServerConfig.getUserId(), mPage, plateType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // An empty or missing page marks that there is no more data, and on page 1 it
                    // also empties the list and closes the refresh. On page 3, say, mPage stays 3
                    // and the footer shows no more data.
                    if (data.circleResp == null || data.circleResp.getData == null || data.circleResp.getData.isEmpty()) {
                        if (mPage == 1) {
                            groupPojos.clear();
                            adapter.addList(groupPojos);
                            refreshLayout.finishRefresh();
                        }
                        refreshLayout.finishLoadMoreWithNoMoreData();
                        return;
                    }
                    // Page 1 replaces the list and later pages append to it; the adapter gets the
                    // whole accumulated list each time.
                    if (mPage == 1) {
                        groupPojos.clear();
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                    groupPojos.addAll(data.circleResp.getData);
                    adapter.addList(groupPojos);
                    // Advancing only after success means a failed page is asked for again on the
                    // next pull.
                    mPage++;
                }, throwable -> {
                    // A failed first page closes the refresh and blocks loading more; a failed
                    // later page marks the load as failed and keeps mPage.
                    if (mPage == 1) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        refreshLayout.finishLoadMore(false);
                    }
                    throwable.printStackTrace();
                });
        // Cleared in onDestroyView, so responses arriving after the view is gone are dropped.
        disposables.add(d);
    }

    /**
     * Joins a circle, or quits a joined one; a circle under review (2) waits for the review.
     */
    private void requestJoin(int position) {
        if (position < 0 || position >= groupPojos.size()) {
            return;
        }
        GroupPojo pojo = groupPojos.get(position);
        // Status 2 is left alone until the review ends; other statuses are sent with the join
        // request as the current value.
        if (pojo.joined == 2) {
            return;
        }
        fcUtils.joinGroup(pojo.id, pojo.joined, new OnFcCallBack2() {
            @Override
            public void onSuccess(String msg, int joined) {
                UITools.toastShowLong(getContext(), msg);
                // The status returned in the callback is stored on the item, and the whole list is
                // redrawn so its button updates.
                pojo.joined = joined;
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailder(String error) {
                UITools.toastShowLong(getContext(), error);
            }
        });
    }

    @Override
    protected void loadLazyData() {
        // autoRefresh fires the refresh listener, so the first load goes through the page-1 path.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onDestroyView() {
        // Pending requests are disposed before FCUtils is released and the view is torn down.
        disposables.clear();
        fcUtils.onDestory();
        super.onDestroyView();
    }
}
