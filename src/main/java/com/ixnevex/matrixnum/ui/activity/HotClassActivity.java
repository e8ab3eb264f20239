/*
 * Shows a paged list of hot categories fetched through Api.gethot, with pull-to-refresh and manual
 * load-more, in one of two modes chosen by the "type" extra. For "media_num" the items form a
 * vertical list, and a tap returns the item's name and id to the caller as the activity result.
 * Any other or missing type shows a five-column grid, where a tap opens SubscriptionActivity for
 * that field. onCreate builds the views and the refresh layout, then autoRefresh starts the first
 * request through the refresh listener. Refresh and load-more share loadData, which reads and
 * advances mPage and gathers results in hotFieldBeans.
 */
package com.ixnevex.matrixnum.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.ixnevex.fc.android.sdk.core.base.BaseActivity;
import com.ixnevex.matrixnum.R;
import com.ixnevex.matrixnum.bean.Matrixlist;
import com.ixnevex.matrixnum.binder.adapter.HotClassAdapter;
import com.ixnevex.matrixnum.binder.adapter.HotLineClassAdapter;
import com.ixnevex.matrixnum.network.Api;
import com.ixnevex.matrixnum.utils.Disposables;
import com.ixnevex.matrixnum.utils.UITools;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class HotClassActivity extends BaseActivity {

    private RecyclerView mRecycler;
    private String type;
    private HotClassAdapter hotClassAdapter;
    private HotLineClassAdapter hotLineClassAdapter;
    private SmartRefreshLayout refreshLayout;
    private Disposables disposables = new Disposables();
    /**
     * Holds every page received since the last non-empty refresh. Click handlers look up adapter
     * positions in this list, so its order must match what the adapter shows.
     */
    private List<Matrixlist> hotFieldBeans=new ArrayList<>();
    /**
     * Next page to request. Refresh resets it to 1 (a failed refresh puts it back), and it only
     * advances after a non-empty page arrives.
     */
    private int mPage=1;
    /** The page that load-more had reached when a refresh started; a failed refresh goes back to it. */
    private int pageBeforeRefresh=1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.matrix_activity_hot_class);
        UITools.initSecondTitleBar(this, findViewById(R.id.title_container));
        if (getIntent().hasExtra("type")){
            type=getIntent().getStringExtra("type");
        }
        initRecyclerView();
        initRefreshAndLoad();
        refreshLayout.autoRefresh();
    }

    private void initRecyclerView() {
        ImageView btn_back = findViewById(R.id.iv_back);
        TextView title = findViewById(R.id.text_title_subsc);
        UITools.setImageColor(btn_back);
        UITools.setTitleColor(title);
        btn_back.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            finish();
        });
        mRecycler = findViewById(R.id.hot_recycler);
        refreshLayout=findViewById(R.id.refreshLayout);
        // The empty check adds nothing beyond the equals test, since a null or empty type is not
        // "media_num" and lands in the grid branch. loadData repeats this same test, so the
        // adapter it fills is always the one created here.
        if (TextUtils.isEmpty(type)||!"media_num".equals(type)) {
            mRecycler.setLayoutManager(new GridLayoutManager(this, 5));
            hotClassAdapter = new HotClassAdapter();
            mRecycler.setAdapter(hotClassAdapter);
            hotClassAdapter.setClickListener(new HotClassAdapter.ItemClickListener() {
                @Override
                public void itemOnclick(int position) {
                    Intent intent = new Intent(HotClassActivity.this, SubscriptionActivity.class);
                    intent.putExtra("field_id", hotFieldBeans.get(position).matrix_id);
                    intent.putExtra("title", hotFieldBeans.get(position).matrix_name);
                    intent.putExtra("type", SubscriptionActivity.TYPE_FIELD);
                    intent.putExtra("plateStyle", hotFieldBeans.get(position).plateStyle);
                    startActivity(intent);
                }
            });
        } else {
            mRecycler.setLayoutManager(new LinearLayoutManager(this));
            hotLineClassAdapter = new HotLineClassAdapter();
            mRecycler.setAdapter(hotLineClassAdapter);
            hotLineClassAdapter.setClickListener(new HotLineClassAdapter.ItemClickListener() {
                @Override
                public void itemOnclick(int position) {
                    // The intent has no target class and only carries data back through setResult,
                    // so this mode expects to be started for a result.
                    Intent intent = new Intent();
                    intent.putExtra("title", hotFieldBeans.get(position).matrix_name);
                    intent.putExtra("cls_id", hotFieldBeans.get(position).matrix_id);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }
    }

    private void initRefreshAndLoad() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setFooterHeight(80f);
        // Auto load-more is off, so the next page is requested only when the user pulls up at the
        // bottom. The content stays touchable while a refresh or a load is running.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableScrollContentWhenLoaded(true);
        refreshLayout.setDisableContentWhenRefresh(false);
        refreshLayout.setDisableContentWhenLoading(false);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Example: after a refresh and one load-more, mPage is 3. A new refresh saves 3 and
            // requests page 1, then leaves mPage at 2 on success or restores 3 on failure.
            pageBeforeRefresh=mPage;
            mPage=1;
            loadData();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> loadData());
    }

    private void loadData(){
        Disposable disposable = Api.getInstance()
                .service
                .gethot(mPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(contentBean -> {
                    // A null response, a null body or an empty page stops here without touching
                    // the list. An empty refresh therefore keeps the items already shown, and an
                    // empty later page switches the footer to its no-more-data state.
                    if (contentBean == null||contentBean.contentBean==null||contentBean.contentBean.contentLists.isEmpty()){
                        if (mPage==1){
                            refreshLayout.finishRefresh();
                        }else {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        return;
                    }
                    if (mPage==1){
                        // Page 1 replaces the whole list, so a refresh drops the pages gathered by
                        // earlier load-mores.
                        hotFieldBeans.clear();
                        refreshLayout.finishRefresh();
                    }else {
                        refreshLayout.finishLoadMore();
                    }
                    hotFieldBeans.addAll(contentBean.contentBean.contentLists);
                    if (TextUtils.isEmpty(type)||!"media_num".equals(type)){
                        hotClassAdapter.addList(hotFieldBeans);
                    }else {
                        hotLineClassAdapter.addList(hotFieldBeans);
                    }
                    // The page number moves on only after a page with items, so the next load-more
                    // asks for the page after the last one shown.
                    mPage++;
                },e->{
                    // Marks the refresh or the load-more as failed. A failed load-more keeps mPage,
                    // and a failed refresh gives back the page that load-more had reached.
                    if (mPage==1) mPage=pageBeforeRefresh;
                    refreshLayout.finishRefresh(false);
                    refreshLayout.finishLoadMore(false);
                    e.printStackTrace();
                });
        disposables.add(disposable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hands the subscriptions gathered by loadData to disposables.clear() once the activity is
        // being destroyed.
        disposables.clear();
    }
}
