/*
 * Shows video items for one plate or a list of plates in a two-column staggered grid, loaded page
 * by page through pull-to-refresh and automatic load-more. The root view is inflated once and
 * cached across view recreation, and onViewCreated does setup only on that first build, taking the
 * plate id and plate ids from the arguments or from an optional JSON parameter. Refresh sets mPage
 * to 1 and loadData fetches that page; each success appends to videoItems, passes the full list to
 * the adapter and moves mPage on. Like counts posted over EventBus update matching items in place,
 * and a scroll listener reassigns columns when the list settles near the top.
 */
package com.pelbelio.news.mobile.live_xm.video.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.gson.Gson;
import com.pelbelio.news.mobile.base.util.ToastUtil;
import com.pelbelio.news.mobile.live_xm.LazyFragment;
import com.pelbelio.news.mobile.live_xm.R;
import com.pelbelio.news.mobile.live_xm.adapter.WaterRectangleAdapter;
import com.pelbelio.news.mobile.live_xm.network.Api;
import com.pelbelio.news.mobile.live_xm.network.Disposables;
import com.pelbelio.news.mobile.live_xm.pojo.ServiceConfigResp;
import com.pelbelio.news.mobile.live_xm.pojo.VideoItem;
import com.pelbelio.news.mobile.live_xm.pojo.VideoListRes;
import com.pelbelio.news.mobile.live_xm.pojo.VideoPlateResult;
import com.pelbelio.news.mobile.live_xm.util.ServerConfig;
import com.pelbelio.news.mobile.live_xm.view.StaggeredDividerItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.ixnevex.fc.musicplayer.util.UIUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WaterFallRectangleFragment extends LazyFragment {

    private static final String PLATE_ID = "plate_id";
    private RecyclerView mRecyclerView;
    private WaterRectangleAdapter waterFullAdapter;
    private SmartRefreshLayout mRefreshLayout;

    /**
     * Next page to fetch. A value of 1 makes the coming load replace the list, and every
     * successful load adds one.
     */
    private int mPage = 1;
    /**
     * Page size sent with each list request.
     */
    private int pageSize = 10;
    /**
     * Single plate id, where 0 means absent. It only matters when plateIds is empty, since
     * loadData prefers plateIds.
     */
    private int mPlateId;

    /**
     * Items gathered over all loaded pages. updateList edits these in place, and the adapter
     * receives the full list after each load.
     */
    private List<VideoItem> videoItems = new ArrayList<>();

    private Disposables mDisposables = new Disposables();
    private String plateIds;
    /**
     * Survives view recreation so the layout, listeners and decoration are built once; needBuild
     * records whether onCreateView inflated a new view this time.
     */
    private View rootView;
    private boolean needBuild;

    @Override
    protected void loadLazyData() {
        // Triggers a refresh on first build, or when a reused view still has an empty adapter, as
        // after a failed load. autoRefresh runs the refresh listener, which resets mPage to 1 and
        // calls loadData.
        if (needBuild || (waterFullAdapter != null && waterFullAdapter.getItemCount() <= 0)) {
            mRefreshLayout.autoRefresh();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        needBuild = rootView == null;
        if (needBuild) {
            // No parent is given, so the cached view can be returned again on a later
            // onCreateView.
            rootView = inflater.inflate(R.layout.video_water_fall_rectangle_layout, null);

        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // When the cached view is reused, everything below has already run once, so it is skipped
        // to avoid double registration and stacked decorations.
        if (!needBuild)
            return;
        EventBus.getDefault().register(this);

        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mRecyclerView = view.findViewById(R.id.recycle_view);

        Bundle bundle = getArguments();
        if (bundle != null) {
            mPlateId = bundle.getInt(PLATE_ID, 0);
            plateIds = bundle.getString("plate_ids");
            String json_parameter = bundle.getString("json_parameter");
            // The JSON parameter takes precedence: plateIds is set to its plantIds even if that is
            // null, and mPlateId is replaced only when plantId is non-empty.
            if (!TextUtils.isEmpty(json_parameter)) {
                try {
                    Gson gson = new Gson();
                    ServiceConfigResp res = gson.fromJson(json_parameter, ServiceConfigResp.class);
                    if (res != null) {
                        plateIds = res.plantIds;
                        if (!TextUtils.isEmpty(res.plantId))
                            mPlateId = Integer.parseInt(res.plantId);
                    }

                } catch (Exception e) {
                    // Parse errors and a non-numeric plantId are swallowed here. Fields assigned
                    // before the failure keep their new values, so plateIds may be replaced while
                    // mPlateId keeps the bundle value.
                    e.printStackTrace();
                }
            }
            // Only warns the user. Setup continues, and every loadData afterwards finishes
            // immediately as a failure because it has no plate to request.
            if (mPlateId == 0 && TextUtils.isEmpty(plateIds)) {
                ToastUtil.showToast(getResources().getString(R.string.biz_live_xm_params_error));
            }
        }

        // The refresh listeners exist before the adapter, but no load runs until loadLazyData or a
        // user pull, both after initRecyclerView.
        initRefreshAndLoad(getContext());

        initRecyclerView();

    }

    private void initRecyclerView() {
        // Two vertical columns; this count matches the decoration's column count and the two-slot
        // array used in the scroll listener.
        StaggeredGridLayoutManager staggered = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // 设置item之间不进行动态位置调换
        staggered.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        staggered.setAutoMeasureEnabled(true);
        mRecyclerView.setLayoutManager(staggered);
        // 解决Item调用notifyItemChanged发生闪烁
        ((DefaultItemAnimator)mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        ((SimpleItemAnimator)mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Tells the RecyclerView that adapter changes do not alter its own size.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.getItemAnimator().setChangeDuration(0);
        mRecyclerView.setItemAnimator(null);  // 去掉item动画
        mRecyclerView.addItemDecoration(
                new StaggeredDividerItemDecoration(getActivity(),
                        UIUtils.dp2px(getContext(), 1), 2));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // One slot per column, filled with that column's first completely visible
                // position, or -1 when a column has none.
                final int[] ints = new int[2];
                //得到每一列第一个完全显示的itemPosition
                int[]   lastVisibleItemPosition = staggered.findFirstCompletelyVisibleItemPositions(ints);
                //停止滚动且回到顶部附近时重新分配各列，消除顶部空隙
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Position 1 shown fully in either column means the list is at or next to the
                    // top, for example {0, 1} after scrolling back up. Invalidating span
                    // assignments makes the next layout assign columns afresh.
                    if (lastVisibleItemPosition[0] == 1 || lastVisibleItemPosition[1] == 1) {
                        staggered.invalidateSpanAssignments();
                    }
                } 
            }
        });
        waterFullAdapter = new WaterRectangleAdapter(getActivity());
        // The adapter is attached last, after the layout manager, decoration and scroll listener
        // are in place.
        mRecyclerView.setAdapter(waterFullAdapter);

    }

    private void initRefreshAndLoad(Context context) {
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(context));
        mRefreshLayout.setFooterHeight(80);
        mRefreshLayout.setEnableAutoLoadMore(true);//开启自动加载功能
        mRefreshLayout
                .setEnableScrollContentWhenLoaded(true);
        mRefreshLayout.setDisableContentWhenRefresh(false);//刷新内容是否被阻挡
        mRefreshLayout.setDisableContentWhenLoading(false);//加载内容是否被阻挡

        // Pulling down resets paging so that page 1 is requested and replaces the list.
        mRefreshLayout.setOnRefreshListener((refreshLayout) -> {
            mPage = 1;
            loadData();
        });

        // Load-more requests the current mPage. Failures do not advance it, so a retry fetches the
        // same page.
        mRefreshLayout.setOnLoadMoreListener((refreshLayout) -> {
            loadData();
        });
    }


    /**
     * Loads the first plate's items from the first-list endpoint using only mPlateId. It replaces
     * videoItems, passes them with the current mPage, and then sets mPage to 2 so that load-more
     * resumes at page two.
     */
    private void getFirstData() {
        String userId = getUserId();
        Disposable disposable = Api.getInstance().service
                .getVideoFirstList(mPlateId, userId, 1, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result != null) {
                        if (result.videoPlateList != null && !result.videoPlateList
                                .isEmpty()) {
                            VideoPlateResult.VideoPlate videoPlate = result.videoPlateList
                                    .get(0);
                            videoItems.clear();
                            videoItems.addAll(videoPlate.videoItemList);
                            waterFullAdapter.addList(videoItems, mPage);

                            mRefreshLayout.finishRefresh();
                            mPage = 2;
                        } else {
                            mRefreshLayout.finishRefresh();
                        }
                    } else {
                        mRefreshLayout.finishRefresh();
                    }
                }, e -> {
                    e.printStackTrace();
                    mRefreshLayout.finishLoadMore(false);
                });
        mDisposables.add(disposable);
    }

    /**
     * Creates a single request for page mPage. If mPlateId is positive and plateIds is also
     * non-empty, the second assignment wins, so the plateIds request is the one sent.
     */
    private void loadData() {
        String userId = getUserId();
        Observable<VideoListRes> observable = null;
        if (mPlateId > 0) {
            observable = Api.getInstance().service
                    .getVideoDyMoreList(mPlateId, mPage, pageSize, userId,1,1);
        }
        if (!TextUtils.isEmpty(plateIds)) {
            observable = Api.getInstance().service
                    .getVideoDyMoreList(plateIds, mPage, pageSize, userId,1,1);
        }
        // 没有可用的板块参数时无法请求
        if (observable == null) {
            mRefreshLayout.finishRefresh(false);
            mRefreshLayout.finishLoadMore(false);
            return;
        }
        Disposable disposable = observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    // Page 1 empties the list before adding, so a refresh replaces it; other pages
                    // append, and the adapter always receives the full accumulated list plus the
                    // page number.
                    if (res.page != null && res.page.list != null) {
                        if (mPage == 1) videoItems.clear();
                        videoItems.addAll(res.page.list);
                        waterFullAdapter.addList(videoItems, mPage);
                        mRefreshLayout.finishRefresh();
                        mPage++;
                        // mPage now names the next page. With totalPage 2, finishing page 2 makes
                        // mPage 3 and closes load-more; a reply with totalPage 0 closes it after
                        // the first page.
                        if (mPage > res.page.totalPage) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            // Finishes the load-more animation 300 ms later and keeps load-more
                            // available for the next page.
                            mRefreshLayout.finishLoadMore(300);
                        }
                    } else {
                        // A missing page or list is handled as a failure, and mPage stays where it
                        // was.
                        mRefreshLayout.finishRefresh(false);
                        mRefreshLayout.finishLoadMore(false);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    mRefreshLayout.finishRefresh(false);
                    mRefreshLayout.finishLoadMore(false);
                });
        mDisposables.add(disposable);
    }


    private String getUserId() {
        return ServerConfig.getUserId(getContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the subscriptions gathered from every request, then removes the EventBus
        // registration made on the first build.
        mDisposables.clear();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Handles, on the main thread, a map from plate video id to updated thumbs-up count, and sets
     * the count on every item with that id by scanning the full list per entry. For example,
     * {15=3} gives every item with plate video id 15 a count of 3.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateList(Map<Integer, Integer> map) {
        if (map.size() > 0) {
            for (Map.Entry<Integer, Integer> entry : map.entrySet()) {
                for (VideoItem item : videoItems) {
                    if (entry.getKey().intValue() == item.getPlate_video_id()) {
                        item.setThumbs_up_num(entry.getValue());
                    }
                }
            }
            // Refreshes the whole grid once after applying all entries, and does nothing for an
            // empty map.
            waterFullAdapter.notifyDataSetChanged();
        }
    }
}
