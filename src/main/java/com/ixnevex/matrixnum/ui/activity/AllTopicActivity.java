/*
 * Shows a paged list of topics with pull-to-refresh and manual load-more. onCreate builds the
 * views in findId, configures the refresh layout in initRefreshAndLoad and starts with
 * autoRefresh, which fires the refresh listener. Both listeners call loadData. It requests page
 * mPage, replaces the list when that page is 1 and appends otherwise, then advances mPage. mPage
 * and pageBeforeRefresh are shared between the listeners and the fetch callbacks, and together
 * they decide which page is asked for next.
 */
package com.ixnevex.matrixnum.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.ixnevex.fc.android.sdk.core.base.BaseActivity;
import com.ixnevex.matrixnum.R;
import com.ixnevex.matrixnum.bean.TopicResp;
import com.ixnevex.matrixnum.binder.adapter.AllTopicAdapter;
import com.ixnevex.matrixnum.network.Api;
import com.ixnevex.matrixnum.utils.Disposables;
import com.ixnevex.matrixnum.utils.UITools;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class AllTopicActivity extends BaseActivity {

    private SmartRefreshLayout mRefeshLayout;
    private RecyclerView mRecycler;
    private AllTopicAdapter allTopicAdapter;
    /**
     * The next page to request, starting at 1. Only a successful load advances it.
     */
    private int mPage = 1;
    /** The page that load-more had reached when a refresh started; a failed refresh goes back to it. */
    private int pageBeforeRefresh = 1;
    private Disposables disposables = new Disposables();

    private  List<TopicResp> topicRespList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_all_topic);
            UITools.initSecondTitleBar(this, findViewById(R.id.all_topic_layout));
            findId();
            initRefreshAndLoad();

        // Starts the first load through the refresh listener, so the first page takes the same
        // path as a user pull.
        mRefeshLayout.autoRefresh();
    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }



    private void findId() {
        ImageView image_media_back = findViewById(R.id.image_media_back);
        TextView image_media_title = findViewById(R.id.image_media_title);
        UITools.setImageColor(image_media_back);
        UITools.setTitleColor(image_media_title);
        image_media_title.setText(getResources().getString(R.string.matrix_like_topic_txt));

        image_media_back.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            finish();
        });
        mRefeshLayout = findViewById(R.id.refreshLayout);
        mRecycler = findViewById(R.id.recycler_all_topic);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));

        allTopicAdapter = new AllTopicAdapter(topicRespList);
        mRecycler.setAdapter(allTopicAdapter);


    }
    private void initRefreshAndLoad() {

        mRefeshLayout.setRefreshHeader(new ClassicsHeader(this));
        mRefeshLayout.setRefreshFooter(new ClassicsFooter(this));
        mRefeshLayout.setFooterHeight(80);
        // Load-more happens only when the user pulls the footer, not when the list scrolls to its
        // end.
        mRefeshLayout.setEnableAutoLoadMore(false);
        mRefeshLayout.setEnableScrollContentWhenLoaded(true);
        // The list stays scrollable while a refresh or load-more is in progress.
        mRefeshLayout.setDisableContentWhenRefresh(false);
        mRefeshLayout.setDisableContentWhenLoading(false);
        mRefeshLayout.setOnRefreshListener(refreshLayout -> {
            // Example: after pages 1 and 2 have loaded, mPage is 3. A refresh saves 3 here and
            // asks for page 1. A success clears and refills the list and sets mPage to 2, while a
            // failure puts mPage back to 3 and keeps the loaded topics.
            pageBeforeRefresh = mPage;
            mPage = 1;
            loadData();
        });
        mRefeshLayout.setOnLoadMoreListener(refreshLayout -> {
            loadData();
        });


    }

    private void loadData() {
        Disposable subscribe = Api.getInstance().service.getTopic(mPage).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(basePerPageResp -> {
            // Page 1 means this response answers a refresh, so the old topics are dropped before
            // the new ones are added.
            if (mPage == 1) {
                mRefeshLayout.finishRefresh();
                topicRespList.clear();
            } else {
                mRefeshLayout.finishLoadMore();
            }
            if (basePerPageResp.circleResp != null && basePerPageResp.circleResp.getData != null) {
                topicRespList.addAll(basePerPageResp.circleResp.getData);
            }
            // Advances even when the page held no topics.
            mPage++;
            allTopicAdapter.notifyDataSetChanged();
        }, throwable -> {
            throwable.printStackTrace();
            if (mPage == 1) {
                mPage = pageBeforeRefresh;
                mRefeshLayout.finishRefresh();
            } else {
                mRefeshLayout.finishLoadMore();
            }
        });

        disposables.add(subscribe);
    }
}
