/*
 * Shows a two-column grid of videos, loaded 10 per page from the same videoList endpoint as the
 * full-screen feed. Loading starts with an automatic refresh. A refresh resets to page 1, and a
 * load-more requests mPage. Each non-empty response goes to the adapter with its page number and
 * then moves mPage on. Tapping a tile opens VideoPlayActivity with the adapter's list, the tapped
 * position and the next page number, so the player goes on paging from where the grid stopped.
 */
package com.ixnevex.community.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.ixnevex.community.R;
import com.ixnevex.community.bean.VideoData;
import com.ixnevex.community.binder.adapter.GridVideoAdapter;
import com.ixnevex.community.config.ServerConfig;
import com.ixnevex.community.network.Api;
import com.ixnevex.community.ui.activity.VideoPlayActivity;
import com.ixnevex.community.utils.Disposables;
import com.ixnevex.fc.android.sdk.core.base.BaseFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 官方视频网格
 */
public class GridFragment extends BaseFragment {
    private RecyclerView recycler;
    private GridVideoAdapter videoAdapter;
    /**
     * Next page to request; after the first refresh loads page 1 it becomes 2.
     */
    private int mPage = 1;
    private int pageSize = 10;
    private SmartRefreshLayout mRefreshLayout;
    private Disposables mDisposables = new Disposables();


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fc_community_fragment_video, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        recycler = view.findViewById(R.id.recycler);
        GridLayoutManager layoutManager = new GridLayoutManager(view.getContext(), 2);
        recycler.setLayoutManager(layoutManager);
        videoAdapter = new GridVideoAdapter();
        recycler.setAdapter(videoAdapter);
        initRefreshAndLoad(view.getContext());

        // Triggers the refresh listener, which sets mPage to 1 and makes the first request.
        mRefreshLayout.autoRefresh();
        videoAdapter.setOnItemClickListener(videoPage -> {
            List<VideoData> videoDataList = videoAdapter.getVideoDataList();
            Intent intent = new Intent(getActivity(), VideoPlayActivity.class);
            // putParcelableArrayListExtra takes an ArrayList, so the adapter's list is cast to
            // one.
            intent.putParcelableArrayListExtra("video_data", (ArrayList<? extends Parcelable>) videoDataList);
            intent.putExtra("position", videoPage);//第几个
            // mPage already points past the last loaded page, which is the page the player
            // requests first.
            intent.putExtra("page", mPage);//从第几页加载
            startActivity(intent);
        });
    }

    /**
     * 初始化刷新和加载更多
     */
    private void initRefreshAndLoad(Context context) {
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(context));
        mRefreshLayout.setFooterHeight(80f);
        mRefreshLayout.setEnableAutoLoadMore(true);//开启自动加载功能（非必须）
        mRefreshLayout.setEnableScrollContentWhenLoaded(true);//加载完成时滚动列表显示新的内容
        mRefreshLayout.setDisableContentWhenRefresh(false);
        mRefreshLayout.setDisableContentWhenLoading(false);
        //刷新
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // A refresh fetches page 1 again; addList is given that page number along with the
            // data.
            mPage = 1;
            loadData();
        });
        //加载
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            loadData();
        });
    }


    /**
     * 获取并加载列表
     */
    private void loadData() {
        Disposable disposable = Api.getInstance().service.videoList(ServerConfig.getUserId(), mPage, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                            // The layout state tells whether this was a refresh or a load-more.
                            if (mRefreshLayout.getState() == RefreshState.Refreshing) {
                                mRefreshLayout.finishRefresh();//完成刷新
                            } else {
                                mRefreshLayout.finishLoadMore();//完成加载
                            }
                            // An empty or missing page leaves mPage as it is and sets no
                            // no-more-data state, so the next load-more asks for the same page.
                            if (resp.circleResp != null && resp.circleResp.getData != null && !resp.circleResp.getData.isEmpty()) {
                                videoAdapter.addList(resp.circleResp.getData, mPage);
                                mPage++;
                            }
                        }, e -> {
                            e.printStackTrace();
                            // A failed request closes whichever indicator is showing and leaves
                            // mPage as it is, so a retry fetches the same page.
                            if (mRefreshLayout.getState() == RefreshState.Refreshing) {
                                mRefreshLayout.finishRefresh();//完成刷新
                            } else {
                                mRefreshLayout.finishLoadMore();//完成加载
                            }
                        }
                );
        mDisposables.add(disposable);
    }


    @Override
    public void onDestroyView() {
        // Clears the requests that loadData added before the view goes away.
        mDisposables.clear();
        super.onDestroyView();
    }
}
