/*
 * Shows the suggested services for one matrix id in a four-column grid and opens the one the user
 * taps. onCreate reads matrix_id from the intent and wires the grid and adapter. getSuggestService
 * then fetches the list on an IO thread and hands it to the adapter on the main thread. A tap
 * looks the item up in the adapter's own list and passes it to NavigateUtils.
 */
package com.ixnevex.matrixnum.ui.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevex.fc.android.sdk.core.base.BaseActivity;
import com.ixnevex.matrixnum.R;
import com.ixnevex.matrixnum.bean.SuggestServiceBean;
import com.ixnevex.matrixnum.binder.adapter.SuggestServiceAdapter;
import com.ixnevex.matrixnum.network.Api;
import com.ixnevex.matrixnum.utils.Disposables;
import com.ixnevex.matrixnum.utils.NavigateUtils;
import com.ixnevex.matrixnum.utils.UITools;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.bravanex.android.devkit.utils.StatusBarHelper;

public class AllSuggestServiceActivity extends BaseActivity {

    private Disposables disposables = new Disposables();

    private RecyclerView rvAllSuggestService;
    private SuggestServiceAdapter suggestServiceAdapter;
    private int matrixId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_suggest_service);
        StatusBarHelper.setStatusBarLightMode(this);
        // A missing extra yields 0, which is still sent to the server as the matrix id.
        matrixId = getIntent().getIntExtra("matrix_id", 0);
        findViewById(R.id.iv_back).setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            finish();
        });
        rvAllSuggestService = findViewById(R.id.rv_all_suggest_service);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        rvAllSuggestService.setLayoutManager(gridLayoutManager);
        suggestServiceAdapter = new SuggestServiceAdapter();
        rvAllSuggestService.setAdapter(suggestServiceAdapter);
        suggestServiceAdapter.setOnItemClickListener(position -> {
            // Reads from the adapter's list, since the activity keeps no copy of the fetched
            // services.
            NavigateUtils.navigate(this, suggestServiceAdapter.getServicelist().get(position));
        });
        getSuggestService();
    }

    private void getSuggestService() {
        Disposable subscribe = Api.getInstance().service.getSuggestService(matrixId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tResult -> {
                    List<SuggestServiceBean> data = tResult.data;
                    suggestServiceAdapter.addList(data);
                }, throwable -> {
                    throwable.printStackTrace();
                    // On any failure the user sees a long toast and the screen closes instead of
                    // staying on an empty grid.
                    UITools.toastShowLong(AllSuggestServiceActivity.this, getResources().getString(R.string.matrix_like_get_info_faild));
                    finish();
                });
        disposables.add(subscribe);
    }

    @Override
    protected void onDestroy() {
        // Clears the fetch subscription kept by getSuggestService.
        disposables.clear();
        super.onDestroy();
    }
}
