/*
 * Shows a searchable list of contacts to mention and returns the one tapped to the caller.
 * loadRemind asks the server for candidates for the current user, filtered by a nickname, then
 * refills remindPojoList and hands it to the adapter. Tapping an item returns it in "remind_data"
 * with RESULT_OK and closes the screen.
 */
package com.ixnevex.community.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevex.community.R;
import com.ixnevex.community.binder.adapter.RemindAdapter;
import com.ixnevex.community.config.ServerConfig;
import com.ixnevex.community.network.Api;
import com.ixnevex.community.pojo.RemindPojo;
import com.ixnevex.community.utils.Disposables;
import com.ixnevex.community.utils.UITools;
import com.ixnevex.fc.android.sdk.core.base.BaseActivity;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class RemindActivity extends BaseActivity {
    private EditText editSearch;
    private RecyclerView mRecycler;
    private RemindAdapter remindAdapter;
    private Disposables disposables = new Disposables();
    /**
     * Holds the current search results; the click handler indexes it by adapter position, so it
     * must match what the adapter shows.
     */
    private List<RemindPojo> remindPojoList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fc_community_activity_remind);
        UITools.initSecondTitleBar(this, findViewById(R.id.frame_container));
        ImageView image_media_back = (ImageView) findViewById(R.id.image_media_back);
        image_media_back.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            finish();
        });
        TextView image_media_title = (TextView) findViewById(R.id.image_media_title);
        image_media_title.setText(getResources().getString(R.string.fc_community_contace_person));
        UITools.setTitleColor(image_media_title);
        UITools.setImageColor(image_media_back);

        editSearch = findViewById(R.id.edit_search);
        mRecycler = findViewById(R.id.recycler_view);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        remindAdapter = new RemindAdapter();
        mRecycler.setAdapter(remindAdapter);
        // An empty nickname loads the initial list before the user searches.
        loadRemind("");
        setListener();
    }


    private void setListener() {
        remindAdapter.setOnItemClickListener(position -> {
            Intent intent = new Intent();
            // The tapped RemindPojo goes back under "remind_data", which is where
            // PushShortActivity reads it.
            intent.putExtra("remind_data", remindPojoList.get(position));
            setResult(Activity.RESULT_OK, intent);
            finish();
        });

        editSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Only the IME search action triggers a query. Returning false for other actions
            // leaves their default handling in place.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                UITools.closeKeyboard(editSearch);
                // Searches with the trimmed text; an empty query loads the same list as on open.
                loadRemind(v.getText().toString().trim());
                return true;
            }
            return false;
        });
    }

    /**
     * Fetches candidates for the user id from ServerConfig, filtered by nikeName.
     */
    private void loadRemind(String nikeName) {
        Disposable disposable = Api.getInstance()
                .service
                .getReminds(ServerConfig.getUserId(),nikeName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // The list is cleared first, so each search replaces the earlier results
                    // instead of appending to them.
                    remindPojoList.clear();
                    if (!data.datas.isEmpty()) {
                        remindPojoList.addAll(data.datas);
                    }
                    // The same list instance is passed to the adapter on every load.
                    remindAdapter.addList(remindPojoList);
                }, Throwable::printStackTrace);
        disposables.add(disposable);
    }


    @Override
    protected void onDestroy() {
        // Clears the pending subscriptions when the screen is destroyed.
        disposables.clear();
        super.onDestroy();
    }
}
