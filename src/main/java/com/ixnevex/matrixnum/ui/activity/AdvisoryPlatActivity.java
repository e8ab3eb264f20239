/*
 * Lets the user pick an advisory plate and returns the choice to the caller as a result. onCreate
 * sets up the title bar and a vertical list backed by platList, then loadData fetches the plates
 * off the main thread and appends them. The adapter's item and child callbacks either expand a
 * plate or finish with plate_id and plate_name. platList is shared by the adapter, the fetch
 * callback and the click handlers, so each change to it is followed by notifyDataSetChanged.
 */
package com.ixnevex.matrixnum.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevex.fc.android.sdk.core.base.BaseActivity;
import com.ixnevex.matrixnum.R;
import com.ixnevex.matrixnum.bean.AdvisoryPlat;
import com.ixnevex.matrixnum.binder.adapter.AdvisPlatAdapter;
import com.ixnevex.matrixnum.network.Api;
import com.ixnevex.matrixnum.utils.Disposables;
import com.ixnevex.matrixnum.utils.UITools;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class AdvisoryPlatActivity extends BaseActivity {

    private RecyclerView mRecycler;
    private Disposables disposables = new Disposables();
    private AdvisPlatAdapter platAdapter;
    /**
     * Owned by this activity and handed to the adapter by reference, so the adapter shows whatever
     * is added here once it is notified.
     */
    private List<AdvisoryPlat> platList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advisory_plat);
        UITools.initSecondTitleBar(this, findViewById(R.id.title_container));
        TextView textView = findViewById(R.id.text_title_plat);
        ImageView back = findViewById(R.id.iv_back);
        UITools.setImageColor(back);
        UITools.setTitleColor(textView);
        back.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            finish();
        });
        mRecycler = findViewById(R.id.recycler_plat);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        platAdapter = new AdvisPlatAdapter(platList);
        mRecycler.setAdapter(platAdapter);
        // The fetch result is delivered through the main-thread scheduler after onCreate returns,
        // so the click listener below is in place before any row appears.
        loadData();

        platAdapter.setOnItemClickLstener(new AdvisPlatAdapter.OnItemClickLstener() {
            @Override
            public void itemListener(int position) {
                // Plates without children are selected directly; otherwise toggle the expanded one
                if (platList.get(position).childs == null || platList.get(position).childs.isEmpty()) {
                    Intent intent = new Intent();
                    intent.putExtra("plate_id", platList.get(position).plateId);
                    intent.putExtra("plate_name", platList.get(position).plateName);
                    setResult(RESULT_OK, intent);
                    finish();
                    return;
                }
                // Keeps at most one plate open. With plate 1 open, tapping plate 2 closes 1 and
                // opens 2, and tapping 2 again leaves none open.
                for (int i = 0; i < platList.size(); i++) {
                    if (i == position) {
                        platList.get(i).isOpen = !platList.get(i).isOpen;
                    } else {
                        platList.get(i).isOpen = false;
                    }
                }
                platAdapter.notifyDataSetChanged();

            }

            @Override
            public void childListener(int plateId, String plateName) {
                Intent intent = new Intent();
                intent.putExtra("plate_id", plateId);
                intent.putExtra("plate_name", plateName);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    private void loadData() {
        Disposable subscribe = Api.getInstance().service.getPlats().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(advisoryPlatBaseResutlList -> {
            // A null or empty datas list returns early, leaving platList and the screen unchanged.
            if (advisoryPlatBaseResutlList.datas == null || advisoryPlatBaseResutlList.datas.isEmpty()) {
                return;
            }
            // Appends without clearing, which fits because loadData runs only once, from onCreate.
            platList.addAll(advisoryPlatBaseResutlList.datas);
            platAdapter.notifyDataSetChanged();

        }, throwable -> throwable.printStackTrace());
        disposables.add(subscribe);
    }

    @Override
    protected void onDestroy() {
        // Clears the subscription kept from loadData before the base teardown.
        disposables.clear();
        super.onDestroy();
    }
}
