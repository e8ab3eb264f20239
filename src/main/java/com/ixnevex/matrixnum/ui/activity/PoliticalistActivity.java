/*
 * Loads one list from getBandList on the io scheduler and passes a non-empty result to
 * PoliticaListAdapter on the main thread. There is no paging or refresh, and an error is only
 * printed. The request is kept in disposables and disposed in onDestroy.
 */
package com.ixnevex.matrixnum.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevex.fc.android.sdk.core.base.BaseActivity;
import com.ixnevex.matrixnum.R;
import com.ixnevex.matrixnum.binder.adapter.PoliticaListAdapter;
import com.ixnevex.matrixnum.network.Api;
import com.ixnevex.matrixnum.utils.Disposables;
import me.bravanex.android.devkit.utils.StatusBarHelper;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class PoliticalistActivity extends BaseActivity {

    private ImageView imageBack;
    private RecyclerView recycler;

    private PoliticaListAdapter listAdapter;

    private Disposables disposables = new Disposables();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_matrix_politic_list);
        // Makes the status bar translucent for this screen through StatusBarHelper.
        StatusBarHelper.translucent(this);
        imageBack = findViewById(R.id.image_back);
        recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        listAdapter = new PoliticaListAdapter();
        recycler.setAdapter(listAdapter);

        imageBack.setOnClickListener(view -> {
            AutoTrackerAgent.onViewClick(view);
            finish();
        });

        loadData();
    }

    private void loadData(){
        Disposable disposable = Api.getInstance().service.getBandList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // A null or empty data list leaves the adapter as it is.
                    if (result.data != null&&!result.data.isEmpty()){
                        listAdapter.addList(result.data);
                    }
                }, e -> {
                    e.printStackTrace();
                });
        // Kept so that onDestroy can dispose of the request if it is still running.
        disposables.add(disposable);
    }

    @Override
    protected void onDestroy() {
        // Disposing before super stops a late response from reaching the adapter of a destroyed
        // activity.
        disposables.clear();
        super.onDestroy();
    }
}
