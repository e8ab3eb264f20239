/*
 * Shows a paged, pull-to-refresh list of topics for one plate type, loaded lazily when the page
 * first becomes visible. Each row can join or leave its topic. A row click opens the topic or,
 * when type is "select", returns it to the calling activity as the result. The inflated root view
 * is cached across view recreation; needBuild records whether onCreateView inflated it fresh, and
 * setup and lazy loading act on that flag. mPage tracks the next page to request, and the whole
 * accumulated topicPojos list is handed to the adapter after each page.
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
import com.ixnevex.community.binder.adapter.AllTopicAdapter;
import com.ixnevex.community.config.ServerConfig;
import com.ixnevex.community.config.callBack.OnFcCallBack2;
import com.ixnevex.community.network.Api;
import com.ixnevex.community.pojo.TopicPojo;
import com.ixnevex.community.utils.Disposables;
import com.ixnevex.community.utils.FCUtils;
import com.ixnevex.community.utils.JumpUtils;
import com.ixnevex.community.utils.UITools;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class TopicTypeFragment extends LazyFragment {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView mRecycler;
    private Disposables disposables = new Disposables();

    /**
     * Both values come from the "plate_type" and "type" arguments. plateType goes to the request;
     * type only chooses the click behaviour.
     */
    private String plateType,  //板块类型（分类）
            type;

    private AllTopicAdapter adapter;
    /**
     * Next page to request. It is reset to 1 on refresh and advanced only after a non-empty page.
     */
    private int mPage = 1;
    private List<TopicPojo> topicPojos = new ArrayList<>();

    private FCUtils fcUtils;
    private View rootView;
    /**
     * True only when onCreateView had to inflate a new root view.
     */
    private boolean needBuild;

    public static Fragment newInstence(String plateType, String type) {
        Fragment fragment = new TopicTypeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("plate_type", plateType);
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void loadLazyData() {
        // Loads when the view is fresh or the adapter has no rows. Example: a reused view whose
        // adapter holds 5 rows returns here, so the list is not reloaded.
        if (!(needBuild || adapter != null && adapter.getItemCount() <= 0))
            return;
        refreshLayout.autoRefresh();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // rootView survives onDestroyView, so only the first onCreateView inflates; later calls
        // return the cached view.
        needBuild = rootView == null;
        if (needBuild)
            rootView = inflater.inflate(R.layout.fc_community_person_item, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // A reused view already has its refresh layout, adapter and listeners, so setup is
        // skipped.
        if (!needBuild)
            return;
        refreshLayout = view.findViewById(R.id.refreshLayout);
        mRecycler = view.findViewById(R.id.recycler_view);
        mRecycler.setBackgroundColor(Color.parseColor("#FAFAFA"));
        mRecycler.setLayoutManager(new LinearLayoutManager(view.getContext()));
        Bundle arg = getArguments();
        if (arg != null) {
            plateType = arg.getString("plate_type");
            type = arg.getString("type");
        }
        fcUtils = new FCUtils(view.getContext());
        initRefreshAndLoad(view.getContext());
        adapter = new AllTopicAdapter();
        mRecycler.setAdapter(adapter);


        adapter.setAddCallBack(position -> requestJoin(position));

        adapter.setOnItemClickListener(position -> {
            // position indexes topicPojos, the list last passed to the adapter.
            TopicPojo pojo = topicPojos.get(position);
            if (!"select".equals(type))
                JumpUtils.navigateTopic(getContext(), pojo.id);
            else {
                Intent intent = new Intent();
                intent.putExtra("topic", pojo);
                // The result is set and the activity finished only while the fragment is attached.
                if (getActivity() != null) {
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                }
            }
        });
    }

    private void initRefreshAndLoad(Context context) {
        refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        refreshLayout.setRefreshFooter(new ClassicsFooter(context));
        refreshLayout.setFooterHeight(80);
        // Load-more runs only when the user pulls the footer, not on reaching the end.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容
        refreshLayout.setDisableContentWhenRefresh(false);
        refreshLayout.setDisableContentWhenLoading(false);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Refresh restarts from page 1; loadData then replaces the list rather than appending.
            mPage = 1;
            loadData();
        });

        refreshLayout.setOnLoadMoreListener(refreshLayout -> loadData());
    }

    private void loadData() {
        Disposable d = Api.getInstance().service.getTopics(ServerConfig.getUserId(), mPage, plateType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // An empty or missing page marks the end of data. On page 1 it also clears the
                    // list and shows the empty list.
                    if (data.circleResp == null || data.circleResp.getData.isEmpty()) {
                        if (mPage == 1) {
                            topicPojos.clear();
                            adapter.addList(topicPojos);
                            refreshLayout.finishRefresh();
                        }
                        refreshLayout.finishLoadMoreWithNoMoreData();
                        return;
                    }
                    // Page 1 replaces the old rows; later pages append to them.
                    if (mPage == 1) {
                        topicPojos.clear();
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                    topicPojos.addAll(data.circleResp.getData);
                    adapter.addList(topicPojos);
                    // The page number advances only after a non-empty page, so a failed page is
                    // requested again with the same number.
                    mPage++;
                }, throwable -> {
                    // After an error on page 1, load-more is marked as finished, so only a
                    // pull-to-refresh retries. A failed later page can be loaded again.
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

    //加入话题
    private void requestJoin(int position) {
        // Sends the row's current joined value. The callback stores the new value in that row and
        // redraws the whole list.
        int actionType = topicPojos.get(position).joined;
        int id = topicPojos.get(position).id;
        fcUtils.joinTopic(id, actionType, new OnFcCallBack2() {
            @Override
            public void onSuccess(String msg, int joined) {
                UITools.toastShowLong(getContext(), msg);
                topicPojos.get(position).joined = joined;
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailder(String error) {
                UITools.toastShowLong(getContext(), error);
            }
        });
    }


    @Override
    public void onDestroyView() {
        // Cancels outstanding page requests and releases the join helper before super tears down
        // the view.
        disposables.clear();
        fcUtils.onDestory();
        super.onDestroyView();
    }
}
