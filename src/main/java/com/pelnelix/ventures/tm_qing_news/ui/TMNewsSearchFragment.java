/*
 * Shows paged search results for one keyword as a news list, and keeps each row's playing flag in
 * step with audio playback events. newInstance stores the keyword in the fragment arguments.
 * onViewCreated builds the list and its load-more footer, then onActivityCreated reads the keyword
 * and fetches page one. Each later load-more swipe calls loadData again, which appends to the
 * adapter's shared Items list and advances mPage. Two EventBus subscribers walk that same list to
 * flip isPlaying on matching rows; they are registered in onViewCreated and unregistered in
 * onDetach, where pending requests are also cleared.
 */
package com.pelnelix.ventures.tm_qing_news.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.ixnevex.fc.musicplayer.MusicPlayer;
import com.pelnelix.ventures.tm_qing_news.R;
import com.pelnelix.ventures.tm_qing_news.callback.AudioChangeEvent;
import com.pelnelix.ventures.tm_qing_news.callback.ReleasePlayerEvent;
import com.pelnelix.ventures.tm_qing_news.common.Disposables;
import com.pelnelix.ventures.tm_qing_news.config.ServerConfig;
import com.pelnelix.ventures.tm_qing_news.network.Api;
import com.pelnelix.ventures.tm_qing_news.pojo.Information;
import com.pelnelix.ventures.tm_qing_news.viewbinder.NewsItem0Binder;
import com.pelnelix.ventures.tm_qing_news.viewbinder.NewsItem1Binder;
import com.pelnelix.ventures.tm_qing_news.viewbinder.NewsItem3Binder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 搜索资讯
 */
public class TMNewsSearchFragment extends Fragment {

    /**
     * Number of results requested per page; only loadData sends it, while loadVideoFont leaves
     * page size to the server.
     */
    private static final int PAGE_SIZE = 10;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private FrameLayout nothingSearch;
    /**
     * Collects every request subscription so that onDetach can clear them together.
     */
    private Disposables disposables = new Disposables();
    /**
     * Next page to request, starting at 1. It is incremented only inside a success callback, so
     * after a failed request the next load-more asks for the same page again.
     */
    private int mPage = 1;
    private MultiTypeAdapter resAdapter;

    /**
     * Search term taken from the arguments in onActivityCreated; it stays null if no arguments
     * were set.
     */
    private String keyword;


