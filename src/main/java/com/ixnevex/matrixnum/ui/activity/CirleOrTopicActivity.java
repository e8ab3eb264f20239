/*
 * Lets the user pick either a circle or a topic from a paged list and returns it to the caller.
 * The type extra chooses the mode once in onCreate: "circle" loads groups with getCircle into
 * groupRespList, and any other value, or none, loads topics with getTopic into topicRespList.
 * Pull-to-refresh and footer load-more both go through loadData, which tracks the next page in
 * mPage and uses pageBeforeRefresh to recover from a failed refresh. A tap finishes the activity
 * with the chosen object as a result, under the key that matches the mode.
 */
package com.ixnevex.matrixnum.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.ixnevex.fc.android.sdk.core.base.BaseActivity;
import com.ixnevex.matrixnum.R;
import com.ixnevex.matrixnum.bean.GroupResp;
import com.ixnevex.matrixnum.bean.TopicResp;
import com.ixnevex.matrixnum.binder.adapter.CircleOrTopicAdapter;
import com.ixnevex.matrixnum.network.Api;
import com.ixnevex.matrixnum.utils.Disposables;
import com.ixnevex.matrixnum.utils.UITools;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CirleOrTopicActivity extends BaseActivity {

    /**
     * Read once from the intent. loadData and the click handler both branch on it and must agree,
     * since a tapped position is looked up in the list that matches the mode.
     */
    private String type;
    private Disposables disposables = new Disposables();
    private RecyclerView mRecycler;
    private RefreshLayout refreshLayout;
    private CircleOrTopicAdapter circleOrTopicAdapter;
    private int mPage = 1;
    /** The page that load-more had reached when a refresh started; a failed refresh goes back to it. */
    private int pageBeforeRefresh = 1;

    /**
     * Only one of the two lists is filled, depending on type, and the adapter gets the matching
     * one by reference.
     */
    private List<GroupResp> groupRespList = new ArrayList<>();
    private List<TopicResp> topicRespList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cirle_or_topic);
        UITools.initSecondTitleBar(this, findViewById(R.id.circle_topic_head));
        ImageView image_media_back = findViewById(R.id.image_media_back);
        TextView image_media_title = findViewById(R.id.image_media_title);
        UITools.setImageColor(image_media_back);
        UITools.setTitleColor(image_media_title);
        image_media_back.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            finish();
        });
        refreshLayout = findViewById(R.id.refreshLayout);
        mRecycler = findViewById(R.id.recyclerview);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        // Only installs listeners here. No load starts until autoRefresh below, and by then type
        // and the adapter are set.
        initRefreshAndLoad(this);

        type = getIntent().getStringExtra("type");
        if ("circle".equals(type)){
            image_media_title.setText(getResources().getString(R.string.matrix_like_media_circel_txt));
            circleOrTopicAdapter = new CircleOrTopicAdapter(groupRespList);
        } else {
            image_media_title.setText(getResources().getString(R.string.matrix_like_media_topic_txt));
            // Any type other than "circle", including a missing extra, takes this topic branch.
            circleOrTopicAdapter = new CircleOrTopicAdapter(topicRespList, type);
        }
        mRecycler.setAdapter(circleOrTopicAdapter);
        // Runs the refresh listener, so the first page loads through loadData with mPage at 1.
        refreshLayout.autoRefresh();
        circleOrTopicAdapter.setOnItemCliclListener(position -> {
            Intent intent = new Intent();
            if ("circle".equals(type)){
                // The result carries the whole item object, so GroupResp and TopicResp have to be
                // types that an Intent extra accepts.
                intent.putExtra("circle", groupRespList.get(position));
            }else {
                intent.putExtra("topic", topicRespList.get(position));
            }
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    private void initRefreshAndLoad(Context context) {
        refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        refreshLayout.setRefreshFooter(new ClassicsFooter(context));
        refreshLayout.setFooterHeight(80);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableScrollContentWhenLoaded(true);
        refreshLayout.setDisableContentWhenRefresh(false);
        refreshLayout.setDisableContentWhenLoading(false);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Example: with pages 1 to 3 loaded, mPage is 4. A refresh saves 4 and asks for page
            // 1. On failure mPage returns to 4, so the next load-more asks for page 4 again.
            pageBeforeRefresh = mPage;
            mPage = 1;
            loadData();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            loadData();
        });


    }

    private void loadData() {
        if ("circle".equals(type)){
            Disposable subscribe = Api.getInstance().service.getCircle(mPage).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(basePerPageResp -> {
                // Page 1 answers a refresh, so the stale groups are cleared before the new page is
                // added.
                if (mPage == 1) {
                    refreshLayout.finishRefresh();
                    groupRespList.clear();
                } else {
                    refreshLayout.finishLoadMore();
                }
                // Advanced before the groups are added. Nothing in between reads mPage, so the
                // order has no effect.
                mPage++;
                if (basePerPageResp.circleResp != null && basePerPageResp.circleResp.getData != null) {
                    groupRespList.addAll(basePerPageResp.circleResp.getData);
                }
                circleOrTopicAdapter.notifyDataSetChanged();

            }, throwable -> {
                // A failed load-more keeps mPage, so the next pull requests the same page again. A
                // failed refresh goes back to the page that load-more had reached.
                throwable.printStackTrace();
                if (mPage == 1) {
                    mPage = pageBeforeRefresh;
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
            });
            disposables.add(subscribe);
        } else {
            Disposable subscribe = Api.getInstance().service.getTopic(mPage).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(basePerPageResp -> {
                // Same handling as the circle branch, applied to topics.
                if (mPage == 1) {
                    refreshLayout.finishRefresh();
                    topicRespList.clear();
                } else {
                    refreshLayout.finishLoadMore();
                }
                if (basePerPageResp.circleResp != null && basePerPageResp.circleResp.getData != null) {
                    topicRespList.addAll(basePerPageResp.circleResp.getData);
                }

                // Advances even when the page was empty or circleResp was null.
                mPage++;
                circleOrTopicAdapter.notifyDataSetChanged();
            }, throwable -> {
                throwable.printStackTrace();
                if (mPage == 1) {
                    mPage = pageBeforeRefresh;
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
            });

            disposables.add (subscribe);
        }


    }

    @Override
    protected void onDestroy() {
        // Clears whichever subscriptions loadData collected.
        disposables.clear();
        super.onDestroy();
    }

}
