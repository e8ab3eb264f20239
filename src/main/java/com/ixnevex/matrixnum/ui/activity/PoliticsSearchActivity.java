/*
 * Searches replies by keyword, 10 per page, in a list that picks one of two binders by image
 * count. A search starts from the search button or the Enter key, which copy the box text into
 * keyword and reset mPage to 1. Load-more then asks for the next page of the same keyword.
 * lastKeyword blocks repeating a first-page search for the same keyword. Each response is checked
 * against the keyword and page captured when it was sent, so stale replies are dropped. Emptying
 * the box clears the list and lastKeyword, and pull-to-refresh is turned off.
 */
package com.ixnevex.matrixnum.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.ixnevex.fc.android.sdk.core.base.BaseActivity;
import com.ixnevex.matrixnum.R;
import com.ixnevex.matrixnum.bean.NewPolitic;
import com.ixnevex.matrixnum.binder.PoliticReply1Binder;
import com.ixnevex.matrixnum.binder.PoliticReply3Binder;
import com.ixnevex.matrixnum.network.Api;
import com.ixnevex.matrixnum.utils.Disposables;
import com.ixnevex.matrixnum.utils.UITools;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.pelnelix.ventures.devkit.utils.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class PoliticsSearchActivity extends BaseActivity {
    private FrameLayout frameHeadMedia;
    private ImageView imageBack;
    private EditText etKey;
    private TextView tvSearch;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView mRecycler;
    private MultiTypeAdapter adapter;
    /**
     * Text of the last submitted search; typing alone does not change it, so load-more keeps to
     * the submitted keyword.
     */
    private String keyword;
    /**
     * 1-based number of the next page to request; set to 1 on every submit.
     */
    private int mPage=1;
    /**
     * Keyword of the latest first-page request. It is null at start, after the box is emptied, and
     * after that keyword's first page fails.
     */
    private String lastKeyword;
    private Disposables disposables = new Disposables();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_politics_search);
        frameHeadMedia = (FrameLayout) findViewById(R.id.frame_head_media);
        imageBack = (ImageView) findViewById(R.id.image_back);
        etKey = (EditText) findViewById(R.id.et_key);
        tvSearch = (TextView) findViewById(R.id.tv_search);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        mRecycler = findViewById(R.id.recycler);

        UITools.initSecondTitleBar(PoliticsSearchActivity.this, frameHeadMedia);
        UITools.setImageColor(imageBack);
        UITools.setTitleColor(tvSearch);
        initRefreshAndLoad();
        initRecyclerView();
        setListener();
    }

    private void initRecyclerView(){
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MultiTypeAdapter();
        Items items = new Items();
        adapter.setItems(items);
        adapter.register(NewPolitic.class)
                .to(new PoliticReply1Binder(false), new PoliticReply3Binder(false))
                .withLinker((index, model) -> (model.img != null&&model.img.size()>1) ? 1 : 0);
        mRecycler.setAdapter(adapter);
    }

    private void setListener() {
        imageBack.setOnClickListener(view -> {
            AutoTrackerAgent.onViewClick(view);
            finish();
        });
        tvSearch.setOnClickListener(view -> {
            AutoTrackerAgent.onViewClick(view);
            // Resetting mPage to 1 makes loadData treat this as a new search, subject to the
            // same-keyword check.
            keyword = etKey.getText().toString();
            mPage = 1;
            loadData();
        });
        etKey.setOnKeyListener((v, keyCode, event) -> {
            // Only the key-up of Enter starts a search, so one press searches once; returning true
            // marks that event as handled.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                keyword = etKey.getText().toString();
                mPage = 1;
                loadData();
                return true;
            }
            return false;
        });
        etKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only submitted searches set keyword. Clearing the box empties the list and
                // forgets lastKeyword so the same keyword can be searched again.
                String text = s.toString();
                //搜索框为空清除数据
                if (TextUtils.isEmpty(text)){
                    lastKeyword = null;
                    Items items = (Items) adapter.getItems();
                    items.clear();
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 初始化刷新控件
     */
    private void initRefreshAndLoad() {
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setFooterHeight(80);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableScrollContentWhenLoaded(true);
        // 刷新过程中是否禁止内容再刷新和加载
        refreshLayout.setDisableContentWhenRefresh(false);
        // 加载过程中是否禁止内容再刷新和加载
        refreshLayout.setDisableContentWhenLoading(false);
        // With refresh turned off, a new first page comes only from submitting a search.
        refreshLayout.setEnableRefresh(false);

        // Continues the current keyword from mPage; the same-keyword check does not apply because
        // mPage is then above 1.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> loadData());
    }

    private void loadData(){
        // Skip repeating a new search for the same keyword; paging continues
        if (mPage == 1&&lastKeyword!=null&&TextUtils.equals(keyword,lastKeyword)){
            LogUtils.i("search","search same keyword");
            return;
        }
        // Recorded before the request completes; a failed first page clears it again so the same
        // keyword can be retried.
        lastKeyword = keyword;
        // Copies taken at request time, so the response can be checked against state that may
        // change while it is in flight.
        final String key = keyword;
        final int page = mPage;
        Disposable disposable = Api.getInstance().service.searchLatestReply(keyword,mPage,10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    // Responses for a keyword or page that is no longer current are dropped.
                    if (!TextUtils.equals(key, lastKeyword) || page != mPage){
                        // Example: "a" is sent, then "b" is submitted before "a" returns; the
                        // reply for "a" no longer matches lastKeyword "b" and is dropped, and only
                        // a load-more spinner is finished.
                        if (page != 1) refreshLayout.finishLoadMore();
                        return;
                    }
                    Items items = (Items)adapter.getItems();
                    if (page == 1){
                        items.clear();
                        refreshLayout.finishRefresh();
                    }else {
                        refreshLayout.finishLoadMore();
                    }
                    // Page 1 replaced the rows above, so later pages append after them.
                    items.addAll(resp.circleResp.getData);
                    adapter.notifyDataSetChanged();

                    // When current_page reaches last_page the footer shows no more data and
                    // load-more stops.
                    if (resp.circleResp.current_page>=resp.circleResp.last_page) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    // Set from the captured page rather than incremented, so the next page always
                    // follows the page that was just shown.
                    mPage = page + 1;
                }, throwable -> {
                    if (page == 1){
                        // Cleared only if the failed keyword is still current, so a failing older
                        // search does not lift the block on a newer keyword.
                        if (TextUtils.equals(key, lastKeyword)) lastKeyword = null;
                        refreshLayout.finishRefresh();
                    }else {
                        // mPage is unchanged, so the next load-more asks for the same page again.
                        refreshLayout.finishLoadMore();
                    }
                    throwable.printStackTrace();
                });
        disposables.add(disposable);
    }

    @Override
    protected void onDestroy() {
        // Disposing before super stops late responses from touching the adapter or refresh layout
        // after destruction.
        disposables.clear();
        super.onDestroy();
    }
}