    /**
     * The "keyword" key here must match the one onActivityCreated reads. Keeping the term in
     * arguments lets it survive when the fragment is recreated.
     */
    public static TMNewsSearchFragment newInstance(String keyword) {
        TMNewsSearchFragment tmNewsSearchFragment = new TMNewsSearchFragment();
        Bundle bundle = new Bundle();
        bundle.putString("keyword", keyword);
        tmNewsSearchFragment.setArguments(bundle);
        return tmNewsSearchFragment;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tm_qing_news_fragment_search, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        refreshLayout = view.findViewById(R.id.search_refreshLayout);
        recyclerView = view.findViewById(R.id.search_res_rv);
        nothingSearch = view.findViewById(R.id.nothing_search);
        initRefreshAndRecycler(view.getContext());
        // EventBus throws if the same subscriber registers twice, and onViewCreated runs again
        // whenever the view is rebuilt while the fragment instance lives on.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            keyword = getArguments().getString("keyword");
        }
        // The first page is fetched here, after onViewCreated, so the adapter and views already
        // exist when the response arrives.
        loadData();
    }

    @Override
    public void onDetach() {
        // Pending requests are cleared first, so that responses arriving after detach stop
        // reaching this fragment's views.
        disposables.clear();
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    @SuppressLint("CheckResult")
    private void initRefreshAndRecycler(Context context) {

        refreshLayout.setRefreshFooter(new ClassicsFooter(context));
        refreshLayout.setFooterHeight(80f);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableScrollContentWhenLoaded(true);
        refreshLayout.setDisableContentWhenRefresh(false);
        refreshLayout.setDisableContentWhenLoading(false);
        // Pull-to-refresh is off, so the footer is the only way to page; auto load-more starts the
        // next request once the list is scrolled to its end.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(l -> {
            loadData();
        });


        LinearLayoutManager layoutManager = new LinearLayoutManager(context);

        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        resAdapter = new MultiTypeAdapter();
        // This Items instance is the same object the load callbacks cast back from getItems and
        // append to, which is how results pile up across pages.
        Items items = new Items();
        resAdapter.setItems(items);


        // The linker returns an index into the binder order given to to(): 0 is NewsItem0Binder, 1
        // is NewsItem1Binder, 2 is NewsItem3Binder.
        resAdapter.register(Information.class)
                .to(new NewsItem0Binder(), new NewsItem1Binder(), new NewsItem3Binder())
                .withLinker((position, information) -> {
                    String[] thumbnail;
                    // The split is on commas, and trailing empty pieces are dropped. So "a,b"
                    // gives length 2 and binder 2, "a" or "a," gives length 1 and binder 1, and
                    // null or "" gives binder 0.
                    if (!TextUtils.isEmpty(information.thumbnail)) {
                        thumbnail = information.thumbnail.split(",");
                    } else {
                        thumbnail = null;
                    }
                    int binderIndex;
                    if (thumbnail == null) {
                        //图（0）
                        binderIndex = 0;
                    } else if (thumbnail.length > 1) {
                        //图（2）
                        binderIndex = 2;
                    } else {
                        //图（1）
                        binderIndex = 1;
                    }

                    return binderIndex;
                });

        recyclerView.setAdapter(resAdapter);
    }


    /**
     * Requests page mPage for keyword with the current user id and PAGE_SIZE; the other query
     * arguments are fixed. The call runs on the io scheduler and its result is handled on the main
     * thread, where it touches views.
     */
    private void loadData() {
        String userId = ServerConfig.getUserId(getContext());
        Disposable subscribe = Api.getInstance().service.getInformationList(null, mPage, userId, PAGE_SIZE, 1, keyword, null, null, new HashMap<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> {
                    Items items = (Items) resAdapter.getItems();
                    // The empty placeholder is shown whenever the returned page has no rows, on
                    // any page number; rows already loaded stay in the list.
                    if (r.page.list != null && !r.page.list.isEmpty()) {
                        items.addAll(r.page.list);
                        nothingSearch.setVisibility(View.GONE);
                    } else {
                        nothingSearch.setVisibility(View.VISIBLE);
                    }
                    mPage++;
                    // Example: with totalPage 3, loading page 3 moves mPage to 4, and 4 > 3
                    // switches the footer to no-more-data, stopping auto load-more. Otherwise
                    // finishLoadMore(300) closes the footer after a 300 ms delay.
                    if (mPage > r.page.totalPage) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        refreshLayout.finishLoadMore(300);
                    }
                    // The whole list is redrawn because rows were appended in place to the shared
                    // Items list.
                    resAdapter.notifyDataSetChanged();
                }, e -> {
                    // A failure on the first page leaves nothing to show, so the placeholder
                    // appears. On a later page only the footer is closed, and the rows already
                    // loaded remain.
                    if (mPage == 1) {
                        nothingSearch.setVisibility(View.VISIBLE);
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                    e.printStackTrace();
                });
        disposables.add(subscribe);
    }

    /**
     * Uses the same paging pattern against videoListFront with only the page and keyword. It never
     * changes the placeholder, and on error it ends the load-more as failed.
     */
    private void loadVideoFont() {
        Disposable disposable = Api.getInstance().service.videoListFront(mPage, keyword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> {
                    Items items = (Items) resAdapter.getItems();
                    if (r.page.list != null && !r.page.list.isEmpty()) {
                        items.addAll(r.page.list);
                    }
                    mPage++;
                    if (mPage > r.page.totalPage) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        refreshLayout.finishLoadMore(300);
                    }
                    resAdapter.notifyDataSetChanged();
                }, e -> {
                    refreshLayout.finishLoadMore(false);
                    e.printStackTrace();
                });
        disposables.add(disposable);
    }

    /**
     * Runs on the main thread. It clears the playing flag on the row matching the previous track
     * and sets it on the row matching the current one. A row matches only when both informationId
     * and plateId agree.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void audioChange(AudioChangeEvent audioChangeEvent) {
        List<?> items = resAdapter.getItems();
        if (items.isEmpty()) {
            return;
        }
        for (int index = 0; index < items.size(); index++) {
            Object o = items.get(index);
            if (o instanceof Information) {
                final Information information = (Information) o;
                // A lastAudioPlateId of 0 or less means there is no previous track to clear.
                if (audioChangeEvent.lastAudioPlateId > 0) {
                    if (information.informationId == audioChangeEvent.lastAudioPlateId && information.plateId == audioChangeEvent.lastPlateId) {
                        information.isPlaying = false;
                        // The item is passed as the change payload, so a binder that handles
                        // payloads can refresh just the playing state instead of rebinding the
                        // whole row.
                        resAdapter.notifyItemChanged(index, information);
                    }
                }
                if (information.informationId == audioChangeEvent.nowPlayingAudioPlateId && information.plateId == audioChangeEvent.nowPlateId) {
                    information.isPlaying = true;
                    resAdapter.notifyItemChanged(index, information);
                }
            }

        }
    }

    /**
     * Clears the playing flag on every row matching the released track's ids, and hides the
     * floating player view once for each match; the scan runs over the whole list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ReleaseAudio(ReleasePlayerEvent releasePlayerEvent) {
        List<?> items = resAdapter.getItems();
        if (items.isEmpty()) {
            return;
        }
        for (int index = 0; index < items.size(); index++) {
            Object o = items.get(index);
            if (o instanceof Information) {
                final Information information = (Information) o;
                if (information.informationId == releasePlayerEvent.nowPlayingAudioPlateId && information.plateId == releasePlayerEvent.nowPlateId) {
                    information.isPlaying = false;
                    resAdapter.notifyItemChanged(index, information);
                    MusicPlayer.getInstance().hideFloatingView(this.getActivity());
                }
            }

        }
    }
}
