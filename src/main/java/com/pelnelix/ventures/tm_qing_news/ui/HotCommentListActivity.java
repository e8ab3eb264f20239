/*
 * Lists today's hot comments in pages of PAGE_SIZE, with pull-to-refresh and load-more. start
 * passes the title as an extra. onCreate sets up the title bar, adapter and refresh layout, and
 * autoRefresh then fires the refresh listener, which resets page to 1 and calls load. load asks
 * for the comments of today's date, written as yyyy-MM-dd, at the current page. The page field
 * moves forward only after a full page arrives. Tapping the comment, like or share of any item
 * opens that comment's article.
 */
package com.pelnelix.ventures.tm_qing_news.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevex.fc.android.sdk.core.base.BaseActivity;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.pelnelix.ventures.tm_qing_news.R;
import com.pelnelix.ventures.tm_qing_news.adapter.HotCommentListAdapter;
import com.pelnelix.ventures.tm_qing_news.common.CommonUtils;
import com.pelnelix.ventures.tm_qing_news.common.Disposables;
import com.pelnelix.ventures.tm_qing_news.common.NavigateUtils;
import com.pelnelix.ventures.tm_qing_news.common.ToastUtils;
import com.pelnelix.ventures.tm_qing_news.network.Api;
import com.pelnelix.ventures.tm_qing_news.network.NetDataUtil;
import com.pelnelix.ventures.tm_qing_news.pojo.HotComment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Today's hot comments, page by page; a tap on one opens its article.
 */
public class HotCommentListActivity extends BaseActivity {
    private static final int PAGE_SIZE = 10;
    private final Disposables disposables = new Disposables();
    private HotCommentListAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * The next page to request. The refresh listener resets it to 1.
     */
    private int page = 1;

    public static void start(Context context, String title) {
        Intent intent = new Intent(context, HotCommentListActivity.class);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tm_qing_news_activity_hot_comment_list);
        CommonUtils.initSecondTitleBar(this, findViewById(R.id.title_container));
        ImageView back = findViewById(R.id.back);
        TextView title = findViewById(R.id.title);
        CommonUtils.setImageColor(back);
        CommonUtils.setTitleColor(title);
        title.setText(getIntent().getStringExtra("title"));
        back.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            finish();
        });
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HotCommentListAdapter();
        // All three taps lead to the same action: opening the article.
        adapter.setOnHotCommentListener(new HotCommentListAdapter.OnHotCommentListener() {
            @Override
            public void onClickComment(HotComment hotComment) {
                open(hotComment);
            }

            @Override
            public void onClickLike(HotComment hotComment) {
                open(hotComment);
            }

            @Override
            public void onClickShare(HotComment hotComment) {
                open(hotComment);
            }
        });
        recyclerView.setAdapter(adapter);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // The page must be reset before load, because load reads the field.
        refreshLayout.setOnRefreshListener(layout -> {
            page = 1;
            load();
        });
        // Load-more uses the page that the previous full page already advanced.
        refreshLayout.setOnLoadMoreListener(layout -> load());
        // Triggers the refresh listener, which performs the first load.
        refreshLayout.autoRefresh();
    }

    private void open(HotComment hotComment) {
        // Opens the commented article using its title, H5 address, thumbnail and id.
        NavigateUtils.navigate2H5(this, hotComment.informationTitle, null, hotComment.h5Url, hotComment.thumbnail,
                hotComment.informationId);
    }

    private void load() {
        // The date is taken from the device clock on each call, so a refresh after midnight asks
        // for the new day.
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        Disposable disposable = Api.getInstance().service.queryHotComment(day, page, PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // The first page clears the old rows before adding its own.
                    if (page == 1) {
                        adapter.clear();
                        refreshLayout.finishRefresh();
                    }
                    // A missing data block or list counts as zero rows.
                    int size = result.data == null || result.data.data == null ? 0 : result.data.data.size();
                    if (size > 0) {
                        adapter.setData(result.data.data);
                    }
                    adapter.notifyDataSetChanged();
                    // A short page ends paging. For example, 7 rows (fewer than 10) means no more
                    // data, while 10 rows moves page to 2. If the last page holds exactly 10 rows,
                    // one more request returns 0 rows and then ends paging.
                    if (size < PAGE_SIZE) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        page++;
                        refreshLayout.finishLoadMore();
                    }
                }, e -> {
                    // A failure ends both the refresh and the load-more as failed, leaves page
                    // unchanged and shows the network error message.
                    refreshLayout.finishRefresh(false);
                    refreshLayout.finishLoadMore(false);
                    ToastUtils.showToast(this, NetDataUtil.getMessage(e));
                });
        disposables.add(disposable);
    }

    @Override
    protected void onDestroy() {
        // Pending requests are cleared before the activity is torn down.
        disposables.clear();
        super.onDestroy();
    }
}
