/*
 * Lists paged news search results in a MultiTypeAdapter and picks one of three item binders for
 * each result from how many thumbnails it has. A pull-down refresh resets paging and replaces the
 * list, load-more appends the next page, and mPage advances only when a page has rows. The
 * fragment registers on the default EventBus when it builds its view. Its two main-thread handlers
 * flip the isPlaying flag on matching Information rows, so the row for the current audio shows as
 * playing and a released one as stopped.
 */
package com.pelnelix.ventures.tm_qing_news.ui;

import com.ixnevex.community.ui.fragment.LazyFragment;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.ixnevex.fc.musicplayer.MusicPlayer;
import com.pelnelix.ventures.tm_qing_news.R;
import com.pelnelix.ventures.tm_qing_news.callback.AudioChangeEvent;
import com.pelnelix.ventures.tm_qing_news.callback.ReleasePlayerEvent;
import com.pelnelix.ventures.tm_qing_news.common.Disposables;
import com.pelnelix.ventures.tm_qing_news.common.NewsUtils;
import com.pelnelix.ventures.tm_qing_news.config.ServerConfig;
import com.pelnelix.ventures.tm_qing_news.network.Api;
import com.pelnelix.ventures.tm_qing_news.pojo.Information;
import com.pelnelix.ventures.tm_qing_news.viewbinder.NewsItem0Binder;
import com.pelnelix.ventures.tm_qing_news.viewbinder.NewsItem1Binder;
import com.pelnelix.ventures.tm_qing_news.viewbinder.NewsItem3Binder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TMSearchFragment extends LazyFragment {

    private String keyWords;
    private RecyclerView recyclerView;
    private MultiTypeAdapter mAdapter;
    private SmartRefreshLayout refreshLayout;
    private FrameLayout nothingSearch;

    private Disposables mDisposables = new Disposables();
    private int mPage = 1;
    private static int PAGE_SIZE = 10;
    private View rootView;
    /**
     * True only when onCreateView inflated a new root view; when false, onViewCreated returns
     * early and neither rebuilds the list nor registers on EventBus again.
     */
    private boolean needBuild;

    @Override
    protected void loadLazyData() {
        // A newly built view, or one whose list is still empty, gets an automatic refresh; a
        // reused view with rows keeps them.
        if(needBuild || (mAdapter != null && mAdapter.getItemCount() <= 0)){
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        needBuild = rootView == null;;
        if(needBuild){
            rootView = inflater.inflate(R.layout.tm_qing_news_fragment_search, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(!needBuild) return;
        NewsUtils.initModule(getContext());
        refreshLayout = view.findViewById(R.id.search_refreshLayout);
        recyclerView = view.findViewById(R.id.search_res_rv);
        nothingSearch = view.findViewById(R.id.nothing_search);
        Bundle arguments = getArguments();
        if(arguments != null){
            keyWords = arguments.getString("keywords");
        }
        initRefreshAndRecycler(view.getContext());
        initRecycler();
        // Registration comes last because both event handlers read mAdapter, which initRecycler
        // has just created.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        mDisposables.clear();
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    private void initRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        mAdapter = new MultiTypeAdapter();
        Items items = new Items();
        // From here on the adapter's list is an Items instance, and loadData relies on this when
        // it casts getItems() back to Items.
        mAdapter.setItems(items);
        // binder index by thumbnail count: none, one, several
        mAdapter.register(Information.class).to(new NewsItem0Binder(), new NewsItem1Binder(), new NewsItem3Binder()).withLinker((position, information) -> {
            // Thumbnails arrive as one comma-separated string. Example: "a.jpg,b.jpg" splits into
            // two entries and picks binder 2. "a.jpg," splits into one entry because String.split
            // drops trailing empty strings, so it picks binder 1. A null or empty string picks
            // binder 0.
            String[] thumbnail = null;
            if(!TextUtils.isEmpty(information.thumbnail)){
                thumbnail = information.thumbnail.split(",");
            }
            if(thumbnail == null){
                return 0;
            }
            if(thumbnail.length > 1){
                return 2;
            }
            return 1;
        });
        recyclerView.setAdapter(mAdapter);
    }

    private void initRefreshAndRecycler(Context context) {
        refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        refreshLayout.setRefreshFooter(new ClassicsFooter(context));
        refreshLayout.setFooterHeight(80);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableScrollContentWhenLoaded(true);
        refreshLayout.setDisableContentWhenRefresh(false);
        refreshLayout.setDisableContentWhenLoading(false);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            loadData();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            loadData();
        });
    }

    private void loadData() {
        // Serves both refresh and load-more, and mPage decides which, so a refresh must reset it
        // to 1 before calling.
        Disposable disposable = Api.getInstance().service.searchInfo(ServerConfig.getHeader(getContext()) , keyWords, mPage, PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    if(res.page == null || res.page.datas == null || res.page.datas.isEmpty()){
                        if(mPage == 1){
                            nothingSearch.setVisibility(View.VISIBLE);
                            refreshLayout.finishRefresh();
                        }else{
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        return;
                    }
                    nothingSearch.setVisibility(View.GONE);
                    // Page 1 clears the shared Items list before adding, so a refresh replaces old
                    // results, while later pages append. Example: two successful pages of 10 leave
                    // 20 rows and mPage at 3.
                    Items items = (Items) mAdapter.getItems();
                    if(mPage == 1){
                        items.clear();
                        refreshLayout.finishRefresh();
                    }else{
                        refreshLayout.finishLoadMore();
                    }
                    items.addAll(res.page.datas);
                    // A full notify is used because page 1 may have removed rows as well as added
                    // them.
                    mAdapter.notifyDataSetChanged();
                    mPage ++;
                },e->{
                    // A failed first page shows the empty-result view without removing rows
                    // already in the list. A failed later page just ends the load-more gesture, so
                    // mPage is unchanged and the next pull asks for the same page.
                    if(mPage == 1){
                        nothingSearch.setVisibility(View.VISIBLE);
                        refreshLayout.finishRefresh();
                    }else{
                        refreshLayout.finishLoadMore();
                    }
                    e.printStackTrace();
                });
        mDisposables.add(disposable);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void audioChange(AudioChangeEvent event){
        List<?> items = mAdapter.getItems();
        if(items.isEmpty()) return;
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            if(item instanceof Information){
                Information information = (Information)item;
                // The previous item is cleared before the current one is set, so when both ids
                // name the same row it ends up playing. A lastAudioPlateId of zero or below never
                // clears any row.
                if(event.lastAudioPlateId > 0 && information.informationId == event.lastAudioPlateId && information.plateId == event.lastPlateId){
                    information.isPlaying = false;
                    // The item is passed as a payload, so the binder gets a payload bind for just
                    // this position.
                    mAdapter.notifyItemChanged(i, information);
                }

                // A row matches only when both its informationId and its plateId agree with the
                // event, so the same id under another plate is left alone.
                if(information.informationId == event.nowPlayingAudioPlateId && information.plateId == event.nowPlateId){
                    information.isPlaying = true;
                    mAdapter.notifyItemChanged(i, information);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ReleaseAudio(ReleasePlayerEvent playerEvent){
        List<?> items = mAdapter.getItems();
        if(items.isEmpty()) return;
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            if(item instanceof Information){
                Information information = (Information)item;
                // Each matching row is marked stopped, and each match also hides the player's
                // floating view; when no row matches, this handler leaves the floating view as it
                // is.
                if(information.informationId == playerEvent.nowPlayingAudioPlateId && information.plateId == playerEvent.nowPlateId){
                    information.isPlaying = false;
                    mAdapter.notifyItemChanged(i, information);
                    MusicPlayer.getInstance().hideFloatingView(getActivity());
                }
            }
        }
    }


}
