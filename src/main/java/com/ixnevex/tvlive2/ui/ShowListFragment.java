/*
 * Requests one page of a show's albums at a time and flattens each album into a ShowTitle header
 * followed by its InformationResp items, in one MultiTypeAdapter list where each type has its own
 * binder. Pull-to-refresh reloads page 1 and replaces the list; load-more asks for the next page
 * and appends to it. page moves only when a reply arrives, and running requests are cancelled when
 * the view is destroyed.
 */
package com.ixnevex.tvlive2.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevex.fc.android.sdk.core.base.BaseFragment;
import com.ixnevex.tvlive2.adapter.ShowListBinder;
import com.ixnevex.tvlive2.adapter.ShowTitleBinder;
import com.ixnevex.tvlive2.data.InformationResp;
import com.ixnevex.tvlive2.data.ShowTitle;
import com.ixnevex.tvlive2.data.TvShowResp;
import com.ixnevex.tvlive2.network.Api;
import com.ixnevex.tvlive2.network.Disposables;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.xw.tvlive2.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * The albums of a show (show_type, show_id), page by page: each album's header (its "more" opens
 * the album) and its video or audio rows.
 */
public class ShowListFragment extends BaseFragment {

    /**
     * Page size counts albums, not rows: each album brings one header plus all of its items.
     */
    private static final int PAGE_SIZE = 10;

    private final Disposables disposables = new Disposables();
    private final Items items = new Items();
    private MultiTypeAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private int showId;
    private String showType;
    /**
     * Last page that loaded; starts at 1, and a failed request leaves it unchanged, so the next
     * load-more asks for the same page again.
     */
    private int page = 1;

    public static ShowListFragment newInstance(int showId, String showType) {
        Bundle bundle = new Bundle();
        bundle.putInt("show_id", showId);
        bundle.putString("show_type", showType);
        ShowListFragment fragment = new ShowListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tvlive2_show_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arguments come from newInstance; without them this line throws.
        showId = getArguments().getInt("show_id");
        showType = getArguments().getString("show_type");

        RecyclerView recycler = view.findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(view.getContext()));
        adapter = new MultiTypeAdapter(items);
        adapter.register(ShowTitle.class, new ShowTitleBinder());
        adapter.register(InformationResp.class, new ShowListBinder(getActivity()));
        recycler.setAdapter(adapter);

        refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(view.getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(view.getContext()));
        refreshLayout.setOnRefreshListener(layout -> load(1));
        // Load-more asks for the page after the last one loaded, e.g. page 3 once pages 1 and 2
        // have succeeded.
        refreshLayout.setOnLoadMoreListener(layout -> load(page + 1));
        load(1);
    }

    private void load(int index) {
        Disposable disposable = Api.getInstance().service
                .getAlbums(showType, showId, index, PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // A first-page reply replaces the list, so a refresh does not duplicate rows;
                    // later pages append.
                    if (index == 1) {
                        items.clear();
                    }
                    int count = 0;
                    if (result.data != null && result.data.list != null) {
                        for (TvShowResp.Album album : result.data.list) {
                            ShowTitle title = new ShowTitle();
                            title.id = album.id;
                            title.name = album.name;
                            title.icon = album.icon;
                            items.add(title);
                            if (album.list != null) {
                                items.addAll(album.list);
                            }
                        }
                        // count is the number of albums, not rows: 7 albums holding 40 rows is
                        // still fewer than 10, so load-more stops. Exactly 10 albums allows one
                        // more request, and an empty reply to that one then stops it.
                        count = result.data.list.size();
                    }
                    page = index;
                    adapter.notifyDataSetChanged();
                    // Both indicators are finished on every reply, because the same reply may
                    // answer either a refresh or a load-more.
                    refreshLayout.finishRefresh();
                    if (count < PAGE_SIZE) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    // A failure ends whichever indicator is running and leaves items and page as
                    // they were.
                    refreshLayout.finishRefresh(false);
                    refreshLayout.finishLoadMore(false);
                });
        disposables.add(disposable);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing disposes pending requests, so their callbacks do not touch the views of a
        // destroyed layout.
        disposables.clear();
    }
}
