/*
 * Shows paged media search results for a keyword in a pull-to-refresh list. onViewCreated sets up
 * the refresh layout and an adapter whose Items list is changed in place, then loads page one if
 * the arguments carry keywords. Pull-to-refresh, load-more and setkeyWords all go through loadData
 * and share mPage, pageBeforeRefresh and pendingRequest. Each new load disposes the one still
 * running, and responses are handled on the main thread.
 */
package com.ixnevex.matrixnum.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.ixnevex.fc.android.sdk.core.base.BaseFragment;
import com.ixnevex.matrixnum.R;
import com.ixnevex.matrixnum.bean.Matrixlist;
import com.ixnevex.matrixnum.network.Api;
import com.ixnevex.matrixnum.utils.BinderUtils;
import com.ixnevex.matrixnum.utils.Disposables;
import com.ixnevex.community.utils.MatrixnumUtis;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class MediaSearchFragment extends BaseFragment {

    private RecyclerView mRecycler;

    private String keywords;
    private Disposables disposables = new Disposables();
    private RefreshLayout refreshLayout;
    private int mPage = 1;
    /** The page that load-more had reached when a refresh started; a failed refresh goes back to it. */
    private int pageBeforeRefresh = 1;
    private MultiTypeAdapter adapter;
    private LinearLayout linearNothing;
    /**
     * Search type sent to searchMedia; it stays 1 until setkeyWords sets it.
     */
    private int type  = 1;
    /**
     * Latest request, kept so the next load can cancel it before an older response lands on a
     * newer mPage.
     */
    private Disposable pendingRequest;

    /**
     * Keywords go into the arguments, which onViewCreated reads back, so they survive fragment
     * recreation.
     */
    public static MediaSearchFragment newInstance(String keywords) {
        Bundle arguments = new Bundle();
        arguments.putString("keywords",keywords);
        MediaSearchFragment matrixMineFragment = new MediaSearchFragment();
        matrixMineFragment.setArguments(arguments);
        return matrixMineFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.matrix_layout_concer, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MatrixnumUtis.initModule(getContext());
        refreshLayout = (RefreshLayout)view.findViewById(R.id.refreshLayout);
        mRecycler = (RecyclerView)view.findViewById(R.id.recycler_view);
        linearNothing = view.findViewById(R.id.linear_nothing);
        initRefreshAndLoad(view.getContext());
        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MultiTypeAdapter();
        Items items = new Items();
        adapter.setItems(items);
        BinderUtils.matrixBinderMedia(adapter);
        mRecycler.setAdapter(adapter);
        Bundle arguments = getArguments();
        // Without arguments or with empty keywords nothing loads until setkeyWords is called.
        if (arguments!=null){
            keywords = getArguments().getString("keywords");
        }
        if (!TextUtils.isEmpty(keywords)){
            loadData();
        }
    }

    private void initRefreshAndLoad(Context context){
        refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        refreshLayout.setRefreshFooter(new ClassicsFooter(context));
        refreshLayout.setFooterHeight(80);
        // Load-more runs only when the user pulls the footer, never on reaching the list end.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableScrollContentWhenLoaded(true);
        refreshLayout.setDisableContentWhenRefresh(false);
        refreshLayout.setDisableContentWhenLoading(false);
        // Example: after pages 1 to 3 loaded, mPage is 4; refresh saves 4 and asks for page 1, and
        // if that fails the error handler puts mPage back to 4.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            pageBeforeRefresh = mPage;
            mPage = 1;
            loadData();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            loadData();});
    }

    /**
     * Page 1 replaces the list and any later page appends to it. mPage advances only after a
     * non-empty success, so an empty or failed load keeps the same page; a failed refresh goes back
     * to the page reached before it.
     */
    private void loadData(){
        if (pendingRequest != null && !pendingRequest.isDisposed()) {
            pendingRequest.dispose();
            // a cancelled load-more would leave its footer loading
            refreshLayout.finishLoadMore(false);
        }
        Disposable subscribe = Api.getInstance()
                .service
                .searchMedia(keywords, type, mPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(matrixContentBean -> {
                    // An empty page 1 ends the refresh with the empty view shown; an empty later
                    // page marks the footer as having no more data and leaves mPage unchanged.
                    if (matrixContentBean.contentBean == null || matrixContentBean.contentBean.contentLists.isEmpty()) {
                        linearNothing.setVisibility(View.VISIBLE);
                        if (mPage == 1){
                            refreshLayout.finishRefresh();
                        }else {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        return;
                    }else{
                        linearNothing.setVisibility(View.GONE);
                    }
                    // The cast holds because onViewCreated gave the adapter an Items list, which
                    // is then cleared or appended in place.
                    Items oldItems = (Items) adapter.getItems();
                    if (mPage == 1) {
                        oldItems.clear();
                        refreshLayout.finishRefresh();
                    }else {
                        refreshLayout.finishLoadMore();
                    }
                    for (Matrixlist home : matrixContentBean.contentBean.contentLists) {
                        oldItems.add(home);
                    }
                    adapter.notifyDataSetChanged();
                    refreshLayout.finishRefresh();
                    // Only a non-empty result moves the page on, e.g. page 1 loaded makes the next
                    // load-more ask for page 2.
                    mPage++;
                }, throwable -> {
                    // mPage is 1 only during a refresh or a new search, so this restores the saved
                    // page; after setkeyWords that saved page is 1.
                    if (mPage==1) {
                        mPage = pageBeforeRefresh;
                        linearNothing.setVisibility(View.VISIBLE);
                        refreshLayout.finishRefresh(false);
                    }else {
                        refreshLayout.finishLoadMore(false);
                    }
                    throwable.printStackTrace();
                });
        pendingRequest = subscribe;
        disposables.add(subscribe);
    }

    @Override
    public void onDestroyView() {
        // Disposing every request here stops late responses from touching the views that are being
        // destroyed.
        disposables.clear();
        super.onDestroyView();
    }

    /**
     * loadData's callbacks use the views from onViewCreated, so the new search relies on the view
     * already existing.
     */
    public void setkeyWords(String keywords,int type){
        this.keywords = keywords;
        this.type = type;
        // a new search replaces the previous results, and has no page to go back to when it fails
        pageBeforeRefresh = 1;
        mPage = 1;
        loadData();
    }
}
