/*
 * Shows a paged list of latest replies, asking getLatestReplyNew for 10 rows per page, with
 * pull-to-refresh and pull-up load-more. mPage is the next page to ask for. Refresh saves it in
 * pageBeforeRefresh and resets it to 1. Each success adds the rows, clearing the list first for
 * page 1, and moves mPage on by one. A failure finishes the spinner and does not move mPage, so
 * the same page is asked for again. Requests are kept in disposables and disposed in onDestroy.
 */
package com.ixnevex.matrixnum.ui.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.ixnevex.fc.android.sdk.core.base.BaseActivity;
import com.ixnevex.matrixnum.R;
import com.ixnevex.matrixnum.bean.NewPolitic;
import com.ixnevex.matrixnum.binder.PoliticReply1Binder;
import com.ixnevex.matrixnum.binder.PoliticReply3Binder;
import com.ixnevex.matrixnum.network.Api;
import com.ixnevex.matrixnum.utils.Disposables;
import com.ixnevex.matrixnum.utils.UITools;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class NewPoliticalistActivity extends BaseActivity {
    private RefreshLayout refreshLayout;
    private RecyclerView recycler;
    private MultiTypeAdapter adapter;
    /**
     * Holds every request subscription so that onDestroy can dispose of them together.
     */
    private Disposables disposables = new Disposables();
    /**
     * 1-based number of the next page to request; after page 1 loads it becomes 2.
     */
    private int mPage=1;
    /** The page that load-more had reached when a refresh started; a failed refresh goes back to it. */
    private int pageBeforeRefresh=1;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_matrix_politic_list_new);

        UITools.initSecondTitleBar(NewPoliticalistActivity.this, findViewById(R.id.title_container));

        findViewById(R.id.iv_back).setOnClickListener(view -> {
            AutoTrackerAgent.onViewClick(view);
            finish();
        });

        recycler = findViewById(R.id.recycler_view);
        initRecyclerView();
        refreshLayout = findViewById(R.id.refreshLayout);
        initRefreshAndLoad();
        loadData();
    }

    private void loadData(){
        // Asks for page mPage with a page size of 10; the request runs on the io scheduler and its
        // result is handled on the main thread, where the adapter and refresh layout may be
        // touched.
        Disposable disposable = Api.getInstance().service.getLatestReplyNew(mPage,10,1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    // The cast holds because initRecyclerView installs an Items list as the
                    // adapter's items.
                    Items items = (Items)adapter.getItems();
                    if (mPage == 1){
                        items.clear();
                        refreshLayout.finishRefresh();
                    }else {
                        refreshLayout.finishLoadMore();
                    }
                    items.addAll(resp.circleResp.getData);
                    adapter.notifyDataSetChanged();

                    // Example: current_page 3 and last_page 3 put the footer in its no-more-data
                    // state, which stops further load-more.
                    if (resp.circleResp.current_page>=resp.circleResp.last_page) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    // mPage moves on only after a success, so after page 3 loads the next
                    // load-more asks for page 4.
                    mPage++;
                }, throwable -> {
                    // On error the next attempt asks for the same page, and a failed refresh gives
                    // back the page that load-more had reached, so the rows shown stay and grow. The
                    // header or footer must still be finished or its spinner keeps running.
                    if (mPage == 1){
                        // Example: load-more has reached mPage 4 and refresh sets it to 1; if that
                        // request fails, mPage goes back to 4 and the next load-more asks for page
                        // 4.
                        mPage = pageBeforeRefresh;
                        refreshLayout.finishRefresh();
                    }else {
                        refreshLayout.finishLoadMore();
                    }
                    throwable.printStackTrace();
                });
        disposables.add(disposable);
    }

    @Override
    protected void onDestroy() {
        // Disposing first stops late responses from touching views of a destroyed activity.
        disposables.clear();
        super.onDestroy();
    }

    private void initRecyclerView(){
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MultiTypeAdapter();
        Items items = new Items();
        adapter.setItems(items);
        // Each NewPolitic row goes to one of two binders: index 1 (PoliticReply3Binder) when img
        // holds more than one entry, otherwise index 0 (PoliticReply1Binder), which also covers a
        // null img.
        adapter.register(NewPolitic.class)
                .to(new PoliticReply1Binder(false), new PoliticReply3Binder(false))
                .withLinker((index, model) -> (model.img != null&&model.img.size()>1) ? 1 : 0);
        recycler.setAdapter(adapter);
    }

    private void initRefreshAndLoad(){
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setFooterHeight(80);
        // With auto load-more off, the next page loads only when the user pulls up the footer.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableScrollContentWhenLoaded(true);
        refreshLayout.setDisableContentWhenRefresh(false);
        refreshLayout.setDisableContentWhenLoading(false);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Saved before mPage is reset, so a failed refresh can restore it.
            pageBeforeRefresh = mPage;
            mPage = 1;
            loadData();
        });

        refreshLayout.setOnLoadMoreListener(refreshLayout -> loadData());
    }
}
